package cn.talnerex.ddp.module.friends;

import android.view.View;

/**
 * Click handler that maximizes the dial pad.
 */
final class DialPadHideListener implements View.OnClickListener
{
    final DialPad pad;

    DialPadHideListener(DialPad pad)
    {
        this.pad = pad;
    }

    @Override
    public final void onClick(View view)
    {
        pad.maximize();
    }
}
