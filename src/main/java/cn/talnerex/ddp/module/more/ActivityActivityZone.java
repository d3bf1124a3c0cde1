/*
 * Loads the URL from the launching intent's data into a WebView under a header titled 活动专区, with a
 * loading dialog shown first. pageState decides what happens when the window regains focus:
 * stateClosing finishes the activity, stateLoading stops the page load, and any other value does
 * nothing.
 */
package cn.talnerex.ddp.module.more;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;

public class ActivityActivityZone extends ActivityBase {
    WebView webView;

    int pageState;
    String logTag = "ActivityActivityZone";
    final int stateNone = -1;
    final int stateClosing = 0; // 出现此状态表示要直接关闭页面
    final int stateLoading = 1; // 页面加载中
    final int stateDone = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_activity_zone);
        showLoadingDialog(this, "正在努力加载中...");
        // onCreate puts the page in stateClosing, so a focus gain that arrives while the state is
        // still unchanged closes the screen.
        pageState = stateClosing;
        HeaderView header = getHeaderView();
        header.titleView.setVisibility(View.VISIBLE);
        header.titleView.setText("活动专区");

        header.leftImage.setVisibility(View.VISIBLE);
        header.leftImage.setOnClickListener(new ZoneBackClickListener(this));

        webView = (WebView) findViewById(R.id.act_activity_zone_web_view);
        webView.setWebViewClient(new ZoneWebViewClient(this));

        String url = getIntent().getData().toString();
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url ;
        webView.loadUrl(url);
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus is ignored; only regaining it acts on pageState.
        if (hasFocus) {
            switch (pageState) {
                case stateClosing:
                    finish();
                    break;
                case stateLoading:
                    webView.stopLoading();
                    break;
                case stateDone:
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        webView.clearHistory();

        super.onDestroy();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected boolean handleMessage(Message msg) {

        return false;
    }
}
