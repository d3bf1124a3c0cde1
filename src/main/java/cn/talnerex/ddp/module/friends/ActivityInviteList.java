/*
 * Lists contacts who can be invited, page by page, from pending items held in DdpManager's friends
 * module, not in this activity. Loads start by posting message 1 (refresh) or 0 (load more) to
 * this activity's own handler, which sets the matching flag and calls NetManager.fetchInviteList.
 * The 1435 result for this task flag then replaces or extends the pending items, based on the flag
 * that is set. It sets the all-loaded state and the footer from KEY_FINISH, and clears both flags.
 * Message 5014 marks the tapped row as invited, and Back clears the pending items.
 */
package cn.talnerex.ddp.module.friends;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.view.pull_refresh_views.PullToRefreshListView;
import cn.talnerex.ddp.listener.PullDownRefreshLabels;
import cn.talnerex.ddp.model.CONTACT_INFO_ITEMS;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;
import cn.talnerex.ddp.service.DdpManager;
import cn.talnerex.ddp.service.NetManager;
import cn.talnerex.ddp.service.ShowMoreView;

import java.util.ArrayList;

/**
 * 邀请好友列表
 */
public class ActivityInviteList extends ActivityBase
{

    Context context;
    private PullToRefreshListView pullRefreshListView;
    private ListView listView;
    private InviteListAdapter adapter;
    private ShowMoreView footerHelper;
    private TextView emptyView;
    /**
     * These two values are also message codes for handleMessage, so they must not equal 1435 or
     * 5014.
     */
    private final int typeRefresh = 1;
    /**
     * Package-private, like isPullRefreshing and currentPosition, so the listener classes given
     * this activity can use them.
     */
    boolean isFooterRefreshing = false; // footerview是否正在刷新
    boolean isPullRefreshing = false; // 是否正在下拉刷新
    private HeaderView headerView;
    private final int typeLoadMore = 0;
    private final int nextPage = 1;
    private final String taskFlag = "FRIEND_INVITE_REGET_CONTACT_LIST";

    /**
     * A list position: handleMessage subtracts one from it to get the item index, so a value of 3
     * updates pending item 2.
     */
    int currentPosition;

    /**
     * 当前既不在下拉刷新也不在加载更多
     */
    boolean isNotRefreshing()
    {
        // Callers can use this to avoid starting a second fetch while one is running, since both
        // flags stay true until the 1435 result arrives.
        return !isPullRefreshing && !isFooterRefreshing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_friends_invite_listview);
        registerBroadcastDdp();
        context = this;
        /** 设置标题 */
        headerView = getHeaderView();
        headerView.titleView.setVisibility(View.VISIBLE);
        headerView.titleView.setText("邀请好友");
        headerView.leftImage.setVisibility(View.VISIBLE);
        /** 设置listView */
        pullRefreshListView = (PullToRefreshListView)findViewById(R.id.act_friends_invite_listview);
        pullRefreshListView.setLoadingLabels(PullDownRefreshLabels.getInstance());
        pullRefreshListView.initialize();
        listView = (ListView)pullRefreshListView.getRefreshableView();
        configListView(listView);
        // The adapter reads the friends module's pending items, so each change to those items must
        // be followed by notifyDataSetChanged.
        adapter = new InviteListAdapter(this, DdpManager.getFriendsModule().getPendingItems());
        // footerview
        footerHelper = new ShowMoreView(this);
        // The footer is added before setAdapter, which older ListView versions require for footer
        // views.
        listView.addFooterView(footerHelper.getView());
        /**
         * 已加载全部联系人时隐藏“加载更多”
         */
        if (DdpManager.getFriendsModule().isAllLoaded())
        {
            listView.setFooterDividersEnabled(false);
            footerHelper.hide();
        }
        else
        {
            listView.setFooterDividersEnabled(true);
            footerHelper.show();
        }
        emptyView = (TextView)findViewById(R.id.act_friends_invite_no_invite_friend_tv);
        // 无数据时显示空页面
        if (DdpManager.getFriendsModule().getPendingCount() == 0)
        {
            // Only shown here, never hidden; the result handler sets the final state once data
            // arrives.
            emptyView.setVisibility(View.VISIBLE);
        }
        listView.setAdapter(adapter);
        /** 获取列表 */
        pullRefreshListView.startRefreshing();
        // The first load uses the same path as a pull-down, so it sets isPullRefreshing and its
        // result replaces the items.
        mHandler.sendEmptyMessage(typeRefresh);

