/*
 * Shows the user agreement, loaded from an HTML file bundled in the app's assets, in a WebView
 * under a header titled "用户协议". The header's back image is made visible and clickable and handled
 * by RegisterProtocolBackClickListener. No messages are handled.
 */
package cn.talnerex.ddp.module.register;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;

public class ActivityRegisterProtocol extends ActivityBase {
	private WebView protocolWebView;
	private HeaderView headerView;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.act_register_protocol);
		headerView = getHeaderView();
		headerView.titleView.setVisibility(View.VISIBLE);
		headerView.titleView.setText("用户协议");
		headerView.leftImage.setVisibility(View.VISIBLE);
		headerView.leftImage.setClickable(true);
		headerView.leftImage.setOnClickListener(new RegisterProtocolBackClickListener(this));
		protocolWebView = (WebView) findViewById(R.id.act_register_protocol_web_view);
		protocolWebView.loadUrl("file:///android_asset/agreement.html");
	}

	@Override
	protected boolean handleMessage(Message msg) {
		return false;
	}
}
