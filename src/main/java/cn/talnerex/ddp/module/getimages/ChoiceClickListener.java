/*
 * Turns a tap in the source-choice dialog into an MSG_OK message for the activity's handler, then
 * runs the activity's post-choice step.
 */
package cn.talnerex.ddp.module.getimages;

import android.content.DialogInterface;
import android.os.Message;

final class ChoiceClickListener implements DialogInterface.OnClickListener{

    final ActivityGetImageSelect activity;

    ChoiceClickListener(ActivityGetImageSelect activity){
        this.activity=activity;
    }

    @Override
    public final void onClick(DialogInterface dialog,int which){
        Message msg=new Message();
        msg.what=activity.MSG_OK;
        // Only items 0 and 1 are forwarded, with the index copied into arg1; any other index
        // returns before a message is sent.
        switch(which){
        case 0:
            msg.arg1=0;
            break;
        case 1:
            msg.arg1=1;
            break;
        default:
            return;
        }

        activity.mHandler.sendMessage(msg);
        ActivityGetImageSelect.afterSourceChosen(activity);
    }
}
