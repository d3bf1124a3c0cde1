/*
 * Sets up the "我的留言" screen: a header with a back arrow, and a pull-to-refresh list whose inner
 * ListView gets an adapter built from this activity. The list data is filled in onCreate, and
 * handleMessage takes no messages.
 */
package cn.talnerex.ddp.module.more;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.view.pull_refresh_views.PullToRefreshListView;
import cn.talnerex.ddp.listener.PullDownRefreshLabels;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class ActivityMyMessage extends ActivityBase {

    private ListView listView = null;
    List<MyMessageItem> messageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_more_leaveword);
        /** 第一层头部view */
        HeaderView headerView = getHeaderView();
        headerView.titleView.setVisibility(View.VISIBLE);
        headerView.titleView.setText("我的留言");
        headerView.leftImage.setVisibility(View.VISIBLE);
        // This listener is replaced at the end of onCreate by MyMessageBackListener, because a
        // view keeps only its last click listener.
        headerView.leftImage.setOnClickListener(new MyMessageFinishListener(this));
        /** 应用主要活动内容设置 */
        PullToRefreshListView pullRefreshListView = (PullToRefreshListView) findViewById(R.id.act_more_leaveworld_listview);
        pullRefreshListView.setOnRefreshListener(new MyMessagePullRefreshListener(this));
        pullRefreshListView.setLoadingLabels(PullDownRefreshLabels.getInstance());
        pullRefreshListView.initialize();
        // The pull-to-refresh view wraps a ListView, and configuration and the adapter go on that
        // inner view.
        listView = (ListView) pullRefreshListView.getRefreshableView();
        configListView(listView);
        /** 添加测试数据 */
        messageList = new ArrayList();
        MyMessageItem info = new MyMessageItem(this);
        info.avatar = (android.widget.ImageView) findViewById(R.id.act_main_imageview);
        info.content = "45645645";
        info.date = "2012-11-05 17:03:00";
        info.nickname = "hhh";
        // This adds the same MyMessageItem object 50 times, so all 50 entries share one set of
        // fields.
        for (int i = 0; i < 50; i++) {
            messageList.add(info);
        }
        MyMessageAdapter adapter = new MyMessageAdapter(this, this);
        listView.setAdapter(adapter);
        //回退监听
        headerView.leftImage.setOnClickListener(new MyMessageBackListener(this));
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // Returning false reports every message as not handled here.
        return false;
    }

}
