/*
 * Records a voice message of up to 60 seconds, plays it back and uploads it to the user id passed
 * in the KEY_USER_ID extra. The click and dialog listeners drive a small state machine. entryState
 * holds the action the next microphone tap performs, and applyEntryState updates the views for an
 * action and then advances entryState. Recording, playback and upload all use the same file,
 * recordFilePath. handleMessage applies time and amplitude updates, the end of playback and the
 * upload result, and the sent flag decides whether leaving needs a confirmation dialog.
 */
package cn.talnerex.ddp.module.other;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.Recorder;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;
import cn.talnerex.ddp.service.NetManager;
import cn.talnerex.ddp.service.StoragePaths;

public class ActivityVoiceMsg extends ActivityBase {
    private final String TAG = "ActivityVoiceMsg";

    Context context;

    HeaderView headerView;
    /**
     * One LayoutParams object is reused for the microphone image: its width wraps content, and its
     * height starts at the drawable's intrinsic height and is overwritten in place by amplitude
     * messages.
     */
    private RelativeLayout.LayoutParams amplitudeParams;
    private ImageView recordImage;
    private TextView tipText;
    private TextView recordTimeText;
    private ImageView amplitudeImage;
    private String recordFilePath;
    private TextView recordLabelText;
    /**
     * Full height of the microphone drawable, used to restore the image after recording stops.
     */
    int recordImageHeight;

    Button recordButton, sendButton;

    /**
     * Names the action the next microphone tap performs, not the current state; applyEntryState
     * advances it.
     */
    VoiceEntryAction entryState = VoiceEntryAction.ENTRY_INITIAL;
    /**
     * True when leaving needs no confirmation: it is set after the 60-second auto-stop, a rejected
     * short clip, a confirmed re-record or a successful upload, and cleared when recording starts.
     */
    boolean sent = false;

    Recorder recorder;

    /**
     * Message codes dispatched in handleMessage, which also handles 1411 as a network task result.
     */
    final int MSG_RESET = 0;
    final int MSG_UPDATE_TIME = 1;
    final int MSG_AMPLITUDE = 2;
    final int MSG_PLAY_DONE = 3;
    final int MSG_SEND = 4;
    final int MSG_AMPLITUDE_HEIGHT = 5;

    /**
     * Passed to the upload and matched against KEY_TASK_FLAG in the result message, so results
     * tagged for other tasks are left unhandled.
     */
    private final String uploadTaskFlag = "OTHER_VOICE_MSG_UPLOAD";

