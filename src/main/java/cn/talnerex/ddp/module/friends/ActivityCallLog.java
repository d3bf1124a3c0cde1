/*
 * Call log list screen: a pull-to-refresh list whose adapter is built over the call logs that the
 * friends module returns. handleMessage drives the work: message 0 (refresh) or 1 (load more) sets
 * a busy flag and calls NetManager.requestCallLog. A 1093 reply carrying getCallLogFlag hands its
 * list to the module, passing true when refreshing and false when loading more, then redraws and
 * clears both flags. A successful 1447 reply carrying delCallLogFlag removes pendingItem from the
 * module. The static instance points to the most recently constructed screen until that screen is
 * destroyed.
 */
package cn.talnerex.ddp.module.friends;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.view.pull_refresh_views.PullToRefreshListView;
import cn.talnerex.ddp.listener.PullDownRefreshLabels;
import cn.talnerex.ddp.model.GET_CALL_LOG_LIST_ITEMS;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.DataChangeListener;
import cn.talnerex.ddp.service.DdpManager;
import cn.talnerex.ddp.service.NetManager;
import cn.talnerex.ddp.service.ShowMoreView;

import java.util.ArrayList;

/**
 * 通话记录
 */
public class ActivityCallLog extends ActivityBase{
	
	private static ActivityCallLog instance;
	
	public static ActivityCallLog getInstance(){
		if(instance==null){
			instance = new ActivityCallLog();
		}
		return instance;
	}
	
	Context context;
	private ListView listView;					//listview
	private CallLogAdapter adapter;				//adapter
	PullToRefreshListView refreshListView;		//pull down refresh view
	private ShowMoreView footerLoader;			//footer view
	/**
	 * Removed from the module and cleared only when a 1447 reply succeeds; if it is null at that
	 * point, the delete is reported as "操作失败".
	 */
	GET_CALL_LOG_LIST_ITEMS pendingItem;		//操作的id项
	
	/**
	 * These three values are message what codes in handleMessage: 0 and 1 start a request, and 2
	 * only redraws the list.
	 */
	private final int modeRefresh = 0;			//更新
	private final int modeLoadMore = 1;			//加载更多
	private final int modeIdle = 2;				//空闲
	/**
	 * Together with loadingMore this forms canRefresh; in a 1093 reply it decides whether the pull
	 * header or the footer is finished.
	 */
	private boolean refreshing = false;			//当前正在更新呢
	private boolean loadingMore = false;		//当前正在加载更多呢
	
	private final String getCallLogFlag = "FRIEND_GET_CALL_LOG";
	private final String delCallLogFlag = "FLAG_DEL_CALL_LOG";
	
	/**
	 * Starts at 0, so the first onResume while idle sees a gap far above 600,000 ms and schedules
	 * a refresh.
	 */
	private long lastRefreshTime = 0;					//上次刷新时间，毫秒
	/**
	 * Posted by onResume with a 150 ms delay rather than being run at once.
	 */
	private DataChangeListener refreshTask = new ActivityCallLogDataListener(this);

	public ActivityCallLog() {
		// Each newly constructed screen replaces the stored one, so getInstance returns the most
		// recent; it only builds its own when none is held (onDestroy drops the stored one).
		instance = this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_call_log);
		registerBroadcastDdp();
		context = this;
		refreshListView = (PullToRefreshListView)findViewById(R.id.call_log_listview);
		// A second refresh listener, CallLogPullRefreshListener, is set on the same view once the
		// adapter exists.
		refreshListView.setOnRefreshListener(new CallLogNoOpRefreshListener(this));
   		refreshListView.setLoadingLabels(PullDownRefreshLabels.getInstance());
   		refreshListView.initialize();
   		
   		//获取listview，并配置
   		listView = (ListView) refreshListView.getRefreshableView();
   		configListView(listView);
		// The adapter gets mHandler and the module's call log list; later changes go through the
		// module, followed by notifyDataSetChanged.
		adapter = new CallLogAdapter(this, refreshListView, mHandler, DdpManager.getFriendsModule().getCallLogs());
		
