/*
 * Lets a member cancel VIP status and then checks that the change took effect. The unregister
 * button posts message 0, which shows a loading dialog and sends a request tagged with
 * unregisterTaskFlag. A 1067 reply carrying that flag either closes the screen at once on -2, or
 * on 0 calls callOut() and sets needRefresh. The next onResume then posts STATUS_DONE, which
 * requests the user's info tagged with userInfoTaskFlag. A 1027 reply carrying that flag reads the
 * cached user detail and treats user_lv 0 as success.
 */
package cn.talnerex.ddp.module.more;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.AppHelper;
import cn.talnerex.ddp.common.utils.AppHelper.NetType;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.model.USER_DETAIL_RS;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.ActivityBase.OpResult;
import cn.talnerex.ddp.module.HeaderView;
import cn.talnerex.ddp.service.HeadUtils;
import cn.talnerex.ddp.service.NetManager;

public class ActivityUnRegisterVip extends ActivityBase {

    private HeaderView header;

    private ImageView backButton;

    private Button unregisterButton;

    private final String TAG = "ActivityUnRegisterVip";

    private final int STATUS_IDLE = 0x00;

    private final int STATUS_DONE = 0x01;

    /**
     * The two task flags let handleMessage tell the unregister reply apart from the user-info
     * reply.
     */
    private final String unregisterTaskFlag = "MORE_UNREGISTER_INFO";

    private final String userInfoTaskFlag = "MORE_USERINFO_GET";

    /**
     * Set after a successful call. While it stays true, every onResume restarts the check.
     */
    boolean needRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_more_unregist);
        registerBroadcastDdp();

        header = getHeaderView();
        header.titleView.setVisibility(View.VISIBLE);
        header.titleView.setText("注销会员");
        header.leftImage.setVisibility(View.VISIBLE);
        header.leftImage.setImageResource(R.drawable.sys_header_btn_back);
        header.leftImage.setClickable(true);

        backButton = (ImageView) findViewById(R.id.img_left);
        unregisterButton = (Button) findViewById(R.id.act_more_unregist_btn);

        backButton.setOnClickListener(new UnRegisterFinishListener(this));
        unregisterButton.setOnClickListener(new UnRegisterClickListener(this));

    }

    @Override
    protected void onResume() {
        if(needRefresh)
            mHandler.sendEmptyMessage(STATUS_DONE);
        super.onResume();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        boolean success = true;
        LogUtils.debug(TAG, "收到消息啦！msg.what=" + msg.what);
        switch (msg.what) {
            case 0:
                showLoadingDialog("正在为您请求注销，请稍等...");
                NetManager.fetchBlacklist(unregisterTaskFlag);
                break;

            case STATUS_DONE:
                showLoadingDialog("正在检测注销Vip是否成功");
                // Off Wi-Fi, the request is delayed by 3000 ms through UserInfoRefresher. On Wi-Fi
                // it is sent immediately.
                if(AppHelper.getNetType(this) != NetType.WIFI)
                    runDelayed(new UserInfoRefresher(this), 3000L);
                else
                    NetManager.fetchGroupInfo(userInfoTaskFlag, ApplicationDdp.getInstance().getDdpUserId());
                break;

            case 1027:
                // Cleared before the flag check, so any 1027 message stops further re-checks on
                // resume.
                needRefresh = false;
                final Bundle bundle = msg.getData();
                if (!userInfoTaskFlag.equals(bundle.getString("KEY_TASK_FLAG"))) {
                    success = false;
                    break;
                }
                // Defaults to -1 when the key is absent, so a reply without a code takes the
                // generic failure path.
                int retCode = bundle.getInt("KEY_RET_CODE", -1);
                if (retCode == 0) {
                    // Reads the locally cached detail, not the bundle. A null detail or any level
                    // other than 0 counts as failure.
                    USER_DETAIL_RS detail = HeadUtils.getUserDetail(ApplicationDdp.getInstance().getDdpUserId());
                    if(detail != null && detail.getUser_lv() == 0){
                        showToast("注销Vip成功");
                        ApplicationDdp.getInstance().sendDataChange(5003, null);
                        this.finish();
                    }else{
                        dismissLoadingDialog("注销Vip失败", OpResult.FAIL, true);
                    }
                } else {
                    if (retCode == -1000) {
                        dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                    } else {
                        dismissLoadingDialog();
                        showToast(R.string.sys_fail_toast_tip);
                    }
                    success = false;
                }
                break;

            case 1067:
                final Bundle bundleResult = msg.getData();
                if (!unregisterTaskFlag.equals(bundleResult.getString("KEY_TASK_FLAG"))) {
                    success = false;
                    break;
                }
                int retCodeResult = bundleResult.getInt("KEY_RET_CODE", -1);
                if (retCodeResult == 0) {
                    dismissLoadingDialog();
                    callOut();
                    needRefresh = true;
                } else if(retCodeResult == -2){
                    USER_DETAIL_RS myDetail = HeadUtils.getUserDetail(ApplicationDdp.getInstance().getDdpUserId());
                    if(myDetail != null)
                        myDetail.setUser_lv(0);
                    showToast("注销Vip成功");
                    ApplicationDdp.getInstance().sendDataChange(5003, null);
                    this.finish();
                    success = false;
                } else{
                    if (retCodeResult == -1000) {
                        dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                    } else {
                        dismissLoadingDialog();
                        showToast(R.string.sys_fail_toast_tip);
                    }
                    success = false;
                }
                break;

            default:
                success = false;
                break;
        }
        // Returns true for message 0, for STATUS_DONE, and for replies with retCode 0. Unknown
        // codes and failed replies return false.
        return success;
    }
}
