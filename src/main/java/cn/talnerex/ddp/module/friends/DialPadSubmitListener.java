/*
 * Passes the raw, unformatted dial number to the submit listener on click. Nothing happens if no
 * listener is set.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;

final class DialPadSubmitListener implements View.OnClickListener
{
    final DialPad pad;

    DialPadSubmitListener(DialPad pad)
    {
        this.pad = pad;
    }

    @Override
    public final void onClick(View view)
    {
        if (pad.callListener != null)
            pad.callListener.onSubmit(pad.numberBuilder.toString());
    }
}
