/*
 * Opens a detail screen for a tapped friend-list row. It reads the row's item from the
 * FriendViewHolder stored as the view's tag, and the user id picks which screen opens.
 */
package cn.talnerex.ddp.module.friends;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.talnerex.ddp.model.GET_FRIEND_LIST_ITEMS;
import cn.talnerex.ddp.module.other.ActivityContactDetail;

final class FriendItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityFriends friends;

    FriendItemClickListener(ActivityFriends friends) {
        this.friends = friends;
    }

    /**
     * 好友详细资料
     */
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // A row whose tag is not a FriendViewHolder, or has none, is ignored.
        FriendViewHolder holder = (FriendViewHolder)view.getTag();
        if(holder != null) {
            GET_FRIEND_LIST_ITEMS item = holder.item;
            long userId = item.getUserId();
            // Only a positive id counts as a registered user. Zero or a negative id takes the
            // contact-detail path below.
            if(userId > 0L) {
                ActivityFriends.showFriendDetail(this.friends, this.friends.context, userId);
            } else {
                // This screen is reached by phone number and nickname instead of id. KEY_ASSIST is
                // fixed at 1 and KEY_INDEX at 0.
                Intent intent = new Intent();
                intent.putExtra("KEY_ASSIST", 1);
                intent.putExtra("KEY_INDEX", 0);
                intent.putExtra("KEY_USER_TEL", item.getUserTel());
                intent.putExtra("KEY_NICKNAME", item.getNickname());
                intent.setClass(this.friends.context, ActivityContactDetail.class);
                this.friends.startActivity(intent);
            }
        }
    }
}
