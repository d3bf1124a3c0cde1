package cn.talnerex.ddp;

/**
 * The app's Application for tests. Robolectric calls onTerminate after every test, and the app's
 * own onTerminate ends the process (System.exit), which would end the test run: here it records it.
 * ACRA's crash handler also ends the process, so the JVM's own handler is put back after onCreate.
 */
public class TestApplicationDdp extends ApplicationDdp {

    public static boolean terminated;

    @Override
    public void onCreate() {
        Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }

    @Override
    public void onTerminate() {
        terminated = true;
    }
}
