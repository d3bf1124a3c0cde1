/*
 * When a contact row is tapped, copies its number into the dial pad, redraws it and filters again.
 * It then expands the pad if only the mini pad is showing.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;
import android.widget.AdapterView;

final class DialPadItemClickListener implements AdapterView.OnItemClickListener
{
    final DialPad pad;

    DialPadItemClickListener(DialPad pad)
    {
        this.pad = pad;
    }

    @Override
    public final void onItemClick(AdapterView parent,
                                  View view, int position, long id)
    {
        // The cast requires the list's adapter to be a ContactSearchAdapter.
        ContactSearchAdapter adapter = (ContactSearchAdapter) parent
                .getAdapter();
        String tel = adapter.getUserTelAt(position);
        DialPad.setNumber(pad.numberBuilder, pad.formattedBuilder, tel);
        pad.showNumber(pad.formattedBuilder);
        pad.scheduleFilter(); //设置完号码后应重新过滤
        if (pad.isMiniPadVisible()) pad.maximize();
    }
}
