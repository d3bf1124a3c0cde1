/*
 * Button labelled with a chosen contact's name for the multi-chat invite screen, sized to fit its
 * text. The constructor converts fixed dp sizes to pixels, measures the label and sets
 * LinearLayout parameters. getTotalWidth reports the button width plus its right margin, and
 * getContact returns the MultiTalkItem the button stands for.
 */
package cn.talnerex.ddp.module.friends;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.AppHelper;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.model.MultiTalkItem;

final class SelectedContactButton extends Button {
	
	final ActivityMultipleChatInvite activity;

	public SelectedContactButton(ActivityMultipleChatInvite activity, Context context, String nick, MultiTalkItem contact) {
		super(context);
		this.activity = activity;
		// Must be set before the toPixels calls below, because toPixels reads this field.
		this.context  = context;
		this.contact  = contact;
		
		paddingLeft = paddingRight = toPixels(11);
		marginRight = toPixels(7);
		marginTop   = marginRight;
		height      = toPixels(27);
		final String nickName = null == nick ? "" : nick;
		setText(nickName);
		setBackgroundResource(R.drawable.act_contacts_detail_btn_call_bg);
		setTextColor(Color.BLACK);
		setTextSize(14);
		
		// Measured after setTextSize so the width matches the final text size.
		int textWidth = (int) (getPaint().measureText(nickName));
		int wrapWidth = paddingLeft + paddingRight + textWidth;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wrapWidth, height);
		params.setMargins(0, marginTop, marginRight, 0);
		setLayoutParams(params);
		
		// Example: if 11dp of padding is 22px on each side, the 7dp margin is 14px and the text is
		// 60px wide, the button is 104px wide and the total width is 118px.
		width = wrapWidth + marginRight;
		
		LogUtils.d("ActivityMultipleChatInvite", "按钮长度:" + wrapWidth + ", 文本长度:" + textWidth 
				+ ", Padding:" + paddingLeft + ", R Margin:" + marginRight);
	}
	
	private final int paddingLeft, paddingRight,
	                  marginTop, marginRight;
	
	private final int height;
	private int       width;
	private Context   context;
	
	private MultiTalkItem contact;
	
	private final int toPixels(float dp){
		return AppHelper.dipToPx(context, dp);
	}
	
	public final int getTotalWidth(){
		return width;
	}
	
	public final MultiTalkItem getContact(){
		return contact;
	}
	
}
