/*
 * Hosts the friends screen, whose two pages are the decor views of ActivityFriends and
 * ActivityCallLog, run through a LocalActivityManager, with a shared header whose two centre
 * buttons switch pages in place of swiping. The header buttons, the "+" popup menu and the dial
 * pad get listener objects that receive this activity, so they work through its package-private
 * fields and methods such as selectTab, callNumber and dialPad. The Back key and onResume both
 * depend on currentTab and on the dial pad's state. A call request finishes in handleMessage,
 * which shows the remaining free time or a fallback to the system dialer before a call is placed.
 */
package cn.talnerex.ddp.module.friends;

import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.pager.ViewPagerAdapter;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.view.CViewPager;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是【我的好友】界面主结构Activity
 * 该Activity继承自ActivityBase，在可滑屏的父框架下面，由两个子模块Activtiy(ActivityFriends
 * 和ActivityCallLog)加载形成。这两个子模块共享主框架的ActionBar
 */
public class ActivityFriendsMain extends ActivityBase
{
    private final String tag = "ActivityFriendsMain";
    private final int tabFriends = 0;
    private final int tabCallLog = 1;
    /**
     * Must stay equal to tabFriends or tabCallLog for onResume and handleBack to act, because both
     * switch only on those two values.
     */
    int currentTab = tabFriends;
    /**
     * The most recently constructed instance; every constructor call overwrites it, and onDestroy
     * of that instance clears it.
     */
    private static ActivityFriendsMain instance;
    long popupDismissTime = 0;
    private final String taskFlag = "TASK_FLAG_CALL_CONTACTS_AT_FRIENDS_MAIN";
    private final int tabCount = 5;
    private final int unselectedTab = -1;
    private HeaderView headerView;
    PopupWindow popupWindow;
    private View popupView;
    CViewPager viewPager;
    private List pageViews;
    DialPad dialPad;
    String callNumber;
    private AlertDialog.Builder durationDialogBuilder; // 对话框，提示
    private AlertDialog.Builder callConfirmBuilder; // 对话框，提示
    Context context;

    /**
     * Whichever instance was built last is the one getInstance returns, because each construction
     * overwrites the static field.
     */
    public ActivityFriendsMain()
    {
        instance = this;
    }

    /**
     * Returns the shared instance and creates one only when none is held.
     */
    public static ActivityFriendsMain getInstance()
    {
        if (instance == null)
        {
            instance = new ActivityFriendsMain();
        }
        return instance;
    }

    /**
     * 使用系统拨号呼叫当前号码
     */
    void callBySystem()
    {
        // ACTION_CALL dials at once without a confirm step in the dialer, so callNumber must
        // already be set.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callNumber)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_friends_main);
        registerBroadcastDdp();
        context = this;
        headerView = getHeaderView();
        headerView.centerLeftButton.setVisibility(View.VISIBLE);
        headerView.centerLeftButton.setText("我的好友");
        headerView.centerRightButton.setVisibility(View.VISIBLE);
        headerView.centerRightButton.setText("通话记录");
        headerView.rightImage.setImageResource(R.drawable.act_friend_head_right_img);
        headerView.rightImage.setVisibility(View.VISIBLE);
        // 设置 【多方通话】入口 btn
        headerView.leftImage.setImageResource(R.drawable.act_friends_multiple_chat_btn_bg);
        headerView.leftImage.setVisibility(View.VISIBLE);

        dialPad = (DialPad) findViewById(R.id.friend_main_dial_pad);
        dialPad.hide();

        viewPager = (CViewPager) findViewById(R.id.act_friend_view_pager);
    
        // header右上角“+”的弹出菜单
        popupView = LayoutInflater.from(context).inflate(R.layout.act_friends_popup, null);
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that outside touches can dismiss the popup, since
        // PopupWindow needs one for setOutsideTouchable to work on older Android versions.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        //点击其他地方消失
        popupWindow
                .setOutsideTouchable(true);

        // 管理ViewPager内的各个子View
        LocalActivityManager lam = new LocalActivityManager(this, true);
        // dispatchCreate must run before startActivity, or the manager will not start the child
        // activities.
        lam.dispatchCreate(null);
        // 添加每一个tab的Activity到页面list
        pageViews = new ArrayList();
        // Pages are added in tab order, so page 0 is ActivityFriends and page 1 is
        // ActivityCallLog, which matches tabFriends and tabCallLog.
        pageViews.add(lam.startActivity("my_friends", new Intent(this, ActivityFriends.class)).getDecorView());
        pageViews.add(lam.startActivity("call_log", new Intent(this, ActivityCallLog.class)).getDecorView());
        viewPager.setAdapter(new ViewPagerAdapter(pageViews));
        // With swiping off, only the header buttons can change the page.
        viewPager.setCurrentItem(0);
        // 关掉滑动导航的功能
        viewPager.disableSwipe();

        /**==========================加载监听事件==============================*/
        
        // 多方通话入口的监听
        headerView.leftImage.setOnClickListener(new MultipleChatEntryListener(this));
        // 第一个tab的监听
        headerView.centerLeftButton.setOnClickListener(new FirstTabClickListener(this));
        // 第二个tab的监听
        headerView.centerRightButton.setOnClickListener(new SecondTabClickListener(this));
        // header右上角“+”的监听
        headerView.rightImage.setOnClickListener(new MoreMenuClickListener(this));
        // popupWindow消失时的动作
        popupWindow.setOnDismissListener(new FriendsMainDismissListener(this));
        // 滑动ViewPager时的事件
        viewPager.setOnPageChangeListener(new FriendsMainPageChangeListener(this));

        // 从通讯录批量添加的监听
        popupView.findViewById(R.id.act_friend_add_by_cellphone_contact).setOnClickListener(new FriendsMainBatchAddClickListener(this));
        // 手动输入添加好友的监听
        popupView.findViewById(R.id.act_friend_add_by_tel).setOnClickListener(new FriendsMainAddContactClickListener(this));
        // 通过对方账号ID添加好友的监听
        popupView.findViewById(R.id.act_frined_add_by_account_id).setOnClickListener(new FriendsMainAddFriendClickListener(this));

        // 拨号键盘的呼叫监听
        dialPad.setCallListener(new PhoneNumberCallListener(this));
        // 拨号键盘的本地拨号监听
        dialPad.setLocalDialListener(new LocalDialToastListener(this));

        // 加载视图时默认选中第一个tab
        selectTab(tabFriends);
    }

