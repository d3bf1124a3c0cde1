/*
 * Shows the results of an advanced search and loads further pages into the same list. onCreate
 * takes the first page from the Intent's KEY_LIST and, when isShowMoreButton is set, adds a
 * ShowMoreView footer whose click listener receives this activity. handleMessage accepts only what
 * 1101 replies tagged with this screen's task flag. It appends new items to resultList, refreshes
 * the adapter, and shows or hides the footer according to KEY_FINISH.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;
import cn.talnerex.ddp.service.ShowMoreView;

import java.util.ArrayList;

public class ActivityAdvancedFindResult extends ActivityBase {

    private final String logTag = "ActivityAdvancedFindResult";
    
    Context context;
    Intent intent;
    /**
     * The list received through the Intent. Later pages are appended to this same object with
     * addAll.
     */
    ArrayList resultList;

    private ListView resultListView;
    private SearchResultAdapter adapter;
    // 点击更多的帮助类
    ShowMoreView loadMoreHelper;

    /**
     * Differs from ActivityAdvancedFind's flag, so each screen handles only the replies tagged
     * with its own flag.
     */
    private final String taskFlag = "P2P_TASK_FLAG_" + logTag;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBroadcastDdp();
        context = this;
        // 获取Intent
        intent = getIntent();
        resultList = (ArrayList)intent.getSerializableExtra("KEY_LIST");
        setContentView(R.layout.act_one_to_one_advanced_find_result);
        // 绑定标题栏控件
        HeaderView headerView = getHeaderView();
        headerView.titleView.setVisibility(View.VISIBLE);
        headerView.titleView.setText("搜索结果");
        headerView.leftImage.setVisibility(View.VISIBLE);
        // 给 标题栏的返回按钮设置监听器
        headerView.leftImage.setOnClickListener(new FindResultBackListener(this));
        // 绑定 搜索结果列表控件
        resultListView = (ListView) findViewById(R.id.advanced_find_result_listview);
        configListView(resultListView);
        // The footer is added only when the previous screen reported more pages; otherwise
        // loadMoreHelper stays null.
        if (intent.getBooleanExtra("isShowMoreButton", false)) {
            loadMoreHelper = new ShowMoreView(this);
            // 显示 点击更多按钮
            loadMoreHelper.show();
            resultListView.addFooterView(loadMoreHelper.getView());
            // 设置点击更多按钮的监听器
            loadMoreHelper.setClickListener(new FindResultSearchListener(this));
        }
        // 创建一个 搜索结果列表适配器，并将之设置给 搜索结果列表控件
        adapter = new SearchResultAdapter(this);
        // Set after addFooterView, since older Android ListView versions need footers added before
        // setAdapter.
        resultListView.setAdapter(adapter);
        resultListView.setOnItemClickListener(new SearchResultItemClickListener(this));
    }
    
    
    /**
     * 统一的消息处理
     */
    @Override
    protected boolean handleMessage(Message msg) {
        LogUtils.d(logTag, "接收到消息了：msg.what = " + msg.what);
        boolean handled = false;
        Bundle bundle = msg.getData();
        String strFlag = bundle.getString("KEY_TASK_FLAG");
        if (!taskFlag.equals(strFlag)) {
            // 不是本类所处理的任务
            return false;
        }
        int lRetCode = bundle.getInt("KEY_RET_CODE", -1);

        switch(msg.what) {

            // 高级查找请求返回
            case 1101:
                // Clears the footer's loading state first, whatever the return code turns out to
                // be.
                loadMoreHelper.setLoading(false);
                if (0 == lRetCode) {
                    // Dividers are turned on for every successful reply, and off again only when
                    // KEY_FINISH reports the last page.
                    resultListView.setHeaderDividersEnabled(true);
                    resultListView.setFooterDividersEnabled(true);
                    // 获取服务器返回的结果（列表数据 list）
                    ArrayList list = (ArrayList) bundle.getSerializable("KEY_LIST");
                    LogUtils.info(logTag, "高级查找结果页面点击更多按钮 list = " + list);
                    if (null != list) {
                        // A missing KEY_FINISH reads as 0, which keeps the more button shown.
                        if (0 == bundle.getInt("KEY_FINISH")) {// 没有获取完
                            // 显示点击更多按钮
                            loadMoreHelper.show();
                        } else {
                            // 隐藏点击更多按钮
                            loadMoreHelper.hide();
                            resultListView.setHeaderDividersEnabled(false);
                            resultListView.setFooterDividersEnabled(false);
                        }
                        if (list.size() == 0) {	// 没有符合条件的用户
                            showToast("没有符合你搜索条件的用户");
                        } else {
                            // New rows go after the ones already shown, and the adapter is then
                            // notified so the ListView redraws.
                            resultList.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        dismissLoadingDialog("操作失败", OpResult.FAIL, true);
                    }
                } else if (-1000 == lRetCode) {
                    dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                } else {
                    dismissLoadingDialog("查找失败", OpResult.FAIL, true);
                }
                handled = true;
                break;
            default:
                break;
        }
        return handled;
    }
}
