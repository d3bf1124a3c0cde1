/*
 * Re-pads the month and day fields to two digits whenever either field gains or loses focus;
 * hasFocus and which field changed are ignored.
 */
package cn.talnerex.ddp.service;

import android.view.View;

final class DateFocusChangeListener implements View.OnFocusChangeListener {

    final BirthDatePickerDialog dialog;

    DateFocusChangeListener(BirthDatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        BirthDatePickerDialog.padSingleDigit(dialog.monthEdit);
        BirthDatePickerDialog.padSingleDigit(dialog.dayEdit);
    }

}
