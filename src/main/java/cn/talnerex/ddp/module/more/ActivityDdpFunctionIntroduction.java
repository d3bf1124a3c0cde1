/*
 * Shows the function introduction layout under a header titled 功能介绍, with a visible left header
 * image whose click listener receives this activity; handleMessage takes no action on any message
 * and returns false.
 */
package cn.talnerex.ddp.module.more;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;

public class ActivityDdpFunctionIntroduction extends ActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_more_about_ddp_function_information);
        HeaderView headerView = getHeaderView();
        headerView.titleView.setText("功能介绍");
        headerView.titleView.setVisibility(View.VISIBLE);

        headerView.leftImage.setVisibility(View.VISIBLE);
        headerView.leftImage.setOnClickListener(new IntroductionCloseClickListener(this));
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }
}
