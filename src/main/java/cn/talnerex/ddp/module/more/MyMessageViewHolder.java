/*
 * Caches a message row's three child views so getView avoids repeated findViewById calls.
 */
package cn.talnerex.ddp.module.more;

import android.widget.ImageView;
import android.widget.TextView;

final class MyMessageViewHolder {

	final MyMessageAdapter adapter;
	
	ImageView avatar;
	
	TextView nickname;
	
	TextView messageDate;
	
	MyMessageViewHolder(MyMessageAdapter adapter) {
		this.adapter = adapter;
	}
	
}
