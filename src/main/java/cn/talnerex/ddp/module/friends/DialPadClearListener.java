/*
 * Clears the dial pad's whole number on a long press. Returning true consumes the event, so no
 * click follows it.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;

final class DialPadClearListener implements View.OnLongClickListener
{
    final DialPad pad;

    DialPadClearListener(DialPad pad)
    {
        this.pad = pad;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        pad.clearNumber();
        return true;
    }
}
