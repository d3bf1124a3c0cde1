/*
 * Builds a phone keypad in code as four horizontal rows inside a vertical layout: 1-9 in rows of
 * three, then *, 0 and #. Each key is a NumericKeyButton carrying its character. The keypad is its
 * own click listener and forwards the pressed key's character to the OnDialKeyListener set through
 * setKeyListener.
 */
package cn.talnerex.ddp.module.friends;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class NumericKeypad extends LinearLayout implements View.OnClickListener {

    private OnDialKeyListener keyListener;

    private NumericKeyButton[] keys;

    public NumericKeypad(Context context) {
        super(context);
        buildKeys();
    }

    public NumericKeypad(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildKeys();
    }

    private final void buildKeys() {

        setOrientation(LinearLayout.VERTICAL);

        // Indexes 0-9 hold the digit keys by value, 10 holds '*' and 11 holds '#'.
        keys = new NumericKeyButton[12];

        Context context = getContext();

        final int numKeys = 9;

        // Weight 1 on each row and each key makes the four rows share the height and the three
        // keys share each row's width.
        LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1);

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT, 1);

        LinearLayout buttonRow = null;

        for (int i = 1; i <= numKeys; i++) {

            // A row is created before keys 1, 4 and 7, with i / 3 giving 0, 1 and 2 as its
            // position; key 1 must create the first row before buttonRow is used.
            if (i == 1 || i == 4 || i == 7) {
                buttonRow = new LinearLayout(context);
                buttonRow.setOrientation(LinearLayout.HORIZONTAL);

                addView(buttonRow, i / 3, buttonRowParams);
            }

            keys[i] = new NumericKeyButton(this, context, (char) (i + '0'));
            keys[i].setOnClickListener(this);
            buttonRow.addView(keys[i], buttonParams);

        }

        LinearLayout bottomButtonRow = new LinearLayout(context);
        bottomButtonRow.setOrientation(LinearLayout.HORIZONTAL);

        // The bottom row goes at index 3, under the digit rows, in the order *, 0, #.
        addView(bottomButtonRow, 3, buttonRowParams);

        keys[10] = new NumericKeyButton(this, context, '*');
        keys[10].setOnClickListener(this);
        bottomButtonRow.addView(keys[10], buttonParams);

        keys[0] = new NumericKeyButton(this, context, '0');
        keys[0].setOnClickListener(this);
        bottomButtonRow.addView(keys[0], buttonParams);

        keys[11] = new NumericKeyButton(this, context, '#');
        keys[11].setOnClickListener(this);
        bottomButtonRow.addView(keys[11], buttonParams);


    }

    public final void setKeyListener(OnDialKeyListener listener) {
        this.keyListener = listener;
    }

    @Deprecated
    @Override
    public void onClick(View buttonView) {

        // Clicks are ignored until a listener is set; otherwise the key's character is forwarded.
        if (keyListener != null && buttonView instanceof NumericKeyButton) {
            keyListener.onKey(((NumericKeyButton) buttonView).getValue());
        }
    }
}
