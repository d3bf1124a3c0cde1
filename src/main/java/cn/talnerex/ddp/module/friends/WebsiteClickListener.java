/*
 * Opens the website in a browser when tapped, and shows a toast instead if no app can view the
 * link.
 */
package cn.talnerex.ddp.module.friends;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class WebsiteClickListener implements View.OnClickListener {

    final ActivityContactService service;

    WebsiteClickListener(ActivityContactService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view)
    {
        try
        {
            // An ACTION_VIEW intent with an http URI is matched by any installed app that can open
            // web links.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("http://www.company.example/"));
            service.startActivity(intent);
        }
        catch (Exception e)
        {
            // Reached when startActivity throws because no app can handle the link.
            service.showToast("没有检测到浏览器");
        }
    }
}
