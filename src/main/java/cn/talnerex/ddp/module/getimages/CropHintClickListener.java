/*
 * Dismisses the first-run crop hint when it is tapped, showing again the crop layout that the
 * PhotoTailor constructor hid.
 */
package cn.talnerex.ddp.module.getimages;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 提示遮罩点击监听器
 */
final class CropHintClickListener implements View.OnClickListener {
	
	final PhotoTailor owner;
	final View hintView;
	final LinearLayout cropLayout;
	final ViewGroup container;
	
	CropHintClickListener(PhotoTailor owner,
						  View hintView, LinearLayout cropLayout, ViewGroup container) {
		this.owner = owner;
		this.hintView = hintView;
		this.cropLayout = cropLayout;
		this.container = container;
	}
	
	@Override
	public final void onClick(View v) {
		hintView.setVisibility(View.GONE);
		cropLayout.setVisibility(View.VISIBLE);
		// Removing the hint rather than only hiding it detaches it from the container for good.
		container.removeView(hintView);
	}
	
}
