package cn.talnerex.ddp.module;

import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;

import cn.talnerex.ddp.ActivityMain;
import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.db.DbManager;
import cn.talnerex.ddp.jni.PhoneNumberUtils;
import cn.talnerex.ddp.model.CONTACT_INFO_ITEMS;
import cn.talnerex.ddp.model.GET_FRIEND_LIST_ITEMS;
import cn.talnerex.ddp.model.PhoneNumberDetail;
import cn.talnerex.ddp.model.PhoneNumberInfo;
import cn.talnerex.ddp.module.chat_room.ActivityChatRoom;
import cn.talnerex.ddp.module.friends.ActivityFriendsMain;
import cn.talnerex.ddp.module.friends.FriendDataManager;
import cn.talnerex.ddp.module.more.ActivityMore;
import cn.talnerex.ddp.module.one_to_one.ActivityOneToOne;
import cn.talnerex.ddp.service.CallSourceThread;
import cn.talnerex.ddp.service.DdpManager;
import cn.talnerex.ddp.service.NetManager;

import java.util.ArrayList;

/**
 * Hosts the four tab screens through a LocalActivityManager. It also drives the contact upload and
 * download and the periodic system-message refresh through handler messages.
 */
public class ActivityTab extends ActivityBase {

	private final String tag = "ActivityTab";
	private static ActivityTab instance = null;
	private Button oneToOneButton;
	private Button chatRoomButton;
	private Button friendsButton;
	private Button moreButton;
	private TabHost tabHost;
	private LocalActivityManager activityManager;
	private ImageView newPointIcon;	// 标签栏新消息提示
	int uploadOffset = 0;				// 上传联系人位移
	int uploadBatchSize = 0;					// 每次上传的联系人数

	ArrayList<PhoneNumberInfo> contacts;	// 本地联系人列表
	ArrayList downloadedContacts; 		// 下载的联系人列表

	/** 日志TAG */
	private final String logTag = "ActivityTab";
	
    boolean contactUploadInProgress = false;
    boolean skipFetchAfterLoad = false;
    /**
     * tabTitles and tabActivities are parallel arrays indexed by the TAB_* constants. The tab loop
     * runs over tabTitles, so tabActivities must be at least as long.
     */
    private String[] tabTitles = {"对对碰", "聊天室", "好友", "更多"};
    private Class[] tabActivities = {
    	ActivityOneToOne.class, 
    	ActivityChatRoom.class, 
    	ActivityFriendsMain.class, 
    	ActivityMore.class
	};
	private final int TAB_ONE_TO_ONE = 0;
	private final int TAB_CHAT_ROOM = 1;
	private final int TAB_FRIENDS = 2;
	private final int TAB_MORE = 3;
	private int currentTab = TAB_ONE_TO_ONE;
	/**
	 * Blocks a second refresh from onResume until a 1413 or 1417 reply carrying this tag clears
	 * it.
	 */
	private boolean refreshPending = false;
	private final int defaultTab = TAB_ONE_TO_ONE;

