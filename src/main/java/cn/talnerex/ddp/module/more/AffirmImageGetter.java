/*
 * Supplies images for Html parsing, where each image source must be a drawable resource id written
 * in decimal. The drawable is sized to its intrinsic width and height.
 */
package cn.talnerex.ddp.module.more;

import android.graphics.drawable.Drawable;
import android.text.Html;

import cn.talnerex.ddp.common.utils.LogUtils;

final class AffirmImageGetter implements Html.ImageGetter {

	final ActivityRegisterVipAffirm activity;
	
	AffirmImageGetter(ActivityRegisterVipAffirm activity) {
		this.activity = activity;
	}
	
	@Override
	public final Drawable getDrawable(String source) {
		LogUtils.debug("ActivityRegisterVipAffirm", "Drawable id=" + source);
		Drawable drawable = null;
		try{
			// A non-numeric source or an unknown id throws here. The exception is logged and null
			// is returned.
			int iconRes = Integer.parseInt(source);
			drawable = activity.getResources().getDrawable(iconRes);
			drawable.setBounds(0, 0,
					drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
		}catch(Exception e){
			LogUtils.error("ActivityRegisterVipAffirm", e);
		}
		return drawable;
	}
	
}
