/*
 * Adds one contact from a typed phone number and nickname. The add button's handler checks the
 * input and rejects numbers already stored as friends, then sends a one-item list through
 * NetManager.addContacts, tagged with this class's simple name. The reply arrives as message 1427
 * in handleMessage, which ignores replies whose task flag differs. On success it turns the pending
 * contactInfo into a friend record, stores it with a remark, broadcasts data change 5006 and
 * closes the screen. contactInfo is the state shared between the click and the reply, so a success
 * reply expects a click to have set it first.
 */
package cn.talnerex.ddp.module.other;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.db.DbManager;
import cn.talnerex.ddp.jni.PhoneNumberUtils;
import cn.talnerex.ddp.model.CONTACT_INFO_ITEMS;
import cn.talnerex.ddp.model.GET_FRIEND_LIST_ITEMS;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.ActivityBase.OpResult;
import cn.talnerex.ddp.module.HeaderView;
import cn.talnerex.ddp.module.friends.FriendDataManager;
import cn.talnerex.ddp.service.DdpManager;
import cn.talnerex.ddp.service.NetManager;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  添加联系人  （根据手机号）
 */
public class ActivityAddContact extends ActivityBase implements View.OnClickListener {

    /**
     * Sent as the task flag with the upload and compared with KEY_TASK_FLAG in replies, so only
     * answers to this screen's own request are acted on.
     */
    private final String tag = ActivityAddContact.class.getSimpleName();
    private Button addButton;
    private EditText numberEdit;
    private EditText nameEdit;

    /**
     * The contact being uploaded; set on each valid click and read back when the success reply
     * arrives to build the stored friend.
     */
    private CONTACT_INFO_ITEMS contactInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_contacts);

        registerBroadcastDdp();

        HeaderView headerView = getHeaderView();
        headerView.titleView.setVisibility(View.VISIBLE);
        headerView.titleView.setText("添加好友");

        headerView.leftImage.setVisibility(View.VISIBLE);

        numberEdit = (EditText) findViewById(R.id.act_add_contacts_edittext_number);
        nameEdit = (EditText) findViewById(R.id.act_add_contacts_edittext_name);
        addButton = (Button) findViewById(R.id.act_add_contacts_btn_add);

        headerView.leftImage.setOnClickListener(new AddContactFinishListener(this));
        addButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.act_add_contacts_btn_add:
            /**
             *  电话号码和名称不能为空
             *  已在好友中的号码不能重复添加
             */

            contactInfo = null;

            String number = numberEdit.getText().toString().trim();
            if (StringUtils.isEmpty(number)) {
                showAlert("请输入号码");
                return;
            }
            // Stays 0 when parsing fails, for example for letters or more digits than a long
            // holds, so the single zero check below rejects both bad text and an all-zero number.
            long numberLong = 0;
            try {
                numberLong = Long.parseLong(number);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (numberLong == 0) {
                showAlert("你输入的号码不正确，请重新输入！");
                return;
            }

            // 以1开头的必须为11位数字，以0开头的至少为11位数字
            Pattern p1 = Pattern.compile("\\d{11}");
            Pattern p2 = Pattern.compile("\\d{12}");
            Matcher m1 = p1.matcher(number);
            Matcher m2 = p2.matcher(number);
            // Since parseLong accepted the text and it starts with 1 or 0, it is all digits, so
            // finding eleven digits means it is at least 11 long: 0101234567 (10 digits) is
            // rejected, 010123456789 (12 digits) passes.
            if (!(number.startsWith("1") || number.startsWith("0")) || !m1.find()) {
                showAlert("你输入的号码不正确，请重新输入！");
                return;
            }

            // A twelve-digit run exists only at 12 or more digits, so a number beginning with 1
            // must be exactly 11 digits long.
            if (number.startsWith("1") && m2.find()) {
                showAlert("你输入的号码不正确，请重新输入！");
                return;
            }

            String name = nameEdit.getText().toString().trim();
            if (StringUtils.isEmpty(name)) {
                showAlert("请输入名称！");
                return;
            }
            // Checked against the local friend database only; the server can still refuse the
            // number in its reply.
            boolean isExist = DbManager.getInstance().getFriendDb().existsByTel(number);
            if (isExist) {
                showAlert("该号码已在您的好友中，您不能重复添加，请重新输入");
                return;
            }

            // 异步上传到服务器
            ArrayList<CONTACT_INFO_ITEMS> uploadList = new ArrayList<CONTACT_INFO_ITEMS>();
            // contactInfo was cleared at the start of this case, so every click builds a fresh
            // item.
            if (contactInfo == null) {
                contactInfo = new CONTACT_INFO_ITEMS();
            }

            contactInfo.setContactNick(name);
            contactInfo.setContactTel(number);
            uploadList.add(contactInfo);
            showLoadingDialog("正在添加");
            // The request is asynchronous; the loading dialog stays up until handleMessage gets
            // the matching 1427 reply.
            NetManager.addContacts(tag, uploadList.size(), 2, true, uploadList);
            break;
        default:
            break;

        }

    }

    private void showAlert(String msg) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage(msg).setPositiveButton("确定", new AddContactDismissListener(this)).show();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // Returns false only for a 1427 reply carrying another task flag; every other message,
        // including unknown ones, yields true.
        boolean isOk = true;
        switch (msg.what) {
        case 1427:
            Bundle data = msg.getData();

            if (!tag.equals(data.getString("KEY_TASK_FLAG"))) {
                isOk = false;
                break;
            }

            int lRetCode = data.getInt("KEY_RET_CODE", -1);
            // On success the friend record is built from contactInfo as kept from the click, not
            // from the reply, with a sort key flattened from the nickname.
            if (lRetCode == 0) {
                dismissLoadingDialog();
                // 添加成功
                GET_FRIEND_LIST_ITEMS temp = new GET_FRIEND_LIST_ITEMS();
                temp.setNickname(contactInfo.getContactNick());
                temp.setUserTel(contactInfo.getContactTel());
                temp.setSortKey(StringUtils.flattenText(contactInfo.getContactNick()));

                // The zone city is filled from the reply's KEY_AREA_NUM only when the number
                // tables are initialized; otherwise the record is saved without a zone.
                if (PhoneNumberUtils.isInitialized()) {
                    int areaNum = data.getInt("KEY_AREA_NUM");
                    temp.setZone(PhoneNumberUtils.getZoneInfo(areaNum).getCity());
                }
                DdpManager.getMainModule().putRemark(contactInfo.getContactTel(), contactInfo.getContactNick());
                FriendDataManager.saveFriend(temp);

                nameEdit.setText("");
                numberEdit.setText("");
                ApplicationDdp.getInstance().sendDataChange(5006, null);
                showToast("添加成功");
                this.finish();
            } else if (lRetCode == -1000) {
                dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
            } else if (lRetCode == -4) {
                dismissLoadingDialog("很抱歉，您的输入的名称不合法，请重新输入", OpResult.FAIL, true);
            } else if (lRetCode == -5) {
                // Code -5 closes the loading dialog plainly and shows its message as an alert that
                // stays until dismissed, unlike the other failures.
                dismissLoadingDialog();
                showAlert("您只能添加本省相同运营商的手机号码或固定电话号码，请重新输入。");
            } else {
                dismissLoadingDialog("添加失败", OpResult.FAIL, true);
            }
            break;
        default:
            break;

        }
        return isOk;
    }

}
