/*
 * Runs the VIP registration request and then checks whether the account level changed. A
 * saveOptCode message shows a loading dialog and sends a request tagged registerInfoFlag. Its 1065
 * reply either starts callOut, opens ActivityRegisterVipAffirm for SMS confirmation, or reports
 * success or failure. After callOut, waitingResult makes onResume post resultOptCode, which
 * fetches the user detail tagged registerResultFlag. On Wi-Fi the fetch starts at once; otherwise
 * resultOptCode hands off to RegisterVipCallback. The matching 1027 reply counts a user level
 * above zero as success.
 */
package cn.talnerex.ddp.module.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.AppHelper;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.model.USER_DETAIL_RS;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;
import cn.talnerex.ddp.service.HeadUtils;
import cn.talnerex.ddp.service.NetManager;

public class ActivityRegisterVip extends ActivityBase {
    private String logTag = "ActivityRegisterVip";
    private HeaderView headerView;
    private ImageView backImage;
    private Button registerButton;
    /**
     * These are local handler codes. Replies arrive as 1065 and 1027 and are told apart from other
     * screens' replies by the two task flags below.
     */
    private final int saveOptCode = 0;
    private final int resultOptCode = 1;
    private final String registerInfoFlag = "MORE_REGISTER_INFO";
    private final String registerResultFlag = "MORE_REGISTER_RESULT";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_more_regist);
        headerView = this.getHeaderView();
        headerView.titleView.setVisibility(View.VISIBLE);
        headerView.titleView.setText("注册会员");
        headerView.leftImage.setVisibility(View.VISIBLE);
        headerView.leftImage.setImageResource(R.drawable.sys_header_btn_back);
        headerView.leftImage.setClickable(true);
        backImage = (ImageView) findViewById(R.id.img_left);
        registerButton = (Button) findViewById(R.id.act_more_regist_btn);
        backImage.setOnClickListener(new RegisterVipFinishListener(this));
        registerBroadcastDdp();

        //注册vip
        registerButton.setOnClickListener(new RegisterVipRetryListener(this));
    }
    @Override
    protected boolean handleMessage(Message msg) {
        // The method starts as handled, and each branch that does not own the message sets this to
        // false.
        boolean dealed = true;
        LogUtils.debug("ActivityRegisterVip", "收到消息了！"+msg.what);
        switch (msg.what) {

            case saveOptCode:
                showLoadingDialog("正在为您请求注册，请稍等...");
                NetManager.fetchContacts(registerInfoFlag);
                break;
            case 1065:
                Bundle bundle = msg.getData();
                if (this.registerInfoFlag.equals(bundle.getString("KEY_TASK_FLAG"))) {
                    int retCode = bundle.getInt("KEY_RET_CODE", -1);
                    if (retCode == 0) {
                        // KEY_OTHER_OPT selects the next step: 0 goes to callOut, 1 goes to SMS
                        // confirmation, and any other value is reported as a failure.
                        int opt = bundle.getInt("KEY_OTHER_OPT", 0);
                        if (opt == 0) {
                            dismissLoadingDialog();
                            this.callOut();
                            // This is set after callOut so that the next onResume, when the user
                            // returns, posts resultOptCode to check the outcome.
                            waitingResult = true;
                        } else if (opt == 1) { //显示短信发送确认框
                            dismissLoadingDialog();
                            String assist = bundle.getString("KEY_ASSIST");
                            boolean toApply = true;
                            // The assist text must split on * into exactly three parts, because
                            // the confirm screen parses the third part as a number. split drops
                            // trailing empty parts, so "a*b*" gives two parts and is rejected,
                            // while "a*b*5" passes.
                            if (StringUtils.isEmpty(assist) || assist.split("\\*").length != 3) {
                                toApply = false;
                                this.showToast("注册Vip失败，请联系客服！");
                            }
                            if (toApply) {
                                Intent intent = new Intent(ActivityRegisterVip.this, ActivityRegisterVipAffirm.class);
                                intent.putExtra("KEY_ASSIST", assist);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            this.dismissLoadingDialog("注册Vip失败，请联系客服！", OpResult.FAIL, true);
                        }
                    } else if (retCode == -1) {
                        this.dismissLoadingDialog("注册Vip失败，请联系客服！", OpResult.FAIL, true);
                    } else if (retCode == -2) {
                        // -2 is handled as success. The detail is refetched with a null flag, so
                        // no reply matches it here, and 5004 is sent through sendDataChange before
                        // closing.
                        NetManager.fetchGroupInfo(null, ApplicationDdp.getInstance().getDdpUserId());
                        this.showToast("注册Vip成功");
                        ApplicationDdp.getInstance().sendDataChange(5004, null);
                        finish();
                    } else if (retCode == -1000) {
                        this.dismissLoadingDialog(this.getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                    } else {
                        this.dismissLoadingDialog();
                        showToast(R.string.sys_fail_toast_tip);
                    }
                } else {
                    dealed = false;
                }
                break;
            case 1027:
                // This is cleared on any 1027, even one tagged for another task, so a later resume
                // does not recheck.
                waitingResult = false;
                bundle = msg.getData();
                if (this.registerResultFlag.equals(bundle.getString("KEY_TASK_FLAG"))) {
                    int retCode = bundle.getInt("KEY_RET_CODE", -1);
                    if (retCode == 0) {
                        // Success is read from the locally cached detail, not from the reply
                        // bundle. No cached detail, or a level of 0 or less, counts as failure.
                        USER_DETAIL_RS user = HeadUtils.getUserDetail(ApplicationDdp.getInstance().getDdpUserId());
                        if (null == user || user.getUser_lv() <= 0) {
                            this.dismissLoadingDialog("注册Vip失败", OpResult.FAIL, true);
                        } else {
                            this.showToast("注册Vip成功");
                            ApplicationDdp.getInstance().sendDataChange(5004, null);
                            finish();
                        }
                    } else if (retCode == -1000) {
                        this.dismissLoadingDialog(this.getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                        dealed = false;
                    } else {
                        this.dismissLoadingDialog();
                        this.showToast(R.string.sys_fail_toast_tip);
                        dealed = false;
                    }
                } else {
                    dealed = false;
                }
                break;

            case resultOptCode:
            {
                showLoadingDialog("正在检测注册Vip是否成功");
                AppHelper.NetType netType = AppHelper.getNetType(this);
                // Off Wi-Fi, the work goes to RegisterVipCallback after 3000 ms; on Wi-Fi, the
                // fetch starts at once.
                if (netType != AppHelper.NetType.WIFI) {
                    this.runDelayed(new RegisterVipCallback(this), 3000);
                } else {
                    NetManager.fetchGroupInfo(registerResultFlag, ApplicationDdp.getInstance().getDdpUserId());
                }
            }
                break;
            default:
                dealed = false;
                break;
        }
        return dealed;
    }
    boolean waitingResult = false;
    @Override
    protected void onResume() {
        // The code is posted rather than handled inline, so the check runs after onResume has
        // finished.
        if (waitingResult) {
            mHandler.sendEmptyMessage(resultOptCode);
        }
        super.onResume();
    }
	
	
}
