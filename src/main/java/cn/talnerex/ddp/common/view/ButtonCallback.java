/*
 * Receives the InputDialog whose positive or negative button was clicked.
 */
package cn.talnerex.ddp.common.view;

public interface ButtonCallback {

    public abstract void onButtonClick(InputDialog dialog);
}
