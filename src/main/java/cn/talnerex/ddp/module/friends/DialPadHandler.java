/*
 * Runs the dial pad's contact filter when message 0 arrives, on the thread whose looper this
 * handler was created on. Other messages are ignored.
 */
package cn.talnerex.ddp.module.friends;

import android.os.Handler;
import android.os.Message;

final class DialPadHandler extends Handler
{
    private DialPad pad;

    public DialPadHandler(DialPad pad)
    {
        super();
        this.pad = pad;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                pad.applyFilter();
                break;
            default:
                break;
        }
    }
}
