/*
 * Cancel button of the nickname dialog; it keeps a reference to the listener that opened the
 * dialog, and its click handler has an empty body.
 */
package cn.talnerex.ddp.module.more;

import android.content.DialogInterface;

final class NicknameCancelClickListener implements DialogInterface.OnClickListener{

    final MyInfoNicknameClickListener nicknameListener;

    NicknameCancelClickListener(MyInfoNicknameClickListener myInfoNicknameClickListener){

        this.nicknameListener = myInfoNicknameClickListener;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
