package cn.talnerex.ddp.module.friends;

import android.content.Intent;
import android.view.View;

final class AdviceFeedbackClickListener implements View.OnClickListener {
    final ActivityContactService service;

    AdviceFeedbackClickListener(ActivityContactService paramActivityContactService) {
        this.service = paramActivityContactService;
    }

    @Override
    public final void onClick(View paramView)
    {
        // Opens the feedback screen from the contact-service screen; no extras are passed.
        Intent localIntent = new Intent(this.service, ActivityAdviceFeedback.class);
        this.service.startActivity(localIntent);

    }
}
