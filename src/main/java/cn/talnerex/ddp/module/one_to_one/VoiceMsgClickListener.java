/*
 * Opens ActivityVoiceMsg for the user on ActivityUserDetail, passing userId as KEY_USER_ID. A tap
 * while userId is 0 does nothing.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.content.Intent;
import android.view.View;

import cn.talnerex.ddp.module.other.ActivityVoiceMsg;

final class VoiceMsgClickListener implements View.OnClickListener {
    final ActivityUserDetail activity;
    VoiceMsgClickListener(ActivityUserDetail activity) {
    	this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.userId != 0L) {
            Intent intent = new Intent(activity, ActivityVoiceMsg.class);
            intent.putExtra("KEY_USER_ID", activity.userId);
            activity.startActivity(intent);
        }
    }
}
