/*
 * Cancel-button listener: hands the dialog to the callback with no parsing or range check, so
 * getDateText gives the last accepted date.
 */
package cn.talnerex.ddp.service;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener{

    final BirthDatePickerDialog dialog;
    final DateSelectCallback callback;

    NegativeClickListener(BirthDatePickerDialog dialog, DateSelectCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        if (callback != null) callback.onDateSelected(dialog);
    }
}
