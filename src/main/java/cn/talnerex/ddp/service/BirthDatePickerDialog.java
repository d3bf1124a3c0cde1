/*
 * Shows a dialog for picking a birth date through year, month and day text fields, each with an up
 * and a down arrow. The date starts as today or as a parsed "y-m-d" string. The accepted year,
 * month, day and their joined text live in fields that resetToToday, setDateFromString and
 * normalizeDate update together. A tap goes through DateArrowClickListener, which normalizes the
 * fields and then calls onArrowClick for one step. Holding an arrow makes DateArrowTouchListener
 * start a Timer whose RepeatArrowTask posts codes 1–6 to the Handler, and handleMessage maps each
 * code back to its arrow and calls onArrowClick on the handler's thread.
 */
package cn.talnerex.ddp.service;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.talnerex.ddp.R;

import java.util.Calendar;
import java.util.Timer;

public final class BirthDatePickerDialog extends AlertDialog implements Handler.Callback {


    // the real date
    public static final int CURRENT_YEAR = java.util.Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from zero, so March (2) is stored as 3. Each constant calls
     * Calendar.getInstance() on its own and is fixed when the class initializes, so "today" stays
     * the date of first class use.
     */
    public static final int CURRENT_MONTH = java.util.Calendar.getInstance().get(Calendar.MONTH) + 1;
    public static final int CURRENT_DAY = java.util.Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    // the range of date to be selected
    public static final int MAX_YEAR = CURRENT_YEAR;
    /**
     * If CURRENT_YEAR is Y, selectable years are Y-100 to Y inclusive, 101 values; the year arrows
     * wrap between these bounds.
     */
    public static final int MIN_YEAR = CURRENT_YEAR - 100;

    // memory of the current date
    int year = 0;
    /**
     * resetToToday, setDateFromString and normalizeDate each set year, month, day and dateText
     * together, so the four stay consistent with one another.
     */
    int month = 0;
    private int day = 0;
    /**
     * Unpadded "y-m-d" text, e.g. year 1990, month 3, day 7 gives "1990-3-7".
     */
    private String dateText = null;

    /**
     * Used by initViews to inflate the layout and by ConfirmClickListener to show toasts.
     */
    Context context = null;
    private ImageButton arrowButton;
    EditText yearEdit;
    EditText monthEdit;
    EditText dayEdit;
    /**
     * Non-null only between an arrow's ACTION_DOWN and ACTION_UP; DateArrowTouchListener creates,
     * cancels and clears it.
     */
    Timer repeatTimer = null;
    /**
     * Created with this dialog as its Callback on the constructing thread's Looper, so repeat
     * ticks from the Timer thread are handled back on that thread.
     */
    Handler handler = null;

    private Button positiveButton;
    private Button negativeButton;

    /**
     * resetToToday must run before initViews, which writes year, month and day into the fields;
     * otherwise they would show 0.
     */
    public BirthDatePickerDialog(Context mContext) {
        super(mContext);
        this.context = mContext;
        handler = new Handler(this);
        resetToToday();
        initViews();
    }

    /**
     * A date that parses but is out of range or impossible falls back to today; null or
     * non-numeric parts make setDateFromString throw out of the constructor instead.
     */
    public BirthDatePickerDialog(Context mContext, String birthdate) {
        super(mContext);
        this.context = mContext;
        handler = new Handler(this);
        if (!setDateFromString(birthdate)) resetToToday();
        initViews();
    }

    private void resetToToday() {
        year = CURRENT_YEAR;
        month = CURRENT_MONTH;
        day = CURRENT_DAY;
        dateText = "" + year + '-' + month + '-' + day;
    }

