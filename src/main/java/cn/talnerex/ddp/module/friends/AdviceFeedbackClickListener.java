/*
 * Opens the advice-feedback screen when a view on the contact-service screen is tapped, using that
 * activity both as the intent's context and to start the new activity.
 */
package cn.talnerex.ddp.module.friends;

import android.content.Intent;
import android.view.View;

final class AdviceFeedbackClickListener implements View.OnClickListener {
    final ActivityContactService service;

    AdviceFeedbackClickListener(ActivityContactService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(this.service, ActivityAdviceFeedback.class);
        this.service.startActivity(intent);

    }
}
