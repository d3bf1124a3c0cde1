/*
 * Caches one recommended-room row's four views on the row, letting getView rebind recycled rows
 * without new lookups.
 */
package cn.talnerex.ddp.module.chat_room;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class RecommendChatroomViewHolder {
	ImageView headView;
	TextView roomNameView;
	TextView numView;
	Button entryButton;
	
	RecommendChatroomViewHolder(RecommendChatroomAdapter adapter) {
		this.adapter = adapter;
	}

	final RecommendChatroomAdapter adapter;

}
