package cn.talnerex.ddp;

/**
 * The app's Application for tests. Robolectric calls onTerminate after every test, and the app's
 * own onTerminate ends the process (System.exit), which would end the test run: here it records it.
 * ACRA's crash handler also ends the process, so the JVM's own handler is put back after onCreate.
 * Tests run on a device where this version has run before (no guide at launch); NewInstall is a
 * device where it is newly installed.
 */
public class TestApplicationDdp extends ApplicationDdp {

    public static boolean terminated;

    @Override
    public void onCreate() {
        if (!(this instanceof NewInstall)) {
            try {
                getSharedPreferences("ddp_data", MODE_PRIVATE).edit().putInt("KEY_VERSION_CODE",
                        getPackageManager().getPackageInfo(getPackageName(), 0).versionCode).commit();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }

    @Override
    public void onTerminate() {
        terminated = true;
    }

    /** The first launch of a newly installed version: nothing stored yet. */
    public static class NewInstall extends TestApplicationDdp {
    }
}