        listView.setOnItemClickListener(new InviteListItemClickListener(this));
        pullRefreshListView.setOnRefreshListener(new InviteListRefreshListener(this));
        footerHelper.setClickListener(new InviteListLoadMoreClickListener(this));
        /** 退出 */
        headerView.leftImage.setOnClickListener(new InviteListBackClickListener(this));
        // Shown again each time the activity is created.
        new AlertDialog.Builder(context).setTitle("提示").setIcon(android.R.drawable.ic_dialog_info)
            .setMessage("电话对对碰会帮您发送邀请短信给好友，该短信不会收取您任何费用，请放心使用")
            .setPositiveButton("我知道了", new InviteListDialogClickListener(this)).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Clears the shared pending items, so the next visit starts empty and shows nothing
            // old.
            DdpManager.getFriendsModule().clearPending();
            ActivityInviteList.this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean handleMessage(Message msg)
    {
        Bundle data;
        switch (msg.what)
        {
        // Value 1 marks a pull-down refresh. It asks for the first page, which replaces the list.
        case typeRefresh:
        {
            isPullRefreshing = true;
            showLoadingDialog(context, "正在获取数据，请稍等...");
            NetManager.fetchInviteList(taskFlag, true);
            break;
        }
        // Value 0 loads the next page, which is appended to the current items.
        case typeLoadMore:
        { // footerview反馈来的下一页数据
            isFooterRefreshing = true;
            footerHelper.setLoading(true);
            showLoadingDialog(context, "正在获取数据，请稍等...");
            NetManager.fetchInviteList(taskFlag, false);
            break;
        }
        case 1435:
            data = msg.getData();
            if (!taskFlag.equals(data.getString("KEY_TASK_FLAG")))
                break;
            int resultCode = data.getInt("KEY_RET_CODE", -1);
            if (resultCode == 0)
            {
                // Both flags are checked on their own, so if both are set the same page is first
                // used as a replacement and then appended.
                ArrayList<CONTACT_INFO_ITEMS> users = (ArrayList<CONTACT_INFO_ITEMS>)data.getSerializable("KEY_LIST");
                if (isPullRefreshing){
                    pullRefreshListView.onRefreshComplete(true);
                    DdpManager.getFriendsModule().addPending(true, users);
                    isPullRefreshing = false;
                }
                if (isFooterRefreshing)
                {
                    footerHelper.setLoading(false);
                    DdpManager.getFriendsModule().addPending(false, users);
                }
                // 是否已加载全部联系人
                if (data.getBoolean("KEY_FINISH"))
                {
                    DdpManager.getFriendsModule().setAllLoaded(true);
                    listView.setFooterDividersEnabled(false);
                    footerHelper.hide();
                }
                else
                {
                    DdpManager.getFriendsModule().setAllLoaded(false);
                    listView.setFooterDividersEnabled(true);
                    footerHelper.show();
                }
                adapter.notifyDataSetChanged();
                dismissLoadingDialog();
            }
            else if (resultCode == -1)
            {
                dismissLoadingDialog("获取列表失败", ActivityBase.OpResult.FAIL, true);
            }
            else if(-2 == resultCode)
            {
                dismissLoadingDialog("对不起！您的邀请已达500个不能继续邀请。", ActivityBase.OpResult.SUCCESS, true);
            }
            else if (-1000 == resultCode)
            {
                dismissLoadingDialog(getString(R.string.sys_net_error_tip), ActivityBase.OpResult.FAIL, true);
            }
            else
            {
                dismissLoadingDialog("未知错误", ActivityBase.OpResult.FAIL, true);
            }
            /** 显示listView无数据提示label */
            if (DdpManager.getFriendsModule().getPendingCount() == 0)
            {
                emptyView.setVisibility(View.VISIBLE);
            }
            else
            {
                emptyView.setVisibility(View.GONE);
            }
            // Error paths also end the pull animation and the footer spinner here, and clear both
            // flags, so neither stays after a failed load.
            if (isPullRefreshing){
                pullRefreshListView.onRefreshComplete(true);
            }
            footerHelper.setLoading(false);
            isPullRefreshing = false;
            isFooterRefreshing = false;
            break;
        case 5014:
        { // 邀请成功后的通知
            // Runs when ActivityInvite reports a successful invite, and flags the row last tapped,
            // through currentPosition, without another fetch.
            DdpManager.getFriendsModule().getPendingItems().get(currentPosition - 1).setInviteFlag(1);
            adapter.notifyDataSetChanged();
            break;
        }
        default:
            break;
        }

        // Always false, so every message, including the handled ones, is reported as unhandled.
        return false;
    }
}
