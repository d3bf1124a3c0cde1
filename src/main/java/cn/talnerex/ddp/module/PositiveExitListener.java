package cn.talnerex.ddp.module;

import android.content.DialogInterface;

import cn.talnerex.ddp.ApplicationDdp;

final class PositiveExitListener implements android.content.DialogInterface.OnClickListener {
    
    final ActivityBase activity;

    PositiveExitListener(ActivityBase activity){
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Confirming exit closes the dialog, then calls the application's onError.
        dialog.dismiss();
        ApplicationDdp.getInstance().onError();
    }
}
