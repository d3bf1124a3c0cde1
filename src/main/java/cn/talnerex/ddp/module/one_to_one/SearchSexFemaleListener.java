/*
 * Handles a tap on the female button in ActivityAdvancedFind: it moves the highlight from the
 * previously selected sex button to this one and records the choice on the activity.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.view.View;
import android.widget.Button;

import cn.talnerex.ddp.R;

// 自定义的点击监听器
final class SearchSexFemaleListener implements View.OnClickListener {
    final ActivityAdvancedFind activity;

    SearchSexFemaleListener(ActivityAdvancedFind activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // selectedSexButton must already hold a button before any click.
        activity.selectedSexButton.setBackgroundResource(R.drawable.sys_transparent);
        activity.selectedSexButton = (Button) v;
        activity.selectedSexButton.setBackgroundResource(R.drawable.act_seach_select_bg);
        // Sex code 1; the male and all listeners set 0 and 2.
        activity.selectedSex = 1;
    }
}
