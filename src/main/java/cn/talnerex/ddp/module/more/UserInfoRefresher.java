/*
 * Data-change listener tied to the unregister-vip screen; each execute call asks NetManager to
 * fetch group info for the current user id under the MORE_USERINFO_GET tag.
 */
package cn.talnerex.ddp.module.more;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.module.DataChangeListener;
import cn.talnerex.ddp.service.NetManager;

final class UserInfoRefresher implements DataChangeListener {

    final ActivityUnRegisterVip unRegisterVip;

    UserInfoRefresher(ActivityUnRegisterVip activityUnRegisterVip) {

        this.unRegisterVip = activityUnRegisterVip;
    }


    @Override
    public final void execute() {

        NetManager.fetchGroupInfo("MORE_USERINFO_GET", ApplicationDdp.getInstance().getDdpUserId());
    }
}
