/*
 * Loads the invite list when tapped. It shows a loading dialog first, then asks NetManager to
 * fetch the list under the FRIEND_GET_INVITE_LIST tag with the flag set to true.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.service.NetManager;

final class InviteListClickListener implements View.OnClickListener {

    final ActivityFriends friends;

    InviteListClickListener(ActivityFriends friends) {
        this.friends = friends;
    }

    @Override
    public final void onClick(View view) {
        this.friends.showLoadingDialog(ApplicationDdp.getInstance().getContext(), "正在加载数据");
        NetManager.fetchInviteList("FRIEND_GET_INVITE_LIST", true);
    }
}
