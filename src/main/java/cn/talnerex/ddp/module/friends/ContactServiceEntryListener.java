/*
 * Opens the contact-service screen when its entry view on the friends screen is tapped. The
 * friends activity is both the intent's context and the activity that starts it.
 */
package cn.talnerex.ddp.module.friends;

import android.content.Intent;
import android.view.View;

final class ContactServiceEntryListener implements View.OnClickListener {

    final ActivityFriends friends;

    ContactServiceEntryListener(ActivityFriends friends) {
        this.friends = friends;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.friends, ActivityContactService.class);
        this.friends.startActivity(intent);
    }
}
