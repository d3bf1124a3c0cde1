/*
 * Data-change listener for the more screen: each execute call posts message 2 to the activity's
 * handler, so the refresh runs on that handler's thread.
 */
package cn.talnerex.ddp.module.more;

import cn.talnerex.ddp.module.DataChangeListener;

final class MoreRefreshCallback implements DataChangeListener {


    final ActivityMore activity;

    MoreRefreshCallback(ActivityMore activityMore){

        this.activity = activityMore;
    }


    @Override
    public final void execute() {

        activity.mHandler.sendEmptyMessage(2);
    }
}
