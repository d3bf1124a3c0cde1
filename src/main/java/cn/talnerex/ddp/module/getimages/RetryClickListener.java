/*
 * Retry button listener that sends the activity's handler an MSG_OK message with arg1 set to
 * CODE_GALLERY, so the pick restarts from that source.
 */
package cn.talnerex.ddp.module.getimages;

import android.content.DialogInterface;
import android.os.Message;

final class RetryClickListener implements DialogInterface.OnClickListener{
    final ImageSelectHandler handler;

    RetryClickListener(ImageSelectHandler handler){
        this.handler=handler;
    }

    @Override
    public final void onClick(DialogInterface dialog,int which){
        Message msg=new Message();
        msg.what=handler.activity.MSG_OK;
        msg.arg1=handler.activity.CODE_GALLERY;
        handler.activity.mHandler.sendMessage(msg);
    }
}
