package cn.talnerex.ddp.module.friends;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class EmailClickListener implements View.OnClickListener {

    final ActivityContactService service;

    EmailClickListener(ActivityContactService paramActivityContactService) {
        this.service = paramActivityContactService;
    }

    @Override
    public final void onClick(View paramView)
    {
        // SENDTO with a mailto URI only matches mail apps. If none is installed, startActivity
        // throws and a toast is shown instead.
        try
        {
            Uri localUri = Uri.parse("mailto:support@company.example");
            Intent localIntent = new Intent("android.intent.action.SENDTO", localUri);
            this.service.startActivity(localIntent);
        }
        catch (Exception localException)
        {
            this.service.showToast("没有检测到邮件客户端");
        }
    }
}
