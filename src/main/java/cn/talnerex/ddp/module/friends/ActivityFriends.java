/*
 * Displays the friend rows of the local t_ddp_friend table through a cursor-backed adapter inside
 * a pull-to-refresh list, with a service header, a load-more footer and an invite footer. Listener
 * classes that receive this activity turn gestures into handler messages. The MODE_ codes start
 * network fetches or open the remark and delete dialogs. Numbered result messages, matched by
 * their task flag, write the outcome into the local table and into the remark map in DdpManager,
 * then requery the cursor. Fields written when a dialog opens are read later when the server
 * result arrives, and the refreshing and loadingMore flags tell a friend-list result which gesture
 * it answers; until 5007 arrives or the application reports contacts fetched, every other message
 * is ignored.
 */
package cn.talnerex.ddp.module.friends;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.common.view.InputDialog;
import cn.talnerex.ddp.common.view.pull_refresh_views.PullToRefreshListView;
import cn.talnerex.ddp.db.CursorHelper;
import cn.talnerex.ddp.db.DbManager;
import cn.talnerex.ddp.listener.PullDownRefreshLabels;
import cn.talnerex.ddp.model.GET_FRIEND_LIST_ITEMS;
import cn.talnerex.ddp.model.USER_DETAIL_RS;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.service.DdpManager;
import cn.talnerex.ddp.service.InviteFriendView;
import cn.talnerex.ddp.service.NetManager;
import cn.talnerex.ddp.service.ShowMoreView;

import java.util.ArrayList;

/**
 * 通讯录列表
 */
public class ActivityFriends extends ActivityBase {

    private static ActivityFriends instance;

    /**
     * The static instance holds the most recently constructed activity, until its onDestroy.
     */
    public ActivityFriends() {
        instance = this;
    }

    /**
     * Returns the stored instance, and creates one only when none is held.
     */
    public static ActivityFriends getInstance() {
        // An instance created here has not gone through onCreate, so its view, adapter and cursor
        // fields are still null.
        if (instance == null) {
            instance = new ActivityFriends();
        }
        return instance;
    }

    // 打开好友的用户详情
    static void showFriendDetail(ActivityFriends friends, Context context, long userId) {
        friends.showUserDetail(context, userId, 2);
    }

    // 没有正在进行的刷新或加载更多
    static boolean isIdle(ActivityFriends friends) {
        // True only when neither a pull-down refresh nor a load-more request is outstanding; the
        // MODE_REFRESH and MODE_LOAD_MORE cases set the flags, and both are cleared together once
        // the matching friend-list result is handled.
        return !friends.refreshing && !friends.loadingMore;
    }

