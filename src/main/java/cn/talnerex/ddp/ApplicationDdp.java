/*
 * Process-wide Application that, at launch, sets up ACRA crash reporting and logging, starts the
 * DdpManager service, installs the network callback, detects a raised versionCode and asks the
 * launcher for a home-screen shortcut once. It then acts as a shared settings store: most getters
 * return a cached field and, while that field still holds its default, reload it from
 * AppShareData; setters write prefs and then the field. Registered activities are kept in a list
 * so onError can stop the service, clear DataCache and DbManager, finish them all and end the
 * process. The dialog listeners in this package reach it through getInstance.
 */
package cn.talnerex.ddp;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import cn.talnerex.ddp.callback.ErrorCallback;
import cn.talnerex.ddp.common.AppConfig;
import cn.talnerex.ddp.common.utils.AppHelper;
import cn.talnerex.ddp.common.utils.AppShareData;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.db.DbManager;
import cn.talnerex.ddp.listener.DdpNetResponseListener;
import cn.talnerex.ddp.listener.Reserved;
import cn.talnerex.ddp.module.register.ActivityRegister;
import cn.talnerex.ddp.service.DataCache;
import cn.talnerex.ddp.service.DdpManager;
import cn.talnerex.ddp.service.NetManager;
import cn.talnerex.ddp.service.PhoneNumberInitThread;

import java.util.ArrayList;
import java.util.List;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.acra.util.PackageManagerWrapper;

/**
 * ACRA.init in onCreate picks up this annotation: each crash report carries the five listed
 * fields, and the user is told through a toast showing crash_toast_text.
 */
@ReportsCrashes(
		formKey = "",
		customReportContent = {ReportField.APP_VERSION_NAME, ReportField.ANDROID_VERSION, ReportField.PHONE_MODEL, ReportField.STACK_TRACE, ReportField.LOGCAT},
		resToastText = R.string.crash_toast_text,
		mode = ReportingInteractionMode.TOAST)
/**
 * 整个应用的Application
 *
 */
