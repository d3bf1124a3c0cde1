/*
 * Callback that receives each character pressed on the dial keypad, one call per key.
 */
package cn.talnerex.ddp.module.friends;

public interface OnDialKeyListener
{
    public void onKey(char value);
}
