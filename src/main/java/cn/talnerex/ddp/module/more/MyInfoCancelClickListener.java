/*
 * Cancel button of a my-info dialog; a tap finishes the whole my-info activity rather than only
 * closing the dialog.
 */
package cn.talnerex.ddp.module.more;

import android.content.DialogInterface;

final class MyInfoCancelClickListener implements DialogInterface.OnClickListener {

    final ActivityMyInfo activity;

    MyInfoCancelClickListener(ActivityMyInfo activityMyInfo){

        this.activity = activityMyInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        activity.finish();
    }
}
