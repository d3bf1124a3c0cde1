/*
 * Click listener that expands the dial pad by calling maximize, whichever view was clicked.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;

final class DialPadMaximizeListener implements View.OnClickListener
{
    final DialPad pad;

    DialPadMaximizeListener(DialPad pad)
    {
        this.pad = pad;
    }

    @Override
    public final void onClick(View view)
    {
        pad.maximize();
    }
}
