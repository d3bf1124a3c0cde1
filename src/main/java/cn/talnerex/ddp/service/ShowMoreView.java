/*
 * Wraps a show-more footer: show and hide toggle the clickable container, the click listener goes
 * on that container, and setLoading toggles the progress bar. getView returns the root view, which
 * stays in place even while the container is GONE.
 */
package cn.talnerex.ddp.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talnerex.ddp.R;

public final class ShowMoreView {
	private View rootView = null;
	private RelativeLayout container = null;
	private ProgressBar progressBar = null;
	private TextView textView = null;
	/**
	 * Mirrors the last value given to setLoading; nothing else in this class reads it.
	 */
	private boolean loading;

	public ShowMoreView(Context context) {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.sys_show_more_layout, null);
		container = (RelativeLayout) rootView
				.findViewById(R.id.sys_show_more_container);
		progressBar = (ProgressBar) rootView.findViewById(R.id.sys_show_more_pro);
		// Starts hidden; only setLoading(true) shows it.
		progressBar.setVisibility(View.GONE);
		textView = (TextView) rootView.findViewById(R.id.sys_show_more_tv);

		container.setClickable(true);
	}

	public final View getView() {
		return rootView;
	}

	public final void show() {
		container.setVisibility(View.VISIBLE);
	}

	public final void hide() {
		container.setVisibility(View.GONE);
	}

	public final void setClickListener(View.OnClickListener listener) {
		container.setOnClickListener(listener);
	}
	
	public final void setLoading(boolean loading) {
		this.loading = loading;
		if (this.loading) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}
	}
}
