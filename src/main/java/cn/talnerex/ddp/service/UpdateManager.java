/*
 * Downloads an update package while a notification shows its progress. start checks an
 * application-wide pending flag so a second download is refused with a toast while one is running.
 * Otherwise it sets the flags, makes a Handler with UpdateMessageCallback, posts a notification at
 * 0% and starts UpdateDownloadThread. The thread, UpdateDownloadListener and UpdateMessageCallback
 * all work through this object's package-private fields: URL, APK path, percent, handler and
 * notification.
 */
package cn.talnerex.ddp.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.talnerex.ddp.ActivityMain;
import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;

public final class UpdateManager {

    private final String TAG = "UpdateManager";

    String downloadUrl;

    private boolean forced;

    // 下载进度控制
    int percent;

    /**
     * Created in start on the calling thread, so that thread needs a Looper, and progress, finish
     * and error are handled there.
     */
    Handler handler;

    // 通知ID
    int notificationId = 200711281;

    String apkPath;

    NotificationManager notificationManager;

    Notification notification;

    /**
     * Same progress code that UpdateDownloadListener posts and UpdateMessageCallback switches on,
     * where both write it as a literal.
     */
    private final int msgProgressWhat = 19890327;

    private final int msgDownloadErrorWhat = 20110624;

    private final int msgFinishWhat = 20071128;

    public UpdateManager(String downloadUrl, boolean forced) {
        super();
        this.forced = forced;
        this.downloadUrl = downloadUrl;
        // Calling StoragePaths.getInstance here creates the app folders on first use; the package
        // is saved as ddpmobile.apk in the base folder.
        this.apkPath = StoragePaths.getInstance().getBaseDir() + "ddpmobile.apk";
    }

    public final void start() {
        if (!ApplicationDdp.getInstance().isPending()) {
            ApplicationDdp.getInstance().setActive(forced);
            ApplicationDdp.getInstance().setPending(true);
            // The handler must exist before the thread starts, because the listener reads
            // manager.handler to post messages.
            handler = new Handler(new UpdateMessageCallback(this));
            notificationManager = (NotificationManager) ApplicationDdp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            notification = new Notification(android.R.drawable.stat_sys_download, ApplicationDdp.getInstance().getString(R.string.app_name) + "下载中...", System.currentTimeMillis());
            RemoteViews updateView = new RemoteViews(ApplicationDdp.getInstance().getPackageName(), R.layout.sys_update);
            notification.contentView = updateView;
            Intent updateIntent = new Intent(ApplicationDdp.getInstance(), ActivityMain.class);
            // Tapping the notification opens ActivityMain.
            PendingIntent contentIntent = PendingIntent.getActivity(ApplicationDdp.getInstance(), 0, updateIntent, 0);
            notification.contentIntent = contentIntent;
            notification.contentView.setProgressBar(R.id.sys_update_progress, 100, 0, false);
            notification.contentView.setTextViewText(R.id.sys_update_tip, "已下载" + "0" + "%");
            // The notification is posted before the thread starts, so the first progress message
            // has one to update.
            notificationManager.notify(notificationId, notification);
            new UpdateDownloadThread(this).start();
        } else {
            Toast.makeText(ApplicationDdp.getInstance(), "正在下载中,请耐心等待...", Toast.LENGTH_SHORT).show();
        }
    }
}
