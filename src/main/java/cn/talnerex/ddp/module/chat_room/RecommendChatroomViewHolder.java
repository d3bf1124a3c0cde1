package cn.talnerex.ddp.module.chat_room;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class RecommendChatroomViewHolder {
	ImageView headView;
	TextView roomNameView;
	TextView numView;
	Button entryButton;
	
	/**
	 * The byte parameter of the other constructor is unused. It only gives the package access to
	 * this one.
	 */
	private RecommendChatroomViewHolder(RecommendChatroomAdapter adapter) {
		this.adapter = adapter;
	}

	RecommendChatroomViewHolder(RecommendChatroomAdapter adapter,byte byte0) {
		this(adapter);
	}

	final RecommendChatroomAdapter adapter;

}
