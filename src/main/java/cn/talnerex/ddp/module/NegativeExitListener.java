package cn.talnerex.ddp.module;

import android.content.DialogInterface;

/**
 * The exit dialog's negative button only closes the dialog.
 */
final class NegativeExitListener implements android.content.DialogInterface.OnClickListener {
    
    final ActivityBase activity;

    NegativeExitListener(ActivityBase activity){
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