    /**
     * Needs a dash as the fifth or third character, splits on dashes and parses the first three
     * parts; fewer than three parts or non-numeric text throws. The fields change only when the
     * year is within MIN_YEAR..MAX_YEAR and the day exists in that month, e.g. "2001-2-29" returns
     * false and leaves them as they were.
     */
    public final boolean setDateFromString(String dateString) {
        boolean result = false;
        if (dateString.length() >= 5
                && (dateString.charAt(4) == '-' || dateString.charAt(2) == '-')) {
            String[] tokens = dateString.split("-");
            int y = Integer.parseInt(tokens[0]);
            int m = Integer.parseInt(tokens[1]);
            int d = Integer.parseInt(tokens[2]);
            // Rules out day 31 in February and in 30-day months, day 30 in February, and day 29 in
            // February of a non-leap year.
            if (y >= MIN_YEAR && y <= MAX_YEAR && m > 0 && m <= 12 && d > 0 && d <= 31
                    && !(d == 31 && (m == 2 || m == 4 || m == 6 || m == 9 || m == 11))
                    && !(d == 30 && m == 2)
                    && !(d == 29 && m == 2 && !isLeapYear(y))) {
                year = y;
                month = m;
                day = d;
                dateText = "" + year + '-' + month + '-' + day;
                result = true;
            }
        }
        return result;
    }

    /**
     * Inflates the layout, attaches the same click and touch listener objects to all six arrows,
     * and shows the stored date; arrowButton is reused for each arrow and ends up holding the last
     * one found.
     */
    private void initViews() {
        View root = LayoutInflater.from(context).inflate(R.layout.birth_date, null);
        // Zero spacing on every side so the custom layout fills the dialog body.
        setView(root, 0, 0, 0, 0);

        arrowButton = (ImageButton) root.findViewById(R.id.add_year_imagebutton);
        arrowButton.setOnClickListener(arrowClickListener);
        arrowButton.setOnTouchListener(arrowTouchListener);

        arrowButton = (ImageButton) root.findViewById(R.id.add_month_imagebutton);
        arrowButton.setOnClickListener(arrowClickListener);
        arrowButton.setOnTouchListener(arrowTouchListener);

        arrowButton = (ImageButton) root.findViewById(R.id.add_day_imagebutton);
        arrowButton.setOnClickListener(arrowClickListener);
        arrowButton.setOnTouchListener(arrowTouchListener);

        arrowButton = (ImageButton) root.findViewById(R.id.minus_year_imagebutton);
        arrowButton.setOnClickListener(arrowClickListener);
        arrowButton.setOnTouchListener(arrowTouchListener);

        arrowButton = (ImageButton) root.findViewById(R.id.minus_month_imagebutton);
        arrowButton.setOnClickListener(arrowClickListener);
        arrowButton.setOnTouchListener(arrowTouchListener);

        arrowButton = (ImageButton) root.findViewById(R.id.minus_day_imagebutton);
        arrowButton.setOnClickListener(arrowClickListener);
        arrowButton.setOnTouchListener(arrowTouchListener);

        positiveButton = (Button) root.findViewById(R.id.pisitivebutton);
        negativeButton = (Button) root.findViewById(R.id.negativebutton);

        yearEdit = (EditText) root.findViewById(R.id.year_edittext);
        yearEdit.setText("" + year);
        // The year is shown unpadded, while month and day get a leading zero from setPaddedValue.
        yearEdit.setKeyListener(new YearKeyListener(this));

        monthEdit = (EditText) root.findViewById(R.id.month_edittext);
        setPaddedValue(monthEdit, month);
        monthEdit.setKeyListener(new MonthKeyListener(this));
        // Month and day are re-padded to two digits whenever either field's focus changes.
        monthEdit.setOnFocusChangeListener(new DateFocusChangeListener(this));

        dayEdit = (EditText) root.findViewById(R.id.day_edittext);
        setPaddedValue(dayEdit, day);
        dayEdit.setKeyListener(new DayKeyListener(this));
        dayEdit.setOnFocusChangeListener(new DateFocusChangeListener(this));
    }

    /**
     * Field initializers run before the constructor body, so both listeners exist by the time
     * initViews attaches them.
     */
    private View.OnClickListener arrowClickListener = new DateArrowClickListener(this);
    private View.OnTouchListener arrowTouchListener = new DateArrowTouchListener(this);

