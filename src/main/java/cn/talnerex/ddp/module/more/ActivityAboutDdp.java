/*
 * Shows the installed version name on an about screen and runs a version check through
 * handleMessage. onCreate fills the header and version text, and sets click listeners on the
 * check-update and introduction rows. onStart shows or hides the introduction badge from an
 * application flag. A message with what 0 reads a code from the app's meta-data and calls
 * NetManager.checkUpdate with versionTaskFlag. A later 1221 message carrying that same flag
 * becomes a loading-dialog message or an update dialog, depending on its return code.
 */
package cn.talnerex.ddp.module.more;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.AppHelper;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;
import cn.talnerex.ddp.service.NetManager;

public class ActivityAboutDdp extends ActivityBase {
    private RelativeLayout checkNewVersionLayout;
    private TextView ddpVersionText;
    private ViewGroup functionIntroductionLayout;
    /**
     * Starting value of remoteCode in handleMessage; it is always replaced, either by the
     * meta-data value or by 10001 when reading it throws.
     */
    private final int defaultCode = 0;
    /**
     * Tag sent with the update request and matched against KEY_TASK_FLAG in 1221 replies, so
     * replies for other tasks are skipped.
     */
    private final String versionTaskFlag = "MORE_HELP_VERSION_GET";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBroadcastDdp();
        setContentView(R.layout.act_more_about_ddp);
        HeaderView header = getHeaderView();
        header.titleView.setVisibility(View.VISIBLE);
        header.titleView.setText("关于" + getString(R.string.app_name));
        header.leftImage.setVisibility(View.VISIBLE);
        header.leftImage.setOnClickListener(new AboutDdpFinishListener(this));

        checkNewVersionLayout = (RelativeLayout) findViewById(R.id.act_more_check_new_version);
        checkNewVersionLayout.setOnClickListener(new AboutCheckUpdateClickListener(this));

        ddpVersionText = (TextView) findViewById(R.id.act_more_ddpVersion);
        PackageInfo info;
        String packageVersion = "";
        // If the lookup throws or returns null, the version text is set to an empty string and the
        // screen still opens.
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (info != null) {
                packageVersion = info.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ddpVersionText.setText(packageVersion);

        functionIntroductionLayout = (ViewGroup) findViewById(R.id.act_more_function_introduction);
        functionIntroductionLayout.setOnClickListener(new AboutIntroClickListener(this));
    }

    @Override
    protected void onStart() {
        // Runs on every start, not only the first, so the badge follows the application flag when
        // the user comes back from another screen.
        View view = findViewById(R.id.act_more_function_introduction_new_img);
        if (ApplicationDdp.getInstance().isFocIntroShown()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        super.onStart();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        LogUtils.d("ActivityAboutDdp", "收到消息啦！" + msg.what);
        switch (msg.what) {
            // result of the version check
            case 1221:
                Bundle bundle = msg.getData();
                if (bundle.getString("KEY_TASK_FLAG").equals(versionTaskFlag)) {
                    // A reply without a return code reads as -1 and falls to the default branch,
                    // which shows 检测失败.
                    int code = bundle.getInt("KEY_RET_CODE", -1);
                    switch (code) {
                        case 0:
                            dismissLoadingDialog("当前已是最新版本", OpResult.SUCCESS, true);
                            break;
                        // Both -2 and -3 offer the update, and the confirm listener receives the
                        // download path from the reply.
                        case -2:
                        case -3:
                            dismissLoadingDialog("检测成功,请选择更新", OpResult.SUCCESS, false);
                            final String path = bundle.getString("KEY_NEW_VERSION_PATH");
                            String description = bundle.getString("KEY_NEW_VERSION_DESC");

                            new AlertDialog.Builder(this).setTitle("更新").setMessage(description)
                                    .setPositiveButton("确定", new AboutDownloadClickListener(this, path))
                                    .setNegativeButton("取消", new AboutDismissClickListener(this))
                                    .create().show();
                            break;
                        case -1000:
                            dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                            break;
                        default:
                            dismissLoadingDialog("检测失败", OpResult.FAIL, true);
                    }
                }
                break;
            // start a version check
            case 0:
                // Reads the integer meta-data entry code of package cn.talnerex.ddp; Bundle.getInt
                // gives 0 when the key is absent, and a missing meta-data bundle throws, which the
                // catch turns into 10001.
                int remoteCode = defaultCode;
                try {
                    remoteCode = getPackageManager().getApplicationInfo(
                            "cn.talnerex.ddp", PackageManager.GET_META_DATA).metaData.getInt("code");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    remoteCode = 10001;
                }
                PackageInfo info;
                try {
                    info = getPackageManager().getPackageInfo(getPackageName(), 0);
                    // Sends the tag, that code, the installed version name, the Android release
                    // and the device info; if the package lookup throws, nothing is sent.
                    NetManager.checkUpdate(versionTaskFlag, remoteCode,
                            info.versionName, Build.VERSION.RELEASE, AppHelper.getDeviceInfo());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return false;
    }
}
