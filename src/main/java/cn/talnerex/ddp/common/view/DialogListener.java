/*
 * Declares no methods; InputDialog keeps a field of this type.
 */
package cn.talnerex.ddp.common.view;

public interface DialogListener {
}
