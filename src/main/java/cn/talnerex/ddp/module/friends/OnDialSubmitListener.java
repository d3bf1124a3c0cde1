/*
 * Callback that receives the raw dialed number when the user submits it.
 */
package cn.talnerex.ddp.module.friends;

public interface OnDialSubmitListener
{
    void onSubmit(String submit);
}
