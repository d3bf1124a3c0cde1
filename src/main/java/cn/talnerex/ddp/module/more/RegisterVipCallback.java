/*
 * Data-change callback that requests group info for the current user. The request is tagged
 * MORE_REGISTER_RESULT so its reply can be told apart by task flag.
 */
package cn.talnerex.ddp.module.more;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.module.DataChangeListener;
import cn.talnerex.ddp.service.NetManager;

final class RegisterVipCallback implements DataChangeListener {

	final ActivityRegisterVip activity;
	
	RegisterVipCallback(ActivityRegisterVip activity) {
		this.activity = activity;
	}
	
	@Override
	public final void execute() {
		NetManager.fetchGroupInfo("MORE_REGISTER_RESULT", ApplicationDdp.getInstance().getDdpUserId());
	}

}
