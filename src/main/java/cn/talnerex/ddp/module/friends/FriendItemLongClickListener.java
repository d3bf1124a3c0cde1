/*
 * Opens a four-item action menu when a friend-list row is long-pressed. The row's item and
 * position go to FriendItemMenuListener, which acts on the chosen index.
 */
package cn.talnerex.ddp.module.friends;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.model.GET_FRIEND_LIST_ITEMS;

final class FriendItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ActivityFriends friends;

    FriendItemLongClickListener(ActivityFriends friends) {
        this.friends = friends;
    }

    /**
     * 好友列表长按
     */
    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        // Stays false when the row has no holder, so the long press is not consumed.
        boolean flag = false;
        FriendViewHolder holder = (FriendViewHolder) view.getTag();

        if(holder != null) {
            //修改备注名称
            GET_FRIEND_LIST_ITEMS item = holder.item;
            String renameLabel;
            // Id 0 marks a phone-only entry, whose displayed name is renamed. Other entries get
            // the nickname wording.
            if(item.getUserId() == 0L) {
                renameLabel = "修改名称";
            } else {
                renameLabel = "修改昵称";
            }

            (new AlertDialog.Builder(ApplicationDdp.getInstance().getContext())).setTitle("操作").
                    setItems(new String[]{"好友置顶", renameLabel, "删除好友", "返回"},
                            new FriendItemMenuListener(this, item, position)).show();
            // Returning true consumes the long press, so a normal item click does not also fire
            // for it.
            flag = true;
        }

        return flag;
    }
}
