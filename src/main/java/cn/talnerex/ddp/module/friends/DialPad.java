/*
 * A dialing widget. It inflates a numeric keypad, a number display and a contact list that narrows
 * as digits are typed. Two buffers move in step: numberBuilder holds the raw digits and
 * formattedBuilder holds them with display spaces. Listener classes built here edit these buffers
 * through appendDigit, deleteDigit and setNumber, show them with showNumber, and request filtering
 * through scheduleFilter. The contact list animates in whenever digits exist and out when none do.
 * The keypad can shrink to a mini button and grow back, again through animations.
 */
package cn.talnerex.ddp.module.friends;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.db.DbManager;

/**
 * 拨号软键盘
 */
public class DialPad extends FrameLayout {

    private NumericKeypad keypad;
    private Button miniPadButton;
    private TextView numberText;

    private ImageButton zoomOutButton;
    private ImageButton backspaceButton;
    private View callOutButton;
    private ListView contactsList;
    private View nullView;

    /**
     * Receives message 0 from scheduleFilter.
     */
    private DialPadHandler filterHandler;

    private View contactsContainer;

    /**
     * Stays null if fetching the friend database throws, because the exception is swallowed below.
     */
    SQLiteDatabase database;

    private ContactSearchAdapter contactsAdapter;

    private Animation detailsOutAnimation;
    private Animation detailsInAnimation;

    private Animation minimizeAnimation;
    private Animation maximizeAnimation;


    /**
     * Raw digits as typed; this buffer drives filtering and contact-list visibility.
     */
    StringBuilder numberBuilder = new StringBuilder();
    /**
     * The same digits with a space after the third and the seventh digit, for display.
     */
    StringBuilder formattedBuilder = new StringBuilder();

    /**
     * Set when a local-dial listener is attached and cleared by onDigitAppended.
     */
    boolean localDialHintPending = false;

    OnDialSubmitListener callListener;
    OnDialKeyStateListener localDialListener;

    public DialPad(Context context) {
        this(context, null);
    }

    public DialPad(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialPad(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(getContext(), R.layout.dial_pad, this);

        contactsContainer = findViewById(R.id.dial_pad_container_contacts);

        keypad = (NumericKeypad) findViewById(R.id.dial_pad_numeric_keypad);

        miniPadButton = (Button) findViewById(R.id.dial_pad_mini_pad);

        contactsList = (ListView) findViewById(R.id.dial_pad_contacts_list);

        numberText = (TextView) findViewById(R.id.dial_pad_telephone_number_text);
        zoomOutButton = (ImageButton) findViewById(R.id.dial_pad_img_btn_zoom_out);
        backspaceButton = (ImageButton) findViewById(R.id.dial_pad_img_btn_backspace);

        callOutButton = findViewById(R.id.dial_pad_rel_btn_call_out);

        nullView = findViewById(R.id.dial_pad_null_view);


        filterHandler = new DialPadHandler(this);

        try {
            database = DbManager.getInstance().getFriendDb().getDatabase();
        } catch (Exception e) {
        }

        contactsAdapter = new ContactSearchAdapter(this, getContext());

        contactsAdapter.setFilterQueryProvider(new FriendFilterQueryProvider(this));

        contactsList.setAdapter(contactsAdapter);

        contactsList.setScrollingCacheEnabled(false);

        contactsList.setFadingEdgeLength(3);

        // The contact list starts hidden and is revealed by detailsInAnimation once digits exist.
        contactsContainer.setVisibility(View.INVISIBLE);

        numberText.setText("");

        nullView.setOnTouchListener(new DialPadTouchListener(this));
        callOutButton.setOnClickListener(new DialPadSubmitListener(this));
        zoomOutButton.setOnClickListener(new DialPadMinimizeListener(this));
        miniPadButton.setOnClickListener(new DialPadMaximizeListener(this));
        backspaceButton.setOnClickListener(new DialPadBackspaceListener(this));
        backspaceButton.setOnLongClickListener(new DialPadClearListener(this));
        contactsList.setOnItemClickListener(new DialPadItemClickListener(this));
        contactsList.setOnScrollListener(new DialPadScrollListener(this));
        keypad.setKeyListener(new DialPadKeyListener(this));

        detailsOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_dial_pad_details_container_out);
        detailsOutAnimation.setAnimationListener(new DialPadAnimationListener(this, contactsContainer, 0));

        detailsInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_dial_pad_details_container_in);
        detailsInAnimation.setAnimationListener(new DialPadAnimationListener(this, contactsContainer, 1));

        minimizeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_dial_pad_minimize);
        minimizeAnimation.setAnimationListener(new DialPadAnimationListener(this, keypad, 0));

        maximizeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_dial_pad_maximize);
        maximizeAnimation.setAnimationListener(new DialPadAnimationListener(this, keypad, 1));

    }


    public final void hide() {
        setVisibility(View.GONE);
    }


    public final void show() {
        setVisibility(View.VISIBLE);
    }

    public final boolean isDisplayed() {
        return getVisibility() == View.VISIBLE;
    }

    public final void minimize() {
        // Swaps the keypad for the mini button and animates the keypad away; nullView is hidden so
        // it stops taking touches.
        nullView.setVisibility(View.GONE);
        miniPadButton.setVisibility(View.VISIBLE);
        keypad.startAnimation(minimizeAnimation);
    }

    public final void maximize() {
        nullView.setVisibility(View.VISIBLE);
        miniPadButton.setVisibility(View.GONE);
        keypad.startAnimation(maximizeAnimation);
        // After maximizing, contacts show again only if digits are present.
        updateContactsVisibility();
    }

    public final void hideContacts() {
        // The guard avoids replaying the out animation on a list that is already hidden.
        if (isContactsVisible()) {
            contactsContainer.startAnimation(detailsOutAnimation);
        }
    }

    public final boolean isContactsVisible() {
        return contactsContainer.getVisibility() == View.VISIBLE;
    }

    public final boolean isMiniPadVisible() {
        return miniPadButton.getVisibility() == View.VISIBLE;
    }

    /**
     * Visibility follows numberBuilder, not the displayed text: any digit brings the list in, and
     * no digits send it out.
     */
    private void updateContactsVisibility() {
        if (numberBuilder.length() > 0) {
            if (!isContactsVisible()) {
                contactsContainer.startAnimation(detailsInAnimation);
            }
        } else {
            hideContacts();
        }
    }


    protected final void scheduleFilter() {
        // Dropping any queued message first collapses rapid key presses into a single pending
        // filter run.
        filterHandler.removeMessages(0);
        filterHandler.sendEmptyMessage(0);
    }

    /**
     * A space goes in before the 4th and 8th digit: "138" becomes "138 1", and "138 1234" becomes
     * "138 1234 5".
     */
    protected static void appendDigit(StringBuilder numberBuilder,
                                      StringBuilder formattedBuilder, char digit) {
        numberBuilder.append(digit);
        int length = formattedBuilder.length();
        if (length == 3 || length == 8) {
            formattedBuilder.append(' ');
        }
        formattedBuilder.append(digit);
    }

    /**
     * numberBuilder must not be empty, or deleteCharAt throws. At formatted lengths 4 and 9 the
     * last digit follows a space, so both are removed: "138 1" becomes "138".
     */
    protected static void deleteDigit(StringBuilder numberBuilder,
                                      StringBuilder formattedBuilder) {
        numberBuilder.deleteCharAt(numberBuilder.length() - 1);
        int length = formattedBuilder.length();
        if (length != 4 && length != 9) {
            formattedBuilder.deleteCharAt(formattedBuilder.length() - 1);
        } else {
            formattedBuilder.delete(length - 2, length);
        }
    }

    /**
     * Callers pass the buffer to display; contact visibility is still decided by numberBuilder.
     */
    protected final void showNumber(StringBuilder number) {
        numberText.setText(number.toString());

        updateContactsVisibility();

    }

    protected final void applyFilter() {
        // The same digits go to setKeyword and then to the filter; an empty number clears the list
        // by dropping its cursor instead.
        if (numberBuilder.length() > 0) {
            String number = numberBuilder.toString();
            contactsAdapter.setKeyword(number);
            contactsAdapter.getFilter().filter(number);
        } else {
            contactsAdapter.changeCursor(null);
        }
    }

    /**
     * Rebuilds both buffers from scratch with the spacing appendDigit produces: "13812345678"
     * becomes "138 12345678" and then "138 1234 5678".
     */
    protected static void setNumber(StringBuilder numberBuffer,
                                    StringBuilder formattedBuffer,
                                    String number) {
        numberBuffer.delete(0, numberBuffer.length());
        numberBuffer.append(number);

        formattedBuffer.delete(0, formattedBuffer.length());
        formattedBuffer.append(number);

        final int numberBufferLength = numberBuffer.length();

        if (numberBufferLength > 3) {
            formattedBuffer.insert(3, ' ');

            if (numberBufferLength > 7) {
                formattedBuffer.insert(8, ' ');
            }
        }
    }

    public final void setCallListener(OnDialSubmitListener listener) {
        this.callListener = listener;
    }

    public final void setLocalDialListener(OnDialKeyStateListener listener) {
        // Attaching a listener re-arms the one-time hint.
        this.localDialHintPending = true;
        this.localDialListener = listener;
    }

    /**
     * The local-dial hint goes with the first digit only.
     */
    final void onDigitAppended() {
        this.localDialHintPending = false;
    }

    public final void reset() {
        clearNumber();
    }

    /**
     * Does nothing when no digits exist; otherwise it empties both buffers, drops the adapter
     * cursor and shows the empty formatted buffer, which also hides the contact list.
     */
    final void clearNumber() {

        StringBuilder number = numberBuilder;

        if (number.length() > 0) {
            number.delete(0, number.length());
            // number is reused to point at the formatted buffer, which is what showNumber then
            // displays.
            number = formattedBuilder;
            number.delete(0, number.length());
            contactsAdapter.changeCursor(null);
            showNumber(number);
        }
    }
}
