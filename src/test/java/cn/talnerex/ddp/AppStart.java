package cn.talnerex.ddp;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The README's start command: the app from its launcher, against the server stand-in. */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        View register = main.findViewById(R.id.act_main_register);
        idleUntil(() -> register.getVisibility() == View.VISIBLE || main.isFinishing());
        System.out.println("== " + main.getClass().getSimpleName() + " shows:");
        System.out.print(texts(main.getWindow().getDecorView()));
    }
}
