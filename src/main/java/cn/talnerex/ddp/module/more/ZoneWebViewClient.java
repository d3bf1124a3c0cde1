/*
 * Drives the activity zone's page state from WebView callbacks. A page start sets pageState to
 * loading unless it is closing, and shows a loading dialog; a finish sets done and dismisses the
 * dialog; an error hides the web view, resets the state to none and shows a toast worded for
 * timeouts or otherwise.
 */
package cn.talnerex.ddp.module.more;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.talnerex.ddp.common.utils.LogUtils;

final class ZoneWebViewClient extends WebViewClient {

    final ActivityActivityZone activity;

    ZoneWebViewClient(ActivityActivityZone activityActivityZone) {

        this.activity = activityActivityZone;
    }


    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {

        LogUtils.debug(activity.logTag, "正在加载...");
        // The closing state is kept, so a page starting while the screen closes does not overwrite
        // it.
        if (activity.pageState != activity.stateClosing) {
            activity.pageState = activity.stateLoading;
        }

        activity.showLoadingDialog(activity, "正在努力加载中...");
    }

    @Override
    public final void onPageFinished(WebView view, String url) {

        LogUtils.debug(activity.logTag, "加载完成.");
        // Done is set unconditionally, even over the closing state.
        activity.pageState = activity.stateDone;

        activity.dismissLoadingDialog();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {

        LogUtils.warn(activity.logTag, "加载失败!  Error code=" + errorCode + ", description:"
                + description);

        activity.webView.setVisibility(View.INVISIBLE);
        activity.pageState = activity.stateNone;

        // ERROR_TIMEOUT is the constant inherited from WebViewClient; every other error code gets
        // the generic message.
        switch (errorCode) {
            case ERROR_TIMEOUT:
                activity.showToast("加载超时，网络不给力啊！");
                break;
            default:
                activity.showToast("加载失败！");
                break;
        }
    }
}
