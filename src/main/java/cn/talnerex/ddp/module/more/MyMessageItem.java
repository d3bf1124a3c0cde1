/*
 * Data for one message row. The text fields start as empty strings and the avatar starts as null.
 */
package cn.talnerex.ddp.module.more;

import android.widget.ImageView;

final class MyMessageItem {

	final ActivityMyMessage activity;
	
	ImageView avatar;
	
	String date;
	
	String content;
	
	String nickname;
	
	MyMessageItem(ActivityMyMessage activity) {
		this.activity = activity;
		this.avatar = null;
		this.date = "";
		this.content = "";
		this.nickname = "";
	}
	
}
