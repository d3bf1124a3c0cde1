/*
 * Screen listing recommended chat rooms from the shared ChatroomListCache through
 * RecommendChatroomAdapter, with pull-to-refresh and a load-more footer. Refresh and load-more
 * each set a busy flag and request the list; the list reply stores the rooms in the cache, updates
 * the adapter and clears both flags. onResume asks for a delayed reload when nothing is in flight
 * and more than ten minutes have passed since the last refresh. Room entry replies, tagged
 * CHAT_ROOM_RECOMMEND_ENTRY, are handled here too.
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
import cn.talnerex.ddp.module.ActivityBase.OpResult;
import cn.talnerex.ddp.module.DataChangeListener;
import cn.talnerex.ddp.service.DdpManager;
import cn.talnerex.ddp.service.NetManager;
import cn.talnerex.ddp.service.ShowMoreView;

import java.util.ArrayList;

public class ActivityRecommendChatroom extends ActivityBase {
	
	private final String TAG = ActivityRecommendChatroom.class.getSimpleName();
	
	/**
	 * Set by every construction and cleared by that instance's onDestroy. getInstance returns the
	 * latest instance or builds one if none is held.
	 */
	private static ActivityRecommendChatroom instance;
	/**
	 * Built over the cache's own recommended list, so cache updates appear once
	 * notifyDataSetChanged runs.
	 */
	private RecommendChatroomAdapter adapter;
	
	private ListView listView;
	private ShowMoreView roomLoader;
	
	PullToRefreshListView refreshListView;
	/**
	 * At most one of these is meant to be set; the list reply clears both, which re-enables
	 * canRefresh.
	 */
	private boolean refreshing = false;
	private boolean loadingMore = false;

	private final String LIST_TASK_FLAG = "CHAT_ROOM_RECOMMEND_LIST_GET";
	
	private final int MSG_REFRESH = 0;
	private final int MSG_LOAD_MORE = 1;
	private final int MSG_NOTIFY_DATA = 6;
	
	/**
	 * The same count is sent for refresh and load-more.
	 */
	private final int FETCH_COUNT = 2;
	
	/**
	 * Starts at 0, so the first onResume always passes the ten-minute test.
	 */
	private long lastRefreshTime = 0;
	
	public ActivityRecommendChatroom(){
		instance = this;
	}
	
	public static ActivityRecommendChatroom getInstance(){
		if(instance==null){
			instance = new ActivityRecommendChatroom();
		}
		return instance;
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.act_chatroom);
		registerBroadcastDdp();
		refreshListView = (PullToRefreshListView)findViewById(R.id.act_chatroom_recommendchatroomlistview);
		refreshListView.setLoadingLabels(PullDownRefreshLabels.getInstance());
		refreshListView.initialize();
		listView = refreshListView.getRefreshableView();
	
		configListView(listView);

		roomLoader = new ShowMoreView(this);
		listView.addFooterView(roomLoader.getView());
		adapter = new RecommendChatroomAdapter(this,refreshListView, mHandler, DdpManager.getChatRoomModule().getRecommendRooms());
		listView.setAdapter(adapter);
		listView.setHeaderDividersEnabled(false);
		// Dividers follow whether cached rooms exist: with zero rooms the footer has no divider.
		if(DdpManager.getChatRoomModule().getRecommendCount()>0){
			listView.setFooterDividersEnabled(true);
		}else{
			listView.setFooterDividersEnabled(false);
		}
		listView.setOnItemClickListener(new RecommendChatroomItemClickListener(this));
		refreshListView.setOnRefreshListener(new RecommendChatroomPullRefreshListener(this));
		roomLoader.setClickListener(new RecommendChatroomShowMoreClickListener(this));
		refreshListView.setOnLoadMoreListener(new RecommendChatroomLoadMoreListener(this));
	}
	
	final boolean canRefresh(){
		return !refreshing && !loadingMore;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// 10*60*1000 is 600000 ms. A resume 11 minutes after the last refresh schedules
		// refreshCallback after 150 ms, while a resume during a refresh or load does not.
		if(canRefresh()&&(System.currentTimeMillis()-lastRefreshTime)>10*60*1000){
			runDelayed(refreshCallback, 150);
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
	private DataChangeListener refreshCallback = new RecommendChatroomReloadListener(this);
	
	public final void showExitDialog(){
		showExitDlg(ApplicationDdp.getInstance().getContext(), true);
	}
	
	@Override
	protected boolean handleMessage(Message msg) {
		switch(msg.what){
		case MSG_REFRESH:{
			refreshing = true;
			// Stamped when the request is sent, not when the reply arrives.
			lastRefreshTime = System.currentTimeMillis();
			NetManager.fetchChatRoomList(LIST_TASK_FLAG, FETCH_COUNT);
			return true;
		}
		case MSG_LOAD_MORE:{
			loadingMore = true;
			// The footer shows its loading state until the reply resets it, on success or failure.
			roomLoader.setLoading(true);
			NetManager.fetchChatRoomList(LIST_TASK_FLAG,FETCH_COUNT);
			return true;
		}
		case MSG_NOTIFY_DATA:{
			adapter.notifyDataSetChanged();
			
			break;
		}
		case 1007:{
			Bundle data = msg.getData();
			LogUtils.d(TAG, "推荐聊天室KEY_TASK_FLAG " + data.getString("KEY_TASK_FLAG"));
			// Only replies to this screen's list task are consumed; the others fall to break.
			if (data.getString("KEY_TASK_FLAG").equals(LIST_TASK_FLAG)) {
				int lRetCode = data.getInt("KEY_RET_CODE", -1);
				if (lRetCode == 0) {
					ArrayList entries = (ArrayList) data.getSerializable("KEY_LIST");
					// The request has no page, so every reply is the whole list: a refresh and a
					// load-more both replace the cached rooms (true clears first).
					if (refreshing) {
						refreshListView.onRefreshComplete(true);
						DdpManager.getChatRoomModule().updateRecommendRooms(true, entries);
					} else if (loadingMore) {
						roomLoader.setLoading(false);
						// A reply with neither flag set skips both branches and leaves the cache
						// unchanged, though the adapter is still notified.
						DdpManager.getChatRoomModule().updateRecommendRooms(true, entries);
					}
					adapter.notifyDataSetChanged();
					// Follows the reply size; an empty reply removes the footer divider.
					if (entries.size() > 0) {
						listView.setFooterDividersEnabled(true);
					} else {
						listView.setFooterDividersEnabled(false);
					}
				} else {
					// The failed gesture is ended so the pull header or footer stops spinning.
					if (refreshing) {
						refreshListView.onRefreshComplete(false);
					} else if (loadingMore) {
						roomLoader.setLoading(false);
					}
					dismissLoadingDialog();
					showToast(R.string.sys_fail_toast_tip);
				}
				// Cleared after any reply to this task, success or not, so the next refresh can
				// start.
				refreshing = false;
				loadingMore = false;
				return true;
			}
			break;
		}
		case 1011: {
			Bundle data = msg.getData();
			// Returns false at once for entry replies started by other screens.
			if (!data.getString("KEY_TASK_FLAG").equals("CHAT_ROOM_RECOMMEND_ENTRY")) {
				return false;
			}
			int lRetCode = data.getInt("KEY_RET_CODE", -1);
			if (lRetCode == 0) {
				dismissLoadingDialog("进入聊天室成功", OpResult.SUCCESS, false);
				callOut();
			} else {
				dismissLoadingDialog("进入聊天室失败", OpResult.FAIL, true);
			}
			break;
		}
		}
		// Handled entry replies also end here, so only MSG_REFRESH, MSG_LOAD_MORE and list replies
		// return true.
		return false;
	}
}
