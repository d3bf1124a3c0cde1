package cn.talnerex.ddp.module.friends;

import android.view.View;

import cn.talnerex.ddp.service.NetManager;

final class CallServiceClickListener implements View.OnClickListener {

    final ActivityContactService service;

    CallServiceClickListener(ActivityContactService paramActivityContactService) {
        this.service = paramActivityContactService;
    }

    @Override
    public final void onClick(View paramView) {
        // Disabled before the request so repeated taps cannot start a second call; this listener
        // never re-enables it.
        this.service.callButton.setClickable(false);
        String str = "正在为你呼叫客服，请稍等...";
        this.service.showLoadingDialog(str);
        NetManager.callServiceLine(this.service.taskFlag);
    }
}