    /**
     * Footer with the load-more button; it is visible while the application-wide finished flag is
     * false.
     */
    private ShowMoreView loadMoreFooter;
    /**
     * Footer holding the invite button and a split line that is shown only when the table has
     * rows.
     */
    private InviteFriendView inviteFooter;
    //通讯录列表
    private ListView friendList;
    /**
     * Wrapper whose refreshable view is friendList; onRefreshComplete on it stops the pull-down
     * spinner that startRefreshing began.
     */
    PullToRefreshListView pullRefreshListView;
    //通讯录Adapter
    private FriendListAdapter friendAdapter;
    //通讯录Cursor
    private Cursor friendCursor;
    /**
     * Query helper over t_ddp_friend; each handler below that changes the table ends with requery
     * on it, directly or through MODE_UPDATE.
     */
    CursorHelper friendTable;
    /**
     * Set to this activity in onCreate and used for inflation and for starting ActivityInviteList.
     */
    Context context;
    //remark dialog
    InputDialog inputDialog;
    /**
     * remarkUserId and remarkUserTel are stored when MODE_MODIFY opens the dialog; the 1107 result
     * reads both, the 1433 result only the telephone. An id of 0 marks a phone contact.
     */
    long remarkUserId;
    String remarkUserTel;
    /**
     * Telephone of the row chosen in MODE_DELETE; the 1429 result deletes by this number.
     */
    String deleteUserTel;
    private final String TAG = "ActivityFriends";
    /**
     * -1 means no pending friend deletion; the 1053 handler deletes locally only for a positive id
     * and then resets it to -1.
     */
    long deleteUserId = -1;
    //标识是否是刷新操作
    boolean refreshing = false;
    //标识是否在加载更多
    boolean loadingMore = false;
    /**
     * Placed into the dialog's input each time MODE_MODIFY shows it.
     */
    String remarkText = "";
    // 修改备注名称后得到的备注名称
    String newRemark = "";
    //上下刷新拉取通讯录任务Flag
    private final String TASK_GET_FRIEND_LIST = "FRIEND_GET_FRIEND_LIST";
    //删除好友
    private final String TASK_DEL_FRIEND = "FRIEND_DEL_FRIEND";
    //修改好友备注名
    private final String TASK_MODIFY_REMARK = "FRIEND_MODIFY_REMARK";
    // 删除手机通讯录
    private final String TASK_DEL_CONTACT = "FRIEND_DEL_CONTACT";
    // 修改手机通讯录备注
    private final String TASK_MODIFY_CONTACT_REMARK = "FRIEND_MODIFY_CONTACT_REMARK";
    //获取邀请列表
    private final String TASK_GET_INVITE_LIST = "FRIEND_GET_INVITE_LIST";
    //标识数据是否已经请求成功，不论成功与否
    private boolean dataLoaded = false;