	public ActivityTab() {
		// Every construction overwrites the static instance, so it refers to the most recently
		// created tab screen.
		instance = this;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LogUtils.debug(logTag, "运营商id = ", ApplicationDdp.getInstance().getSpId());
		LogUtils.debug(logTag, "区号 = ", ApplicationDdp.getInstance().getAreaNum());
		LogUtils.debug(logTag, "联系人导入类型：", ApplicationDdp.getInstance().getContactImportType());
		
		/****手机号码解析初始化*****/
		if (ApplicationDdp.getInstance().getSpId() == 0) {
			PhoneNumberUtils.setCaller(ApplicationDdp.getInstance().getUserTel());
		} else {
			PhoneNumberUtils.setCaller(ApplicationDdp.getInstance().getSpId(), ApplicationDdp.getInstance().getAreaNum());
		}
		PhoneNumberUtils.setImportType(ApplicationDdp.getInstance().getContactImportType());
		registerBroadcastDdp();
		ApplicationDdp.getInstance().setContext(this);

		/** 设置布局 */
		setContentView(R.layout.act_tab);
		/** 获取各个控件引用 */
		oneToOneButton = (Button) findViewById(R.id.one_to_one);
		chatRoomButton = (Button) findViewById(R.id.chat_room);
		friendsButton = (Button) findViewById(R.id.friends);
		moreButton = (Button) findViewById(R.id.more);
		newPointIcon = (ImageView) findViewById(R.id.tab_new_point);
		tabHost = (TabHost) findViewById(R.id.tabhost);
		/** 设置新消息提示可见性 */
		updateNewPointVisibility();
		/** 初始化LocalActivityManager */
		activityManager = new LocalActivityManager(this, true);
		// dispatchCreate must run before tabHost.setup, which needs the manager in the created
		// state to start the tab activities.
		activityManager.dispatchCreate(savedInstanceState);
		/** 初始化各个tab */
		tabHost.setup(activityManager);
		for (int i = 0, len = tabTitles.length; i < len; i++) {
			tabHost.addTab(tabHost.newTabSpec(tabTitles[i]).setIndicator(tabTitles[i]).setContent(new Intent(this, tabActivities[i])));
		}
		
		/** 设置各个控件的OnClickListener */
		oneToOneButton.setOnClickListener(new TabClickListener(this, TAB_ONE_TO_ONE));
		chatRoomButton.setOnClickListener(new TabClickListener(this, TAB_CHAT_ROOM));
		friendsButton.setOnClickListener(new TabClickListener(this, TAB_FRIENDS));
		moreButton.setOnClickListener(new TabClickListener(this, TAB_MORE));
		
		/** 默认页面设置 */
		selectTab(TAB_FRIENDS);
		// Banners are fetched only while contacts have not yet been obtained.
		if (!ApplicationDdp.getInstance().isHaveGetContacts()) {
			NetManager.checkContactUpload(tag);
		}
		// The profile prompt stays pending only until the one-to-one first-use overlay has been
		// shown once.
		profilePromptPending = !ApplicationDdp.getInstance().isShadowShowed(TAB_ONE_TO_ONE);
	}


    
    boolean profilePromptPending = true;

	/**
	 * Shows the profile prompt if needed; after this the one-to-one tab no longer triggers it.
	 */
	final void showProfilePrompt() {
		showIncompleteProfileDialog();
		profilePromptPending = false;
	}

	/**
	 * Called from FriendListSyncThread when there are neither phone contacts nor stored rows:
	 * nothing is uploaded.
	 */
	final void resetContactState() {
		contactUploadInProgress = false;
		uploadOffset = 0;
	}

	/**
	 * Safe from any thread: 5007 lets the friends tab load and show its (empty) list.
	 */
	final void showEmptyView() {
		ApplicationDdp.getInstance().sendDataChange(5007, null);
	}

	/**
	 * Shown only when the profile is incomplete. It cannot be cancelled, so the user must press
	 * confirm.
	 */
	final void showIncompleteProfileDialog(){
		if (ApplicationDdp.getInstance().isNeedCompleteUserInfo()) {
			new AlertDialog.Builder(this).setTitle("提示").setIcon(android.R.drawable.ic_dialog_info).setMessage("您的个人资料未完善，完善个人资料能让更多的朋友找到您。赶快去完善您的个人资料吧！")
			.setPositiveButton("确定", new RegisterPromptListener(this)).setCancelable(false).show();
		}
	}
    
	/**
	 * All four buttons are cleared first so that exactly one is highlighted. An index outside 0..3
	 * leaves none selected.
	 */
	final void selectTab(int index) {
		tabHost.setCurrentTab(index);
		currentTab = index;
		/** 切换tab视觉效果 */
		oneToOneButton.setSelected(false);
		chatRoomButton.setSelected(false);
		friendsButton.setSelected(false);
		moreButton.setSelected(false);
		switch (index) {
			case TAB_ONE_TO_ONE:
				oneToOneButton.setSelected(true);
				showTabShade(TAB_ONE_TO_ONE);
				break;

			case TAB_CHAT_ROOM:
				chatRoomButton.setSelected(true);
				showTabShade(TAB_CHAT_ROOM);
				break;

			case TAB_FRIENDS:
				friendsButton.setSelected(true);
				showTabShade(TAB_FRIENDS);
				break;
				
			case TAB_MORE:
				moreButton.setSelected(true);
				showTabShade(TAB_MORE);
				break;
			default:
				break;
		}
	}

