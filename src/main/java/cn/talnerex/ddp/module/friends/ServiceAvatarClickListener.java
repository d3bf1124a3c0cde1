package cn.talnerex.ddp.module.friends;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import cn.talnerex.ddp.module.other.ActivityShowBigImg;

/**
 * Opens the full-size image screen for the service avatar, passing the avatar's visible screen
 * position.
 */
final class ServiceAvatarClickListener implements View.OnClickListener {

    final ActivityContactService service;

    ServiceAvatarClickListener(ActivityContactService paramActivityContactService) {
        this.service = paramActivityContactService;
    }

    @Override
    public final void onClick(View paramView)
    {
        Rect localRect = new Rect();
        this.service.headImage.getGlobalVisibleRect(localRect);
        Intent localIntent = new Intent(this.service, ActivityShowBigImg.class);
        localIntent.putExtra("KEY_USER_ID", -1000L);
        // Multiplying by 1.0F makes KEY_X and KEY_Y float extras, so the receiver must read them
        // as floats.
        localIntent.putExtra("KEY_X", localRect.left * 1.0F);
        localIntent.putExtra("KEY_Y", localRect.top * 1.0F);
        this.service.startActivity(localIntent);
    }
}
