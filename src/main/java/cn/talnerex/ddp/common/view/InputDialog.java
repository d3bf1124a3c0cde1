/*
 * An AlertDialog, built in code, with a single-line text field above a centred row of two buttons.
 * The buttons start hidden and appear only when setPositiveButton or setNegativeButton gives them
 * a title and a ButtonCallback, which receives this dialog on click. Input is capped by a length
 * filter at 9999 characters unless restrictToSixChars lowers the cap to 6. getInputText returns
 * the text trimmed, with braces removed.
 */
package cn.talnerex.ddp.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public final class InputDialog extends AlertDialog {
    private DialogListener listener;
    private Context context;
    private EditText inputField;
    Button positiveButton;
    private Button negativeButton;
    private int verticalPadding;
    private int inputWidth;
    private int buttonWidth;
    private int maxLength;

    public InputDialog(Context context) {
        super(context);
        // Sizes start in dp and are converted to pixels below; at density 2.0, 10 dp becomes 20 px
        // and 260 dp becomes 520 px.
        verticalPadding = 10;
        inputWidth = 260;
        buttonWidth = 120;
        this.context = context;
        verticalPadding = dpToPx(verticalPadding);
        inputWidth = dpToPx(inputWidth);
        buttonWidth = dpToPx(buttonWidth);
        maxLength = 9999;
        LinearLayout parentLayout = new LinearLayout(this.context);
        parentLayout.setPadding(0, verticalPadding, 0, verticalPadding);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        parentLayout.setBackgroundColor(Color.TRANSPARENT);
        inputField = new EditText(this.context);
        // Keeps the typed text in the saved instance state.
        inputField.setFreezesText(true);
        inputField.setSingleLine(true);
        inputField.setWidth(inputWidth);
        android.text.InputFilter filters[] = new android.text.InputFilter[1];
        filters[0] = new android.text.InputFilter.LengthFilter(maxLength);
        // The filter caps typed and pasted input at maxLength characters.
        inputField.setFilters(filters);
        parentLayout.addView(inputField);
        LinearLayout addLayout = new LinearLayout(this.context);
        addLayout.setOrientation(LinearLayout.HORIZONTAL);
        addLayout.setGravity(Gravity.CENTER);
        addLayout.setPadding(0, verticalPadding, 0, 0);
        positiveButton = new Button(this.context);
        positiveButton.setWidth(buttonWidth);
        positiveButton.setGravity(Gravity.CENTER);
        positiveButton.setTextSize(18f);
        positiveButton.setPadding(0, verticalPadding, 0, verticalPadding);
        positiveButton.setTextColor(Color.BLACK);
        // With GONE a button takes no room until its setter shows it.
        positiveButton.setVisibility(View.GONE);
        negativeButton = new Button(this.context);
        negativeButton.setWidth(buttonWidth);
        negativeButton.setGravity(Gravity.CENTER);
        negativeButton.setTextSize(18f);
        negativeButton.setPadding(0, verticalPadding, 0, verticalPadding);
        negativeButton.setTextColor(Color.BLACK);
        negativeButton.setVisibility(View.GONE);
        addLayout.addView(positiveButton);
        addLayout.addView(negativeButton);
        parentLayout.addView(addLayout);
        setView(parentLayout,0,0,0,0);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (listener != null) {

        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Calling this again replaces the title and the click listener; the button is never hidden
     * again.
     */
    public final void setPositiveButton(String title, ButtonCallback callback) {
        if (positiveButton.getVisibility() != View.VISIBLE) {
            positiveButton.setVisibility(View.VISIBLE);
        }
        positiveButton.setText(title);
        positiveButton.setOnClickListener(new PositiveClickListener(this, callback));
    }

    public final void setInputText(String text) {
        // The text is cut to maxLength first, so setSelection below gets an index within the
        // field's text; with a limit of 6, "abcdefgh" becomes "abcdef" and the cursor goes to 6. A
        // null text fails at length().
        if (text.length() > maxLength) {
            text = text.substring(0, maxLength);
        }
        inputField.setText(text);
        inputField.setSelection(text.length());
    }

    public final void restrictToSixChars() {
        android.text.InputFilter filters[] = new android.text.InputFilter[1];
        filters[0] = new android.text.InputFilter.LengthFilter(6);
        // Replaces the whole filter array, which drops the 9999 limit, and updates maxLength so
        // that setInputText cuts to the same 6.
        inputField.setFilters(filters);
        maxLength = 6;
    }

    public final String getInputText() {
        // Trimming comes before brace removal, so " {ab} " gives "ab", but "{ ab }" gives " ab "
        // with its inner spaces kept.
        return inputField.getText().toString().trim().replace("{", "").replace("}", "");
    }

    public final void setHint(String hint) {
        inputField.setHint(hint);
    }


    public final void setNegativeButton(String title, ButtonCallback callback) {
        if (negativeButton.getVisibility() != View.VISIBLE) {
            negativeButton.setVisibility(View.VISIBLE);
        }
        negativeButton.setText(title);
        // As with the positive button, each call replaces the title and the listener.
        negativeButton.setOnClickListener(new NegativeClickListener(this, callback));
    }

    private int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel instead of down; 10 dp at density
        // 0.75 is 7.5 + 0.5, which gives 8 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
