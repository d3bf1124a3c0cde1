/*
 * Handles download messages on the handler's thread. Progress updates the bar and text and posts
 * the notification again. Finish removes the notification, installs the APK at apkPath and then
 * calls the application's onError. Error removes the notification, shows a toast and clears the
 * pending flag. Unknown codes return false so the Handler can handle them.
 */
package cn.talnerex.ddp.service;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.AppHelper;

final class UpdateMessageCallback implements Handler.Callback {

    final UpdateManager manager;

    UpdateMessageCallback(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        boolean result = true;
        switch (msg.what) {
            case 19890327:
                manager.notification.contentView.setProgressBar(R.id.sys_update_progress, 100, msg.arg1, false);
                manager.notification.contentView.setTextViewText(R.id.sys_update_tip, "已下载" + msg.arg1 + "%");
                manager.notificationManager.notify(manager.notificationId, manager.notification);
                // Pending is cleared here once progress reaches 100, before the finish message
                // arrives; the finish branch itself does not clear it.
                if (msg.arg1 >= 100) {
                    ApplicationDdp.getInstance().setPending(false);
                    manager.notificationManager.cancel(manager.notificationId);
                }
                break;
            case 20071128:
                manager.notificationManager.cancel(manager.notificationId);
                AppHelper.installApk(ApplicationDdp.getInstance(), manager.apkPath);
                ApplicationDdp.getInstance().onError();
                break;
            case 20110624:
                manager.notificationManager.cancel(manager.notificationId);
                Toast.makeText(ApplicationDdp.getInstance(), "更新出错,请重新更新", Toast.LENGTH_SHORT).show();
                ApplicationDdp.getInstance().setPending(false);
                break;
            default:
                result = false;
        }

        return result;

    }

}
