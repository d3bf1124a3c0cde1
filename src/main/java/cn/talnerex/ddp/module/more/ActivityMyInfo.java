/*
 * Shows the signed-in user's profile and sends edits and a new head image to the server. Two
 * copies of USER_DETAIL_RS are kept: userDetail holds the loaded values, and editedDetail is the
 * working copy that refreshViews displays and the save request sends. confirmExit compares the two
 * with _equals to decide whether to offer saving. Work is driven through mHandler: the local codes
 * saveCode, getCode and pickCode start a save, a fetch or the image picker. The replies 1027, 1029
 * and 1031 come back carrying a KEY_TASK_FLAG that must match this screen's flag. A new head image
 * goes from pickCode to onActivityResult, then to the upload, then to reply 1031, which stores and
 * shows it.
 */
package cn.talnerex.ddp.module.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.BitmapOptions;
import cn.talnerex.ddp.common.utils.FileUtils;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.db.DbManager;
import cn.talnerex.ddp.model.USER_DETAIL_RS;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;
import cn.talnerex.ddp.module.getimages.ActivityGetImageSelect;
import cn.talnerex.ddp.service.BirthDatePickerDialog;
import cn.talnerex.ddp.service.DataCache;
import cn.talnerex.ddp.service.HeadUtils;
import cn.talnerex.ddp.service.NetManager;
import cn.talnerex.ddp.service.StoragePaths;

import java.io.File;

public class ActivityMyInfo extends ActivityBase {
    ImageView headImage;
    private TextView accountIdView;
    private TextView gradeView;
    private TextView registTimeView;
    TextView nicknameView;
    TextView sexView;
    TextView ageView;
    private TextView zoneView;
    private TextView lastChatView;
    private RelativeLayout nicknameLayout;
    private RelativeLayout sexLayout;
    private RelativeLayout ageLayout;
    private RelativeLayout headImageLayout;
    private HeaderView headerView;
    BirthDatePickerDialog birthdayPicker;
    String birthdayText = "";
    /**
     * These are local handler codes. Because they are constant fields, they can serve as case
     * labels, and they must stay distinct from each other and from the reply codes 1027, 1029 and
     * 1031; a clash is a duplicate-label compile error.
     */
    final int saveCode = 0;
    private final int getCode = 1;
    final int pickCode = 2;
    Context context;
    USER_DETAIL_RS userDetail = null, editedDetail = null;
    /**
     * This is the crop output target handed to the picker. onActivityResult overwrites it with the
     * path the picker returns, and the 1031 reply decodes and then renames whatever file it names
     * at that point.
     */
    private String tempImagePath = StoragePaths.getInstance().getTempDir() + "temp";
    /**
     * These task flags tag each network request. A reply whose KEY_TASK_FLAG differs leaves dealed
     * false, so replies with the same code meant for other screens are not taken here.
     */
    private final String modifyFlag = "MYINFO_MODIFY_DETAIL";
    private final String getDetailFlag = "MYINFO_GET_DETAIL";
    private final String uploadHeadFlag = "MYINFO_UPLOAD_HEAD_IMAGE";

    /**
     * 创建带单行输入框的布局，用于输入弹窗
     */
    static View createInputView(ActivityMyInfo activity, String text, String hint) {
        LinearLayout layout = new LinearLayout(activity);
        EditText editText = new EditText(activity);
        // A weight of 1.0 lets the field take the spare width of the horizontal LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        params.setMargins(5, 5, 5, 5);
        // The field is not returned on its own, so the tag lets a caller find it inside the
        // returned layout with findViewWithTag.
        editText.setTag("INPUT_EDITTEXT");
        editText.setPadding(10, 5, 10, 5);
        editText.setSingleLine();
        editText.setTextSize(14.0f);
        editText.setTextColor(0xFF000000);
        editText.setText(text);
        editText.setHint(hint);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // The 10-character limit is installed after setText. It caps what is typed afterwards but
        // does not trim the initial text.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        layout.addView(editText, params);
        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.act_my_info);
        registerBroadcastDdp();
        headerView = getHeaderView();
        headerView.titleView.setVisibility(View.VISIBLE);
        headerView.titleView.setText("我的信息");
        headerView.leftImage.setVisibility(View.VISIBLE);
        headImage = (ImageView) findViewById(R.id.act_more_myinfo_headImage);
        accountIdView = (TextView) findViewById(R.id.act_more_myinfo_accountId);
        gradeView = (TextView) findViewById(R.id.act_more_myinfo_grade);
        registTimeView = (TextView) findViewById(R.id.act_more_myinfo_registTime);
        nicknameView = (TextView) findViewById(R.id.act_more_myinfo_nickname);
        sexView = (TextView) findViewById(R.id.act_more_myinfo_sex);
        ageView = (TextView) findViewById(R.id.act_more_myinfo_age);
        zoneView = (TextView) findViewById(R.id.act_more_myinfo_zone);
        lastChatView = (TextView) findViewById(R.id.act_more_myinfo_lastChat);

