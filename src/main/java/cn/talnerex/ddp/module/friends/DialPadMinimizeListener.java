/*
 * Click listener that collapses the dial pad by calling minimize, whichever view was clicked.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;

final class DialPadMinimizeListener implements View.OnClickListener
{
    final DialPad pad;

    DialPadMinimizeListener(DialPad pad)
    {
        this.pad = pad;
    }

    @Override
    public final void onClick(View view)
    {
        pad.minimize();
    }
}
