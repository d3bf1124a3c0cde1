/*
 * Initializes PhoneNumberUtils once from three data files in the app's private files directory. On
 * first run, detected by a missing call_source file, it unpacks three gzipped assets into those
 * files. A failed copy deletes call_source and aborts, so the next run copies everything again.
 * Errors are logged and leave PhoneNumberUtils uninitialized, which CallSourceThread checks before
 * it loads contacts.
 */
package cn.talnerex.ddp.service;

import android.content.Context;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.jni.PhoneNumberUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

public final class PhoneNumberInitThread extends Thread{

    private final String threadName = "PhoneNumberUtilInitThread";

    @Override
    public void run() {
        try{
            // This skips all file work when an earlier run already initialized the library.
            if (!PhoneNumberUtils.isInitialized()){
                ApplicationDdp app = ApplicationDdp.getInstance();
                String dataPath = app.getFilesDir().getAbsolutePath();
                String phoneNumberNamesPath;
                String timeZonePath;
                String phoneNumberLocationsPath;
                // Adds a trailing separator so the names join cleanly: "files" becomes "files/",
                // then "files/telco".
                if (!dataPath.endsWith(File.separator)){
                    dataPath = dataPath + File.separator;
                }
                LogUtils.debug(threadName, "data path = ", dataPath);
                // These names match what copyAssetToFile writes, since openFileOutput writes into
                // the same getFilesDir directory.
                phoneNumberNamesPath = dataPath + "telco";
                timeZonePath = dataPath + "zone";
                phoneNumberLocationsPath = dataPath + "call_source";
                // Unpack the gzipped asset databases on first run
                if (!new File(dataPath + "call_source").exists()){
                    LogUtils.debug(threadName, "文件不存在");
                    InputStream callSource =  new GZIPInputStream(app.getResources().getAssets().open("c_call_source"));
                    InputStream telco =  new GZIPInputStream(app.getResources().getAssets().open("c_Telco"));
                    InputStream zone =  new GZIPInputStream(app.getResources().getAssets().open("c_zone"));

                    boolean copied = copyAssetToFile(app, callSource, "call_source");
                    // &= does not short-circuit, so all three copies run and each stream is closed
                    // inside copyAssetToFile even after an earlier failure.
                    copied &= copyAssetToFile(app, telco, "telco");
                    copied &= copyAssetToFile(app, zone, "zone");
                    if (!copied){
                        // Without call_source the next run copies all three files again.
                        app.deleteFile("call_source");
                        throw new IOException("copy failed");
                    }
                }
                // The order of the paths is names, then zone, then locations.
                PhoneNumberUtils.initialize(phoneNumberNamesPath, timeZonePath, phoneNumberLocationsPath);
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.error(threadName, "初始化归属地出错");
        }
        // The thread has no Runnable target, so Thread.run does nothing here.
        super.run();
    }

    /**
     * Writes the stream into a private app file named distName, replacing earlier content, and
     * closes both streams. Returns false for a null stream or any error.
     */
    private static boolean copyAssetToFile(Context context, InputStream inputStream, String distName){
        boolean successed = false;
        if (inputStream == null){
            return false;
        }
        // try-with-resources closes both the passed-in stream and the output on every path,
        // including a failed write.
        try (inputStream; OutputStream outputStream = context.openFileOutput(distName, Context.MODE_PRIVATE)) {
            int len = -1;
            byte[] buf = new byte[8192];
            // read returns -1 at end of stream, which ends the loop. The gzip stream yields
            // decompressed bytes in chunks of up to 8192.
            while ( (len = inputStream.read(buf)) >= 0 ){
                outputStream.write(buf, 0, len);
            }
            inputStream.close();
            outputStream.close();
            // Set only after every byte is written and both streams are closed without an
            // exception.
            successed = true;
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.error("PhoneNumberUtilInitThread", "copyFile() -> e", LogUtils.getStackTraceString(e));
        }
        return successed;
    }
}
