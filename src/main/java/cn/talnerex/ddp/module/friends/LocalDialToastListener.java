/*
 * On a key press while the one-time hint is pending and the key is not '0', shows a long toast
 * telling the user to dial the area code before a landline number.
 */
package cn.talnerex.ddp.module.friends;

import android.widget.Toast;

final class LocalDialToastListener implements OnDialKeyStateListener{

    final ActivityFriendsMain activity;

    LocalDialToastListener(ActivityFriendsMain activity){
        this.activity = activity;
    }

    @Override
    public final void onKeyState(boolean hintPending, char key) {
        if(hintPending) {
            if(key != '0') {
                Toast.makeText(
                        activity,
                        "免费拨打本省同网固话，请在电话号码前加拨区号",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

}
