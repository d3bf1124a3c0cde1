/*
 * Wraps a frameless Dialog built from the dlg_loading layout; its progress bar, message text and
 * result image are looked up once in the constructor. A caller shows it, may set a message or swap
 * the spinner for a success or fail image with showResult, and dismisses it. release dismisses and
 * then nulls every view, so after it only isShowing may be called, and that returns false.
 */
package cn.talnerex.ddp.module;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.talnerex.ddp.R;

/**
 * 通用加载提示对话框
 */
public final class LoadingDialog{
	
	final ActivityBase activity;
	private Context context;
	private Dialog dialog;
	private ProgressBar progressBar;
	private TextView messageText;
	private ImageView statusImage;

	public LoadingDialog(ActivityBase activity, Context context) {
		this.activity = activity;
		this.context = context;
		dialog = new Dialog(this.context, R.style.no_frame_dialog);
		dialog.setContentView(R.layout.dlg_loading);
		progressBar = (ProgressBar) dialog.findViewById(R.id.dlg_loading_progress);
		messageText = (TextView) dialog.findViewById(R.id.dlg_loading_tv);
		statusImage = (ImageView) dialog.findViewById(R.id.dlg_loading_img);
	}
	
	/**
	 * 显示任务结果图片,隐藏进度条
	 * @param isSuccess	是否成功
	 */
	public final void showResult(boolean isSuccess){
		if(isSuccess){
			statusImage.setImageResource(R.drawable.sys_success);
		}else{
			statusImage.setImageResource(R.drawable.sys_fail);
		}
		// INVISIBLE keeps the spinner's space in the layout while the result image is shown.
		progressBar.setVisibility(View.INVISIBLE);
		statusImage.setVisibility(View.VISIBLE);
	}

	public final boolean isShowing() {
		if (dialog != null) {
			return dialog.isShowing();
		} else {
			return false;
		}
	}

	public final void setMessage(String message) {
		messageText.setText(message);
	}

	public final void show() {
		// show and dismiss check isShowing first, so repeated calls do nothing.
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	public final void dismiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public final void release() {
		dismiss();
		statusImage = null;
		messageText = null;
		progressBar = null;
		dialog = null;
	}
	
	public final void disableCancel(){
		dialog.setCancelable(false);
	}
}
