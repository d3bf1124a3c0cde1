/*
 * Receives the dialog from both its confirm and cancel listeners.
 */
package cn.talnerex.ddp.service;

public interface DateSelectCallback {

    public void onDateSelected(BirthDatePickerDialog dialog);

}
