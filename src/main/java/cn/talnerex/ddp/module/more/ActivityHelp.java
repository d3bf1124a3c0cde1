/*
 * Shows the help layout under a header titled with the app name plus 帮助, and sets the header's
 * left image to the back icon. The close listener is attached to the view with id img_left looked
 * up in the activity, while headerView.leftImage itself only gets its icon, visibility and
 * clickable flag here.
 */
package cn.talnerex.ddp.module.more;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;

public class ActivityHelp extends ActivityBase {
    private HeaderView headerView;
    private ImageView backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_more_help);

        headerView = getHeaderView();
        headerView.titleView.setVisibility(View.VISIBLE);
        headerView.titleView.setText(getString(R.string.app_name)+"帮助");

        headerView.leftImage.setVisibility(View.VISIBLE);
        headerView.leftImage.setImageResource(R.drawable.sys_header_btn_back);
        headerView.leftImage.setClickable(true);

        backButton = (ImageView) findViewById(R.id.img_left);
        backButton.setOnClickListener(new HelpCloseClickListener(this));
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

}
