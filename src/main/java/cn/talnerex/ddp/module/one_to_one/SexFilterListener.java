/*
 * Receives the sex chosen in SexFilterDialog: 0 male, 1 female, 2 all.
 */
package cn.talnerex.ddp.module.one_to_one;

public interface SexFilterListener {
    void onSexSelected(int sex);
}
