/*
 * Limits the keys typed into the dialog's month field to digits that can extend its current
 * trimmed text toward a month from 01 to 12, on a phone-style keypad.
 */
package cn.talnerex.ddp.service;

import android.text.InputType;
import android.text.method.NumberKeyListener;

final class MonthKeyListener extends NumberKeyListener{

    final BirthDatePickerDialog dialog;

    MonthKeyListener(BirthDatePickerDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final int getInputType() {
        return InputType.TYPE_CLASS_PHONE;
    }

    @Override
    protected final char[] getAcceptedChars() {
        // The text is read again on every key. Empty allows 0 or 1. "0" allows 1 to 9, giving 01
        // to 09. "1" allows 0 to 2, giving 10 to 12.
        if (dialog.monthEdit.getText().toString().trim().equals("")) {
            return new char[]{'0', '1'};
        } else if (dialog.monthEdit.getText().toString().trim().equals("0")) {
            return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9'};
        } else if (dialog.monthEdit.getText().toString().trim().equals("1")) {
            return new char[]{'0', '1', '2'};
        } else {
            return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
        }
    }

}
