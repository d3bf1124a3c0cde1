/*
 * Inflates the invite-friend row for a friends list and exposes its root view, a click hook for
 * the invite button and a toggle for the separator line. Views are looked up once in the
 * constructor, so the layout must contain all three ids.
 */
package cn.talnerex.ddp.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.talnerex.ddp.R;

public final class InviteFriendView {
	private View rootView = null;
	private RelativeLayout containerLayout = null;
	private Button inviteButton = null;
	private ImageView splitLine = null;

	public InviteFriendView(Context context) {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.act_friends_show_invite_layout, null);

		containerLayout = (RelativeLayout) rootView
				.findViewById(R.id.act_friends_list_invite_layout);
		inviteButton = (Button) rootView
				.findViewById(R.id.act_friends_list_invite_friend_btn);

		splitLine = (ImageView) rootView
				.findViewById(R.id.act_friends_invite_friend_btn_spt_line);

		// Made clickable so the container itself consumes taps on the row.
		containerLayout.setClickable(true);
	}

	public final View getView() {
		return rootView;
	}

	public final void setInviteClickListener(View.OnClickListener listener) {
		inviteButton.setOnClickListener(listener);
	}

	public final void showSplitLine() {
		splitLine.setVisibility(View.VISIBLE);
	}

	public final void hideSplitLine() {
		splitLine.setVisibility(View.GONE);
	}
}
