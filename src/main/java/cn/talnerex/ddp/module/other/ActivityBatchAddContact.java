/*
 * Lets the user pick several address book entries and adds them as contacts in batches. onCreate
 * starts a CallSourceThread to read the address book into contactList and shows a loading dialog.
 * The result comes back as message 1 (list ready) or 2 (read failed). Uploading runs as a loop
 * through handleMessage: message 0 sends the next slice of uploadList, at most 20 entries. Each
 * 1427 reply with this screen's task flag either queues message 0 again or, once all entries are
 * sent, stores addedContacts as friends and remarks and closes. uploadedCount and batchSize carry
 * the progress between these messages.
 */
package cn.talnerex.ddp.module.other;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.ActivityBase.OpResult;
import cn.talnerex.ddp.module.HeaderView;
import cn.talnerex.ddp.module.friends.FriendDataManager;
import cn.talnerex.ddp.service.CallSourceThread;
import cn.talnerex.ddp.service.DdpManager;
import cn.talnerex.ddp.service.NetManager;

import java.util.ArrayList;

/**
 * 从通讯录批量添加好友
 */
public class ActivityBatchAddContact extends ActivityBase  {

    private final String tag = ActivityBatchAddContact.class.getSimpleName();
    /**
     * Handed to the reading thread in onCreate and then to the adapter when message 1 arrives.
     */
    ArrayList contactList;
    private Context context;
    ContactListAdapter adapter;
    private Button cancelButton;

    private Button ensureButton;
    private TextView noContactHint;
    private View contentLayout;
    private ListView listView;
    private HeaderView headerView;

    private CallSourceThread readThread = null;

    private final int stateIdle = 0;
    private final int stateReading = 1;
    /**
     * Task flag sent with each batch; 1427 replies carrying another flag are ignored.
     */
    private final String taskFlag = "OTHER_BATCH_ADD_CONTACT";
    /**
     * Saved locally after uploads succeed; read by the same indices as uploadList, so entry i of
     * both lists must describe the same contact.
     */
    ArrayList addedContacts;

