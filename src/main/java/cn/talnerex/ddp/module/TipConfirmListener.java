package cn.talnerex.ddp.module;

import android.content.DialogInterface;

/**
 * The tip dialog's confirm button only closes the dialog.
 */
final class TipConfirmListener implements android.content.DialogInterface.OnClickListener {
    
    final ActivityBase activity;

    TipConfirmListener(ActivityBase me){
        activity = me;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
