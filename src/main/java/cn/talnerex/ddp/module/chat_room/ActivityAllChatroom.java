/*
 * Shows every chat room in a pull-to-refresh list with a show-more footer, backed by the chat room
 * module's list. Handler messages drive it: 3 starts a refresh and 4 a load-more, and both send
 * the same fetchChatRoomList request. The 1007 reply carrying taskFlag replaces the module list
 * and redraws the adapter. isRefreshing and isLoadingMore are set before a request and cleared by
 * its reply, and canLoad lets onResume reload only while neither is set. 1011 with the entry flag
 * reports the result of entering a room.
 */
package cn.talnerex.ddp.module.chat_room;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.view.pull_refresh_views.PullToRefreshListView;
import cn.talnerex.ddp.listener.PullDownRefreshLabels;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.DataChangeListener;
import cn.talnerex.ddp.service.DdpManager;
import cn.talnerex.ddp.service.NetManager;
import cn.talnerex.ddp.service.ShowMoreView;

import java.util.ArrayList;

public class ActivityAllChatroom extends ActivityBase {
	
	/**
	 * ActivityChatRoom reads this to forward onResume and exit. An object made by getInstance
	 * itself has not run onCreate, so its views and adapter are null.
	 */
	private static ActivityAllChatroom instance;
	private ListView listView;
	private ChatroomListAdapter adapter;
	private ShowMoreView listLoader;					//ListView底端的加载更多
	PullToRefreshListView refreshView;
	
	private final String tag = "ActivityAllChatroom";
	private boolean isRefreshing = false;			//是否是刷新
	private boolean isLoadingMore;				//是否正在加载更多
	
	private final String taskFlag = "CHAT_ROOM_ALL_LIST_GET";
	
	private final int refreshMsg = 3;
	private final int loadMoreMsg = 4;
	private final int notifyMsg = 5;
	
	/**
	 * Set only when a refresh starts. It begins at 0, so the first onResume after creation passes
	 * the ten-minute check whenever no load is running.
	 */
	private long lastLoadTime = 0l;
	private DataChangeListener reloadTask;
	
	/**
	 * Every construction overwrites the static instance, so getInstance() returns the most
	 * recently created page; that page's onDestroy clears it.
	 */
	public ActivityAllChatroom(){
		instance = this;
		reloadTask = new AllChatroomReloadListener(this);
	}
	
	public static ActivityAllChatroom getInstance(){
		if(instance == null){
			instance = new ActivityAllChatroom();
		}
		return instance;
	}
	
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.act_chatroom);
		registerBroadcastDdp();
		
		refreshView = (PullToRefreshListView) findViewById(R.id.act_chatroom_recommendchatroomlistview);
		refreshView.setLoadingLabels(PullDownRefreshLabels.getInstance());
		refreshView.initialize();
		listView = refreshView.getRefreshableView();
		configListView(listView);
		
		listLoader = new ShowMoreView(this);
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(listLoader.getView());
		
		// The adapter reads the module's list directly. Changes made by updateAllRooms show up
		// after notifyDataSetChanged.
		adapter = new ChatroomListAdapter(this, refreshView, mHandler, DdpManager.getChatRoomModule().getAllRooms());
		listView.setAdapter(adapter);
		listView.setHeaderDividersEnabled(false);
		if (DdpManager.getChatRoomModule().getAllCount() > 0)
			listView.setFooterDividersEnabled(true);
		else{
			listView.setFooterDividersEnabled(false);
		}
		
		listView.setOnItemClickListener(new AllChatroomItemClickListener(this));
		refreshView.setOnRefreshListener(new AllChatroomPullRefreshListener(this));
		listLoader.setClickListener(new AllChatroomShowMoreClickListener(this));
		refreshView.setOnLoadMoreListener(new AllChatroomLoadMoreListener(this));
	}

	public void onResume() {
		super.onResume();
		// 10 * 60 * 1000 = 600000 ms, so a reload needs ten minutes since the last refresh; the
		// long suffix makes the product a long.
		if(canLoad() && (System.currentTimeMillis() - lastLoadTime) > (10 * 60 * 1000l)){
			runDelayed(reloadTask, 150l);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A destroyed page is not kept, unless a newer one has already replaced it.
		if (instance == this) {
			instance = null;
		}
	}
	
	final boolean canLoad(){
		return !isRefreshing && !isLoadingMore;
	}

	public final void exit(){				//由ActivityChatRoom调用
		showExitDlg(ApplicationDdp.getInstance().getContext(), true);
	}
	
	/**
	 * The first switch answers 3 and 4 with true. 5 redraws and falls through to the second
	 * switch, which has no case for it, so the method returns false.
	 */
	protected boolean handleMessage(Message message) {
		switch (message.what) {
		case refreshMsg://执行任务开始
			isRefreshing = true;
			lastLoadTime = System.currentTimeMillis();
			NetManager.fetchChatRoomList(taskFlag, 5);
			return true;
		case loadMoreMsg://上拉加载更多
			isLoadingMore = true;
			listLoader.setLoading(true);
			NetManager.fetchChatRoomList(taskFlag, 5);
			return true;
		case notifyMsg://刷新列表
			adapter.notifyDataSetChanged();
			break;
		}
		switch(message.what) {
		case 1007:
			Bundle data = message.getData();
			LogUtils.debug(tag, "全部聊天室KEY_TASK_FLAG " + data.getString("KEY_TASK_FLAG"));
			// Replies for another task flag are left unhandled by returning false.
			if(!data.getString("KEY_TASK_FLAG").equals(taskFlag)){
				return false;
			}
			// A missing return code reads as -1 and so counts as failure.
			if(data.getInt("KEY_RET_CODE", -1) == 0){
				ArrayList list = (ArrayList) data.getSerializable("KEY_LIST");
				// The request has no page, so every reply is the whole list: refresh and load-more
				// both pass true (replace) to updateAllRooms.
				if(isRefreshing){
					refreshView.onRefreshComplete(true);
					DdpManager.getChatRoomModule().updateAllRooms(true, list);
				}
				if(isLoadingMore){
					listLoader.setLoading(false);
					DdpManager.getChatRoomModule().updateAllRooms(true, list);
				}
				adapter.notifyDataSetChanged();
				// Footer dividers follow whether the reply had any rooms.
				if(list.size() > 0){
					listView.setFooterDividersEnabled(true);
				}else{
					listView.setFooterDividersEnabled(false);
				}
			}else{
				// Only one pending state is undone here, and refresh takes precedence; the flags
				// below are cleared in either case.
				if(isRefreshing){
					refreshView.onRefreshComplete(false);
				}else if(isLoadingMore){
					listLoader.setLoading(false);
				}
				dismissLoadingDialog();
				showToast(R.string.sys_fail_toast_tip);
			}
			isRefreshing = false;
			isLoadingMore = false;
			return true;
		case 1011:
			data = message.getData();
			// Room entry replies are matched by their own flag, not by taskFlag.
			if(!data.getString("KEY_TASK_FLAG").equals("CHAT_ROOM_ALL_ENTRY")){
				return false;
			}
			if(data.getInt("KEY_RET_CODE", -1) == 0){
				dismissLoadingDialog("进入聊天室成功", OpResult.SUCCESS, false);
				callOut();
			}else{
				dismissLoadingDialog("进入聊天室失败", OpResult.FAIL, true);
			}
			break;
		}
		return false;
	}
}
