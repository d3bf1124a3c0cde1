/*
 * Shows one user's profile and lets the viewer call them, add or remove them as a friend, or send
 * a voice message. onCreate reads KEY_USER_ID and KEY_ASSIST from the starting intent and, for a
 * nonzero user id, requests the detail under taskFlag while a loading dialog is up. handleMessage
 * drops any reply with another task flag, fills the views from a 1027 reply, and only then
 * attaches the button listeners. Later replies cover adding a friend (1051), calling (1013), free
 * call time (1015) and deleting a friend (1053), and most of their branches close the loading
 * dialog with their outcome.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.db.DbManager;
import cn.talnerex.ddp.model.USER_DETAIL_RS;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;
import cn.talnerex.ddp.service.DataCache;
import cn.talnerex.ddp.service.DdpManager;
import cn.talnerex.ddp.service.HeadUtils;
import cn.talnerex.ddp.service.NetManager;
import cn.talnerex.ddp.service.StoragePaths;

public class ActivityUserDetail extends ActivityBase {

    private HeaderView headerView;
    ImageView headImage;
    private TextView accountIdView;
    private TextView gradeView;
    private TextView registTimeView;
    private TextView nicknameView;
    private TextView zoneView;
    private TextView sexAgeView;
    private TextView lastChatView;
    private Button callButton;
    private Button addFriendButton;
    private Button messageButton;
    
    long userId;
    /**
     * Read from KEY_ASSIST in onCreate, which defaults to 0 just as the constructor does.
     */
    int assistType;
    /**
     * True while the friend button offers adding and false while it offers removal; it is set from
     * the friend table on load and flipped by the 1051 and 1053 replies.
     */
    boolean offersAdd;
    /**
     * Account number of the loaded user, kept apart from userId; it is shown in accountIdView and
     * is the last fallback for the displayed name.
     */
    long accountId;
    /**
     * Detail from the last successful 1027 reply; the 5001 broadcast sends it and the 1053 reply
     * reads its user id, so both depend on a detail having loaded.
     */
    USER_DETAIL_RS userDetail;
    Context context;

    private final String tag = "ActivityUserDetail";
    /**
     * Attached to each request and checked against KEY_TASK_FLAG in every reply.
     */
    private final String taskFlag = "P2P_TASK_FLAG_ActivityUserDetail";
    
    public final int assistDefault = 5;
    public final int assistNone = -1;
    
    /**
     * Defaults before onCreate runs: assist type 0 and a friend button that offers adding.
     */
    public ActivityUserDetail()
    {
        assistType = 0;
        offersAdd = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerBroadcastDdp();
        setContentView(R.layout.user_detail);
        
        // 初始化header view
        headerView = getHeaderView();
        headerView.titleView.setVisibility(View.VISIBLE);
        headerView.titleView.setText("Ta的资料");
        headerView.leftImage.setVisibility(View.VISIBLE);
        headImage = (ImageView) findViewById(R.id.headImage);
        accountIdView = (TextView) findViewById(R.id.accountId);
        gradeView = (TextView) findViewById(R.id.grade);
        registTimeView = (TextView) findViewById(R.id.registTime);
        nicknameView = (TextView) findViewById(R.id.nickname);
        zoneView = (TextView) findViewById(R.id.zone);
        sexAgeView = (TextView) findViewById(R.id.sexAndAge);
        lastChatView = (TextView) findViewById(R.id.lastChat);
        
        callButton = (Button) findViewById(R.id.callHim);
        addFriendButton = (Button) findViewById(R.id.addFriend);
        messageButton = (Button) findViewById(R.id.makeMessage);
        
        headerView.leftImage.setOnClickListener(new UserDetailBackListener(this));
        
        // 获取用户详细信息
        Intent mRequest = getIntent();
        // 0 is both the default for a missing extra and the value that stops the request below.
        userId = mRequest.getLongExtra("KEY_USER_ID", 0);
        assistType = mRequest.getIntExtra("KEY_ASSIST", 0);
 
        context = this;

        
        // Without a user id no request is sent and no loading dialog is shown, so the profile
        // stays empty and the buttons get no listeners.
        if(userId != 0)
        {
            this.showLoadingDialog(this.getString(R.string.sys_loading_tip));
            NetManager.fetchGroupInfo(taskFlag, userId);
        }
        else
        {
            showToast("获取用户信息失败");
            LogUtils.debug(tag, "无法获取用户详细信息，因为所传ddpUserId为0！");
        }
        

    }

    @Override 
    protected boolean handleMessage(Message msg) {
        LogUtils.debug(tag, "接收到消息了：msg.what = " + msg.what);
        Bundle mBundle = msg.getData();
        // Every reply, whatever its code, must carry this screen's task flag; any other reply is
        // declined by returning false.
        if (!taskFlag.equals(mBundle.getString("KEY_TASK_FLAG"))) {
            return false;
        }
        // -1 when the reply has no code, which every case below treats as a failure.
        int lResultCode = mBundle.getInt("KEY_RET_CODE", -1);
        switch(msg.what)
        {
            // 获取用户详细信息完毕
            case 1027:             
               if(lResultCode == 0)
               {
                    userDetail = (USER_DETAIL_RS) mBundle.getSerializable("KEY_USER_DETAIL");
                    // A success code that comes with no detail is still reported as a failure.
                    if (userDetail != null)
                    {
                        dismissLoadingDialog();
                        accountId = userDetail.getAccountId();
                        
                        // 设置资料
                        String remark = DdpManager.getMainModule().getRemark(userDetail.getUserId());
                        if(!StringUtils.isEmpty(remark))
                            nicknameView.setText(remark);
                        else if(!StringUtils.isEmpty(userDetail.getNickname()))
                            nicknameView.setText(userDetail.getNickname());
                        else
                            nicknameView.setText(""+userDetail.getAccountId());
                        // 设置background，保证此处的两个控件同时操作
                        if (userDetail.getSex() == 0)
                        {
                            // Sex 0 gets the male background and icon; any other value gets the
                            // female pair.
                            sexAgeView.setBackgroundResource(R.drawable.sys_bg_male);
                            sexAgeView.setCompoundDrawablesWithIntrinsicBounds (
                                    HeadUtils.maleDrawable, null, null, null);
                        }
                        else
                        {
                            sexAgeView.setBackgroundResource(R.drawable.sys_bg_female);
                            sexAgeView.setCompoundDrawablesWithIntrinsicBounds (
                                    HeadUtils.femaleDrawable, null, null, null);
                        }
                        // Age is computed from the birthday and shown beside the sex icon; padding
                        // is applied after both the text and the drawable are set.
                        sexAgeView.setText(""+HeadUtils.calculateAge(userDetail.getBirthday()));
                        HeadUtils.applyTextPadding(sexAgeView);
                        
                        zoneView.setText(userDetail.getZone());
                        accountIdView.setText(""+accountId);
                        gradeView.setText(""+userDetail.getUser_lv());
                        lastChatView.setText(HeadUtils.getTimeAgo(userDetail.getLast_chat()));
                        registTimeView.setText(""+userDetail.getReg_dt());
                        
                        // 设置好友按钮
                        if(DbManager.getInstance().getFriendDb().existsByUserId(userDetail.getUserId()))
                        {
                            // A user found in the friend table gets the removal button, so
                            // offersAdd becomes false.
                            addFriendButton.setText("取消好友");
                            offersAdd = false;
                        }
                        else
                        {
                            addFriendButton.setText("加Ta为好友");
                            offersAdd = true;
                        }
                        
                        // 加载头像
                        headImage.setImageResource(HeadUtils.getHeadResId(userDetail.getUserId(), 
                                userDetail.getSex(), userDetail.getBirthday()));
                        // The generated head resource set just above stays when the user has no
                        // custom picture; with a count above 0, a cached bitmap for that count's
                        // path replaces it, or else a download to that path is started with a
                        // callback.
                        if(userDetail.getCustomPicCnt() > 0)
                        {
                            int curCnt = userDetail.getCustomPicCnt();
                            long curUserId = userDetail.getUserId();
                            String headPath = StoragePaths.getInstance().getHeadFilePath(curUserId, curCnt);
                            // The bitmap cache is checked first, so a picture that is already held
                            // is shown without starting a download.
                            Bitmap headmap = DataCache.getInstance().getBitmap(headPath);
                            if(headmap != null)
                               headImage.setImageBitmap(headmap);
                            else
                               NetManager.downloadImage(curUserId, headPath,
                                       mHandler, new UserAvatarLoadCallback(this)); 
                        }
                        
                        // Listeners are attached only here, after a detail has loaded, so taps on
                        // these views do nothing before then.
                        headImage.setOnClickListener(new BigImageClickListener(this));
                        callButton.setOnClickListener(new CallClickListener(this));
                        addFriendButton.setOnClickListener(new FriendAddClickListener(this));
                        messageButton.setOnClickListener(new VoiceMsgClickListener(this));
                    }
                    else
                    {
                        dismissLoadingDialog("获取用户信息失败", ActivityBase.OpResult.FAIL, true);
                    }
               }
               else
               {
                   if (lResultCode == -1000)
                   {
                       dismissLoadingDialog(this.getString(R.string.sys_net_error_tip), ActivityBase.OpResult.FAIL, true); 
                   }
                   else
                   {
                       dismissLoadingDialog("获取用户信息失败", ActivityBase.OpResult.FAIL, true);
                   }
               }
               break;
            
            // Reply to a friend request. 0 means the request was sent and awaits the other side's
            // approval, while -100 means the friend was added at once, so the button switches to
            // removal and a 5001 change carrying the detail is sent; other codes map to specific
            // messages, and -108 also offers VIP signup.
            case 1051:
                LogUtils.info(tag, "lRetCode = " + lResultCode);
                if(lResultCode == 0)
                    dismissLoadingDialog("您的请求已发送成功，等待验证", ActivityBase.OpResult.SUCCESS, true);
                else if (lResultCode == -1000)
                {
                    dismissLoadingDialog(this.getString(R.string.sys_net_error_tip), ActivityBase.OpResult.FAIL, true);
                }
                else if(lResultCode == -100)
                {
                    // 发送好友变化广播
                    dismissLoadingDialog("添加好友成功", ActivityBase.OpResult.SUCCESS, true);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("KEY_USER_DETAIL", userDetail);
                    ApplicationDdp.getInstance().sendDataChange(5001, bundle);
                    addFriendButton.setText("取消好友");
                    offersAdd = false;
                }
                else if(lResultCode == -101)
                {
                    dismissLoadingDialog("对方已经是自己的好友或者已经向对方提出了好友申请", ActivityBase.OpResult.SUCCESS, true);
                }
                else if(lResultCode == -102)
                {
                    dismissLoadingDialog("您在对方的黑名单中或者对方在您的黑名单中", ActivityBase.OpResult.FAIL, true);
                }
                else if(lResultCode == -103)
                {
                    dismissLoadingDialog("对方好友已满", ActivityBase.OpResult.FAIL, true);
                }
                else if(lResultCode == -104)
                {
                    dismissLoadingDialog("您的好友已满", ActivityBase.OpResult.FAIL, true);
                }
                else if(lResultCode == -105)
                {
                    dismissLoadingDialog("该会员号不存在", ActivityBase.OpResult.FAIL, true);
                }
                else if(lResultCode == -106)
                {
                    dismissLoadingDialog("自己不能增加自己为好友", ActivityBase.OpResult.FAIL, true);
                }
                else if(lResultCode == -107)
                {
                    dismissLoadingDialog("对方不是VIP", ActivityBase.OpResult.FAIL, true);
                }
                else if(lResultCode == -108)
                {
                    dismissLoadingDialog("您不是VIP", ActivityBase.OpResult.FAIL, true);
                    showVipRequiredDialog();
                }
                else
                    dismissLoadingDialog("添加好友失败", ActivityBase.OpResult.FAIL, true);
                break;
                
            // Reply to a call request: 0 calls out, -1000 is a network error, -2 means this user
            // may not be called now, and other codes show a general call failure.
            case 1013:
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
                        dismissLoadingDialog("该用户此时禁止呼叫", ActivityBase.OpResult.FAIL, true);    
                    }
                    else
                    {
                        dismissLoadingDialog("呼叫失败", ActivityBase.OpResult.FAIL, true); 
                    }
                }
                // 无论如何都要设置可点击
                callButton.setClickable(true);
                
                break;
                
            case 1015:
                Bundle bundle = msg.getData();
                if (!taskFlag.equals(bundle.getString("KEY_TASK_FLAG"))) 
                    break;
                int ddpResultCode = bundle.getInt("KEY_RET_CODE", -1);
                // Remaining free call time in seconds: -1 means no limit and the call goes
                // straight out, a positive value is shown in a confirm dialog, and 0 or any other
                // value offers VIP signup instead.
                long callDuration = bundle.getLong("KEY_CALL_DURATION");
                LogUtils.debug(tag, "result code:" + ddpResultCode + ";call duration:" + callDuration);
                switch(ddpResultCode)
                {
                case 0:
                    dismissLoadingDialog();
                    // 判断剩余时间
                    if(callDuration == -1)
                    {
                        callOut();
                    }
                    else if(callDuration > 0)
                    {   
                        String TimeString = "您是电话对对碰免费用户，今天可以免费通话";
                        // Splits the duration into hours, minutes and seconds: 3725 gives 1, 2 and
                        // 5, ending 1小时2分5秒。; 3605 gives 1, 0 and 5, and the extra 0分 keeps the
                        // units in sequence as 1小时0分5秒。; 120 gives 0, 2 and 0, ending 2分钟.
                        long hour = callDuration / 3600;
                        long minute = (callDuration - hour * 60 * 60) / 60;
                        long second = callDuration - hour * 60 * 60 - minute * 60;

                        if(hour != 0)
                            TimeString = TimeString+hour+"小时";
                        if(minute != 0)
                            TimeString = TimeString+minute+"分";
                        if(second != 0)
                        {
                            if(hour != 0 && minute == 0)
                                TimeString = TimeString+minute+"分";
                            TimeString = TimeString+second+"秒。";
                        }
                        if(minute != 0 && second == 0)
                            TimeString = TimeString+"钟";
                        if(second == 0 && minute == 0 && hour == 0)
                            TimeString = TimeString+"0秒。";
                        LogUtils.debug(tag, TimeString);
                        new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage(TimeString)
                        .setPositiveButton("确定", new CallOutConfirmListener(this))
                        .setNegativeButton("取消", new CancelDialogListener(this))
                        .show();
                    }
                    else
                    {
                        new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage("您今天的免费通话时长已用完,现在注册成为会员,立即享受不限时免费通话")
                        .setPositiveButton("立即注册", new RegisterVipConfirmListener(this))
                        .setNegativeButton("返回", new CallOutCancelListener(this))
                        .show();
                    }
                    break;
                // Failure codes close the loading dialog with a message matching the code.
                case -1000:
                    dismissLoadingDialog(this.getString(R.string.sys_net_error_tip), ActivityBase.OpResult.FAIL, true);
                    break;
                case -2:
                    dismissLoadingDialog("该会员号不存在", ActivityBase.OpResult.FAIL, true);
                    break;
                case -1:
                    dismissLoadingDialog("呼叫失败", ActivityBase.OpResult.FAIL, true);
                    break;
                default:
                    break;
                }
                break;
            // Reply to removing a friend: on 0 the button goes back to offering an add, and a 5002
            // change carrying the user id is sent through the application.
            case 1053:
                if(lResultCode == 0)
                {
                    addFriendButton.setText("加Ta为好友");
                    offersAdd = true;
                    // 发送更改好友广播
                    Bundle b1 = new Bundle();
                    b1.putLong("KEY_USER_ID", userDetail.getUserId());
                    ApplicationDdp.getInstance().sendDataChange(5002, b1);
                    dismissLoadingDialog("删除成功", ActivityBase.OpResult.SUCCESS, true);
                }
                else if(lResultCode == -1000)
                {
                    dismissLoadingDialog(this.getString(R.string.sys_net_error_tip), ActivityBase.OpResult.FAIL, true);    
                }
                else
                {
                    dismissLoadingDialog("删除失败", ActivityBase.OpResult.FAIL, true);   
                }
            default:
                break;
        }

        return false;
    }
    
    /**
     * Not cancelable, so the back key cannot close it and the user must choose either to register
     * or to return.
     */
    final void showVipRequiredDialog()
    {
        new AlertDialog.Builder(this)
        .setTitle("提示")
        .setMessage("该功能仅对会员开放，请注册对对碰会员，享受更多精彩功能。")
        .setPositiveButton("注册会员", new RegisterVipListener(this))
        .setNegativeButton("返回", new DialogDismissListener(this))
        .setCancelable(false)
        .show();
    }
    
    @Override
    protected void onResume() 
    {
        super.onResume();

        // Re-enabled on every resume, just as after any 1013 reply, so the call button is usable
        // whenever the screen comes back to the front.
        callButton.setClickable(true);
    }
}
