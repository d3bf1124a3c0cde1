/*
 * Lets the user pick up to five friends for a multi-party call. Friends come from a local database
 * cursor shown in a list. A footer fetches further pages from the server; the reply arrives in
 * handleMessage, which saves the friends, advances the paging key and requeries the cursor. Picked
 * friends live in selectedFriends in pick order, and refreshInvitedTabs wraps their buttons into
 * rows above the list, then updates the hint and the OK count. A codeStartChat message turns the
 * selection into MultiTalkItem entries and starts the call; a successful 1443 reply calls out and
 * closes the screen.
 */
package cn.talnerex.ddp.module.friends;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.AppHelper;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.common.view.pull_refresh_views.PullToRefreshListView;
import cn.talnerex.ddp.db.CursorHelper;
import cn.talnerex.ddp.db.DbManager;
import cn.talnerex.ddp.listener.PullDownRefreshLabels;
import cn.talnerex.ddp.model.GET_FRIEND_LIST_ITEMS;
import cn.talnerex.ddp.model.MultiTalkItem;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;
import cn.talnerex.ddp.service.DdpManager;
import cn.talnerex.ddp.service.NetManager;
import cn.talnerex.ddp.service.ShowMoreView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ActivityMultipleChatInvite extends ActivityBase {

    private final String tag = ActivityMultipleChatInvite.class.getSimpleName();

    /**
     * Upper bound on invitees; getHintText shows maxInvite minus the current selection size.
     */
    private final int maxInvite = 5;

    private PullToRefreshListView refreshListView;

    private ListView listView;

    ContactSelectCursorAdapter adapter;

    private CursorHelper friendQuery;

    private Cursor friendCursor;

    private ShowMoreView footerLoader;

    /**
     * True from a codeFriendList request until its 1017 reply is handled; only while it is set
     * does a reply stop the footer spinner and save the friends it carries.
     */
    boolean fetchingFriends = false;

    /**
     * Template without the number; getHintText splices the count in at character index 6, so
     * editing this text moves where the number lands.
     */
    private String hintTemplate = "您还可以邀请人，点击名称取消邀请";

    ViewGroup inviteTabFrame;

    LinearLayout inviteTabLayout;

    TextView hintText;

    /**
     * Screen width minus 7 dp, in pixels; each invite row starts with this much room, e.g. 720 -
     * 14 = 706 px if 7 dp comes to 14 px.
     */
    int availableWidth;

    /**
     * Rows of the invite bar, created lazily by refreshInvitedTabs and then reused; the first null
     * entry marks where the created rows end.
     */
    LinearLayout[] rowLayouts;

    Button okButton;

    private Button cancelButton;

    /**
     * Selected friends in pick order; values are read as SelectedContactButton views, and
     * insertion order sets both their layout order in the bar and the order of call participants.
     */
    LinkedHashMap selectedFriends;


    /**
     * Compile-time constants, so they can be case labels in handleMessage beside the literal reply
     * codes 1017 and 1443.
     */
    private final int codeFriendList = 0;
    private final int codeStartChat = 1;
    /**
     * Task flags sent with each request; replies carry them back under KEY_TASK_FLAG so this
     * screen can pick out its own results.
     */
    private final String flagFriendList = "FLAG_FRIEND_GET_FRIEND_LIST";
    private final String flagStartChat = "FLAG_DO_START_MULTIPLE_CHAT";

    private HeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_multiple_chat_invite);
        registerBroadcastDdp();

        availableWidth = getResources().getDisplayMetrics().widthPixels - AppHelper.dipToPx(this, 7.0F);
        rowLayouts = new LinearLayout[5];
        // Must exist before getHintText runs below, since the hint reads its size; with nothing
        // selected the hint shows 5.
        selectedFriends = new LinkedHashMap();

        friendQuery = new CursorHelper(DbManager.getInstance().getFriendDb(), "t_ddp_friend", GET_FRIEND_LIST_ITEMS.fields);
        friendQuery.setOrderBy("set_Top_Time desc , user_id asc , sort_Key");
        // The cursor has to be opened before it is read and handed to the adapter.
        friendQuery.reopenCursor();
        friendCursor = friendQuery.getCursor();

        headerView = getHeaderView();
        headerView.titleView.setText("选择多方通话对象");
        headerView.titleView.setVisibility(View.VISIBLE);
        headerView.leftImage.setVisibility(View.VISIBLE);

        inviteTabFrame = (ViewGroup) findViewById(R.id.act_multiple_chet_have_been_invited_tab_frame);
        inviteTabLayout = (LinearLayout) findViewById(R.id.act_multiple_chet_have_been_invited_tab);
        hintText = (TextView)findViewById(R.id.act_multiple_chet_invite_hint);

        inviteTabFrame.setVisibility(View.GONE);
        hintText.setText(getHintText());


        okButton = (Button)findViewById(R.id.act_multiple_chet_invite_btn_ok);
        cancelButton = (Button)findViewById(R.id.act_multiple_chet_invite_btn_cancel);

        refreshListView = (PullToRefreshListView)findViewById(R.id.act_multiple_chet_friends_list);
        refreshListView.setLoadingLabels(PullDownRefreshLabels.getInstance());
        refreshListView.initialize();
        // Pull-to-refresh is off, so more friends load only through the footer.
        refreshListView.setPullToRefreshEnabled(false);


        listView = (ListView) refreshListView.getRefreshableView();
        configListView(listView);
        adapter = new ContactSelectCursorAdapter(this,this,friendCursor,refreshListView,mHandler);

        footerLoader = new ShowMoreView(this);
        // The footer is added before setAdapter because older Android versions reject
        // addFooterView once an adapter is set.
        listView.addFooterView(footerLoader.getView());

        listView.setAdapter(adapter);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(true);


        // The footer stays visible until a friend-list reply has reported KEY_FINISH as 1 and set
        // the app-wide flag.
        if(!ApplicationDdp.getInstance().isFriendsListFinished()){
            footerLoader.show();
            listView.setFooterDividersEnabled(true);
        }else{
            listView.setFooterDividersEnabled(false);
            footerLoader.hide();
        }

        // One listener instance serves both the header's left image and the cancel button.
        MultipleChatInviteCloseListener closeListener = new MultipleChatInviteCloseListener(this);
        headerView.leftImage.setOnClickListener(closeListener);

        cancelButton.setOnClickListener(closeListener);
        okButton.setOnClickListener(new MultipleChatInviteSubmitListener(this));

        footerLoader.setClickListener(new MultipleChatInviteLoadMoreListener(this));
        listView.setOnItemClickListener(new MultipleChatInviteItemClickListener(this));
    }



    final String getHintText(){
        // 在“您还可以邀请”之后插入剩余可邀请人数
        final StringBuilder text = new StringBuilder(hintTemplate);
        // With 2 friends selected this inserts 3, giving 您还可以邀请3人，点击名称取消邀请.
        text.insert(6,maxInvite - selectedFriends.size());
        return text.toString();
    }

    /**
     * 按可用宽度把已选好友依次排入邀请栏的各行，并更新提示和确定按钮
     */
    void refreshInvitedTabs() {
        LinearLayout[] rows = rowLayouts;
        Map friends = selectedFriends;
        Iterator iterator = friends.keySet().iterator();
        // Empty every existing row first; rows are created in order, so the first null ends the
        // created ones.
        for (int i = 0; i < rows.length && rows[i] != null; i++) {
            rows[i].removeAllViews();
        }
        // Holds a button that did not fit in the previous row, so it opens the next row.
        SelectedContactButton button = null;
        for (int i = 0; i < rows.length; i++) {
            int remainingWidth = availableWidth;
            // Stop once every button is placed and none is carried over; later rows stay empty.
            if (!iterator.hasNext() && button == null) {
                break;
            }
            if (rows[i] == null) {
                rows[i] = new LinearLayout(this);
                rows[i].setOrientation(LinearLayout.HORIZONTAL);
                inviteTabLayout.addView(rows[i], new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            if (button == null) {
                button = (SelectedContactButton) friends.get(iterator.next());
            }
            int neededWidth = button.getTotalWidth();
            LogUtils.info("ActivityMultipleChatInvite",
                    "可用长度:" + remainingWidth + ", 需要长度:" + neededWidth);
            // Greedy fill: with 706 px and buttons of 300, 300 and 200, row 0 takes 300 (406 left)
            // and 300 (106 left); 200 does not fit and is carried, so row 1 takes it and the next
            // row breaks out.
            while (neededWidth <= remainingWidth) {
                rows[i].addView(button);
                remainingWidth -= neededWidth;
                if (!iterator.hasNext()) {
                    button = null;
                    break;
                }
                button = (SelectedContactButton) friends.get(iterator.next());
                neededWidth = button.getTotalWidth();
                LogUtils.info("ActivityMultipleChatInvite",
                        "可用长度:" + remainingWidth + ", 需要长度:" + neededWidth);
            }
        }
        // With nothing picked the bar is hidden and the count leaves the OK label; the hint is not
        // refreshed because its frame is hidden.
        if (selectedFriends.size() <= 0) {
            if (inviteTabFrame.getVisibility() != View.GONE) {
                inviteTabFrame.setVisibility(View.GONE);
            }
            okButton.setText("确定 ");
        } else {
            if (inviteTabFrame.getVisibility() != View.VISIBLE) {
                inviteTabFrame.setVisibility(View.VISIBLE);
            }
            hintText.setText(getHintText());
            okButton.setText("确定 (" + selectedFriends.size() + ")");
        }
        // Redraws the list rows after the selection has changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        friendQuery.onError();
        super.onDestroy();
    }

    @Override
    protected boolean handleMessage(Message message) {
        boolean isHandled = true;
        switch (message.what)
        {
            case codeFriendList:{
                // The request pages from the stored last user id, so each fetch asks for the batch
                // after the friends already saved.
                fetchingFriends = true;
                footerLoader.setLoading(true);
                NetManager.fetchFriendList(flagFriendList,
                        DdpManager.getFriendsModule().getLastUserId());
                break;
            }
            case 1017:{
                Bundle data = message.getData();

                String flag = data.getString("KEY_TASK_FLAG");
                // A 1017 reply can belong to another task; a foreign flag is reported as unhandled
                // rather than consumed.
                if(!flag.equals(flagFriendList)){
                    isHandled = false;
                }else {

                    final int code = data.getInt("KEY_RET_CODE", -1);
                    if (code == 0) {

                        ArrayList<GET_FRIEND_LIST_ITEMS> list = (ArrayList<GET_FRIEND_LIST_ITEMS>) data.getSerializable("KEY_LIST");
                        // Only a reply to this screen's own pending request saves data and
                        // advances the paging key.
                        if (fetchingFriends) {
                            footerLoader.setLoading(false);
                            if (null != list && !list.isEmpty()) {
                                DdpManager.getFriendsModule().saveFriends(false, list);
                                // The last item's user id becomes the paging key for the next
                                // fetch.
                                DdpManager.getFriendsModule().setLastUserId(list.get(list.size() - 1).getUserId());
                            }
                        }
                        // The finish flag is recorded app-wide even when fetchingFriends is false,
                        // so the footer follows any reply with this flag.
                        ApplicationDdp.getInstance().setFriendsListFinished(data.getInt("KEY_FINISH") == 1);

                        if (data.getInt("KEY_FINISH") == 1) {
                            listView.setFooterDividersEnabled(false);
                            footerLoader.hide();
                        } else {
                            listView.setFooterDividersEnabled(true);
                            footerLoader.show();
                        }

                        // Requery so the adapter's cursor includes newly saved friends; an empty
                        // result after that shows the no-friends toast.
                        friendQuery.requery();
                        if (friendQuery.getCount() <= 0) {
                            showToast("您现在还没有好友");
                        }

                        // Remarks are copied for every item in the reply whatever fetchingFriends
                        // says; empty remarks are skipped.
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                if (!StringUtils.isEmpty(list.get(i).getRemark())) {
                                    DdpManager.getMainModule().putRemark(list.get(i).getUserId(), list.get(i).getRemark());
                                }
                            }
                        }
                    } else {
                        if (fetchingFriends) {
                            footerLoader.setLoading(false);
                        }
                        showToast(R.string.sys_fail_toast_tip);
                    }
                    // Cleared after success and failure alike, so a later reply counts as
                    // requested only if a new fetch has set it again.
                    fetchingFriends = false;
                }
                break;
            }
            case codeStartChat:{
                // Participants follow pick order because selectedFriends is a LinkedHashMap.
                ArrayList<MultiTalkItem> data = new ArrayList<MultiTalkItem>(6);
                Map map = selectedFriends;
                Set set = map.keySet();
                for (Iterator iterator = set.iterator(); iterator.hasNext();) {

                    Object next = iterator.next();
                    SelectedContactButton button = (SelectedContactButton) map.get(next);
                    MultiTalkItem item = button.getContact();
                    data.add(item);
                    LogUtils.info(tag,item);
                }
                NetManager.startMultiTalk(flagStartChat, data);
                // The dialog stays up until the 1443 reply dismisses it.
                showLoadingDialog(this,"正在为您连接...");
                break;
            }
            case 1443:{
                Bundle data = message.getData();

                String flag = data.getString("KEY_TASK_FLAG");
                if(!flag.equals(flagStartChat)){
                    isHandled = false;
                }else {

                    int code = data.getInt("KEY_RET_CODE", -1);
                    // 0 calls out and closes this screen; -1 reports a full room, -1000 a network
                    // error, and any other code an unknown error.
                    if (code == 0) {

                        dismissLoadingDialog();

                        callOut();

                        finish();

                    } else if (code == -1) {
                        dismissLoadingDialog("房间已满，请请稍后再试", OpResult.FAIL, true);
                    } else if (code == -1000) {
                        dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                    } else {
                        dismissLoadingDialog(getString(R.string.sys_unknow_error_tip), OpResult.FAIL, true);
                    }
                }
                break;
            }
            default:
                isHandled = false;
                break;
        }
        return isHandled;
    }
}
