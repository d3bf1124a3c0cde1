/*
 * Removes the last digit from the dial pad's raw and formatted numbers, redraws the number and
 * schedules a new contact filter. An empty number is left untouched.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;

final class DialPadBackspaceListener implements View.OnClickListener
{
    final DialPad pad;

    DialPadBackspaceListener(DialPad pad)
    {
        this.pad = pad;
    }

    @Override
    public final void onClick(View view)
    {
        StringBuilder builder = pad.numberBuilder;
        if (builder.length() > 0)
        {
            DialPad.deleteDigit(builder, pad.formattedBuilder);
            pad.showNumber(pad.formattedBuilder);
            pad.scheduleFilter();
        }
    }
}
