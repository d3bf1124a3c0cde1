/*
 * Callback told of each accepted key, together with the dial pad's pending local-dial hint flag.
 */
package cn.talnerex.ddp.module.friends;

public interface OnDialKeyStateListener
{
    void onKeyState(boolean localDialHintPending, char v);
}
