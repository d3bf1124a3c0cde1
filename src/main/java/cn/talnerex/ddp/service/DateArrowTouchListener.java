/*
 * Starts auto-repeat while an arrow is held. ACTION_DOWN puts a new Timer into the dialog's shared
 * repeatTimer field and schedules a RepeatArrowTask carrying the arrow's code: 1 add year, 2 minus
 * year, 3 add month, 4 minus month, 5 add day, 6 minus day. The task first runs after 500 ms and
 * then every 300 ms; ACTION_UP cancels the timer and clears the field. The six branches differ
 * only in view id and code, and the codes must match the switch in
 * BirthDatePickerDialog.handleMessage.
 */
package cn.talnerex.ddp.service;

import android.view.MotionEvent;
import android.view.View;

import cn.talnerex.ddp.R;

import java.util.Timer;

final class DateArrowTouchListener implements View.OnTouchListener{

    final BirthDatePickerDialog dialog;

    DateArrowTouchListener(BirthDatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.add_year_imagebutton) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dialog.repeatTimer = new Timer();
                // The 500 ms delay keeps a quick tap from also triggering a repeat.
                dialog.repeatTimer.schedule(new RepeatArrowTask(dialog, 1), 500, 300);
            }
            // The null check skips cancelling when no timer was started for this press.
            if (event.getAction() == MotionEvent.ACTION_UP && dialog.repeatTimer != null) {
                dialog.repeatTimer.cancel();
                dialog.repeatTimer = null;
            }
        }

        else if (v.getId() == R.id.minus_year_imagebutton) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dialog.repeatTimer = new Timer();
                dialog.repeatTimer.schedule(new RepeatArrowTask(dialog, 2), 500, 300);
            }
            if (event.getAction() == MotionEvent.ACTION_UP && dialog.repeatTimer != null) {
                dialog.repeatTimer.cancel();
                dialog.repeatTimer = null;
            }
        }

        else if (v.getId() == R.id.add_month_imagebutton) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dialog.repeatTimer = new Timer();
                dialog.repeatTimer.schedule(new RepeatArrowTask(dialog, 3), 500, 300);
            }
            if (event.getAction() == MotionEvent.ACTION_UP && dialog.repeatTimer != null) {
                dialog.repeatTimer.cancel();
                dialog.repeatTimer = null;
            }
        }

        else if (v.getId() == R.id.minus_month_imagebutton) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dialog.repeatTimer = new Timer();
                dialog.repeatTimer.schedule(new RepeatArrowTask(dialog, 4), 500, 300);
            }
            if (event.getAction() == MotionEvent.ACTION_UP && dialog.repeatTimer != null) {
                dialog.repeatTimer.cancel();
                dialog.repeatTimer = null;
            }
        }

        else if (v.getId() == R.id.add_day_imagebutton) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dialog.repeatTimer = new Timer();
                dialog.repeatTimer.schedule(new RepeatArrowTask(dialog, 5), 500, 300);
            }
            if (event.getAction() == MotionEvent.ACTION_UP && dialog.repeatTimer != null) {
                dialog.repeatTimer.cancel();
                dialog.repeatTimer = null;
            }
        }

        else if (v.getId() == R.id.minus_day_imagebutton) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dialog.repeatTimer = new Timer();
                dialog.repeatTimer.schedule(new RepeatArrowTask(dialog, 6), 500, 300);
            }

            if (event.getAction() == MotionEvent.ACTION_UP && dialog.repeatTimer != null) {
                dialog.repeatTimer.cancel();
                dialog.repeatTimer = null;
            }
        }

        return false;
    }

}
