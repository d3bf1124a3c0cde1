/*
 * Holds the child views of one call-log row, filled once by CallLogAdapter.getView and reused
 * through the row's tag.
 */
package cn.talnerex.ddp.module.friends;

import android.widget.ImageView;
import android.widget.TextView;

final class CallLogViewHolder {
	
	final CallLogAdapter adapter;

	ImageView head;
	TextView nickname;
	TextView accountId;
	ImageView callIcon;
	TextView callTime;
	TextView callDatetime;
	
	CallLogViewHolder(CallLogAdapter adapter){
		this.adapter = adapter;
	}

}