public class ApplicationDdp extends Application implements ErrorCallback {
	/** server的类型 */
	public enum ServerType {
		/** 测试服务器 */
		TEST,
		/** 局域网服务器 */
		LAN,
		/** 正式服务器 */
		LAUNCH
	}
	/** 单例实例 */
	private static ApplicationDdp instance;
	/** 保存更新快捷启动的快捷方式是否已经创建过*/
	private boolean shortcutCreated = false;
	/** prefence对象*/
	private AppShareData prefs;
	/** app是否处于悬停状态*/
	private boolean pending = false;
	/** app是否处于激活状态*/
	private boolean active = false;
	/** app是否完全准备好了*/
	private boolean ready = false;
	/** 应用的当前场景*/
	private int situation = 2;
	/** 已登记的Activity列表 */
	private List activities;
	/** 来自平台的好友添加消息计数 */
	private int friendAddMsgCount = 0;
	/** 语音消息计数 */
	private int voiceMsgCount = 0;
	/** 好友列表是否已经处理完*/
	private boolean friendsListFinished = true;
	/** 暂存的时间戳*/
	private long timestamp = 0L;
	/** 暂存上次的性别过滤设置*/
	private int lastFilteredSex = -1;
	/** 暂存区号 */
	private int areaNum = 0;
	/** 服务提供商ID */
	private int spId = 0;
	/** PLS地址*/
	private String plsUrl;
	/** 系统电话号码*/
	private String sysCallNumber;
	/** PTS地址 */
	private String ptsUrl;
	/** 用于平台账户登录 */
	private String userTel;
	/** 用于平台账户登录 */
	private String userPwd;
	/** 用户ID */
	private long userId;
	/** 用户账号 */
	private long userAccount;
	// Wall-clock milliseconds of the last recordLastLogin call; 0 is the not-yet-loaded marker
	// that makes getLastLoginMs read prefs.
	private long lastLoginMs = 0L;
	// Stored sign-in day; 0 makes getLastSignDay read KEY_LAST_SIGN_DAY, so a stored 0 is reread
	// on every call.
	private int lastSignDay = 0;
	/** FOC功能介绍标志 */
	private boolean focIntroShown = true;
	/** 是否已经获取过通讯录*/
	private boolean haveGetContacts = false;
	/** 是否已经发送过安装信息*/
	private boolean sendInstallInfo = false;
	/** 是否正在退出程序*/
	private boolean exiting = false;
	/** 是否已显示过CUT引导层*/
	private boolean showCutShadow = false;
	/** 新安装或升级后首次启动，需显示欢迎画面*/
	private boolean showGuide = false;
	/** 是否需要完善用户信息，默认需要*/
	private boolean needCompleteUserInfo = true;
	/** 是否显示免费通话时间*/
	private boolean showFreeCallTime = true;
	/** MEID上传状态*/
	private int uploadMeidState = 0;
	/** 通讯录的导入方式*/
	private int contactImportType;
	/** 手机设备的MEID*/
	private String meid = "";
	/** 各引导层是否已经显示过的位标志*/
	private int shadowShowedFlags;
	// Only assigned through setContext, so it is null until some caller sets it.
	private Context context;
	private ActivityRegister activityRegister;
	// Cached KEY_PLS_ID; 0 means not yet loaded.
	private int plsId;
	// Built lazily by getServerUrl and then kept for the life of the process.
	private String serverUrl;
	// Cached KEY_ACTIVITY_ZONE_DATE; 0 means not yet loaded.
	private long activityZoneDate;
	// Last versionCode recorded in prefs as KEY_VERSION_CODE; onCreate reads it while it is still
	// 0 and compares it with the installed package.
	private int savedVersionCode;
	// Pixel sizes for 5, 3 and 0.5 dp, computed at the end of onCreate; they read 0 before that.
	public static int largeSpacePx;
	public static int mediumSpacePx;
	public static int hairlinePx;
	
	// Android instantiates the Application itself, and recording this here is what lets
	// getInstance hand back that framework-created object.
	public ApplicationDdp() {
		instance = this;
	}
	
	// On a normal start this returns the Application Android created before any activity or
	// service ran, as stored by the constructor.
	public static ApplicationDdp getInstance() {
		if (instance == null) {
			instance = new ApplicationDdp();
		}
		return instance;
	}
	
