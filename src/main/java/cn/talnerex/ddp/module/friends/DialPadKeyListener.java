/*
 * Appends a pressed key to the dial pad number, updates the display and filter, and notifies the
 * local dial listener when one is set.
 */
package cn.talnerex.ddp.module.friends;

final class DialPadKeyListener implements OnDialKeyListener
{
    final DialPad pad;

    DialPadKeyListener(DialPad pad)
    {
        this.pad = pad;
    }

    @Override
    public final void onKey(char v)
    {
        StringBuilder builder = pad.numberBuilder;
        StringBuilder formatBuilder = pad.formattedBuilder;

        // The length is checked before appending, so at most 12 characters are accepted. At length
        // 11 one more is added; at length 12 keys are ignored.
        if (builder.length() <= 11)
        {
            DialPad.appendDigit(builder, formatBuilder, v);
            pad.showNumber(formatBuilder);
            pad.scheduleFilter();
            if (pad.localDialListener != null)
            {
                pad.localDialListener.onKeyState(pad.localDialHintPending, v);
                pad.onDigitAppended();
            }
        }
    }
}
