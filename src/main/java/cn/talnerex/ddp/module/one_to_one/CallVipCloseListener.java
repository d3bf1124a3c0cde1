/*
 * Close-button handler for ActivityCallVip that simply finishes the activity, with no confirmation
 * and no other state touched.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.view.View;

// 自定义的点击监听器
final class CallVipCloseListener implements View.OnClickListener {
    final ActivityCallVip activity;

    CallVipCloseListener(ActivityCallVip activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
