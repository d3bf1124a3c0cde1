package cn.talnerex.ddp;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the real TabHost run in place of Robolectric's ShadowTabHost, which only records the tabs:
 * a tab then starts its activity through the LocalActivityManager (ShadowLocalActivityManager)
 * and shows its decor view, as on a device.
 */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {

    /** The real TabSpec in place of ShadowTabHost.ShadowTabSpec. */
    @Implements(TabHost.TabSpec.class)
    public static class ShadowRealTabSpec {
    }
}
