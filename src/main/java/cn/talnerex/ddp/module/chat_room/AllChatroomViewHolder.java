/*
 * Caches one all-rooms row's head, name, count and entry views on the row so a recycled row is
 * rebound without new lookups.
 */
package cn.talnerex.ddp.module.chat_room;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class AllChatroomViewHolder {
	ImageView headView;
	TextView roomNameView;
	TextView numView;
	Button entryButton;
	
	AllChatroomViewHolder(ChatroomListAdapter chatroomListAdapter) {
		this.owner = chatroomListAdapter;
	}

	final ChatroomListAdapter owner;

}