	/**
	 * Only the one-to-one and friends tabs have first-use overlays. Each is shown once and then
	 * marked as shown.
	 */
	private void showTabShade(int tab){
		switch(tab){
		case TAB_ONE_TO_ONE:
			if (!ApplicationDdp.getInstance().isShadowShowed(TAB_ONE_TO_ONE)) {
				showShadeLayout(R.drawable.shadow_ddp);
				ApplicationDdp.getInstance().setShadowShowed(TAB_ONE_TO_ONE);
			}
			break;
			
		case TAB_FRIENDS:
			if (!ApplicationDdp.getInstance().isShadowShowed(TAB_FRIENDS)) {
				showShadeLayout(R.drawable.shadow_friends);
				ApplicationDdp.getInstance().setShadowShowed(TAB_FRIENDS);
			}
			break;
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// On back, the key-down is routed to the current tab's screen. Both down and up are
		// consumed, so the default back handling never runs. Other actions return false.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			switch (event.getAction()) {
				case KeyEvent.ACTION_DOWN :
					switch (currentTab) {
						case TAB_ONE_TO_ONE :
							ActivityOneToOne.getInstance().showExitDialog();
							break;
						case TAB_CHAT_ROOM :
							ActivityChatRoom.getInstance().showExitDialog();
							break;
						case TAB_FRIENDS :
							ActivityFriendsMain.getInstance().handleBack();
							break;
						case TAB_MORE :
							ActivityMore.getInstance().showExitDialog();
							break;
						default :
							break;
					}
					break;
				case KeyEvent.ACTION_UP :
					break;
				default :
					return false;
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	
	/***
	 * 页面启动时候，加载页面
	 * 
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// 判断上次登陆时间，超过24小时强制重新登陆
		long durationLogin = System.currentTimeMillis() - ApplicationDdp.getInstance().getLastLoginMs();

    	// 86400000 ms is 24 hours. Going past it starts ActivityMain and skips everything below,
    	// including resuming the tab activities.
    	if(durationLogin > 86400000L)  //24 * 60 * 60 * 1000
    	{
			LogUtils.info(tag, "超过时间，重新登陆一次!");
			Intent intent = new Intent(this, ActivityMain.class);
			startActivity(intent);
    	} else {
			/** 首先显示必要的对话框*/
			if ((profilePromptPending && (currentTab == TAB_ONE_TO_ONE)) || (currentTab == TAB_MORE)){
		    	showIncompleteProfileDialog();
		    	profilePromptPending = false;
	    	}
			if (!refreshPending) {
				// 判断有没有初始化 去获取系统消息
				if (ApplicationDdp.getInstance().getTimestamp() == 0) {
					LogUtils.info(tag, "获取系统消息之前，10秒后获取。");		
					refreshPending = true;
					runDelayed(new SystemMessageFetchAction(this), 10 * 1000);
				} else {
					// 如果时间大于1小时 刷新数据
					long duration = System.currentTimeMillis() - ApplicationDdp.getInstance().getTimestamp();
					if (duration >= 1000 * 60 * 60) {
						refreshPending = true;
						fetchSystemMessages();
						NetManager.fetchGroupInfo(null, ApplicationDdp.getInstance().getDdpUserId());
						LogUtils.info(tag, "刷新数据.");
					}
				}
			}
			/** 调用LocalActivityManager的dispatchResume方法 */
			activityManager.dispatchResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		activityManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onStop() {
		super.onStop();
		activityManager.dispatchStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityManager.dispatchDestroy(isFinishing());
	}

    
	/**
	 * Both requests are tagged "ActivityTab", the same value as tag, so their replies pass the
	 * KEY_TASK_FLAG check.
	 */
	static void fetchSystemMessages(){
		NetManager.fetchVoiceMsgCount("ActivityTab");
		NetManager.fetchFriendAddCount("ActivityTab");
        LogUtils.info("ActivityTab", "获取系统消息.");
	}
	
	/**
	 * 设置底部标签栏显示状态
	 */
	private void updateNewPointVisibility() {
		/** 获取全局类 */
		ApplicationDdp ddp = ApplicationDdp.getInstance();
		/** 判断应该显示还是隐藏 */
		if ((ddp.getFriendAddMsgCount() > 0) || (ddp.getVoiceMsgCount() > 0) || ddp.isFocIntroShown() || ddp.isShowFreeCallTime()) {
			newPointIcon.setVisibility(View.VISIBLE);
		} else {
			newPointIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * This is the path taken when contacts were uploaded before. It resets the accumulator, then
	 * requests the first timeline page.
	 */
	final void startContactDownload() {
		LogUtils.verbose(logTag, "上传过联系人,进行下载...");
		downloadedContacts = new ArrayList();
		NetManager.fetchContactList(tag, true);
	}
    
	@Override
	protected boolean handleMessage(Message msg) {
		LogUtils.debug(logTag, "接收到消息了：msg.what = " + msg.what);
		Bundle bundle;
		/** 根据不同的消息类型进行操作 */
		switch (msg.what) {
			// Sends the next batch only while an upload is in progress. With 45 contacts the
			// batches are 20, 20, 5, and the third is flagged final (offset reaches 45). The next
			// message 0 computes 0 and marks contacts as obtained.
			case 0 :
				// 分批上传本地联系人，每批最多20个
				if(contactUploadInProgress){
					// The batch size is min(20, remaining).
					uploadBatchSize = (contacts.size() - uploadOffset) > 20 ? 20 : (contacts.size() - uploadOffset);
					if (uploadBatchSize > 0) {
						LogUtils.debug(logTag, "上传联系人中...");
						ArrayList list = new ArrayList();
						for (int i = uploadOffset; i < uploadOffset + uploadBatchSize; i++) {
							CONTACT_INFO_ITEMS item = new CONTACT_INFO_ITEMS();
							item.setContactNick(contacts.get(i).getName());
							item.setContactTel(contacts.get(i).getUserTel());
							list.add(item);
						}
						// The offset is advanced before the request so that the final flag is true
						// exactly when this batch reaches the end.
						uploadOffset += uploadBatchSize;
						NetManager.addContacts(tag, uploadBatchSize, 1, uploadOffset == contacts.size(), list);
					} else {
						LogUtils.debug(logTag, "联系人全部上传完毕...");
						ApplicationDdp.getInstance().setHaveGetContacts();
					}
				}
				break;

			case 1413 :
				bundle = msg.getData();
				// Only replies tagged with this screen are handled. A missing return code counts
				// as failure (-1). refreshPending is cleared on success or failure.
				if (tag.equals(bundle.getString("KEY_TASK_FLAG"))) {
					if (bundle.getInt("KEY_RET_CODE", -1) == 0) {
						ApplicationDdp.getInstance().setVoiceMsgCount(bundle.getInt("KEY_COUNT"));
						ApplicationDdp.getInstance().sendDataChange(5005, null);
						ApplicationDdp.getInstance().setTimestamp(System.currentTimeMillis());
						LogUtils.debug(logTag, "获取留言消息完成.");
					}
					refreshPending = false;
				}
				break;

			case 1417 :
				bundle = msg.getData();
				if (tag.equals(bundle.getString("KEY_TASK_FLAG"))) {
					if (bundle.getInt("KEY_RET_CODE", -1) == 0) {
						ApplicationDdp.getInstance().setFriendAddMsgCount(bundle.getInt("KEY_COUNT"));
						ApplicationDdp.getInstance().sendDataChange(5005, null);
						ApplicationDdp.getInstance().setTimestamp(System.currentTimeMillis());
						LogUtils.debug(logTag, "获取添加好友消息完成.");
					}
					refreshPending = false;
				}
				break;

			// A check result of 1 starts the download. Any other value reads local contacts on
			// CallSourceThread. A failed call or missing result retries after 5 s.
			case 1425 :
				bundle = msg.getData();
				if (tag.equals(bundle.getString("KEY_TASK_FLAG"))) {
					boolean success = false;
					if (bundle.getInt("KEY_RET_CODE", -1) == 0) {
						LogUtils.verbose(logTag, "检测联系人上传状态成功...");
						if (bundle.containsKey("KEY_CHECK_RESULT")) {
							if (bundle.getInt("KEY_CHECK_RESULT") == 1) {
								// 以前上传过联系人,进行下载
								success = true;
								startContactDownload();
							} else {
								// 第一次,需要上传联系人...
								LogUtils.verbose(logTag, "没有上传过联系人,获取本地联系人,然后后台上传...");
								success = true;
								contacts = new ArrayList();
								new CallSourceThread(this, contacts, new CallSourceCallback(this)).start();
							}
						}
					}
					if (!success) {
						LogUtils.verbose(logTag, "检测联系人上传状态失败...5秒后重试");
						runDelayed(new ContactUploadCheckAction(this), 5 * 1000);
					}
				}
				break;

			// On success the upload continues with message 0 while it is in progress. On failure
			// it retries after 5 s.
			case 1427 :
				bundle = msg.getData();
				if(tag.equals(bundle.getString("KEY_TASK_FLAG"))) {
					if(bundle.getInt("KEY_RET_CODE", -1) == 0) {
						if(contactUploadInProgress){
							LogUtils.debug(logTag, "上传联系人成功,但是还没有传完,正在继续...");
							mHandler.sendEmptyMessage(0);
						}else{
							LogUtils.debug(logTag, "上传联系人成功...");
						}
					}else{
						LogUtils.debug(logTag, "上传联系人失败,重新上传一次...");
						runDelayed(new ContactBatchRetryAction(this), 5 * 1000);
					}
					
				}
				break;
				
			case 5005 :
			// 5005 is sent after 1413 and 1417 update the counts, so the dot follows them.
			updateNewPointVisibility();
				break;
				
			// Pages accumulate in downloadedContacts. KEY_FINISH 1 marks the last page; otherwise
			// the next page is requested after 500 ms.
			case 1431 :
				bundle = msg.getData();
				if(tag.equals(bundle.getString("KEY_TASK_FLAG"))) {
					try{
						if(bundle.getInt("KEY_RET_CODE", -1) == 0) {
							boolean last = false;
							if(bundle.getInt("KEY_FINISH")==1){
								last = true;
							}
							if(bundle.getInt("KEY_COUNT")>0){
								downloadedContacts.addAll((ArrayList)bundle.getSerializable("KEY_LIST"));
							}
							if(!last){
								LogUtils.debug(logTag, "下载联系人成功...还没有下完,正在继续...");
								runDelayed(new ContactPageFetchAction(this), 500);
							} else {
								/** 需要先判断手机号码归属地数据成功加载完毕 */
								if (PhoneNumberUtils.isInitialized()) {
									LogUtils.debug(logTag, "下载联系人完毕...");
									ArrayList tempList = new ArrayList();
									for (int i = 0; i < downloadedContacts.size(); i++) {
										GET_FRIEND_LIST_ITEMS data = new GET_FRIEND_LIST_ITEMS();
										data.setNickname(((CONTACT_INFO_ITEMS) downloadedContacts.get(i)).getContactNick());
										data.setUserTel(((CONTACT_INFO_ITEMS) downloadedContacts.get(i)).getContactTel());
										data.setSortKey(StringUtils.flattenText(((CONTACT_INFO_ITEMS) downloadedContacts.get(i)).getContactNick()));
										// A leading 0 marks an area code. "01"/"02" take two
										// digits ("010…" → 10, "021…" → 21), other numbers take
										// three ("0571…" → 571). Non-zero numbers are looked up
										// whole. A failed lookup, or a number too short or not
										// numeric for its area code ("02", "0ab…"), gives "未知".
										if (data.getUserTel().startsWith("0")) {
											PhoneNumberDetail detail = new PhoneNumberDetail();
											try {
												detail = PhoneNumberUtils.getZoneInfo(((data.getUserTel().startsWith("01") || data.getUserTel().startsWith("02")) ? Integer.valueOf(data.getUserTel().substring(1, 3)) : Integer.valueOf(data.getUserTel().substring(1, 4))));
											} catch (NumberFormatException | IndexOutOfBoundsException e) {
												detail = null;
											}
											if ((detail != null) && (detail.getResult() == 0)) {
												data.setZone(detail.getCity());
											} else {
												data.setZone("未知");
											}
										} else {
											PhoneNumberInfo info = PhoneNumberUtils.getPhoneNumberInfo(((CONTACT_INFO_ITEMS) downloadedContacts.get(i)).getContactTel());
											if ((info == null) || (info.getResult() != 0)) {
												data.setZone("未知");
											} else {
												data.setZone(info.getCity());
											}
										}
										tempList.add(data);
									}
									// Stored contacts are cleared before saving, so the store
									// holds exactly the downloaded list. While skipFetchAfterLoad
									// is set, the contacts-obtained flag stays unset.
									DbManager.getInstance().getFriendDb().deleteAll();
									DdpManager.getMainModule().addRemarks(tempList);
									DdpManager.refreshContacts();
									FriendDataManager.saveFriends(true, tempList);
									if (!skipFetchAfterLoad) {
										ApplicationDdp.getInstance().setHaveGetContacts();
									}
									ApplicationDdp.getInstance().sendDataChange(5007, null);
									LogUtils.debug(logTag, "联系人下载完毕,开始显示...");
								}
							}
						} else {
							LogUtils.debug(logTag, "下载联系人失败...5秒后重新开始...");
							runDelayed(new ContactDownloadRestartAction(this), 5 * 1000);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			default :
				break;
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		/** 填充菜单项 */
		getMenuInflater().inflate(R.menu.main_tab_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * 菜单选项点击响应
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.exit :
				showExitDlg(this, false);
				break;

			default :
				break;
		}
		return super.onOptionsItemSelected(item);
	}
}
