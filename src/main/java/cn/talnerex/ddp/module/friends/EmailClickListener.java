/*
 * Opens an email app addressed to support when tapped, and shows a toast instead if no app can
 * take the request.
 */
package cn.talnerex.ddp.module.friends;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class EmailClickListener implements View.OnClickListener {

    final ActivityContactService service;

    EmailClickListener(ActivityContactService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view)
    {
        try
        {
            Uri uri = Uri.parse("mailto:support@company.example");
            // A SENDTO intent with a mailto URI is offered only to apps that handle email
            // addresses.
            Intent intent = new Intent("android.intent.action.SENDTO", uri);
            this.service.startActivity(intent);
        }
        catch (Exception e)
        {
            // startActivity throws ActivityNotFoundException when no app matches, and that lands
            // here.
            this.service.showToast("没有检测到邮件客户端");
        }
    }
}
