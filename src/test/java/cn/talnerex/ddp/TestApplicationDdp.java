package cn.talnerex.ddp;

/**
 * The app's Application for tests: Robolectric calls onTerminate after every test, and the app's
 * own onTerminate ends the process (System.exit), which would end the test run. Here it records it.
 */
public class TestApplicationDdp extends ApplicationDdp {

    public static boolean terminated;

    @Override
    public void onTerminate() {
        terminated = true;
    }
}
