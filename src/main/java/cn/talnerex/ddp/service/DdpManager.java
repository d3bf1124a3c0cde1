/*
 * Android service that holds the app's data modules in static fields, created when the class is
 * initialized and handed out by static getters, so callers reach them without binding to the
 * service. Its lifecycle methods log, and onCreate also sets the VM's target heap utilization.
 */
package cn.talnerex.ddp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.module.ContactDataManager;
import cn.talnerex.ddp.module.chat_room.ChatroomListCache;
import cn.talnerex.ddp.module.friends.FriendDataManager;
import cn.talnerex.ddp.module.more.MorePlaceholder;
import cn.talnerex.ddp.module.one_to_one.P2pListCache;

import dalvik.system.VMRuntime;

import java.util.ArrayList;

public class DdpManager extends Service {
  /**
   * These fields are static and final, so each one outlives any service instance and stays the
   * same object for the whole process.
   */
  private static final FriendDataManager friendsModule = new FriendDataManager();
  private static final P2pListCache oneToOneModule = new P2pListCache();
  private static final ChatroomListCache chatRoomModule = new ChatroomListCache();
  private static final MorePlaceholder moreModule = new MorePlaceholder();
  private static final ContactDataManager mainModule = new ContactDataManager();


  private final String tag = "DdpManager";

  @Override
  public void onCreate() {
    LogUtils.d("ddp", "DdpManager -> onCreate()...");

    // Asks the runtime to size the heap so that live objects fill about 75% of it; this is done
    // before super.onCreate.
    VMRuntime.getRuntime().setTargetHeapUtilization(0.75F);

    super.onCreate();
  }


  public static ContactDataManager getMainModule() {
    return mainModule;
  }

  /**
   * 重新从数据库读取备注。An empty batch makes AddRemarkThread reload remarkMap from the rename
   * table on the same instance; the top-time map is written through together with its table, so
   * it needs no reload.
   */
  public static void refreshContacts() {
    mainModule.addRemarks(new ArrayList());
  }


  public static MorePlaceholder getMoreModule() {
    return moreModule;
  }

  public static ChatroomListCache getChatRoomModule() {
    return chatRoomModule;
  }

  public static FriendDataManager getFriendsModule() {
    return friendsModule;
  }

  public static P2pListCache getOneToOneModule() {
    return oneToOneModule;
  }

  @Override
  public void onDestroy() {
    LogUtils.d(tag, "onDestroy()...");
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    LogUtils.d(tag, "onBind()...");
    // Returning null means no client can bind, so the service is used only through start requests,
    // and its modules through the static getters.
    return null;
  }
}
