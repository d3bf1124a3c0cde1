/*
 * Makes the tapped button the single marked option in ActivityAdvancedFind. The previously
 * recorded button goes back to act_seach_select_bg2 and the tapped one gets act_seach_select_bg.
 * Its value becomes selectedCityCode, which SearchClickListener sends with the search.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.view.View;
import android.widget.Button;

import cn.talnerex.ddp.R;

final class FilterOptionClickListener implements View.OnClickListener {
    final ActivityAdvancedFind activity;
    final String value;
    FilterOptionClickListener(ActivityAdvancedFind activity, String v) {
        this.activity = activity;
        value = v;
    }

    public void onClick(View v){
        if(activity.selectedCityButton != null){
            activity.selectedCityButton.setBackgroundResource(R.drawable.act_seach_select_bg2);
        }
        activity.selectedCityButton = (Button)v;
        activity.selectedCityButton.setBackgroundResource(R.drawable.act_seach_select_bg);
        activity.selectedCityCode = value;
    }
}
