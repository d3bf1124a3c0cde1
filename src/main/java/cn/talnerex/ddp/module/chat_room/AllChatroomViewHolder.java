package cn.talnerex.ddp.module.chat_room;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class AllChatroomViewHolder {
	ImageView headView;
	TextView roomNameView;
	TextView numView;
	Button entryButton;
	
	/**
	 * The byte parameter of the other constructor is unused. It only gives the package access to
	 * this one.
	 */
	private AllChatroomViewHolder(ChatroomListAdapter chatroomListAdapter) {
		this.owner = chatroomListAdapter;
	}

	AllChatroomViewHolder(ChatroomListAdapter chatroomListAdapter,byte byte0) {
		this(chatroomListAdapter);
	}

	final ChatroomListAdapter owner;

}
