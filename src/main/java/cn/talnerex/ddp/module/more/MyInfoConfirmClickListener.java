package cn.talnerex.ddp.module.more;

import android.content.DialogInterface;

/**
 * Positive button of the profile screen's dialog.
 */
final class MyInfoConfirmClickListener implements DialogInterface.OnClickListener{

    final ActivityMyInfo activity;

    MyInfoConfirmClickListener(ActivityMyInfo activityMyInfo){

        this.activity = activityMyInfo;
    }

    /**
     * The dialog is dismissed before saveCode is queued, so it is gone when the handler runs.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        activity.mHandler.sendEmptyMessage(activity.saveCode);
    }
}
