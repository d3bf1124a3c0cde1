/*
 * Dialog button handler for the more screen whose onClick has an empty body, so a click has no
 * effect of its own.
 */
package cn.talnerex.ddp.module.more;

import android.content.DialogInterface;

final class MoreNoopClickListener implements DialogInterface.OnClickListener{

    final ActivityMore activity;

    MoreNoopClickListener(ActivityMore activityMore){

        this.activity = activityMore;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