    @Override
    public void onResume()
    {
        // Forwards the resume to the selected child page, and fits the dial pad to it: it is reset
        // and hidden on the friends tab, and shown maximized on the call log tab.
        switch (currentTab)
        {
        case tabFriends:
            ActivityFriends.getInstance().onResume();
            if(dialPad.isDisplayed())
            {
                dialPad.reset();
                dialPad.hide();
            }
            break;
        case tabCallLog:
            ActivityCallLog.getInstance().onResume();
            if(!dialPad.isDisplayed())
            {
                dialPad.show();
                dialPad.maximize();
            }
            break;
        }
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        // A destroyed screen is not kept, unless a newer one has already replaced it.
        if (instance == this)
        {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * tab的选中状态
     * 
     * @param index
     *            需要选中的tab的下标
     */
    void selectTab(int index)
    {
        /**
         * 开始tab选中的样式
         */
        currentTab = index;

        // Both buttons are cleared first, so an index other than 0 or 1 (for example
        // unselectedTab, -1) leaves no tab highlighted while still storing that value in
        // currentTab.
        headerView.centerLeftButton.setSelected(false);
        headerView.centerRightButton.setSelected(false);
        switch (currentTab)
        {
        case tabFriends:
            headerView.centerLeftButton.setSelected(true);
            break;
        case tabCallLog:
            headerView.centerRightButton.setSelected(true);
            break;
        }

    }

    /**
     * Back is taken by the dial pad first. A minimized pad with search results open only closes
     * the results, and a maximized pad is minimized. Only a hidden pad, or a minimized one with no
     * results open, passes Back on to the selected tab's exit action.
     */
    public final void handleBack()
    {
        /**键盘处理逻辑*/
        if(dialPad.isDisplayed())
        {
            if (dialPad.isMiniPadVisible() && dialPad.isContactsVisible())
            {
                // 隐藏搜索结果的联系人列表
                dialPad.hideContacts();
                dialPad.reset();
                return;
            }
            if (!dialPad.isMiniPadVisible())
            {// 最大化的数字键盘
                // 收缩数字键盘
                dialPad.minimize();
                // 隐藏搜索结果的联系人列表
                dialPad.hideContacts();
                dialPad.reset();
                return;
            }
        }
        // 否则就是在当前页面选中tab的Activity：ActivtyFriends 或者 ActivityCallLog
        switch (currentTab)
        {
        case tabFriends:
            ActivityFriends.getInstance().onExitClicked();
            break;
        case tabCallLog:
            ActivityCallLog.getInstance().showExitDialog();
            break;
        }
    }
    
    @Override
    protected boolean handleMessage(Message msg)
    {
        LogUtils.d(tag, "接收到消息了：msg.what = " + msg.what);
        boolean isHandled = true;
        switch (msg.what)
        {
        // Collapses the dial pad's search results and shrinks it to the mini pad, but still
        // reports the message as unhandled.
        case 5011:
        {
            if (dialPad.isContactsVisible())
            {// 当前搜索列表可见时隐藏
                dialPad.hideContacts();
            }

            if (!dialPad.isMiniPadVisible())
            {
                dialPad.minimize();
            }
            isHandled = false;
            break;
        }
        case 1421:
        {
            Bundle data = msg.getData();
            // Results tagged with another task flag belong to other screens and are left
            // unhandled.
            if (!taskFlag.equals(data.getString("KEY_TASK_FLAG")))
            {
                isHandled = false;
                break;
            }

            // A missing result code defaults to -1 and is shown as a failed call.
            int resultCode = data.getInt("KEY_RET_CODE", -1);
            long duration = data.getLong("KEY_CALL_DURATION");
            LogUtils.d(tag, "result code:"+resultCode+";call duration:"+duration);
            
            switch(resultCode)
            {
            case -1:
                dismissLoadingDialog("呼叫失败", ActivityBase.OpResult.FAIL, true);
                break;
            case -1000:
                dismissLoadingDialog(getString(R.string.sys_net_error_tip), ActivityBase.OpResult.FAIL, true);
                break;
            case -2:
                //先关闭掉加载框
                dismissLoadingDialog();
                //提示展示框这个通话用户不能享用免费通话的权限
                showCallLimitDialog(false);
                break;
            case 0: // 呼叫成功
            {
                // 无论是否能享受通话权利，都需要先关闭掉加载框
                dismissLoadingDialog();
                
                // Duration -1 calls straight away, a positive duration first shows the free time
                // that is left, and 0 or any other negative value offers the system dialer because
                // the free time is used up.
                if (duration == -1)
                {//-1：直接执行呼叫动作
                    callOut();
                    dialPad.reset();
                }
                else if (duration > 0)
                {
                    String content = "您是电话对对碰免费用户，今天可以免费通话";
                    
                    long hour = duration / 3600;
                    // Splits seconds into hours, minutes and seconds; for example 3725 gives 1
                    // hour, (3725 - 3600) / 60 = 2 minutes and 3725 - 3600 - 120 = 5 seconds, so
                    // the text ends in "1小时2分5秒。".
                    long minute = (duration - hour * 60 * 60) / 60;
                    long scond = duration - hour * 60 * 60 - minute * 60;
                    
                    String hourStr = (hour == 0) ? "" : hour + "小时";
                    String minuteStr = (minute == 0) ? "" : minute + "分";
                    String scondStr = (scond == 0) ? "" : scond + "秒。";
                    
                    // Zero parts are left out, and a value that ends on whole minutes gets "钟" in
                    // place of a seconds part; for example 120 gives "2分钟".
                    if(hour != 0)
                    {// 有小时
                        if(minute != 0)
                        {// 有小时有分
                            if(scond != 0)
                            {// 有小时有分有秒
                                content += hourStr + minuteStr + scondStr;
                            }
                            else
                            {// 有小时有分无秒
                                content += hourStr + minuteStr + "钟";
                            }
                        }
                        else
                        {// 有小时无分
                            if(scond != 0)
                            {// 有小时无分有秒
                                content += hourStr + minute + "分" + scondStr;
                            }
                            else
                            {// 有小时无分无秒
                                content += hourStr;
                            }
                        }
                    }
                    else
                    {// 无小时
                        if(minute != 0)
                        {// 无小时有分
                            if(scond != 0)
                            {// 无小时有分有秒
                                content += minuteStr + scondStr;
                            }
                            else
                            {// 无小时有分无秒
                                content += minuteStr + "钟";
                            }
                        }
                        else
                        {// 无小时无分
                            if(scond != 0)
                            {// 无小时无分有秒
                                content += scondStr;
                            }
                            else
                            {// 无小时无分无秒
                                content += "0秒。";
                            }
                        }
                    }
                    
                    LogUtils.d(tag, content);
                    // The builder is made once with its buttons, and later calls only replace the
                    // message; each show() builds and opens a new dialog.
                    if (durationDialogBuilder != null)
                    {
                        durationDialogBuilder.setMessage(content);
                    }
                    else
                    {
                        durationDialogBuilder = new AlertDialog.Builder(this).setTitle("提示")
                            .setIcon(android.R.drawable.ic_dialog_info).setMessage(content)
                            .setPositiveButton("确定", new CallOutDialogListener(this))
                            .setNegativeButton("取消", new DismissDialogListener(this));
                    }
                    durationDialogBuilder.show();
                }
                else
                {
                    showCallLimitDialog(true);
                }
                break;
            }
            default:
                break;
            }
            break;
        }
        default:
            isHandled = false;
            break;
        }
        return isHandled;   
    }
    
    /**
     * 能否享受免费通话权限监测
     * @param dialogFlag:true：当前用户免费时长用完;false：当前用户的呼叫号码出错，不能享用通话权限
     */
    private void showCallLimitDialog(boolean dialogFlag)
    {
        // Created lazily on the first call, then reused with only the message changed.
        if (callConfirmBuilder == null)
        {
            callConfirmBuilder = new AlertDialog.Builder(context).setTitle("提示")
                .setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("系统呼叫", new SystemCallDialogListener(this))
                .setNegativeButton("返回", new CancelDialogListener(this));
        }
        
        String str = (dialogFlag)?"您今天的的免费时长已用完":"您输入的号码不支持免费呼叫";
        
        callConfirmBuilder.setMessage(str+",是否选择系统呼叫?");
        callConfirmBuilder.show();
        
        return;
    }
}
