/*
 * Opens the feature introduction screen from the about page and, while the application still flags
 * the introduction, clears that flag and broadcasts data change 5005 with no payload.
 */
package cn.talnerex.ddp.module.more;

import android.content.Intent;
import android.view.View;

import cn.talnerex.ddp.ApplicationDdp;

final class AboutIntroClickListener implements View.OnClickListener {

    final ActivityAboutDdp activity;

    AboutIntroClickListener(ActivityAboutDdp activityAboutDdp) {

        this.activity = activityAboutDdp;
    }


    @Override
    public final void onClick(View v) {

        activity.startActivity(new Intent(activity, ActivityDdpFunctionIntroduction.class));
        // The screen is started on every tap; the flag check after it acts only while the flag is
        // still true.
        ApplicationDdp ctx = ApplicationDdp.getInstance();
        // The introduction has been seen now; clear the flag and notify listeners once
        if(ctx.isFocIntroShown()){
            ctx.setFocIntroShown(false);
            ctx.sendDataChange(5005, null);
        }
    }
}
