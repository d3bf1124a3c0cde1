/*
 * Checks a typed number, then stores it on the activity, shows a loading dialog and asks the
 * server to call it.
 */
package cn.talnerex.ddp.module.friends;

import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.service.NetManager;

final class PhoneNumberCallListener implements OnDialSubmitListener{

    final ActivityFriendsMain activity;

    PhoneNumberCallListener(ActivityFriendsMain activity){
        this.activity = activity;
    }

    @Override
    public final void onSubmit(String input) {

        if(StringUtils.isEmpty(input)){
            activity.showTipDialog("请输入电话号码");
            return;
        }
        // A 12-character input starting with "1" is rejected: "138123456789" fails while
        // "13812345678" proceeds.
        if(input.startsWith("1") && input.length() == 12) {
            activity.showTipDialog("请输入正确的电话号码");
            return;
        }
        activity.callNumber = input;
        activity.showLoadingDialog("正在为你呼叫...");
        NetManager.callContact("TASK_FLAG_CALL_CONTACTS_AT_FRIENDS_MAIN",
                input);
    }

}
