/*
 * Checks and reports the date when the confirm button is pressed. It pads month and day, rebuilds
 * a y-m-d string from the three fields, and calls the callback only if the dialog accepts the
 * string and it is not after today; otherwise it shows a toast.
 */
package cn.talnerex.ddp.service;

import android.view.View;
import android.widget.Toast;

final class ConfirmClickListener implements View.OnClickListener {

    final BirthDatePickerDialog dialog;
    final DateSelectCallback callback;

    ConfirmClickListener(BirthDatePickerDialog dialog, DateSelectCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        try {
            BirthDatePickerDialog.padSingleDigit(dialog.monthEdit);
            BirthDatePickerDialog.padSingleDigit(dialog.dayEdit);
            // parseInt drops the zero padding again, so "1990", "03" and "07" give "1990-3-7";
            // non-numeric text jumps to the catch and its own toast.
            String dateString = "" +
                    Integer.parseInt(dialog.yearEdit.getText().toString().trim()) + '-' +
                    Integer.parseInt(dialog.monthEdit.getText().toString().trim()) + '-' +
                    Integer.parseInt(dialog.dayEdit.getText().toString().trim());
            // setDateFromString runs first and stores the date even when isDateInRange then
            // rejects it.
            if (dialog.setDateFromString(dateString) && BirthDatePickerDialog.isDateInRange(dateString)) {
                if (callback != null) callback.onDateSelected(dialog);
            } else {
                Toast.makeText(dialog.context, "输入日期有误", Toast.LENGTH_SHORT).show();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(dialog.context, "输入日期非法", Toast.LENGTH_SHORT).show();
        }
    }
}
