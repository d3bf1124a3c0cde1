/*
 * Shows the SMS confirmation text for VIP registration built from the KEY_ASSIST extra, which is
 * split on * into assistParts. The third part must parse as an integer to fill the tip text's
 * format slot. Otherwise the button is disabled, a toast is shown and the screen closes.
 */
package cn.talnerex.ddp.module.more;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;

public class ActivityRegisterVipAffirm extends ActivityBase {

	private TextView tipView;
	private Button confirmButton;
	String[] assistParts;
	private final String logTag = "ActivityRegisterVipAffirm";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_register_vip_affirm);
		assistParts = getIntent().getStringExtra("KEY_ASSIST").split("\\*");
        HeaderView headerView = getHeaderView();
        TextView view = headerView.titleView;
        view.setText("注册说明");
        view.setVisibility(View.VISIBLE);
        getHeaderView().leftImage.setVisibility(View.VISIBLE);
		confirmButton = (Button) findViewById(R.id.affirm);
		tipView = (TextView) findViewById(R.id.register_tip);
		 TextView tv = (TextView) this.findViewById(R.id.register_text_has_image);
	      //显示的文本中有图片
	      String htmlText =  tv.getText().toString();
		    // The layout text carries a %s slot that becomes an inline img tag. AffirmImageGetter
		    // supplies the drawable for its src when Html.fromHtml builds the text.
		    htmlText = String.format(htmlText, "  <img src=\"2130838032\" />  ");
		    tv.setText(Html.fromHtml(htmlText, new AffirmImageGetter(this), null));

		boolean finish = false;
		// Fewer than three parts throws an index error, and a non-numeric third part throws
		// NumberFormatException; both are caught here. For example, "a*b*x" fails, while "a*b*7"
		// shows 7.
		try {
			tipView.setText(String.format(tipView.getText().toString(), Integer.parseInt(assistParts[2])));
		} catch (Exception e) {
			finish = true;
			LogUtils.error(logTag, e);
		}
		if (finish) {
			confirmButton.setEnabled(false);
			showToast("获取短信内容失败，请联系客服！");
			// finish does not leave onCreate, so the listeners below are still attached.
			finish();
		}
		getHeaderView().leftImage.setOnClickListener(new AffirmFinishListener(this));
		confirmButton.setOnClickListener(new SendSmsClickListener(this));
	}
	@Override
	protected boolean handleMessage(Message msg) {
		return false;
	}

}
