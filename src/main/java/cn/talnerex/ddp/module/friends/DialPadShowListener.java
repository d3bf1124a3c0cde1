package cn.talnerex.ddp.module.friends;

import android.view.View;

/**
 * Click handler that minimizes the dial pad.
 */
final class DialPadShowListener implements View.OnClickListener
{
    final DialPad pad;

    DialPadShowListener(DialPad pad)
    {
        this.pad = pad;
    }

    @Override
    public final void onClick(View view)
    {
        pad.minimize();
    }
}
