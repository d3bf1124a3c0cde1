/*
 * Opens an enlarged view of the service avatar when tapped. It passes where the avatar sits on
 * screen so the new screen can start from that spot.
 */
package cn.talnerex.ddp.module.friends;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import cn.talnerex.ddp.module.other.ActivityShowBigImg;

final class ServiceAvatarClickListener implements View.OnClickListener {

    final ActivityContactService service;

    ServiceAvatarClickListener(ActivityContactService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view)
    {
        Rect rect = new Rect();
        // The rect is filled in screen coordinates of the visible part of headImage.
        this.service.headImage.getGlobalVisibleRect(rect);
        Intent intent = new Intent(this.service, ActivityShowBigImg.class);
        // A fixed id of -1000 is passed here instead of a real user id.
        intent.putExtra("KEY_USER_ID", -1000L);
        // Multiplying by 1.0F makes the extra a float, so the reader must use getFloatExtra. A
        // left edge of 24 is stored as 24.0f.
        intent.putExtra("KEY_X", rect.left * 1.0F);
        intent.putExtra("KEY_Y", rect.top * 1.0F);
        this.service.startActivity(intent);
    }
}