    private final int maxBatchState = 2;
    /**
     * Size of the batch currently awaiting a reply; added to uploadedCount only on success.
     */
    private int batchSize = 0;
    /**
     * Number of uploadList entries the server has confirmed; also the start index of the next
     * batch.
     */
    private int uploadedCount = 0;
    ArrayList uploadList;
    int pendingCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_friends_batch_add_contact_listview);

        registerBroadcastDdp();

        headerView = getHeaderView();
        headerView.titleView.setVisibility(View.VISIBLE);
        headerView.titleView.setText("添加好友");

        headerView.leftImage.setVisibility(View.VISIBLE);
        headerView.rightImage.setVisibility(View.GONE);
        headerView.rightImage.setImageResource(R.drawable.act_friend_head_right_batch_add_contact_img);

        ensureButton = (Button) findViewById(R.id.act_friends_batch_add_contact_ensure_btn);
        cancelButton = (Button) findViewById(R.id.act_friends_batch_add_contact_cancel_btn);
        noContactHint = (TextView) findViewById(R.id.act_friends_batch_add_contact_no_contact_hint);
        contentLayout = findViewById(R.id.act_friends_batch_add_contact_layout);
        // Both the empty hint and the list area stay hidden until message 1 shows whichever one
        // fits.
        noContactHint.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);

        listView = (ListView) findViewById(R.id.act_friends_batch_add_contact_listview);
        configListView(listView);

        headerView.rightImage.setOnClickListener(new BatchSelectAllListener(this));
        headerView.leftImage.setOnClickListener(new BatchFinishListener(this));

        ensureButton.setOnClickListener(new BatchConfirmListener(this));
        cancelButton.setOnClickListener(new BatchCancelListener(this));
        listView.setOnItemClickListener(new BatchItemClickListener(this));

        context = this;
        contactList = new ArrayList();
        uploadList = new ArrayList();
        addedContacts = new ArrayList();
        // 显示加载对话框，在另一个线程读取通讯录
        showLoadingDialog(context, "通讯录读取中...");
        readThread = new CallSourceThread(this, contactList, new BatchAddContactCallback(this));
        readThread.start();
    }

    @Override
    protected void onDestroy() {
        // Wrapped in try so that a failure while clearing still reaches super.onDestroy.
        try {
            contactList.clear();
            contactList = null;
            uploadList.clear();
            uploadList = null;
            addedContacts.clear();
            addedContacts = null;
            if (readThread != null) {
                // Interrupts the reader in case it is still running when the screen closes.
                readThread.interrupt();
                readThread = null;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        LogUtils.debug(tag, "收到消息了！" + msg.what);

        switch (msg.what) {
        case 0:
            // 每次最多上传20个联系人
            showLoadingDialog(context, "正在为您添加，请稍后...");
            // Takes the remaining count capped at 20: with 45 queued the batches are 20, 20 and 5,
            // and endIndex runs 20, 40, 45.
            batchSize = (uploadList.size() - uploadedCount) > 20 ? 20 : (uploadList.size() - uploadedCount);
            int endIndex = uploadedCount + batchSize;
            if (batchSize > 0) {
                LogUtils.debug(tag, "手动批量上传联系人中...");
                ArrayList temp = new ArrayList();
                temp.addAll(uploadList.subList(uploadedCount, endIndex));
                // The fourth argument is true only for the batch whose endIndex reaches the end of
                // uploadList, the one ending at 45 in that example.
                NetManager.addContacts(taskFlag, batchSize, 2, endIndex == uploadList.size(), temp);
            }
            break;
        case 1:
            adapter = new ContactListAdapter(context, contactList);
            listView.setAdapter(adapter);
            // The select-all button and list appear only when at least one contact was read;
            // otherwise the no-contact hint shows.
            if (contactList.size() > 0) {
                headerView.rightImage.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
            } else {
                noContactHint.setVisibility(View.VISIBLE);
            }
            break;
        case 2:
            showTipDialog("读取联系人出错，请重新打开电话对对碰重试。");
            break;
        case 1427:
            Bundle data = msg.getData();
            if (!taskFlag.equals(data.getString("KEY_TASK_FLAG"))) {
                break;
            }

            int lRetCode = data.getInt("KEY_RET_CODE", -1);
            if (lRetCode == 0) {
                // uploadedCount advances only here, so a failed batch is never counted.
                uploadedCount += batchSize;
                if (uploadedCount == uploadList.size()) {
                    // 批量添加成功
                    LogUtils.debug(tag, "手动批量上传联系人成功...");
                    DdpManager.getMainModule().addRemarks(addedContacts);
                    FriendDataManager.saveFriends(false, addedContacts);
                    ApplicationDdp.getInstance().sendDataChange(5006, null);
                    dismissLoadingDialog("添加完成！", OpResult.SUCCESS, true);
                    this.finish();
                } else {
                    // 上传没完继续传;
                    LogUtils.debug(tag, "手动批量上传联系人成功,没有传完,正在继续...");
                    dismissLoadingDialog();
                    // Message 0 is the case above that sends the next batch, so this loops until
                    // every entry is uploaded or a reply fails.
                    mHandler.sendEmptyMessage(0);
                }

            } else {
                // 添加失败，保存已上传的部分
                dismissLoadingDialog("添加失败！", OpResult.FAIL, true);
                // On failure only the first uploadedCount entries, those in batches the server
                // accepted, are saved; the failed batch and any after it are dropped before the
                // screen closes.
                if (uploadedCount != 0) {
                    ArrayList temp = new ArrayList();
                    temp.addAll(addedContacts.subList(0, uploadedCount));
                    DdpManager.getMainModule().addRemarks(temp);
                    FriendDataManager.saveFriends(false, temp);
                    LogUtils.debug(tag, temp);
                    ApplicationDdp.getInstance().sendDataChange(5006, null);
                }
                this.finish();
            }
            break;
        default:
            break;

        }
        return false;
    }

}
