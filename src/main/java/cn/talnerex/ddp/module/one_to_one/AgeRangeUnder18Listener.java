/*
 * Handles a tap on the under-18 age button in ActivityAdvancedFind: it moves the selection
 * highlight to the tapped button and stores the bounds 0 and 18 on the activity.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.view.View;
import android.widget.Button;

import cn.talnerex.ddp.R;

// 自定义的点击监听器
final class AgeRangeUnder18Listener implements View.OnClickListener {
    final ActivityAdvancedFind activity;

    AgeRangeUnder18Listener(ActivityAdvancedFind activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectedAgeButton.setBackgroundResource(R.drawable.sys_transparent);
        activity.selectedAgeButton = (Button) v;
        activity.selectedAgeButton.setBackgroundResource(R.drawable.act_seach_select_bg);
        // The lower bound 0 matches the all-ages listener, and 18 is where the 18 to 28 range
        // begins.
        activity.selectedAgeStart = 0;
        activity.selectedAgeEnd = 18;
    }

}
