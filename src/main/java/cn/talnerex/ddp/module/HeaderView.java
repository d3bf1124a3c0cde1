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
    
    public ImageView iconView;
    public TextView nameView;
    public Button leftButton;
    public Button rightButton;
    public ImageView badgeView;
    
    protected HeaderView(ActivityBase me) {
        activity = me;
    }
}
