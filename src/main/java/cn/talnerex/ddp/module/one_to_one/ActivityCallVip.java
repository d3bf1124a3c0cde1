/*
 * Lets the user enter an account ID and call that member, then turns the server's reply into a
 * message for the user. onCreate binds the ID field and the call button and gives the back arrow
 * and the call button listener objects built with this activity. handleMessage reacts only to what
 * 1013 replies tagged with this screen's task flag. Code 0 closes the dialog and calls callOut.
 * Each negative code closes it with its own failure text, and -3 also opens the member dialog from
 * showVipDialog.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;

public class ActivityCallVip extends ActivityBase {
    
    private final String logTag = "ActivityCallVip";
    
    private HeaderView headerView;

    private Button callButton;
    /**
     * Package-private, unlike callButton, so code in this package can read the entered account ID.
     */
    EditText accountIdEdit;

    long targetId;
    
    private final String taskFlag = "P2P_TASK_FLAG_" + logTag;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBroadcastDdp();
        setContentView(R.layout.act_one_to_one_call_vip);
        // 绑定标题栏控件
        headerView = getHeaderView();
        headerView.titleView.setVisibility(View.VISIBLE);
        headerView.titleView.setText("呼叫会员");
        headerView.leftImage.setVisibility(View.VISIBLE);
        // 绑定输入控件
        accountIdEdit = (EditText) findViewById(R.id.accountId);
        callButton = (Button) findViewById(R.id.callButton);

        // 添加按钮监听器
        // 给 标题栏的返回按钮设置监听器
        headerView.leftImage.setOnClickListener(new CallVipCloseListener(this));
        //监听提交事件
        callButton.setOnClickListener(new CallVipSubmitListener(this));
    }

    /**
     * 显示会员提示对话框
     */
    final void showVipDialog() {
        // Not cancelable, so the back key and taps outside don't close it; only the register or
        // return button ends it. The method is package-private, so code in this package can open
        // the dialog as well.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示")
                .setMessage("该功能仅对会员开放，请注册对对碰会员，享受更多精彩功能。")
                .setPositiveButton("注册会员",
                        new RegisterVipDialogListener(this))
                .setNegativeButton("返回",
                        new DismissDialogListener(this))
                .setCancelable(false)
                .show();
    }
    
    
    /**
     * 统一的消息处理
     */
    @Override
    protected boolean handleMessage(Message msg) {
        LogUtils.d(logTag, "接收到消息了：msg.what = " + msg.what);
        switch(msg.what) {
            case 1013:
                Bundle bundle = msg.getData();
                String strFlag = bundle.getString("KEY_TASK_FLAG");
                // Replies with another task flag reach the break and are ignored.
                if (taskFlag.equals(strFlag)) {
                    // A missing KEY_RET_CODE gives -1, which matches none of the listed codes and
                    // shows the generic failure text.
                    int lRetCode = bundle.getInt("KEY_RET_CODE", -1);
                    LogUtils.info(logTag, "lRetCode = " + lRetCode);
                    if (0 == lRetCode) {
                        dismissLoadingDialog("操作成功", OpResult.SUCCESS, false);
                        callOut();
                    } else if (-1000 == lRetCode) {
                        dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                    } else if (-2 == lRetCode){
                        dismissLoadingDialog("该用户禁止呼叫时间", OpResult.FAIL, true);
                    } else if (-3 == lRetCode){
                        dismissLoadingDialog("您不是VIP", OpResult.FAIL, true);
                        // 非会员时弹出提示框
                        showVipDialog();
                    } else if (-4 == lRetCode){
                        dismissLoadingDialog("被叫方不是VIP", OpResult.FAIL, true);
                    } else if (-5 == lRetCode){
                        dismissLoadingDialog("会员号不存在", OpResult.FAIL, true);
                    } else{
                        dismissLoadingDialog("操作失败", OpResult.FAIL, true);
                    }
                }
                break;
            default:
                break;
        }
        // Returns false in every case, including after a 1013 reply has been handled here.
        return false;
    }
}