    /**
     * Reads all three fields, steps only the one whose arrow id matches v, writes them back and
     * then normalizes. Year and month wrap: MAX_YEAR+1 becomes MIN_YEAR, month 12+1 becomes 1,
     * month 1-1 becomes 12. Non-numeric text is caught and nothing changes.
     */
    void onArrowClick(View v) {
        try {
            int mYear = Integer.parseInt(yearEdit.getText().toString().trim());
            int mMonth = Integer.parseInt(monthEdit.getText().toString().trim());
            int mDay = Integer.parseInt(dayEdit.getText().toString().trim());
            if (v.getId() == R.id.add_year_imagebutton) {
                mYear = mYear + 1 > MAX_YEAR ? MIN_YEAR : mYear + 1;
            } else if (v.getId() == R.id.minus_year_imagebutton) {
                mYear = mYear - 1 < MIN_YEAR ? MAX_YEAR : mYear - 1;
            } else if (v.getId() == R.id.add_month_imagebutton) {
                mMonth = mMonth + 1 > 12 ? 1 : mMonth + 1;
            } else if (v.getId() == R.id.minus_month_imagebutton) {
                mMonth = mMonth - 1 <= 0 ? 12 : mMonth - 1;
            } else if (v.getId() == R.id.add_day_imagebutton) {
                // Past the month's last day the value wraps to 1, e.g. 30 April +1 gives 31 > 30,
                // so 1; February's limit is 29 or 28 from isLeapYear(mYear).
                mDay = mDay + 1;
                if (mDay > 30 && (mMonth == 4 || mMonth == 6 || mMonth == 9 || mMonth == 11)) {
                    mDay = 1;
                } else if (mDay > 31 && (mMonth == 1 || mMonth == 3 || mMonth == 5 || mMonth == 7
                        || mMonth == 8 || mMonth == 10 || mMonth == 12)) {
                    mDay = 1;
                } else if (mMonth == 2) {
                    if (isLeapYear(mYear) && mDay > 29) mDay = 1;
                    if (!isLeapYear(mYear) && mDay > 28) mDay = 1;
                }
            } else if (v.getId() == R.id.minus_day_imagebutton) {
                // Below 1 the value wraps to the month's last day, e.g. 1 March -1 gives 0, so 31.
                mDay = mDay - 1;
                if (mDay <= 0 && (mMonth == 4 || mMonth == 6 || mMonth == 9 || mMonth == 11)) {
                    mDay = 30;
                } else if (mDay <= 0 && (mMonth == 1 || mMonth == 3 || mMonth == 5 || mMonth == 7
                        || mMonth == 8 || mMonth == 10 || mMonth == 12)) {
                    mDay = 31;
                } else if (mDay <= 0 && mMonth == 2) {
                    mDay = isLeapYear(mYear) ? 29 : 28;
                }
            }
            yearEdit.setText("" + mYear);
            setPaddedValue(monthEdit, mMonth);
            setPaddedValue(dayEdit, mDay);
            // Clamps combinations a month or year step leaves behind, e.g. day 31 after stepping
            // to April becomes 30, and saves the result into the stored date.
            normalizeDate(yearEdit, monthEdit, dayEdit);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
    }

    /**
     * && binds tighter than ||, so 1900 is not a leap year and 2000 is.
     */
    public static boolean isLeapYear(int year) {
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    /**
     * Blank fields are first refilled from the stored date. Then the year is clamped to
     * MIN_YEAR..MAX_YEAR, the month to 1..12, and the day to at least 1 and at most that month's
     * length. The result is stored and written back; e.g. February 30 in a non-leap year becomes
     * 28. Non-numeric text throws NumberFormatException to the caller; otherwise the method
     * returns true.
     */
    public final boolean normalizeDate(EditText yearEdit, EditText monthEdit, EditText dayEdit) {
        if (yearEdit.getText().toString().trim().equals(""))
            yearEdit.setText("" + year);

        if (monthEdit.getText().toString().trim().equals(""))
            setPaddedValue(monthEdit,month);

        if (dayEdit.getText().toString().trim().equals(""))
            setPaddedValue(dayEdit,day);

        int y = Integer.parseInt(yearEdit.getText().toString().trim());
        int m = Integer.parseInt(monthEdit.getText().toString().trim());
        int d = Integer.parseInt(dayEdit.getText().toString().trim());
        y = y < MIN_YEAR ? MIN_YEAR : y;
        y = y > MAX_YEAR ? MAX_YEAR : y;
        m = m <= 0 ? 1 : m;
        m = m > 12 ? 12 : m;
        d = d <= 0 ? 1 : d;
        if ((m == 4 || m == 6 || m == 9 || m == 11) && d > 30) {
            d = 30;
        } else {
            if ((m == 1 || m == 3 || m == 5 || m == 7 || m == 8 || m == 10 || m == 12) && d > 31) {
                d = 31;
            } else {
                if (m == 2 && d > 29 && isLeapYear(y)) {
                    d = 29;
                } else {
                    if (m == 2 && d > 28 && !isLeapYear(y)) {
                        d = 28;
                    }
                }
            }
        }
        year = y;
        month = m;
        day = d;
        dateText = "" + year + '-' + month + '-' + day;
        yearEdit.setText("" + year);
        setPaddedValue(monthEdit,month);
        setPaddedValue(dayEdit,day);
        return true;
    }

    /**
     * Only values 1–9 get a leading zero, so "7" becomes "07"; "0", negatives, two-digit values
     * and non-numeric text are left as they are.
     */
    public static void padSingleDigit(EditText edit) {
        String one = edit.getText().toString().trim();
        try {
            int number = Integer.parseInt(one);
            if (number > 0 && number <= 9) {
                edit.setText("0" + number);
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
    }

    /**
     * 3 gives "03", 0 gives "00", 12 gives "12" and -1 gives "-1".
     */
    private static void setPaddedValue(EditText edit, int value) {
        if (value < 0 || value > 9){
            edit.setText("" + value);
        } else {
            edit.setText("0" + value);
        }
    }

    /**
     * 获取格式化的日期文本
     *
     * @return String 返回标准化的日期文本
     */
    public final String getDateText() {
        // Holds the last accepted date, not necessarily what the fields currently show; both
        // constructors set it, so it is set once construction succeeds.
        return dateText;
    }

    /**
     * True when the date's year is at least MIN_YEAR and the date is not after CURRENT_YEAR,
     * CURRENT_MONTH and CURRENT_DAY; month length is not checked, and fewer than three parts or
     * non-numeric text throws.
     */
    public final static boolean isDateInRange(String dateString) {

        String[] tokens = dateString.split("-");
        int y = Integer.parseInt(tokens[0]);
        int m = Integer.parseInt(tokens[1]);
        int d = Integer.parseInt(tokens[2]);

        return y >= MIN_YEAR && y <= CURRENT_YEAR &&
                !(y == CURRENT_YEAR && m > CURRENT_MONTH) &&
                !(y == CURRENT_YEAR && m == CURRENT_MONTH && d > CURRENT_DAY);
    }

    /**
     * Must be called after construction, since positiveButton is found in initViews; each call
     * replaces the previous listener.
     */
    public final void setPositiveCallback(final DateSelectCallback callback) {
        positiveButton.setOnClickListener(new ConfirmClickListener(this, callback));
    }

    public final void setNegativeCallback(final DateSelectCallback callback) {
        negativeButton.setOnClickListener(new NegativeClickListener(this, callback));
    }

    @Override
    public final boolean handleMessage(Message msg) {
        View v;
        switch (msg.what) {
            case 1:
                v = findViewById(R.id.add_year_imagebutton);
                onArrowClick(v);
                break;
            case 2:
                v = findViewById(R.id.minus_year_imagebutton);
                onArrowClick(v);
                break;
            case 3:
                v = findViewById(R.id.add_month_imagebutton);
                onArrowClick(v);
                break;
            case 4:
                v = findViewById(R.id.minus_month_imagebutton);
                onArrowClick(v);
                break;
            case 5:
                v = findViewById(R.id.add_day_imagebutton);
                onArrowClick(v);
                break;
            case 6:
                v = findViewById(R.id.minus_day_imagebutton);
                onArrowClick(v);
                break;
            default:
                break;
        }
        return false;
    }
}
