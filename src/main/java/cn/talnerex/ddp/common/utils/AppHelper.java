package cn.talnerex.ddp.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import java.io.File;

/**
 * <p>
 * 功能描述 : 设备与应用相关的工具方法
 */
public final class AppHelper {

	/**
	 * 网络类型
	 */
	public enum NetType {
		WIFI, MOBILE, NONE
	}

	/**
	 * dip转px
	 */
	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 设备厂商及型号
	 */
	public static String getDeviceInfo() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	/**
	 * 当前网络类型，无连接时为NONE
	 */
	public static NetType getNetType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NetType.NONE;
		}
		return (info.getType() == ConnectivityManager.TYPE_WIFI) ? NetType.WIFI : NetType.MOBILE;
	}

	/**
	 * 安装apk
	 */
	public static void installApk(Context context, String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