    /**
     * Codes this activity posts to its own handler, running 0 to 4 (refresh 0, load more 1, update
     * 2, modify 3, delete 4), clear of the larger result codes such as 1017 and 5007.
     */
    private final int MODE_REFRESH = 0;
    private final int MODE_LOAD_MORE = MODE_REFRESH + 1;
    private final int MODE_UPDATE = MODE_LOAD_MORE + 1;
    private final int MODE_MODIFY = MODE_UPDATE + 1;
    private final int MODE_DELETE = MODE_MODIFY + 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_friends);
        registerBroadcastDdp();

        context = this;
        // Rows are read from the friend database with the column list
        // GET_FRIEND_LIST_ITEMS.fields.
        friendTable = new CursorHelper(DbManager.getInstance().getFriendDb(), "t_ddp_friend", GET_FRIEND_LIST_ITEMS.fields);
        // Rows with a larger set_Top_Time come first, ties sort by user_id ascending, then by
        // sort_Key; e.g. top times 300, 0, 0 with user ids 7, 0, 5 give the order 7, then 0, then
        // 5.
        friendTable.setOrderBy("set_Top_Time desc , user_id asc , sort_Key");
        //打开游标
        friendTable.reopenCursor();
        // The cursor is opened just above before it is taken here and handed to the adapter.
        friendCursor = friendTable.getCursor();

        pullRefreshListView = (PullToRefreshListView) findViewById(R.id.act_friends_listview);
        pullRefreshListView.setLoadingLabels(PullDownRefreshLabels.getInstance());

        pullRefreshListView.initialize();
        friendList = (ListView) pullRefreshListView.getRefreshableView();
        //设置客服信息列表条目
        // If inflation yields null, a blank View is used instead. That keeps exactly one header at
        // position 0 either way, so list positions stay offset by one.
        View vContact = LayoutInflater.from(context).inflate(R.layout.act_friends_service_layout, null);
        if (vContact != null) {
            vContact.setOnClickListener(new ContactServiceEntryListener(ActivityFriends.this));
        } else {
            vContact = new View(context);
        }
        // The header and both footers are added before setAdapter, which older ListView versions
        // require.
        friendList.addHeaderView(vContact);

        configListView(friendList);
        inviteFooter = new InviteFriendView(this);

        // The adapter receives mHandler, the same handler this class posts its MODE_ messages to,
        // along with the pull-refresh wrapper.
        friendAdapter = new FriendListAdapter(this, friendCursor, pullRefreshListView, mHandler);
        //底部用于显示加载更多
        loadMoreFooter = new ShowMoreView(this);

        //添加显示加载更多list的条目
        friendList.addFooterView(loadMoreFooter.getView());
        //添加显示邀请按钮
        friendList.addFooterView(inviteFooter.getView());

        //添加适配器
        friendList.setAdapter(friendAdapter);
        friendList.setHeaderDividersEnabled(false);
        // Dividers are turned on here, then set again below to match the load-more footer's
        // visibility.
        friendList.setFooterDividersEnabled(true);
        //从应用加载通讯录是否完成
        if (!ApplicationDdp.getInstance().isFriendsListFinished()) {
            // The finished flag is the one the 1017 handler writes, so a recreated screen starts
            // from the last known footer state.
            loadMoreFooter.show();
            friendList.setFooterDividersEnabled(true);
        } else {
            friendList.setFooterDividersEnabled(false);
            loadMoreFooter.hide();
        }

        // With an empty table the invite footer drops its split line; the 1017 handler repeats
        // this check after each fetch.
        if (friendTable.getCount() <= 0) {
            inviteFooter.hideSplitLine();
        } else {
            inviteFooter.showSplitLine();
        }

        //下拉刷新
        pullRefreshListView.setOnRefreshListener(new FriendsRefreshListener(this));
        //显示更多按钮监听器
        loadMoreFooter.setClickListener(new FriendsLoadMoreClickListener(this));
        //上来加载更多
        pullRefreshListView.setOnLoadMoreListener(new FriendsLoadMoreListener(this));
        //点击事件
        friendList.setOnItemClickListener(new FriendItemClickListener(this));
        friendList.setOnItemLongClickListener(new FriendItemLongClickListener(this));
        inviteFooter.setInviteClickListener(new InviteListClickListener(this));

    }


    public final void onExitClicked() {
        LogUtils.logDebug(new Object[]{"friends"});
        super.showExitDlg(ApplicationDdp.getInstance().getContext(), true);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // Stays false for unmatched codes, for results whose task flag belongs to another task,
        // and for the gated case.
        boolean bRet = false;
        LogUtils.d(TAG, "接收到消息了：msg.what = " + msg.what);
        // 5007 bypasses the gate: it marks data as loaded, shows the spinner and posts
        // MODE_REFRESH, which then passes the gate because dataLoaded is now true.
        if (msg.what == 5007) {
            //获取联系人信息成功
            dataLoaded = true;
            pullRefreshListView.startRefreshing();
            mHandler.sendEmptyMessage(MODE_REFRESH);
            bRet = true;
        } else if (!ApplicationDdp.getInstance().isHaveGetContacts() && !dataLoaded) {
            //数据还未加载则return
            return bRet;
        } else {
            // Reached only when contacts are fetched at application level or 5007 was seen;
            // otherwise every other code, the MODE_ ones included, was dropped above.
            switch (msg.what) {
                case MODE_REFRESH: {
                    //标识是下拉刷新
                    refreshing = true;
                    // refreshing is set just above so the 1017 result takes the refresh branch; an
                    // offset of 0 fetches from the start of the list.
                    NetManager.fetchFriendList(TASK_GET_FRIEND_LIST, 0L);
                    bRet = true;
                }
                break;
                case MODE_LOAD_MORE: {
                    loadingMore = true;
                    //显示加载进度
                    loadMoreFooter.setLoading(true);
                    // Pages forward from the id of the last friend saved from the previous page;
                    // e.g. if that page ended with user 4821, this fetch passes 4821.
                    NetManager.fetchFriendList(TASK_GET_FRIEND_LIST, DdpManager.getFriendsModule().getLastUserId());
                    bRet = true;
                }
                break;
                case MODE_UPDATE: {
                    //刷新cursor
                    friendTable.requery();
                }
                break;
                case MODE_MODIFY: {

                    Bundle b = msg.getData();
                    // Kept in fields because the 1107 or 1433 result that follows the dialog needs
                    // them.
                    remarkUserId = b.getLong("KEY_USER_ID");
                    remarkUserTel = b.getString("KEY_USER_TEL");
                    // The dialog is built once and then reused. Buttons, input limit and hint are
                    // set only on that first build, while the title and input text are reset on
                    // every show. A user id of 0 means a phone contact rather than a registered
                    // user.
                    if (inputDialog == null) {
                        inputDialog = new InputDialog(ApplicationDdp.getInstance().getContext());
                        inputDialog.setPositiveButton("确定", new RemarkDialogListener(ActivityFriends.this));
                        inputDialog.setNegativeButton("取消", new CommonDialogDismissListener(ActivityFriends.this));
                        inputDialog.restrictToSixChars();
                        inputDialog.setHint("请输入备注");
                    }
                    String title;
                    if (remarkUserId == 0) {
                        title = "修改名称";
                    } else {
                        title = "修改昵称";
                    }
                    inputDialog.setTitle(title);
                    inputDialog.setInputText(remarkText);
                    inputDialog.show();
                    bRet = true;
                }
                break;
                case MODE_DELETE: {
                    Bundle data = msg.getData();
                    // Both are kept for the result: 1053 uses the id, 1429 the telephone number.
                    deleteUserId = data.getLong("KEY_USER_ID");
                    deleteUserTel = data.getString("KEY_USER_TEL");
                    new AlertDialog.Builder(ApplicationDdp.getInstance().getContext())
                            .setTitle("提示").setMessage("是否确认删除好友")
                            .setPositiveButton("确定", new DeleteFriendDialogListener(ActivityFriends.this))
                            .setNegativeButton("返回", new EmptyDialogClickListener(ActivityFriends.this))
                            .show();
                }
                break;
                case 1017: {
                    Bundle data = msg.getData();
                    // Results of other tasks that share code 1017 are left unhandled and return
                    // false.
                    if (data.getString("KEY_TASK_FLAG").equals(TASK_GET_FRIEND_LIST)) {
                        // A missing return code reads as -1 and takes the failure branch.
                        int nRetCode = data.getInt("KEY_RET_CODE", -1);
                        if (nRetCode == 0) {
                            // This local list shadows the ListView field, which is why the footer
                            // lines below reach the view as this.friendList.
                            ArrayList<GET_FRIEND_LIST_ITEMS> friendList = (ArrayList<GET_FRIEND_LIST_ITEMS>) data.getSerializable("KEY_LIST");
                            // Refresh saves with true and load-more with false; both record the
                            // page's last user id as the next offset.
                            if (refreshing) {
                                //处理刷新事件
                                pullRefreshListView.onRefreshComplete(true);
                                // A null or empty page stores nothing and leaves the last id
                                // unchanged.
                                if (friendList != null && !friendList.isEmpty()) {
                                    FriendDataManager.saveFriends(true, friendList);
                                    //更新最后的id
                                    DdpManager.getFriendsModule().setLastUserId(friendList.get(friendList.size() - 1).getUserId());
                                }
                            } else if (loadingMore) {
                                loadMoreFooter.setLoading(false);
                                if (friendList != null && !friendList.isEmpty()) {
                                    FriendDataManager.saveFriends(false, friendList);
                                    DdpManager.getFriendsModule().setLastUserId(friendList.get(friendList.size() - 1).getUserId());
                                }
                            }
                            //该变量为true表示通讯录加载完毕
                            ApplicationDdp.getInstance().setFriendsListFinished(data.getInt("KEY_FINISH") == 1);

                            // KEY_FINISH of 1 means no more pages, so the load-more footer and its
                            // divider are hidden; any other value shows them again.
                            if (data.getInt("KEY_FINISH") == 1) {
                                this.friendList.setFooterDividersEnabled(false);
                                loadMoreFooter.hide();
                            } else {
                                this.friendList.setFooterDividersEnabled(true);
                                loadMoreFooter.show();
                            }

                            //刷新cursor
                            friendTable.requery();
                            // After requery, an empty table both toasts that there are no friends
                            // and hides the invite split line.
                            if (friendTable.getCount() <= 0) {
                                showToast("您现在还没有好友");
                                inviteFooter.hideSplitLine();
                            } else {
                                inviteFooter.showSplitLine();
                            }
                            // Nonempty remarks from this page are copied into the main module's
                            // remark map keyed by user id; empty ones are skipped, so this loop
                            // never overwrites an entry with an empty remark.
                            if (friendList != null) {
                                for (int i = 0; i < friendList.size(); i++) {
                                    if (!StringUtils.isEmpty(friendList.get(i).getRemark())) {
                                        DdpManager.getMainModule().putRemark(friendList.get(i).getUserId(), friendList.get(i).getRemark());
                                    }
                                }
                            }
                        } else {
                            // fail
                            if (refreshing) {
                                // On failure only the spinner or the loading footer is stopped;
                                // saved rows and the finished flag stay as they were.
                                pullRefreshListView.onRefreshComplete(false);
                            } else if (loadingMore) {
                                loadMoreFooter.setLoading(false);
                            }

                            showToast(R.string.sys_fail_toast_tip);
                        }
                        // Both flags are cleared after success or failure, making isIdle true
                        // again.
                        refreshing = false;
                        loadingMore = false;
                        bRet = true;
                    }
                }

                break;
                case 1053: {
                    Bundle data = msg.getData();
                    if (data.getString("KEY_TASK_FLAG").equals(TASK_DEL_FRIEND)) {
                        int nRetCode = data.getInt("KEY_RET_CODE", -1);
                        // Success removes the row and its remark locally, then posts MODE_UPDATE
                        // so the cursor is requeried; -1000 maps to the network error text.
                        if (nRetCode == 0) {
                            // 删除数据库
                            if (deleteUserId > 0) {
                                FriendDataManager.deleteFriend(deleteUserId);
                                DdpManager.getMainModule().removeRemark(deleteUserId);
                            }
                            //刷新界面
                            mHandler.sendEmptyMessage(MODE_UPDATE);
                            dismissLoadingDialog("删除成功", OpResult.SUCCESS, true);
                        } else if (nRetCode == -1000) {
                            dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                        } else {
                            dismissLoadingDialog("删除失败", OpResult.FAIL, true);
                        }

                        // Cleared whatever the outcome, so a repeated result with this flag finds
                        // -1 and deletes nothing.
                        deleteUserId = -1;
                    }
                }
                break;

                case 1107: {
                    Bundle data = msg.getData();
                    if (data.getString("KEY_TASK_FLAG").equals(TASK_MODIFY_REMARK)) {
                        int nRetCode = data.getInt("KEY_RET_CODE", -1);
                        // On success the remark saved is newRemark as it stands when the result
                        // arrives, written to both the table and the remark map; -4 shows the
                        // invalid-name message.
                        if (nRetCode == 0) {
                            // 设置备注
                            FriendDataManager.updateRemark(remarkUserId, remarkUserTel, newRemark);
                            DdpManager.getMainModule().putRemark(remarkUserId, newRemark);
                            mHandler.sendEmptyMessage(MODE_UPDATE);
                            //刷新聊天界面的title
                            ApplicationDdp.getInstance().sendDataChange(5009, null);
                            dismissLoadingDialog("修改成功", OpResult.SUCCESS, true);
                        } else if (nRetCode == -1000) {
                            dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                        } else if (nRetCode == -4) {
                            dismissLoadingDialog("很抱歉，您的输入的备注名不合法，请重新输入", OpResult.FAIL, true);
                        } else {
                            dismissLoadingDialog("修改失败", OpResult.FAIL, true);
                        }

                    }

                }
                break;
                case 1429: {
                    Bundle data = msg.getData();
                    if (data.getString("KEY_TASK_FLAG").equals(TASK_DEL_CONTACT)) {
                        int nRetCode = data.getInt("KEY_RET_CODE", -1);
                        // Phone contacts are deleted by telephone number, not user id, both in the
                        // friend table and in the remark map.
                        if (nRetCode == 0) {
                            // 删除数据库
                            DbManager.getInstance().getFriendDb().deleteByTel(deleteUserTel);
                            DdpManager.getMainModule().removeRemark(deleteUserTel);
                            friendAdapter.notifyDataSetChanged();
                            //刷新cursor
                            friendTable.requery();
                            dismissLoadingDialog("删除成功！", OpResult.SUCCESS, true);
                            bRet = true;

                        } else {
                            dismissLoadingDialog("删除失败！请稍后重试...", OpResult.FAIL, true);
                        }
                    }
                }
                break;
                case 1433: {
                    Bundle b = msg.getData();
                    if (b.getString("KEY_TASK_FLAG").equals(TASK_MODIFY_CONTACT_REMARK)) {
                        int nRetCode = b.getInt("KEY_RET_CODE");
                        if (nRetCode == 0) {
                            // 设置备注
                            // The remark saved here is read from the dialog's current text at the
                            // time the result arrives. User id 0 marks a phone contact, which is
                            // keyed by telephone number.
                            FriendDataManager.updateRemark(0L, remarkUserTel, inputDialog.getInputText());
                            DdpManager.getMainModule().putRemark(remarkUserTel, inputDialog.getInputText());
                            //刷新聊天界面的title
                            ApplicationDdp.getInstance().sendDataChange(5008, null);
                            // The data change above uses 5008, the same code the 5006/5008 case
                            // below answers by redrawing and requerying.
                            friendTable.requery();
                            dismissLoadingDialog("修改成功！", OpResult.SUCCESS, true);
                            bRet = true;
                        } else if (nRetCode == -4) {
                            dismissLoadingDialog("很抱歉，您的输入的名称不合法，请重新输入", OpResult.FAIL, true);
                        } else {
                            dismissLoadingDialog("修改失败！请稍后重试...", OpResult.FAIL, true);
                        }
                    }

                }
                break;
                case 1435: {
                    Bundle b = msg.getData();
                    if (TASK_GET_INVITE_LIST.equals(b.getString("KEY_TASK_FLAG"))) {
                        int nRetCode = b.getInt("KEY_RET_CODE", -1);
                        // Success stores the invited list through addPending, dismisses the
                        // loading dialog and only then opens ActivityInviteList.
                        if (nRetCode == 0) {

                            ArrayList lstInvited = (ArrayList) b.getSerializable("KEY_LIST");
                            DdpManager.getFriendsModule().addPending(true, lstInvited);

                            // The flag holds "all loaded": ActivityInviteList hides its "more"
                            // footer while it is true.
                            boolean bFinished = b.getBoolean("KEY_FINISH");
                            if (bFinished) {
                                DdpManager.getFriendsModule().setAllLoaded(true);
                            } else {
                                DdpManager.getFriendsModule().setAllLoaded(false);
                            }
                            dismissLoadingDialog();

                            startActivity(new Intent(context, ActivityInviteList.class));

                        } else if (nRetCode == -1) {

                            dismissLoadingDialog("获取列表失败", OpResult.FAIL, true);
                        } else if (-2 == nRetCode) {
                            // -2 means the invitation quota is full; it is shown with the SUCCESS
                            // style, not FAIL.
                            dismissLoadingDialog("对不起！您的邀请已满不能继续邀请。", OpResult.SUCCESS, true);
                        } else if (-1000 == nRetCode) {
                            dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                        } else {
                            dismissLoadingDialog("未知错误", OpResult.FAIL, true);
                        }
                    }
                }
                break;

                case 5001: {
                    LogUtils.d(TAG, "收到个人信息页面添加好友成功的广播消息，添加数据，刷新页面");
                    // The bundle carries a USER_DETAIL_RS under KEY_USER_DETAIL; its fields are
                    // copied one by one into a friend-list row whose remark starts empty.
                    USER_DETAIL_RS userDetailRs = (USER_DETAIL_RS) msg.getData().getSerializable("KEY_USER_DETAIL");
                    GET_FRIEND_LIST_ITEMS friendItem = new GET_FRIEND_LIST_ITEMS();
                    friendItem.setUserId(userDetailRs.getUserId());
                    friendItem.setAccountId(userDetailRs.getAccountId());
                    friendItem.setSex(userDetailRs.getSex());
                    friendItem.setBirthday(userDetailRs.getBirthday());
                    friendItem.setNickname(userDetailRs.getNickname());
                    friendItem.setZone(userDetailRs.getZone());
                    friendItem.setCustomPicCnt(userDetailRs.getCustomPicCnt());
                    friendItem.setMotto(userDetailRs.getMotto());
                    friendItem.setRemark("");
                    friendItem.setVoiceIntro(userDetailRs.getVoiceIntro());
                    friendItem.setLongitude(userDetailRs.getLongitude());
                    friendItem.setLatitude(userDetailRs.getLatitude());
                    friendItem.setUserLv(userDetailRs.getUser_lv());
                    friendItem.setLastChat(userDetailRs.getLast_chat());
                    friendItem.setRegDt(userDetailRs.getReg_dt());
                    friendItem.setInTotal(userDetailRs.getIn_total());
                    friendItem.setOutTotal(userDetailRs.getOut_total());
                    friendItem.setTelType(userDetailRs.getTel_type());
                    // The pin time is looked up by user id when it is nonzero, otherwise by the
                    // row's telephone number.
                    if (friendItem.getUserId() != 0) {
                        friendItem.setTopTime(DdpManager.getMainModule().getTopTime(friendItem.getUserId()));
                    } else {
                        friendItem.setTopTime(DdpManager.getMainModule().getTopTime(friendItem.getUserTel()));
                    }

                    // Saved as a single row, then the adapter is notified and the cursor requeried
                    // so the new friend appears.
                    FriendDataManager.saveFriend(friendItem);

                    friendAdapter.notifyDataSetChanged();
                    //刷新cursor
                    friendTable.requery();
                }
                break;

                case 5002: {
                    LogUtils.d(TAG, "收到个人信息页面添加好友成功的广播消息，添加数据，刷新页面");
                    // Removes the row whose id arrives under KEY_USER_ID and redraws, without
                    // touching the remark map.
                    FriendDataManager.deleteFriend(msg.getData().getLong("KEY_USER_ID"));
                    friendAdapter.notifyDataSetChanged();
                    //刷新cursor
                    friendTable.requery();
                }
                break;

                // 5006 and 5008 only redraw from the table; they change no data here.
                case 5006:
                case 5008: {
                    friendAdapter.notifyDataSetChanged();
                    //刷新cursor
                    friendTable.requery();

                }
                break;

                // 5010 starts a refresh like 5007 but does not set dataLoaded, so it acts only
                // once the gate above has been passed.
                case 5010: {
                    pullRefreshListView.startRefreshing();
                    mHandler.sendEmptyMessage(MODE_REFRESH);
                    bRet = true;
                }
                break;
            }
        }
        return bRet;
    }

    //记录上次弹出toast的时间，防止频繁弹出
    private long lastToastTime = 0;

    @Override
    public void onResume() {
        super.onResume();

        // Shows the waiting toast at most once every 10 seconds while contacts are not ready:
        // lastToastTime starts at 0, so the first resume toasts, and a resume 4000 ms later is
        // skipped because 4000 is not over 10000.
        if (!ApplicationDdp.getInstance().isHaveGetContacts() && !dataLoaded
                && (System.currentTimeMillis() - lastToastTime) > 10000) {

            showToast("正在初始化数据,请耐心等待");
            lastToastTime = System.currentTimeMillis();

        }
    }

    @Override
    protected void onDestroy() {
        // The friend cursor and the stored instance go with the screen.
        friendTable.onError();
        // Cleared only when it still points at this activity, so a newer instance stored by a
        // later constructor is kept.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
