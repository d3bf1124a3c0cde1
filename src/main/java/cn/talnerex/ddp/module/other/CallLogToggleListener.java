/*
 * Click handler for the call-log header. Unless the contact has no phone number or all entries are
 * loaded, it shows a loading dialog, requests the call log for userTel and makes the header
 * unclickable.
 */
package cn.talnerex.ddp.module.other;

import android.view.View;

import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.service.NetManager;

final class CallLogToggleListener implements View.OnClickListener {
    final CallLogSection owner;

    CallLogToggleListener(CallLogSection section) {
        owner = section;
    }

    public final void onClick(View view) {
        if (StringUtils.isEmpty(owner.activity.userTel)
                || owner.allLoaded) {
            // do nothing;
        } else {
            owner.activity.showLoadingDialog("正在获取通话记录");
            NetManager.fetchContactCallLog("ActivityContactDetail_GetCallLog",
                    owner.activity.userTel);
            owner.headView.setClickable(false);
        }

        // The expand state flips on every click, loading or not: setExpanded gets the current
        // canExpand, then canExpand is inverted.
        owner.setExpanded(owner.canExpand);
        owner.canExpand = !owner.canExpand;
    }
}
