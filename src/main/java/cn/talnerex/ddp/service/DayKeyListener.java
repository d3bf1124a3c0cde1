/*
 * Limits the keys typed into the dialog's day field to digits that can extend its current trimmed
 * text toward a day from 01 to 31, on a phone-style keypad.
 */
package cn.talnerex.ddp.service;

import android.text.InputType;
import android.text.method.NumberKeyListener;

final class DayKeyListener extends NumberKeyListener{

    final BirthDatePickerDialog dialog;

    DayKeyListener(BirthDatePickerDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final int getInputType() {
        return InputType.TYPE_CLASS_PHONE;
    }

    @Override
    protected final char[] getAcceptedChars() {
        // The text is read again on every key. Empty allows 0 to 3. "0" allows 1 to 9, so a day of
        // 00 cannot be typed. "3" allows only 0 or 1, giving 30 or 31.
        if (dialog.dayEdit.getText().toString().trim().equals("")) {
            return new char[]{'0', '1', '2', '3'};
        } else if (dialog.dayEdit.getText().toString().trim().equals("0")) {
            return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9'};
        } else if (dialog.dayEdit.getText().toString().trim().equals("3")) {
            return new char[]{'0', '1'};
        } else {
            return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
        }
    }

}
