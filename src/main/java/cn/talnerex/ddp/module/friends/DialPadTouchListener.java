/*
 * Minimizes the dial pad on touch when neither the contact list nor the mini pad is showing. It
 * returns false so the touch still reaches the view.
 */
package cn.talnerex.ddp.module.friends;

import android.view.MotionEvent;
import android.view.View;

final class DialPadTouchListener implements View.OnTouchListener
{
    final DialPad pad;

    DialPadTouchListener(DialPad pad)
    {
        this.pad = pad;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        if (!pad.isContactsVisible() && !pad.isMiniPadVisible())
            pad.minimize();
        return false;
    }
}
