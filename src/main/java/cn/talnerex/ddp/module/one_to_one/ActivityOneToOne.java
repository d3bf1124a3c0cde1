/*
 * Shows the one-to-one match list in a pull-to-refresh list with a show-more footer, plus a header
 * popup of find and call options. handleMessage takes codes below 100 as local commands (0
 * refresh, 1 load more, 2 redraw) and larger codes as NetManager replies, kept only when they
 * carry this screen's taskFlag. Each 1009 reply is pushed into DdpManager's one-to-one module,
 * after which the adapter is told its data changed. The refreshing and loadingMore flags tie each
 * reply to its query, and onResume uses them with lastRefreshTime to refresh on its own at most
 * once every ten minutes.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.view.pull_refresh_views.PullToRefreshListView;
import cn.talnerex.ddp.listener.PullDownRefreshLabels;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.DataChangeListener;
import cn.talnerex.ddp.module.HeaderView;
import cn.talnerex.ddp.service.DdpManager;
import cn.talnerex.ddp.service.NetManager;
import cn.talnerex.ddp.service.ShowMoreView;

import java.util.ArrayList;

// P2P模块
public class ActivityOneToOne extends ActivityBase {

    /**
     * Set by the constructor, so it refers to the most recently built instance; getInstance
     * constructs one itself only when none has been built yet.
     */
    private static ActivityOneToOne sInstance;

    Context context;
    /**
     * Taken from the one-to-one module in onCreate; only its size is read here, to decide whether
     * the footer starts out visible.
     */
    ArrayList cachedList;
    /**
     * Sex filter passed to every list query; it starts from the application's last filtered sex.
     */
    int currentSex;
    PullToRefreshListView refreshListView;
    private ListView listView;
    private HeaderView headerView;
    private P2pListAdapter adapter;
    private ShowMoreView footer;
    private View popupView;
    PopupWindow filterPopup;

    private final String tag = "ActivityOneToOne";
    /**
     * Sent with each query and compared with KEY_TASK_FLAG in replies, so replies addressed to
     * other screens are ignored.
     */
    private final String taskFlag = "P2P_TASK_FLAG_ActivityOneToOne";

    /**
     * refreshing marks a pull-to-refresh query in flight and loadingMore a load-more query;
     * both are cleared when the 1009 reply arrives, whatever its result.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    long lastClickTime = 0;
    public ActivityOneToOne()
    {
        sInstance = this;
    }

    /**
     * Returns the instance registered by the constructor, building a bare one only if none exists.
     */
    public static ActivityOneToOne getInstance()
    {
        if(sInstance == null)
            sInstance = new ActivityOneToOne();
              
        return sInstance;     
    }
    
    @Override 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerBroadcastDdp();
        context = this;
        
        currentSex = ApplicationDdp.getInstance().getLastFilteredSex();
        
        cachedList = DdpManager.getOneToOneModule().getList();
        
        setContentView(R.layout.act_one_to_one);

        // 初始化header view
        headerView = getHeaderView();
        headerView.titleView.setVisibility(View.VISIBLE);
        headerView.titleView.setText("对对碰");
        headerView.leftImage.setImageResource(R.drawable.act_one_to_one_btn_filter);
        headerView.leftImage.setVisibility(View.VISIBLE);
        headerView.rightImage.setVisibility(View.VISIBLE);
        headerView.rightImage.setImageResource(R.drawable.act_one_to_one_head_right_img);
        
        // 初始化弹窗
        final LayoutInflater inflater = LayoutInflater.from(context);
        popupView = inflater.inflate(R.layout.act_one_to_one_popup, null);
        // set popup window spec
        filterPopup = new PopupWindow(popupView, 
                                              LayoutParams.WRAP_CONTENT, 
                                              LayoutParams.WRAP_CONTENT);
        // A background drawable, here transparent, is set alongside setOutsideTouchable so that
        // touches outside the popup can dismiss it.
        filterPopup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        filterPopup.setOutsideTouchable(true);
        
        // 初始化listview
        refreshListView = (PullToRefreshListView) findViewById(R.id.act_one_to_one_listview);
        refreshListView.setLoadingLabels(PullDownRefreshLabels.getInstance());
        refreshListView.initialize();
        listView = (ListView) refreshListView.getRefreshableView();
        configListView(listView);
        footer = new ShowMoreView(this);
        // With no cached rows the footer is hidden, so an empty list shows no show-more bar; a
        // later 1009 reply resets it from KEY_FINISH.
        if(cachedList.size() == 0)
        {

            footer.hide();
            listView.setFooterDividersEnabled(false);
        }
        else
        {
            footer.show();
            listView.setFooterDividersEnabled(true);
        }
        // The footer is added before setAdapter, because older ListView versions accept footers
        // only before an adapter is set.
        listView.addFooterView(footer.getView());
        adapter = new P2pListAdapter(this);
        listView.setAdapter(adapter);
        listView.setHeaderDividersEnabled(false);
        
        // 初始化监听器
        headerView.leftImage.setOnClickListener(new ShowFilterDialogListener(this));
        headerView.rightImage.setOnClickListener(new PopupClickListener(this));
        filterPopup.setOnDismissListener(new PopupDismissListener(this));
        refreshListView.setOnRefreshListener(new RefreshListener(this));
        refreshListView.setOnLoadMoreListener(new LoadMoreListener(this));
        popupView.findViewById(R.id.randomFind).setOnClickListener(new RandomFindClickListener(this));
        popupView.findViewById(R.id.advancedFind).setOnClickListener(new OpenAdvancedFindListener(this));
        popupView.findViewById(R.id.callVip).setOnClickListener(new OpenCallVipListener(this));
        listView.setOnItemClickListener(new UserItemClickListener(this));
        footer.setClickListener(new ShowMoreClickListener(this));


    }
    
    /**
     * True when neither a refresh nor a load-more query is awaiting its reply; onResume checks it
     * before scheduling an automatic refresh.
     */
    final boolean isIdle()
    {
        return !refreshing && !loadingMore;
    }
    
    @Override protected boolean handleMessage(Message msg) {
        LogUtils.debug(tag, "接收到消息了：msg.what = " + msg.what);
        ArrayList p2pList;
        // Codes below 100 are local commands and carry no task flag, so they bypass the taskFlag
        // check in the else branch.
        if(msg.what < 100)
            switch(msg.what)
            {
            case 0:
                refreshing = true;
                // Recorded when the query is sent, not when it is answered, so the ten-minute
                // timer in onResume counts from the request.
                lastRefreshTime = System.currentTimeMillis();
                LogUtils.debug(tag, "接收到消息了：msg.what = " + msg.what + "mCurrentSex:" + currentSex);
                // true asks for a fresh first page, while case 1 sends false; the 1009 handler
                // passes the matching boolean to refreshList.
                NetManager.fetchP2pList(taskFlag, currentSex, "0000", true);
                return true;
            case 1:
                loadingMore = true;
                footer.setLoading(true);
                NetManager.fetchP2pList(taskFlag, currentSex, "0000", false);
                return true;
            case 2:                  
                adapter.notifyDataSetChanged();
                return true;
            default:
                return false;
            }
        else
        {
            Bundle mBundle = msg.getData();
            if (!taskFlag.equals(mBundle.getString("KEY_TASK_FLAG"))) {
                // Returning false leaves another screen's reply unhandled here.
                return false;
            }
            // A reply without KEY_RET_CODE reads as -1 and so takes the failure path.
            int lResultCode = mBundle.getInt("KEY_RET_CODE", -1);
            switch(msg.what)
            {
            case 1009:              
                if(lResultCode == 0)
                {
                    p2pList = (ArrayList) mBundle.getSerializable("KEY_LIST");
                    LogUtils.debug(tag, "接收到消息了：msg.what = " + msg.what
                            + "mCurrentSex:" + currentSex + "List:" +p2pList);
                    // The flag that is set decides which view stops loading and which boolean goes
                    // to refreshList, so exactly one of them must be set when a query is sent.
                    if(refreshing)
                    {
                        refreshListView.onRefreshComplete(true);
                        DdpManager.getOneToOneModule().refreshList(true, p2pList);
                    }
                    else if(loadingMore)
                    {
                       footer.setLoading(false);
                       DdpManager.getOneToOneModule().refreshList(false, p2pList);
                    }
                    // KEY_FINISH of 1 means there are no more rows, so the footer is hidden; any
                    // other value, including a missing key read as 0, keeps it shown.
                    if(mBundle.getInt("KEY_FINISH") == 1)
                    {
                        listView.setFooterDividersEnabled(false);
                        footer.hide();
                    }
                    else
                    {
                        listView.setFooterDividersEnabled(true);
                        footer.show();
                    }
                    
                    adapter.notifyDataSetChanged();
                }
                else
                {
                    if(refreshing)
                    {
                        refreshListView.onRefreshComplete(false);
                    }
                    else if(loadingMore)
                    {
                       footer.setLoading(false);
                    }
                    showToast(R.string.sys_fail_toast_tip);
                }
                // Both flags are cleared on success and on failure alike, so a failed query never
                // blocks later refreshes or the idle check in onResume.
                refreshing = false;
                loadingMore = false;
                
                break;
                
            // Reply to a call request: 0 places the call through callOut, -1000 is a network
            // error, -2 means the feature is not open yet, and anything else is a generic call
            // failure.
            case 1401:
                if(lResultCode == 0)
                {
                    dismissLoadingDialog();
                    callOut();
                }
                else
                {
                    if (lResultCode == -1000)
                    {
                        dismissLoadingDialog(this.getString(R.string.sys_net_error_tip), ActivityBase.OpResult.FAIL, true); 
                    }
                    else if(lResultCode == -2)
                    {
                        dismissLoadingDialog("该功能暂未开放，敬请期待...", ActivityBase.OpResult.FAIL, true); 
                    }
                    else
                    {
                        dismissLoadingDialog("彩聊呼叫失败", ActivityBase.OpResult.FAIL, true); 
                    }
                }
            
                break;
            
            // Reply to a random match request: 0 reports success and calls out; -1000 shows the
            // network error, and any other code a match failure.
            case 1405:
                if(lResultCode == 0)
                {
                    dismissLoadingDialog("随机速配成功", ActivityBase.OpResult.SUCCESS, false);
                    callOut();
                }
                else
                {
                    if (lResultCode == -1000)
                    {
                        dismissLoadingDialog(this.getString(R.string.sys_net_error_tip), ActivityBase.OpResult.FAIL, true); 
                    }
                    else 
                    {
                        dismissLoadingDialog("随机速配失败", ActivityBase.OpResult.FAIL, true); 
                    }
                }         
                break;

            default:
                break;
            }
        }
        // Every reply path ends here with false, including handled 1009, 1401 and 1405 replies;
        // only local commands 0 to 2 return true.
        return false;
    }
    // 每隔10分钟刷新一次
    private long lastRefreshTime = 0;
    
    public final void showExitDialog(){
        showExitDlg(ApplicationDdp.getInstance().getContext(), true); 
    }
    
    @Override protected void onDestroy() {
        super.onDestroy();
    }

    private final int stateIdle = 0;
    private final int stateRandom = 1;
    private final int stateAdvanced = 2;
    
    @Override
    public void onResume()
    {
        super.onResume();
        // 每十分钟刷新一次
        if(isIdle() && System.currentTimeMillis() - lastRefreshTime >  10 * 60 * 1000)
        {
            // The refresh task runs 150 ms later rather than inside onResume itself.
            runDelayed(autoRefreshTask, 150);
        }
    }

    /**
     * Created once per activity and reused by every onResume that schedules a refresh.
     */
    private DataChangeListener autoRefreshTask = new AutoRefreshListener(this);

}
