/*
 * Click listener that closes the contact service activity by calling finish, whatever view was
 * clicked.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;

final class ContactServiceCloseListener implements View.OnClickListener
{
    final ActivityContactService service;

    ContactServiceCloseListener(ActivityContactService service)
    {
        this.service = service;
    }

    @Override
    public final void onClick(View view)
    {
        service.finish();
    }
}
