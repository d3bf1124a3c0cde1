/*
 * Handles a tap on the all-ages button in ActivityAdvancedFind: it moves the selection highlight
 * to the tapped button and stores the bounds 0 and 100 on the activity.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.view.View;
import android.widget.Button;

import cn.talnerex.ddp.R;

// 自定义的点击监听器
final class AgeRangeAllListener implements View.OnClickListener {
    final ActivityAdvancedFind activity;

    AgeRangeAllListener(ActivityAdvancedFind activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectedAgeButton.setBackgroundResource(R.drawable.sys_transparent);
        activity.selectedAgeButton = (Button) v;
        activity.selectedAgeButton.setBackgroundResource(R.drawable.act_seach_select_bg);
        // At 0 to 100, this is the widest pair any age listener sets, and every other range lies
        // inside it.
        activity.selectedAgeStart = 0;
        activity.selectedAgeEnd = 100;
    }

}
