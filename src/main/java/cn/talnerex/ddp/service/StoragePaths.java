/*
 * Keeps one lazily created object that builds the app's folder paths under external storage: a
 * base folder with temp, head and room subfolders. The constructor creates these folders on the
 * first getInstance call. Each getter caches its path only while storage is mounted; while
 * unmounted it returns null, or a path built on null, and retries on the next call. Head picture
 * paths add the user id as a subfolder and the picture count as the file name.
 */
package cn.talnerex.ddp.service;

import android.os.Environment;

import cn.talnerex.ddp.common.utils.FileUtils;

import java.io.File;

public final class StoragePaths {

    /**
     * Created on the first getInstance call; later calls return the same object.
     */
    public static StoragePaths instance;

    private String headDir;
    private String baseDir;
    private String tempDir;
    private String roomDir;
    private String externalRoot;

    public static StoragePaths getInstance() {
        if (instance == null) {
            instance = new StoragePaths();
        }
        return instance;
    }

    private StoragePaths() {
        FileUtils.createDir(getExternalRoot() + "/ddpmobile/");
        FileUtils.createDir(getExternalRoot() + "/ddpmobile/temp/");
        FileUtils.createDir(getExternalRoot() + "/ddpmobile/head/");
        FileUtils.createDir(getExternalRoot() + "/ddpmobile/room/");
    }

    public final String getHeadDir() {
        if (headDir == null && isSdCardMounted()) {
            headDir = getExternalRoot() + "/ddpmobile/head/";
        }
        return headDir;
    }

    public final String getBaseDir() {
        if (baseDir == null && isSdCardMounted()) {
            baseDir = getExternalRoot() + "/ddpmobile/";
        }
        return baseDir;
    }

    public final String getTempDir() {
        if (tempDir == null && isSdCardMounted()) {
            tempDir = getExternalRoot() + "/ddpmobile/temp/";
        }
        return tempDir;
    }

    public final String getRoomPath(int roomId) {
        StringBuilder sb = new StringBuilder();
        if (roomDir == null && isSdCardMounted()) {
            roomDir = getExternalRoot() + "/ddpmobile/room/";
        }
        // roomId is appended straight after the folder, e.g. 12 gives ".../ddpmobile/room/12".
        sb.append(roomDir).append(roomId);
        return sb.toString();
    }

    public final String getHeadFilePath(long userId, int picCnt) {
        // e.g. userId 5 and picCnt 2 give ".../head/5/2", and getBigHeadPath gives
        // ".../head/5/2_s".
        return getHeadDir() + userId + File.separatorChar + picCnt;
    }

    public final String getBigHeadPath(long userId, int picCnt) {
        return getHeadDir() + userId + File.separatorChar + picCnt + "_s";
    }

    private String getExternalRoot() {
        if (externalRoot == null && isSdCardMounted()) {
            externalRoot = Environment.getExternalStorageDirectory().getPath();
        }
        return externalRoot;
    }

    /**
     * Only MEDIA_MOUNTED counts; a read-only mount reports MEDIA_MOUNTED_READ_ONLY and is treated
     * as unmounted.
     */
    private static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

}
