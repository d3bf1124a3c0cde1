/*
 * Keeps SexFilterDialog's sex field in step with the checked radio. Male sets 0, female sets 1,
 * and any other id, such as the all radio, sets 2; the OK and cancel buttons later report that
 * value.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.widget.RadioGroup;

import cn.talnerex.ddp.R;

final class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final SexFilterDialog dialog;
    SexCheckedListener(SexFilterDialog dialog) {
        this.dialog = dialog;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            default: dialog.sex = 2;break;
            case R.id.dialog_sex_filter_radio_male: dialog.sex = 0;break;
            case R.id.dialog_sex_filter_radio_female: dialog.sex = 1;break;
        }
    }
}
