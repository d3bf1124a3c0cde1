/*
 * Confirm button of a dialog on the more screen; it posts message 1 to the activity's handler,
 * which decides what confirming does.
 */
package cn.talnerex.ddp.module.more;

import android.content.DialogInterface;

final class MoreConfirmClickListener implements DialogInterface.OnClickListener {

    final ActivityMore activity;

    MoreConfirmClickListener(ActivityMore activityMore){

        this.activity = activityMore;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {

        activity.mHandler.sendEmptyMessage(1);
    }
}
