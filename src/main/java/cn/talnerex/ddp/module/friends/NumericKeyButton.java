/*
 * Builds one dial-pad key as an image button for a single character: a digit 0 to 9, '*' or '#'.
 * The constructor picks a background and a key face image and stores the character for getValue.
 * Any other character is rejected with an exception.
 */
package cn.talnerex.ddp.module.friends;

import android.content.Context;
import android.widget.ImageButton;

import cn.talnerex.ddp.R;

public final class NumericKeyButton extends ImageButton
{
    final NumericKeypad keypad;

    private char value;

    public NumericKeyButton(NumericKeypad keypad, Context context, char numeric)
    {
        super(context);
        this.keypad = keypad;

        // && binds tighter than ||, so this reads as the digit range or one of the two symbols.
        if (numeric >= '0' && numeric <= '9' || numeric == '#' || numeric == '*')
        {
            value = numeric;
            // These four sit in the right column of a standard 3-by-4 phone keypad and get their
            // own selector.
            if (numeric == '3' || numeric == '6' || numeric == '9' || numeric == '#')
                setBackgroundResource(R.drawable.numeric_keypad_right_selector);
            else
                setBackgroundResource(R.drawable.numeric_keypad_selector);

            int resId;
            switch (numeric)
            {
                case '0':
                    resId = R.drawable.keypad_key_0;
                    break;
                case '1':
                    resId = R.drawable.keypad_key_1;
                    break;
                case '2':
                    resId = R.drawable.keypad_key_2;
                    break;
                case '3':
                    resId = R.drawable.keypad_key_3;
                    break;
                case '4':
                    resId = R.drawable.keypad_key_4;
                    break;
                case '5':
                    resId = R.drawable.keypad_key_5;
                    break;
                case '6':
                    resId = R.drawable.keypad_key_6;
                    break;
                case '7':
                    resId = R.drawable.keypad_key_7;
                    break;
                case '8':
                    resId = R.drawable.keypad_key_8;
                    break;
                case '9':
                    resId = R.drawable.keypad_key_9;
                    break;
                case '*':
                    resId = R.drawable.keypad_key_asterisk;
                    break;
                case '#':
                    resId = R.drawable.keypad_key_pound_sign;
                    break;
                // Cannot be reached after the check above, but it makes resId definitely assigned
                // for the compiler.
                default:
                    resId = 0;
                    break;
            }
            setImageResource(resId);
        }
        else
        {
            throw new IllegalArgumentException("numeric必须为'0'至'9',或者为'*',或者为'#'");
        }
    }

    public final char getValue()
    {
        return value;
    }
}
