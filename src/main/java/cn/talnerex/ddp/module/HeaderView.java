package cn.talnerex.ddp.module;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one screen's header widgets. The constructor assigns none of them, so they stay null until
 * set.
 */
public final class HeaderView {

    final ActivityBase activity;
    
    public TextView titleView;
    public ImageView leftImage;
    public ImageView rightImage;
    public Button centerLeftButton;
    public Button centerRightButton;
    
    protected HeaderView(ActivityBase me) {
        activity = me;
    }
}
