/*
 * Carries out the choice made in a friend row's long-press menu. Indexes 0 to 3 follow the order
 * of the menu items built in FriendItemLongClickListener. Pinning writes the time to the database
 * and to the main module, then requeries the friend table. Renaming and deleting post messages 3
 * and 4 to the friends activity's handler with the row's id and phone.
 */
package cn.talnerex.ddp.module.friends;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.db.DbManager;
import cn.talnerex.ddp.model.GET_FRIEND_LIST_ITEMS;
import cn.talnerex.ddp.service.DdpManager;

/**
 * Holds the long-press listener only to reach its friends activity, plus the item and list
 * position captured when the menu opened.
 */
final class FriendItemMenuListener implements DialogInterface.OnClickListener {

    final FriendItemLongClickListener parent;
    final GET_FRIEND_LIST_ITEMS item;
    final int position;

    FriendItemMenuListener(FriendItemLongClickListener parent, GET_FRIEND_LIST_ITEMS item, int position) {
        this.parent = parent;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(which == 0) {
            // One timestamp is used for both the database write and the in-memory put, so the two
            // always record the same value.
            long now = System.currentTimeMillis();
            long userId = this.item.getUserId();
            String userTel = this.item.getUserTel();
            // The last argument is false only for a phone-only entry: id 0 with a non-empty
            // number.
            if(userId == 0L && !StringUtils.isEmpty(userTel)) {
                DbManager.getInstance().getFriendDb().updateTopTime( userId, userTel, now, false);
            } else {
                DbManager.getInstance().getFriendDb().updateTopTime( userId, userTel, now, true);
            }

            // The key here is chosen by id > 0, not by the phone check above. An id-0 entry
            // without a phone number still goes to the phone-keyed putTopTime.
            if(this.item.getUserId() > 0L) {
                DdpManager.getMainModule().putTopTime(this.item.getUserId(), now);
            } else {
                DdpManager.getMainModule().putTopTime(this.item.getUserTel(), now);
            }

            this.parent.friends.friendTable.requery();
        } else if(which == 1) {
            // The old text is kept in remarkText before the dialog opens. RemarkDialogListener
            // compares the new input against it to skip unchanged edits.
            if(this.item.getUserId() == 0L) {
                this.parent.friends.remarkText = this.item.getNickname();
            } else {
                this.parent.friends.remarkText = this.item.getRemark();
            }

            Message renameMessage = new Message();
            renameMessage.what = 3;
            Bundle renameData = new Bundle();
            renameData.putLong("KEY_USER_ID", this.item.getUserId());
            renameData.putString("KEY_USER_TEL", this.item.getUserTel());
            renameMessage.setData(renameData);
            this.parent.friends.mHandler.sendMessage(renameMessage);
        } else if(which == 2) {
            // Logs the list position only; the handler message identifies the entry by id and
            // phone, not by position.
            LogUtils.d("ActivityFriends", "doDelFriend" + this.position);
            Message deleteMessage = new Message();
            deleteMessage.what = 4;
            Bundle deleteData = new Bundle();
            deleteData.putLong("KEY_USER_ID", this.item.getUserId());
            deleteData.putString("KEY_USER_TEL", this.item.getUserTel());
            deleteMessage.setData(deleteData);
            this.parent.friends.mHandler.sendMessage(deleteMessage);
        }

        // Runs for every index, so the fourth item (return) just closes the menu.
        dialog.dismiss();
    }
}