    RecordError recordError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_voice_msg);
        registerBroadcastDdp();
        context = this;

        headerView = getHeaderView();
        headerView.titleView.setVisibility(View.VISIBLE);
        headerView.titleView.setText("给Ta留言");
        headerView.leftImage.setVisibility(View.VISIBLE);

        // The same path serves recording, playback and upload.
        recordFilePath = StoragePaths.getInstance().getTempDir() + "recorder.dat";
        recorder = new Recorder(recordFilePath, new VoiceMsgCallback(this));

        recordImage = (ImageView) findViewById(R.id.act_voice_msg_record_img);
        recordImageHeight = recordImage.getDrawable().getIntrinsicHeight();
        amplitudeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, recordImageHeight);
        amplitudeImage = (ImageView) findViewById(R.id.act_voice_msg_record_img_amplitude);
        recordButton = (Button) findViewById(R.id.act_voice_msg_record_btn);
        sendButton = (Button) findViewById(R.id.act_voice_msg_sendmsg_btn);
        tipText = (TextView) findViewById(R.id.act_voice_msg_record_tip);
        recordTimeText = (TextView) findViewById(R.id.act_voice_msg_recordTime_txt);
        recordLabelText = (TextView) findViewById(R.id.act_voice_msg_record_txt);

        headerView.leftImage.setOnClickListener(new VoiceBackClickListener(this));

        // With SD_CARD_NOT_FOUND no listeners are attached, so the microphone, re-record and send
        // controls do nothing when tapped.
        if (recordError == RecordError.SD_CARD_NOT_FOUND) {
            recordImage.setClickable(false);
        } else {
            recordImage.setOnClickListener(new VoiceRecordClickListener(this));
            recordButton.setOnClickListener(new VoiceReRecordClickListener(this));
            sendButton.setOnClickListener(new VoiceSendClickListener(this));
        }


    }

    /**
     * Because entryState names the next action, ENTRY_RECORD_STOP means recording is running and
     * ENTRY_PLAY_STOP means playback is running; in any other state nothing is stopped.
     */
    final void stopRecordingOrPlayback() {
        if (entryState == VoiceEntryAction.ENTRY_RECORD_STOP) {
            recorder.stopRecording();
        }
        else if (entryState == VoiceEntryAction.ENTRY_PLAY_STOP) {
            recorder.stopPlay();
        }
    }

    /**
     * Disabling only swaps to the disabled background and turns off clickability; the button's
     * enabled flag is left as it is.
     */
    private static void setButtonEnabled(Button button, boolean enabled) {
        if (enabled) button.setBackgroundResource(R.drawable.sys_btn_light_gray);
        else button.setBackgroundResource(R.drawable.sys_btn_light_gray_disable);
        button.setClickable(enabled);
    }

    /**
     * Each case sets the views for the given action and then stores the following action in
     * entryState: INITIAL leads to RECORD_START, RECORD_START to RECORD_STOP, RECORD_STOP to
     * PLAY_START, PLAY_START to PLAY_STOP, and PLAY_STOP back to PLAY_START.
     */
    final void applyEntryState(VoiceEntryAction action) {
        switch (action) {
            case ENTRY_INITIAL:
                setButtonEnabled(recordButton, false);
                setButtonEnabled(sendButton, false);
                tipText.setText("点击麦克风开始录音");
                tipText.setTextColor(0xFF5E5E5E);
                recordTimeText.setVisibility(View.INVISIBLE);
                recordLabelText.setVisibility(View.INVISIBLE);
                recordImage.setBackgroundResource(0);
                amplitudeImage.setImageResource(R.drawable.act_voice_msg_record_img_amplitude);
                recordImage.setImageResource(R.drawable.act_voice_msg_record_img);
                entryState = VoiceEntryAction.ENTRY_RECORD_START;
                break;
            case ENTRY_RECORD_START:
                setButtonEnabled(recordButton, true);
                setButtonEnabled(sendButton, true);
                tipText.setText("点击麦克风停止录音");
                tipText.setTextColor(0xFFD92727);
                recordTimeText.setTextColor(0xFF3C3C3C);
                recordTimeText.setVisibility(View.VISIBLE);
                recordLabelText.setTextColor(0xFF3C3C3C);
                recordLabelText.setVisibility(View.VISIBLE);
                entryState = VoiceEntryAction.ENTRY_RECORD_STOP;
                break;
            case ENTRY_RECORD_STOP:
                tipText.setText("播放录音");
                tipText.setTextColor(0xFF5E5E5E);
                recordLabelText.setText("录音时长");
                // Integer division by 1000 drops the remainder, so a duration of 12999 shows as 12
                // with a seconds mark.
                recordTimeText.setText(recorder.getDuration()/1000 + "\"");
                amplitudeImage.setImageDrawable(null);
                recordImage.setImageDrawable(null);
                recordImage.setBackgroundResource(R.drawable.act_voice_msg_record_img_play);
                entryState = VoiceEntryAction.ENTRY_PLAY_START;
                break;
            case ENTRY_PLAY_START:
                tipText.setText("停止播放");
                recordLabelText.setText("播放中");
                recordImage.setBackgroundResource(0);
                recordImage.setBackgroundResource(R.drawable.act_voice_msg_record_img_stop);
                entryState = VoiceEntryAction.ENTRY_PLAY_STOP;
                break;
            case ENTRY_PLAY_STOP:
                recordImage.setImageDrawable(null);
                amplitudeImage.setImageDrawable(null);
                tipText.setText("播放录音");
                recordLabelText.setText("录音时长");
                recordTimeText.setText(recorder.getDuration()/1000 + "\"");
                recordImage.setBackgroundResource(0);
                recordImage.setBackgroundResource(R.drawable.act_voice_msg_record_img_play);
                entryState = VoiceEntryAction.ENTRY_PLAY_START;
                break;
        }
    }

    /**
     * The view passed in identifies the caller: VoiceConfirmDialogListener branches on its id,
     * while the cancel listener always returns to the recorded state.
     */
    final void showConfirmDialog(AlertDialog.Builder builder, String message, View view) {
        builder.setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确认", new VoiceConfirmDialogListener(this, view))
                .setNegativeButton("取消", new VoiceCancelDialogListener(this, view))
                .create()
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back is always consumed here. While a recording is unsent, recording or playback is
        // stopped first and leftImage is passed, so confirming finishes the activity, the same as
        // the header back image.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (recorder.isRecording() && !sent) {
                stopRecordingOrPlayback();
                showConfirmDialog(new AlertDialog.Builder(context),
                        "你的留言还没有发送，确认返回将不保存本次录音，是否返回？",
                        headerView.leftImage);
            } else {
                finish();
            }

            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        boolean ret = true;
        switch (msg.what) {
            case MSG_RESET:
                stopRecordingOrPlayback();
                applyEntryState(VoiceEntryAction.ENTRY_INITIAL);
                break;
            case MSG_UPDATE_TIME:
                // Drops any queued update of the same kind so only this latest time is shown.
                mHandler.removeMessages(MSG_UPDATE_TIME);
                recordTimeText.setText(msg.arg1 + "\"");
                break;
            case MSG_AMPLITUDE:
                mHandler.removeMessages(MSG_AMPLITUDE);
                // recording stops on its own after 60 seconds
                if (msg.arg1 >= 60) {
                    // arg1 = 60 takes this branch, while arg1 = 59 only updates the time text and
                    // sets the image height to arg2.
                    recorder.stopRecording();
                    // Marking the clip sent lets back leave without a prompt; applying
                    // ENTRY_PLAY_STOP shows the play icon and duration and makes the next tap
                    // play.
                    sent = true;
                    applyEntryState(VoiceEntryAction.ENTRY_PLAY_STOP);
                    tipText.setTextColor(0xFF5E5E5E);
                } else {
                    recordTimeText.setText(msg.arg1 + "\"");
                    // arg2 is used directly as the image height in pixels.
                    amplitudeParams.height = msg.arg2;
                    recordImage.setLayoutParams(amplitudeParams);
                }
                break;
            case MSG_PLAY_DONE:
                mHandler.removeMessages(MSG_PLAY_DONE);
                applyEntryState(VoiceEntryAction.ENTRY_PLAY_STOP);
                break;
            case MSG_SEND: {
                // ENTRY_PLAY_STOP here only resets the views to the play icon and duration; both
                // buttons are then disabled while the upload runs, and a 1411 result enables them
                // again.
                applyEntryState(VoiceEntryAction.ENTRY_PLAY_STOP);
                tipText.setTextColor(0xFF5E5E5E);
                setButtonEnabled(recordButton, false);
                setButtonEnabled(sendButton, false);
                showLoadingDialog("正在为您发送留言，请稍等...");
                long userId = getIntent().getLongExtra("KEY_USER_ID", 0L);
                // A missing extra reads as 0, so no upload starts and failure is reported at once.
                if (userId != 0) {
                    NetManager.uploadVoiceMsg(uploadTaskFlag, userId, recordFilePath);
                } else {
                    dismissLoadingDialog("发送失败，请稍后再试...", OpResult.FAIL, true);
                }
                break;
            }
            case MSG_AMPLITUDE_HEIGHT:
                // Clears queued MSG_AMPLITUDE updates so a late one cannot resize the image after
                // this height is applied.
                mHandler.removeMessages(MSG_AMPLITUDE);
                amplitudeParams.height = msg.arg2;
                recordImage.setLayoutParams(amplitudeParams);
                break;
            case 1411:
                // result of a network task
                setButtonEnabled(recordButton, true);
                setButtonEnabled(sendButton, true);
                Bundle bundle = msg.getData();
                String mediaTaskFlag = bundle.getString("KEY_TASK_FLAG");
                if (mediaTaskFlag.equals(uploadTaskFlag)) {
                    // A missing KEY_RET_CODE reads as -1 and shows the retry message; 0 is
                    // success, and any other code shows the network error text.
                    int resultCode = bundle.getInt("KEY_RET_CODE", -1);
                    if (resultCode == 0) {
                        sent = true;
                        dismissLoadingDialog();
                        showToast("发送留言成功！");
                        finish();
                    } else if (resultCode == -1) {
                        dismissLoadingDialog("发送失败，请重试...", OpResult.FAIL, true);
                    } else {
                        dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                    }
                } else {
                    // Results tagged for other tasks return false, leaving the message unhandled
                    // here.
                    ret = false;
                }
                break;
            default:
                ret = false;
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        // Releases the recorder's resources before the base class teardown and then drops the
        // reference.
        if (recorder != null) {
            recorder.release();
        }
        recorder = null;
        super.onDestroy();
    }

}
