/*
 * Dialog button listener that closes the activity held by the given image select handler, ending
 * the current selection flow.
 */
package cn.talnerex.ddp.module.getimages;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener{
    final ImageSelectHandler handler;

    CancelClickListener(ImageSelectHandler handler){
        this.handler=handler;
    }

    @Override
    public final void onClick(DialogInterface dialog,int which){
        handler.activity.finish();
    }
}
