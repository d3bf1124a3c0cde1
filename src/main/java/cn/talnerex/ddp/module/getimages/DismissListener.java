package cn.talnerex.ddp.module.getimages;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener{

    final ActivityGetImageSelect activity;

    DismissListener(ActivityGetImageSelect activity){
        this.activity=activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog){
        // Dismissing the dialog closes the activity only while the source choice is still pending.
        if(activity.selectPending)
            activity.finish();
    }
}