		//设置listview的adapter，并设置相关参数
		listView.setAdapter(adapter);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		
		//pull down刷新
		refreshListView.setOnRefreshListener(new CallLogPullRefreshListener(this));
		listView.setOnItemClickListener(new CallLogItemClickListener(this));
		//长按删除
		listView.setOnItemLongClickListener(new CallLogItemLongClickListener(this));
		//底部显示加载更多
		refreshListView.setOnLoadMoreListener(new CallLogLoadMoreListener(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(canRefresh()){
			//当前时间间隔
			long curTimeGap = System.currentTimeMillis() - lastRefreshTime;
			//ms
			if(curTimeGap > 600 * 1000){
				// 600 * 1000 ms is ten minutes, so resuming within ten minutes of the last request
				// does nothing.
				runDelayed(refreshTask, 150);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// Cleared only when the stored instance is this screen, so a newer screen's reference
		// survives an older one's destroy.
		if(instance == this){
			instance = null;
		}
		super.onDestroy();
	}
	
	final boolean canRefresh(){
		return !refreshing && !loadingMore;
	}
	
	public final void showExitDialog(){
		showExitDlg(ApplicationDdp.getInstance().getContext(), true);
	}

	@Override
	protected boolean handleMessage(Message msg) {
		switch (msg.what) {
		case modeRefresh:
			refreshing = true;
			// Stamped when the request is sent, not when the reply arrives, so a failed refresh
			// still resets the ten-minute window.
			lastRefreshTime = System.currentTimeMillis();
			NetManager.requestCallLog(getCallLogFlag);
			return true;
		case modeLoadMore:
			loadingMore = true;
			footerLoader.setLoading(true);
			NetManager.requestCallLog(getCallLogFlag);
			return true;
		case modeIdle:
		// Data change codes 5008 and 5009 share the plain redraw path with modeIdle.
		case 5008:
		case 5009:
			adapter.notifyDataSetChanged();
			break;
		case 1093:
			Bundle bundle = msg.getData();
			String taskTag = bundle.getString("KEY_TASK_FLAG");
			if(taskTag.equals(getCallLogFlag)){
				// A reply without a code defaults to -1 and takes the failure branch.
				int retCode = bundle.getInt("KEY_RET_CODE", -1);
				if(retCode == 0){
					ArrayList<GET_CALL_LOG_LIST_ITEMS> list = (ArrayList<GET_CALL_LOG_LIST_ITEMS>) bundle.getSerializable("KEY_LIST");
					if(refreshing){
						refreshListView.onRefreshComplete(true);
						DdpManager.getFriendsModule().setCallLogs(true, list);
					} else if(loadingMore){
						footerLoader.setLoading(false);
						DdpManager.getFriendsModule().setCallLogs(false, list);
					}
					adapter.notifyDataSetChanged();
					// The empty-list toast shows after a load more as well as after a refresh.
					if(list.size()<=0){
						showToast("您当前还没有通话记录");
					}
				} else {
					if(refreshing){
						refreshListView.onRefreshComplete(false);
					} else if(loadingMore){
						footerLoader.setLoading(false);
					}
					showToast(R.string.sys_fail_toast_tip);
				}
				// Both flags reset on success and on failure, but only for replies carrying
				// getCallLogFlag.
				refreshing = false;
				loadingMore = false;
			}
			break;
		case 1447:
			Bundle bundleDel = msg.getData();
			String tagDel = bundleDel.getString("KEY_TASK_FLAG");
			if(tagDel.equals(delCallLogFlag)){
				int retCode = bundleDel.getInt("KEY_RET_CODE", -1);
				// 0 means deleted, -1000 means a network error, and any other code means the
				// delete failed.
				switch (retCode) {
				case 0:
					if(pendingItem!=null){
						dismissLoadingDialog("删除成功", OpResult.SUCCESS, true);
						DdpManager.getFriendsModule().removeCallLog(pendingItem);
						pendingItem = null;
						adapter.notifyDataSetChanged();
					} else {
						dismissLoadingDialog("操作失败", OpResult.FAIL, true);
					}
					break;
				case -1000:
					dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
					break;
				default:
					dismissLoadingDialog("删除失败", OpResult.FAIL, true);
					break;
				}
			}
			break;
		}
		// Only messages 0 and 1 return true; every other path returns false.
		return false;
	}

}
