package cn.talnerex.ddp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Runs the embedded activities of a LocalActivityManager (the tabs of ActivityTab, the pages of
 * ActivityFriendsMain): Robolectric's ActivityThread can't start them, so the real startActivity
 * returns null. Each id's activity is built once with the manager's activity as its parent,
 * created, and resumed while the manager is (as the real one moves it to its state), but not attached to a window of its own (the caller adds its decor view);
 * in single mode starting another id pauses the current one, as the real manager does.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {

    private Activity parent;
    private boolean singleMode;
    private final Map<String, ActivityController<? extends Activity>> started = new LinkedHashMap<>();
    private final Map<String, Boolean> resumed = new LinkedHashMap<>();
    private String currentId;
    /** Whether the manager was resumed (dispatchResume) and not paused since: only then are activities resumed. */
    private boolean managerResumed;

    @Implementation
    protected void __constructor__(Activity parent, boolean singleMode) {
        this.parent = parent;
        this.singleMode = singleMode;
    }

    @Implementation
    @SuppressWarnings("unchecked")
    protected Window startActivity(String id, Intent intent) {
        if (singleMode && currentId != null && !currentId.equals(id)) {
            pause(currentId);
        }
        ActivityController<? extends Activity> c = started.get(id);
        if (c == null) {
            try {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                        intent.getComponent().getClassName(), true, parent.getClassLoader());
                c = Robolectric.buildActivity(type, intent);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            shadowOf(c.get()).setParent(parent);
            started.put(id, c);
            c.create().start().postCreate(null);
            resumed.put(id, false);
        }
        currentId = id;
        if (managerResumed) {
            resume(id);
        }
        return c.get().getWindow();
    }

    private void resume(String id) {
        if (!resumed.get(id)) {
            started.get(id).resume();
            resumed.put(id, true);
        }
    }

    /** An activity that a test's end already destroyed (its screens go newest first) stays so. */
    private void pause(String id) {
        if (resumed.get(id) && !started.get(id).get().isDestroyed()) {
            started.get(id).pause();
            resumed.put(id, false);
        }
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return currentId == null ? null : started.get(currentId).get();
    }

    @Implementation
    protected String getCurrentId() {
        return currentId;
    }

    @Implementation
    protected Activity getActivity(String id) {
        return started.containsKey(id) ? started.get(id).get() : null;
    }

    @Implementation
    protected void dispatchCreate(Bundle state) {
    }

    @Implementation
    protected void dispatchResume() {
        managerResumed = true;
        if (currentId != null) {
            resume(currentId);
        }
    }

    @Implementation
    protected void dispatchPause(boolean finishing) {
        managerResumed = false;
        if (currentId != null) {
            pause(currentId);
        }
    }

    @Implementation
    protected void dispatchStop() {
    }

    @Implementation
    protected void dispatchDestroy(boolean finishing) {
    }
}
