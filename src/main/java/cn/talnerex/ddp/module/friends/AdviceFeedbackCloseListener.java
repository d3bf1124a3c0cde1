/*
 * Closes the feedback activity when the clicked view is tapped.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;

final class AdviceFeedbackCloseListener implements View.OnClickListener {

    final ActivityAdviceFeedback feedback;

    AdviceFeedbackCloseListener(ActivityAdviceFeedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public final void onClick(View view) {
        feedback.finish();
    }

}
