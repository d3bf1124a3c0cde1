package cn.talnerex.ddp.module.friends;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class WebsiteClickListener implements View.OnClickListener {

    final ActivityContactService service;

    WebsiteClickListener(ActivityContactService paramActivityContactService) {
        service = paramActivityContactService;
    }

    @Override
    public final void onClick(View paramView)
    {
        // If no app handles the VIEW intent, startActivity throws and the catch shows a toast
        // instead of crashing.
        try
        {
            Intent localIntent = new Intent("android.intent.action.VIEW");
            localIntent.setData(Uri.parse("http://www.company.example/"));
            service.startActivity(localIntent);
        }
        catch (Exception localException)
        {
            service.showToast("没有检测到浏览器");
        }
    }
}
