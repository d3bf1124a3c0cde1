/*
 * Starts a customer-service call when the call button is tapped. It disables that button, shows a
 * loading dialog, and asks NetManager to place the call with the screen's taskFlag.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;

import cn.talnerex.ddp.service.NetManager;

final class CallServiceClickListener implements View.OnClickListener {

    final ActivityContactService service;

    CallServiceClickListener(ActivityContactService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        // Tapping again is blocked from this point, so repeated taps cannot send a second request.
        // The button is not re-enabled here.
        this.service.callButton.setClickable(false);
        this.service.showLoadingDialog("正在为你呼叫客服，请稍等...");
        NetManager.callServiceLine(this.service.taskFlag);
    }
}
