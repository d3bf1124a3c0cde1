package cn.talnerex.ddp;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.annotation.Config;

import cn.talnerex.ddp.module.other.ActivityGuide;

/**
 * The README's start command: the app newly installed, from its launcher, against the server
 * stand-in: the new version's guide, entered from its last page, then the first screen.
 */
public class AppStart extends AppTestBase {

    @Test
    @Config(application = TestApplicationDdp.NewInstall.class)
    public void start() {
        ActivityGuide guide = next(launch(), ActivityGuide.class);
        ViewGroup pages = (ViewGroup) guide.findViewById(R.id.container);
        System.out.println("== " + guide.getClass().getSimpleName() + " shows " + pages.getChildCount() + " pages");
        ((ViewGroup) pages.getChildAt(pages.getChildCount() - 1)).getChildAt(1).performClick();
        ActivityMain main = next(guide, ActivityMain.class);
        View register = main.findViewById(R.id.act_main_register);
        idleUntil(() -> register.getVisibility() == View.VISIBLE || main.isFinishing());
        System.out.println("== " + main.getClass().getSimpleName() + " shows:");
        System.out.print(texts(main.getWindow().getDecorView()));
    }
}
