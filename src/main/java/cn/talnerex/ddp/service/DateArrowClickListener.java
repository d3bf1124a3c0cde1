/*
 * Handles a single tap on any of the six arrows. It normalizes the typed fields first so that
 * onArrowClick steps from a valid date.
 */
package cn.talnerex.ddp.service;

import android.view.View;

final class DateArrowClickListener implements View.OnClickListener {

    final BirthDatePickerDialog dialog;

    DateArrowClickListener(BirthDatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // 在按操作前 首先进行合法检查
        dialog.normalizeDate(dialog.yearEdit, dialog.monthEdit, dialog.dayEdit);
        dialog.onArrowClick(v);
    }

}