	@Override
	public void onCreate() {
		// Created first so registerActivity has a list to add to; finishAllActivities later sets
		// it to null.
		activities = new ArrayList();
		// ACRA is initialised before the rest of the setup so that failures later in onCreate can
		// be reported.
		ACRA.init(this);
		LogUtils.setLevel(AppConfig.logLevel);
		LogUtils.setPrefix(" -ddp- ");
		// prefs exists only from here on; every accessor that falls back to AppShareData depends
		// on this line having run.
		prefs = new AppShareData(this);
		// 启动后台服务
		startService(new Intent(this, DdpManager.class));
	    NetManager.setCallback(new DdpNetResponseListener());

		LogUtils.d("ddp", "ApplicationDdp -> onCreate()");

		// Installed package info, whose versionCode is compared with the one saved on the previous
		// launch.
		PackageInfo packageInfo = new PackageManagerWrapper(this).getPackageInfo();

		// Read from prefs only while the cached field is still 0.
		if (savedVersionCode == 0) {
			savedVersionCode = prefs.getInt("KEY_VERSION_CODE", 0);
		}
		int oldVersionCode = savedVersionCode;
		// A higher installed code means a fresh install or an upgrade: saved 0 and installed 15
		// records 15 and sets showGuide so the welcome screens appear; equal codes leave
		// everything untouched.
		if (packageInfo.versionCode > oldVersionCode) {
			prefs.put("KEY_VERSION_CODE", packageInfo.versionCode);
			savedVersionCode = packageInfo.versionCode;
			showGuide = true;
			
			
			new Reserved();
			getApplicationContext();
			// Only an upgrade from a saved code above 13 resets the hints: going from 14 to 15
			// clears the saved overlay flags and re-enables the FOC intro and the free-call-time
			// display, while a fresh install (saved 0) skips this.
			if (oldVersionCode > 13) {// 从旧版本升级时重置部分提示标志
				try {
					ApplicationDdp.getInstance().setShadowShowed(-1);
					ApplicationDdp.getInstance().setFocIntroShown(true);
					ApplicationDdp.getInstance().setShowFreeCallTime(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		new PhoneNumberInitThread().start();
		// 添加快捷方式
		if (!shortcutCreated) {
			// The persisted flag is consulted so the shortcut work below runs once per app data,
			// not once per process start.
			shortcutCreated = prefs.getBoolean("KEY_SHORTCUT_CREATED", false);
		}
		if (!shortcutCreated) {
			String shortcutName = getString(R.string.app_name);
			boolean isInstalled = false;
			final ContentResolver resolver = getContentResolver();
			// Looks in the stock launcher's favourites for a row titled with the app name; a null
			// cursor, as when no such provider exists, counts as not found.
			Cursor cursor = resolver.query(Uri.parse("content://" + "com.android.launcher.settings" + "/favorites?notify=true"), new String[] { "title", "iconResource" }, "title=?", new String[] { shortcutName }, null);
			if (cursor != null) {
				int count = cursor.getCount();
				cursor.close();
				if (count > 0) {
					isInstalled = true;
				}
			}
			if (!isInstalled) {
				// Tried only when the first launcher reported nothing, checking the second
				// launcher's provider the same way.
				cursor = resolver.query(Uri.parse("content://" + "com.android.launcher2.settings" + "/favorites?notify=true"), new String[] { "title", "iconResource" }, "title=?", new String[] { shortcutName }, null);
				if (cursor != null) {
					int count = cursor.getCount();
					cursor.close();
					if (count > 0) {
						isInstalled = true;
					}
				}
			}
			if (!isInstalled) {
				// Launch intent aimed at ActivityMain in this package, which is what the shortcut
				// will open.
				Intent shortcutIntent = new Intent("android.intent.action.MAIN");
				shortcutIntent.addCategory("android.intent.category.LAUNCHER");
				String launchClass = getPackageName() + "." + ActivityMain.class.getSimpleName();
				shortcutIntent.setClassName(this, launchClass);
				Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
				// 快捷方式图标、名称及启动意图
				intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.icon));
				intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
				intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
				// Asks the launcher not to add a second shortcut with the same name.
				intent.putExtra("duplicate", false);
				sendBroadcast(intent);
			}
			// Marked done whether a shortcut was found or a request was broadcast, since
			// sendBroadcast returns nothing to confirm the result.
			prefs.put("KEY_SHORTCUT_CREATED", true);
			shortcutCreated = true;
		}
		// dipToPx converts density-independent sizes to pixels for this device; the results are
		// shared through these statics.
		largeSpacePx = AppHelper.dipToPx(this, 5.0F);
		mediumSpacePx = AppHelper.dipToPx(this, 3.0F);
		hairlinePx = AppHelper.dipToPx(this, 0.5f);
		// The superclass call comes last, after all of the app setup above.
		super.onCreate();
	}
	
	/**
	 * 发送广播通知Activity数据已改变
	 * 
	 * @param event
	 *            通知的事件
	 * @param bundle
	 *            附加的数据，可为null
	 */
	public final void sendDataChange(int event, Bundle bundle) {
		// Receivers tell events apart by the RECEIVE_FLAG extra; the optional bundle's extras are
		// merged into the same intent.
		Intent intent = new Intent("cn.talnerex.ddp.data_change");
		intent.putExtra("RECEIVE_FLAG", event);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		
		// Passing a permission limits delivery to receivers whose app holds
		// cn.talnerex.ddp.recv_data.
		sendBroadcast(intent, "cn.talnerex.ddp.recv_data");
	}
	
	// Returns the cached value and rereads KEY_USER_TEL while it is null or empty; most getters
	// below use the same lazy pattern, keyed on their own field's default.
	public final String getUserTel() {
		if (StringUtils.isEmpty(userTel)) {
			userTel = prefs.getString("KEY_USER_TEL", null);
		}
		return userTel;
	}
	
	// prefs and the field are both updated, so the cache and storage agree after any setter of
	// this kind.
	public final void setUserTel(String userTel) {
		prefs.put("KEY_USER_TEL", userTel);
		this.userTel = userTel;
	}
	
	public final String getUserPwd() {
		if (StringUtils.isEmpty(userPwd)) {
			userPwd = prefs.getString("KEY_USER_PWD", null);
		}
		return userPwd;
	}
	
	public final void setUserPwd(String userPwd) {
		prefs.put("KEY_USER_PWD", userPwd);
		this.userPwd = userPwd;
	}
	
	// While the cached id is 0, every call rereads KEY_USER_ID.
	public final long getDdpUserId() {
		if (userId == 0) {
			userId = prefs.getLong("KEY_USER_ID");
		}
		return userId;
	}
	
	public final void setUserId(long userId) {
		prefs.put("KEY_USER_ID", userId);
		this.userId = userId;
	}
	
	public final long getUserAccount() {
		if (userAccount == 0) {
			userAccount = prefs.getLong("KEY_USER_ACCOUNT");
		}
		return userAccount;
	}
	
	public final void setUserAccount(long userAccount) {
		prefs.put("KEY_USER_ACCOUNT", userAccount);
		this.userAccount = userAccount;
	}
	
	public final String getSysCallNumber() {
		if (StringUtils.isEmpty(sysCallNumber)) {
			sysCallNumber = prefs.getString("KEY_SYS_CALL_NUMBER", null);
		}
		return sysCallNumber;
	}
	
	public final void setSysCallNumber(String sysCallNumber) {
		prefs.put("KEY_SYS_CALL_NUMBER", sysCallNumber);
		this.sysCallNumber = sysCallNumber;
	}
	
	public final void setPlsUrl(String plsUrl) {
		prefs.put("KEY_PLS_URL", plsUrl);
		this.plsUrl = plsUrl;
	}
	
	public final String getPtsUrl() {
		if (StringUtils.isEmpty(ptsUrl)) {
			ptsUrl = prefs.getString("KEY_PTS_URL", null);
		}
		return ptsUrl;
	}
	
	public final void setPtsUrl(String ptsUrl) {
		prefs.put("KEY_PTS_URL", ptsUrl);
		this.ptsUrl = ptsUrl;
	}
	
	public final int getPlsId() {
		if (plsId == 0) {
			plsId = prefs.getInt("KEY_PLS_ID", 0);
		}
		return plsId;
	}
	
	public final void setPlsId(int plsId) {
		prefs.put("KEY_PLS_ID", plsId);
		this.plsId = plsId;
	}
	
	// setHaveGetContacts only ever stores true, so once the flag is true it is kept without
	// rereading prefs.
	public final boolean isHaveGetContacts() {
		if (!haveGetContacts) {
			haveGetContacts = prefs.getBoolean("KEY_HAVE_GET_CONTACTS", false);
		}
		return haveGetContacts;
	}
	
	public final void setHaveGetContacts() {
		prefs.put("KEY_HAVE_GET_CONTACTS", true);
		haveGetContacts = true;
	}
	
	public final long getLastLoginMs() {
		if (lastLoginMs == 0) {
			lastLoginMs = prefs.getLong("KEY_LAST_LOGIN_MS");
		}
		return lastLoginMs;
	}
	
	// Stores the current wall-clock time in ms both in prefs and in lastLoginMs.
	public final void recordLastLogin() {
		long now = System.currentTimeMillis();
		prefs.put("KEY_LAST_LOGIN_MS", now);
		lastLoginMs = now;
	}
	
	public final boolean isSendInstallInfo() {
		if (!sendInstallInfo) {
			sendInstallInfo = prefs.getBoolean("KEY_SEND_INSTALL_INFO", false);
		}
		return sendInstallInfo;
	}
	
	public final void setSendInstallInfo(boolean sent) {
		prefs.put("KEY_SEND_INSTALL_INFO", sent);
		sendInstallInfo = sent;
	}
	
	// In-memory only, so it starts false again in each new process.
	public final boolean isExiting() {
		return exiting;
	}
	
	public final void markExiting() {
		exiting = true;
	}
	
	public final boolean isShowCutShadow() {
		if (!showCutShadow) {
			showCutShadow = prefs.getBoolean("KEY_SHOW_CUT_SHADOW", false);
		}
		return showCutShadow;
	}
	
	public final void setShowCutShadow() {
		prefs.put("KEY_SHOW_CUT_SHADOW", true);
		showCutShadow = true;
	}
	
	// Not persisted: onCreate sets it after a version change, and it lasts only for that process.
	public final boolean isShowGuide() {
		return showGuide;
	}
	
	public final void setShowGuide(boolean show) {
		showGuide = show;
	}
	
	public final long getActivityZoneDate() {
		if (activityZoneDate == 0) {
			activityZoneDate = prefs.getLong("KEY_ACTIVITY_ZONE_DATE");
		}
		return activityZoneDate;
	}
	
	public final void setActivityZoneDate(long date) {
		prefs.put("KEY_ACTIVITY_ZONE_DATE", date);
		activityZoneDate = date;
	}
	
	// Built once per process from AppConfig.serverType. TEST and LAN use the same base. Callers
	// append the pack name after "pack=".
	public final String getServerUrl() {
		if (StringUtils.isEmpty(serverUrl)) {
			switch (AppConfig.serverType) {
			case LAUNCH:
				serverUrl = "http://ddp.app.example/";
				break;
			case TEST:
				serverUrl = "http://test.ddp.app.example/";
				break;
			case LAN:
				serverUrl = "http://test.ddp.app.example/";
				break;
			default:
				serverUrl = "http://ddp.app.example/";
				break;
			}
			serverUrl += "pack/?pack=";
		}
		return serverUrl;
	}
	
	public final Context getContext() {
		return context;
	}
	
	public final void setContext(Context context) {
		this.context = context;
	}
	
	// 2 is both the default and the not-loaded marker, so a stored 2 is reread on each call while
	// any other stored value is cached.
	public final int getSituation() {
		if (situation == 2) {
			situation = prefs.getInt("KEY_SITUATION", 2);
		}
		return situation;
	}
	
	public final void setSituation(int situation) {
		prefs.put("KEY_SITUATION", situation);
		this.situation = situation;
	}
	
	// pending, active and ready are in-memory only and start false in each process.
	public final boolean isPending() {
		return pending;
	}
	
	public final void setPending(boolean pending) {
		this.pending = pending;
	}
	
	public final boolean isActive() {
		return active;
	}
	
	public final void setActive(boolean active) {
		this.active = active;
	}
	
	public final boolean isReady() {
		return ready;
	}
	
	public final void markReady() {
		ready = true;
	}
	
	// Uses getIntOrZero, and 0 means not loaded, so a zero count is reread from
	// KEY_FRIEND_ADD_MSG_COUNT each time.
	public final int getFriendAddMsgCount() {
		if (friendAddMsgCount == 0) {
			friendAddMsgCount = prefs.getIntOrZero("KEY_FRIEND_ADD_MSG_COUNT");
		}
		return friendAddMsgCount;
	}
	
	public final void setFriendAddMsgCount(int friendAddMsgCount) {
		prefs.put("KEY_FRIEND_ADD_MSG_COUNT", friendAddMsgCount);
		this.friendAddMsgCount = friendAddMsgCount;
	}
	
	public final int getVoiceMsgCount() {
		if (voiceMsgCount == 0) {
			voiceMsgCount = prefs.getIntOrZero("KEY_VOICE_MSG_COUNT");
		}
		return voiceMsgCount;
	}
	
	public final void setVoiceMsgCount(int voiceMsgCount) {
		prefs.put("KEY_VOICE_MSG_COUNT", voiceMsgCount);
		this.voiceMsgCount = voiceMsgCount;
	}
	
	// Not persisted; holds whatever timestamp a caller last stashed.
	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	public final long getTimestamp() {
		return timestamp;
	}
	
	public final void setAreaNum(int areaNumber) {
		prefs.put("KEY_AREA_NUM", areaNumber);
		this.areaNum = areaNumber;
	}
	
	public final int getAreaNum() {
		if (areaNum == 0) {
			areaNum = prefs.getInt("KEY_AREA_NUM", 0);
		}
		return areaNum;
	}
	
	public final void setSpId(int spId) {
		prefs.put("KEY_SP_ID", spId);
		this.spId = spId;
	}
	
	public final int getSpId() {
		if (spId == 0) {
			spId = prefs.getIntOrZero("KEY_SP_ID");
		}
		return spId;
	}
	
	public final void setLastFilteredSex(int sex) {
		prefs.put("KEY_LAST_FILTERED_SEX", sex);
		lastFilteredSex = sex;
	}
	
	// -1 means not loaded; with nothing stored the default 2 is returned and cached, so later
	// calls skip prefs.
	public final int getLastFilteredSex() {
		if (lastFilteredSex == -1) {
			lastFilteredSex = prefs.getInt("KEY_LAST_FILTERED_SEX", 2);
		}
		return lastFilteredSex;
	}
	
	public final int getContactImportType() {
		if (contactImportType == 0) {
			contactImportType = prefs.getInt("KEY_CONTACT_IMPORT_TYPE", 0);
		}
		return contactImportType;
	}
	
	public final void setContactImportType(int newContactImportType) {
		prefs.put("KEY_CONTACT_IMPORT_TYPE", newContactImportType);
		contactImportType = newContactImportType;
	}
	
	public final int getLastSignDay() {
		if (lastSignDay == 0) {
			lastSignDay = prefs.getInt("KEY_LAST_SIGN_DAY", 0);
		}
		return lastSignDay;
	}
	
	public final void setLastSignDay(int lastSignDay) {
		prefs.put("KEY_LAST_SIGN_DAY", lastSignDay);
		this.lastSignDay = lastSignDay;
	}
	
	// Each overlay id owns one bit, 2 to the power id: for id 3 the mask is 8, and flags 10
	// (binary 1010) give 10 & 8 == 8, so it reports shown. Ids 0 to 30 each get a distinct
	// positive bit.
	public final boolean isShadowShowed(int id) {
		if (shadowShowedFlags == 0) {
			shadowShowedFlags = prefs.getInt("KEY_SHADOW_SHOWED", 0);
		}
		int code = (int) Math.pow(2, id);
		return (shadowShowedFlags & code) == code;
	}
	
	// Reread while true; once false is seen or set it is cached and prefs is no longer read.
	public final boolean isNeedCompleteUserInfo() {
		if (needCompleteUserInfo) {
			needCompleteUserInfo = prefs.getBoolean("KEY_NEED_COMPLETE_USER_INFO", true);
		}
		return needCompleteUserInfo;
	}
	
	public final void setNeedCompleteUserInfo(boolean needCompleteUserInfo) {
		prefs.put("KEY_NEED_COMPLETE_USER_INFO", needCompleteUserInfo);
		this.needCompleteUserInfo = needCompleteUserInfo;
	}
	
	// Reads prefs on every call rather than a cached field, giving 0 when nothing is stored.
	public final int getUploadMeidState() {
		return prefs.getInt("KEY_UPLOAD_MEID_STATE", 0);
	}
	
	public final void setUploadMeidState(int uploadState) {
		prefs.put("KEY_UPLOAD_MEID_STATE", uploadState);
		uploadMeidState = uploadState;
	}
	
	// Returns the stored MEID, or an empty string when none has been saved.
	public final String getMeid() {
		return prefs.getString("KEY_MEID", "");
	}
	
	public final void setMeid(String meid) {
		prefs.put("KEY_MEID", meid);
		this.meid = meid;
	}
	
	/**
	 * 设置引导层已显示的标志
	 * 
	 * @param id
	 *            引导层的编号，-1表示清除已保存的标志
	 */
	public final void setShadowShowed(int id) {
		// -1 writes 0 to KEY_SHADOW_SHOWED, clearing every stored overlay flag; onCreate uses this
		// on upgrade.
		if (id == -1) {
			prefs.put("KEY_SHADOW_SHOWED", 0);
			return;
		}
		int code = (int) Math.pow(2, id);
		// Adds this id's bit to the cached flags and persists the whole mask: flags 1 with id 2
		// becomes 1 | 4 = 5.
		shadowShowedFlags |= code;
		prefs.put("KEY_SHADOW_SHOWED", shadowShowedFlags);
	}
	
	public final void setFocIntroShown(boolean shown) {
		prefs.put("KEY_FOC_FUNCTION_INTRODUCTION", shown);
		focIntroShown = shown;
	}
	
	public final boolean isFocIntroShown() {
		if (focIntroShown) {
			focIntroShown = prefs.getBoolean("KEY_FOC_FUNCTION_INTRODUCTION", true);
		}
		return focIntroShown;
	}
	
	public final ActivityRegister getActivityRegister() {
		return activityRegister;
	}
	
	public final void setActivityRegister(ActivityRegister activityRegister) {
		this.activityRegister = activityRegister;
	}
	
	// Ignored after finishAllActivities, which sets the list to null.
	public final void registerActivity(Activity actv) {
		if (activities != null) {
			activities.add(actv);
		}
	}
	
	// Finishes every registered activity, swallowing any exception from one so the rest are still
	// finished, then drops the list so later registrations are ignored.
	public final void finishAllActivities() {
		if (activities != null) {
			Activity actv;
			for (Object obj : activities) {
				actv = (Activity) obj;
				if (actv != null) {
					try {
						actv.finish();
					} catch (Exception e) {}
				}
			}
			activities.clear();
			activities = null;
		}
	}
	
	@Override
	public final void onError() {
		stopService(new Intent(this, DdpManager.class));
		DataCache.getInstance().clear();
		DbManager.getInstance().releaseAll();
		finishAllActivities();
		this.onTerminate();
	}
	
	@Override
	public void onTerminate() {
		// onError calls this directly to exit the process after the superclass hook.
		super.onTerminate();
		System.exit(0);
		System.gc();
	}
	
	public final void setFriendsListFinished(boolean friendsListFinished) {
		prefs.put("KEY_FRIENDS_LIST_FINISH_FLAG", friendsListFinished);
		this.friendsListFinished = friendsListFinished;
	}
	
	// Same rule as isNeedCompleteUserInfo: reread while true, cached once false.
	public final boolean isFriendsListFinished() {
		if (friendsListFinished) {
			friendsListFinished = prefs.getBoolean("KEY_FRIENDS_LIST_FINISH_FLAG", true);
		}
		return friendsListFinished;
	}
	
	public final void setShowFreeCallTime(boolean showFreeCallTime) {
		prefs.put("KEY_SHOW_FREE_CALL_TIME", showFreeCallTime);
		this.showFreeCallTime = showFreeCallTime;
	}
	
	public final boolean isShowFreeCallTime() {
		if (showFreeCallTime) {
			showFreeCallTime = prefs.getBoolean("KEY_SHOW_FREE_CALL_TIME", true);
		}
		return showFreeCallTime;
	}
}