        nicknameLayout = (RelativeLayout) findViewById(R.id.act_more_myinfo_nicknameLayout);
        sexLayout = (RelativeLayout) findViewById(R.id.act_more_myinfo_sexLayout);
        ageLayout = (RelativeLayout) findViewById(R.id.act_more_myinfo_ageLayout);
        headImageLayout = (RelativeLayout) findViewById(R.id.act_more_myinfo_headimageLayout);
        headerView.leftImage.setOnClickListener(new MyInfoBackClickListener(this));
        nicknameLayout.setOnClickListener(new MyInfoNicknameClickListener(this));
        sexLayout.setOnClickListener(new GenderClickListener(this));
        ageLayout.setOnClickListener(new BirthdayClickListener(this));
        headImageLayout.setOnClickListener(new MyInfoHeadImageClickListener(this));

        // A cached detail avoids the network. Without one, getCode starts a fetch and the views
        // stay unfilled until the 1027 reply arrives.
        userDetail = HeadUtils.getUserDetail(ApplicationDdp.getInstance().getDdpUserId());
        if (null == userDetail) {
            mHandler.sendEmptyMessage(getCode);
        } else {
            // Edits go to a separate copy so that userDetail keeps the loaded values for the
            // unsaved-changes check in confirmExit.
            editedDetail = copyUserDetail(userDetail);
            refreshViews();
        }
    }

    /**
     * This copies field by field. A field added to USER_DETAIL_RS but not copied here keeps a
     * fresh object's default in editedDetail, and that default is what saveCode sends to the
     * server.
     */
    private static USER_DETAIL_RS copyUserDetail(USER_DETAIL_RS ud) {
        USER_DETAIL_RS u = new USER_DETAIL_RS();
        u.setUserId(ud.getUserId());
        u.setAccountId(ud.getAccountId());
        u.setSex(ud.getSex());
        u.setBirthday(ud.getBirthday());
        u.setNickname(ud.getNickname());
        u.setZone(ud.getZone());
        u.setCustomPicCnt(ud.getCustomPicCnt());
        u.setMotto(ud.getMotto());
        u.setcHoroscope(ud.getcHoroscope());
        u.setSign(ud.getSign());
        u.setBloodType(ud.getBloodType());
        u.setOccupation(ud.getOccupation());
        u.setSelfIntro(ud.getSelfIntro());
        u.setAddress(ud.getAddress());
        u.setCallTime(ud.getCallTime());
        u.setVoiceIntro(ud.getVoiceIntro());
        u.setLongitude(ud.getLongitude());
        u.setLatitude(ud.getLatitude());
        u.setUser_lv(ud.getUser_lv());
        u.setLast_chat(ud.getLast_chat());
        u.setReg_dt(ud.getReg_dt());
        u.setIn_total(ud.getIn_total());
        u.setOut_total(ud.getOut_total());
        u.setFriends_cnt(ud.getFriends_cnt());
        u.setTel_type(ud.getTel_type());
        return u;
    }
    /**
     * 刷新视图数据
     */
    private void refreshViews() {
        // Text comes from editedDetail so that pending edits show. The "" + concatenation turns
        // numeric values into strings.
        accountIdView.setText(""+editedDetail.getAccountId());
        gradeView.setText(""+editedDetail.getUser_lv());
        registTimeView.setText(editedDetail.getReg_dt());
        // An empty nickname falls back to the account id; for example, account id 10086 with no
        // nickname displays 10086.
        if (StringUtils.isEmpty(editedDetail.getNickname())) {
            nicknameView.setText(""+editedDetail.getAccountId());
        } else {
            nicknameView.setText(editedDetail.getNickname());
        }
        // Sex 0 shows 男, and every other value shows 女.
        sexView.setText(editedDetail.getSex()==0?"男":"女");
        ageView.setText(HeadUtils.calculateAge(editedDetail.getBirthday())+"");
        zoneView.setText(editedDetail.getZone());
        lastChatView.setText(HeadUtils.getTimeAgo(editedDetail.getLast_chat()));
        // The image is read from userDetail, so it must be non-null whenever this runs. With a
        // count of 0, no image is set. The path includes picCnt, so each new upload count names a
        // different file and never reuses an older cached bitmap.
        if (userDetail.getCustomPicCnt() > 0) {
            int picCnt = userDetail.getCustomPicCnt();
            long userId = userDetail.getUserId();
            String imagePath = StoragePaths.getInstance().getHeadFilePath(userId, picCnt);
            Bitmap bitmap = DataCache.getInstance().getBitmap(imagePath);
            if (null != bitmap) {
                headImage.setImageBitmap(bitmap);
            } else {
                NetManager.downloadImage(userId, imagePath, mHandler, new MyInfoAvatarCallback(this));
            }
        }
    }
	
	final void confirmExit()
	{
		// While userDetail is still null (the fetch has not returned), the screen closes without
		// asking. Otherwise, any difference reported by _equals raises the save prompt.
		if (userDetail != null && !userDetail._equals(editedDetail)) {
			new AlertDialog.Builder(this)
			.setTitle("操作")
			.setMessage("个人资料有修改，是否保存？")
			.setPositiveButton("是", new MyInfoConfirmClickListener(this))
			.setNegativeButton("否", new MyInfoCancelClickListener(this))
			.create().show();
		} else {
			finish();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the back key only closes the screen through
		// confirmExit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    @Override
    protected boolean handleMessage(Message msg) {
        // The return value reports whether this activity took the message. It stays false for
        // unknown codes and for replies tagged with another flag.
        boolean dealed = false;
        LogUtils.debug("ActivityMyInfo", "接收到消息了："+"msg.what = "+msg.what);
        switch (msg.what)
        {
            case saveCode:
                dealed = true;
                showLoadingDialog("正在保存个人资料");
                // This sends editedDetail, not userDetail; the outcome arrives as 1029 tagged
                // modifyFlag.
                NetManager.updateUserDetail(modifyFlag, editedDetail);
                break;
            case getCode:
                dealed = true;
                NetManager.fetchGroupInfo(getDetailFlag, ApplicationDdp.getInstance().getDdpUserId());
                break;
            case pickCode:
                dealed = true;
                // This requests a 500 by 500 crop at quality 75 written to tempImagePath. Request
                // code 0 is the only one onActivityResult acts on.
                Intent imageIntent = new Intent(this, ActivityGetImageSelect.class);
                imageIntent.putExtra("cut", true);
                imageIntent.putExtra("output_x", 500);
                imageIntent.putExtra("output_y", 500);
                imageIntent.putExtra("output_quality", 75);
                imageIntent.putExtra("antialias", true);//消除锯齿
                imageIntent.putExtra("output", tempImagePath);
                startActivityForResult(imageIntent, 0);
                break;
            case 1027:
                Bundle bundle = msg.getData();
                if (getDetailFlag.equals(bundle.getString("KEY_TASK_FLAG"))) {
                    dealed = true;
                    // A missing return code reads as -1, which is treated as a failure.
                    int retCode = bundle.getInt("KEY_RET_CODE", -1);
                    if (retCode == 0) {
                        // Both copies are replaced, so any edit made before this reply arrived is
                        // discarded.
                        userDetail = (USER_DETAIL_RS) bundle.getSerializable("KEY_USER_DETAIL");
                        editedDetail = copyUserDetail(userDetail);
                        refreshViews();
                    } else {
                        // Both failure paths close the screen, since there is no detail to show;
                        // only -1000 gets the network-error text.
                        if (retCode == -1000) {
                            dismissLoadingDialog();
                            this.showToast(R.string.sys_net_error_tip);
                            finish();
                        } else {
                            dismissLoadingDialog();
                            this.showToast(R.string.sys_fail_toast_tip);
                            finish();
                        }
                    }
                }
                break;
            case 1029:
                bundle = msg.getData();
                if(modifyFlag.equals(bundle.getString("KEY_TASK_FLAG")))
                {
                    dealed = true;
                    int retCode = bundle.getInt("KEY_RET_CODE", -1);
                    if (retCode == 0) {
                        dismissLoadingDialog();
                        this.showToast("保存成功");
                        // On success, the saved copy becomes the cached and stored detail, and the
                        // screen closes without updating userDetail.
                        USER_DETAIL_RS u = editedDetail;
                        if (null != u) {
                            DataCache.getInstance().putUserDetail(u.getUserId(), u);
                            DbManager.getInstance().getUserDetailDb().updateUserDetail(u);
                        }
                        finish();
                    }  else if (retCode == -2) {
                        this.dismissLoadingDialog(this.getString(R.string.sys_forbidden_word), OpResult.FAIL, true);
                    } else if (retCode == -1000) {
                        this.dismissLoadingDialog(this.getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                    } else if (retCode == -4) {
                        this.dismissLoadingDialog("很抱歉，您的个人信息存在屏蔽字，请重新输入", OpResult.FAIL, true);
                    } else {
                        this.dismissLoadingDialog(this.getString(R.string.sys_save_fail), OpResult.FAIL, true);
                    }
                    
                }
                break;
            case 1031:
                bundle = msg.getData();
                if (uploadHeadFlag.equals(bundle.getString("KEY_TASK_FLAG"))) {
                    dealed = true;
                    int retCode = bundle.getInt("KEY_RET_CODE", -1);
                    if (retCode == 0) {
                        // The server's count is set on both copies to keep them equal on this
                        // field. It also picks the file names below; for example, a count of 3
                        // yields the head paths for 3.
                        int picCnt = bundle.getInt("KEY_PIC_CNT", 0);
                        editedDetail.setCustomPicCnt(picCnt);
                        userDetail.setCustomPicCnt(picCnt);
                        // Only a 120 by 120 sample becomes the head file, written at quality 100.
                        // If decoding returns null, nothing is stored, cached or renamed.
                        Bitmap bitmap = BitmapOptions.decodeSampledBitmap(tempImagePath, 120, 120);
                        if (null != bitmap) {
                            String headFileFullPath = StoragePaths.getInstance().getHeadFilePath(ApplicationDdp.getInstance().getDdpUserId(), picCnt);
                            // The per-user directory under the head directory must exist before
                            // saveBitmap writes into it.
                            FileUtils.prepareDirectory(StoragePaths.getInstance().getHeadDir() + ApplicationDdp.getInstance().getDdpUserId());
                            BitmapOptions.saveBitmap(bitmap, headFileFullPath, 100);
                            DataCache.getInstance().putBitmap(headFileFullPath, bitmap);
                            headImage.setImageBitmap(bitmap);
                            // The rename comes last because the decode above still reads
                            // tempImagePath. The full crop then becomes the big head file for this
                            // picCnt.
                            new File(tempImagePath).renameTo(new File(StoragePaths.getInstance().getBigHeadPath(ApplicationDdp.getInstance().getDdpUserId(), picCnt)));
                        }
                        dismissLoadingDialog("头像上传成功", OpResult.SUCCESS, true);
                    } else if (retCode == -1000) {
                        this.dismissLoadingDialog(this.getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                    } else {
                        this.dismissLoadingDialog("头像上传失败", OpResult.FAIL, true);
                    }
                }
                break;
            default:
                break;
        }
        return dealed;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or a result without data does nothing, so no loading dialog is opened.
        if (data != null && resultCode == Activity.RESULT_OK) {
            LogUtils.info("ActivityMyInfo", "resultCode == RESULT_OK");
            switch (requestCode) {
                case 0:
                {
                    LogUtils.info("ActivityMyInfo", "我拿图片回来了……");
                    showLoadingDialog("头像上传中...");
                    String path = data.getData().getPath();
                    // The returned path replaces tempImagePath, so the 1031 handler decodes and
                    // renames the same file that was uploaded.
                    tempImagePath = path;
                    NetManager.uploadHeadImage(uploadHeadFlag, path);
                }
                	break;
            }
        }
    }
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	}


}
