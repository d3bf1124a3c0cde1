/*
 * Forwards a cancel tap on the crop screen to the PhotoTailor's callback, and does nothing when no
 * callback is set.
 */
package cn.talnerex.ddp.module.getimages;

import android.view.View;

/**
 * 取消按钮监听器
 */
final class TailorCancelClickListener implements View.OnClickListener {

    final PhotoTailor tailor;

    TailorCancelClickListener(PhotoTailor tailor) {
        this.tailor = tailor;
    }

    @Override
    public final void onClick(View v) {
        // Only notifies; the view stays visible here.
        if (tailor.callback != null) {
            tailor.callback.onCancel();
        }
    }
}
