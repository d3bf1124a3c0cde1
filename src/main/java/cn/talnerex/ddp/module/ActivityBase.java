/*
 * Provides a common base for activities. onCreate registers the activity with the application
 * singleton, sets the window background and builds mHandler on a MessageCallback for this
 * activity. One loading dialog at a time is kept in mLoadingDialog; a delayed result dismissal
 * starts a one-second Timer running a LoadingDismissTask. Listeners queued by runDelayed stay in
 * mReleaseList until onDestroy, which also releases the dialog, the receiver and the timer. Other
 * helpers fill header views, style list views, place phone calls, and open exit, tip, user-detail
 * and shade screens.
 */
package cn.talnerex.ddp.module;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.callback.ErrorCallback;
import cn.talnerex.ddp.module.one_to_one.ActivityUserDetail;
import cn.talnerex.ddp.module.other.ActivityShade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 基础Activity类，所有的Activity
 * 应继承这个类
 */
public abstract class ActivityBase extends Activity {
	protected DdpBroadcastReceiver mBroadcastDdp;
	public Handler mHandler;
	// loading对话框
	LoadingDialog mLoadingDialog;
	private Timer mTimer;
	private TimerTask mTimerTask;
	private final int WHAT_BASE_DO_SOMETHING = 694353074;
	/**
	 * Raw list filled only by runDelayed and drained in onDestroy; it is created in onCreate, so
	 * runDelayed before onCreate would hit a null list.
	 */
	private List mReleaseList;

	public enum OpResult {
		FAIL, SUCCESS
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registration and handler setup run before super.onCreate, so they are ready before any
		// subclass code that follows its own super call.
		ApplicationDdp.getInstance().registerActivity(this);
		getWindow().setBackgroundDrawableResource(
				R.drawable.act_one_to_one_background_normal);
		// callOut's failure path posts to this handler, so it relies on onCreate having run.
		mHandler = new Handler(new MessageCallback(this));
		mReleaseList = new ArrayList();
		super.onCreate(savedInstanceState);
	}

	/**
	 * A null listener is ignored; otherwise the listener and delay are wrapped in a ReleaseEntry
	 * and only stored, with nothing else done with them here.
	 */
	public void runDelayed(DataChangeListener listener, long delay) {
		if (listener != null) {
			ReleaseEntry entry = new ReleaseEntry(this, listener, delay);
			mReleaseList.add(entry);
		}
	}

	/**
	 * 显示loading对话框
	 * 
	 * @param msg
	 *            对话框信息
	 */
	public void showLoadingDialog(String msg) {
		try {
			// Any earlier dialog is dismissed first so only one loading dialog is referenced and
			// shown at a time.
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
				mLoadingDialog = null;
			}
			mLoadingDialog = new LoadingDialog(this, this);
			mLoadingDialog.setMessage(msg);
			mLoadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示loading对话框
	 * 
	 * @param context
	 *            Activity
	 * @param msg
	 *            对话框信息
	 */
	public void showLoadingDialog(Context context, String msg) {
		try {
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
				mLoadingDialog = null;
			}
			// Same flow as the one-argument version, except the dialog's second constructor
			// argument is the given context while the first stays this activity.
			mLoadingDialog = new LoadingDialog(this, context);
			mLoadingDialog.setMessage(msg);
			mLoadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取消loading对话框
	 */
	public void dismissLoadingDialog() {
		// The reference is kept after dismissing, so onDestroy can still call release on it.
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * 显示操作结果提示框
	 * 
	 * @param msg
	 *            提示信息
	 * @param result
	 *            操作结果
	 * @param isDelay
	 *            是否延时取消，若<code>true</code>，会立即显示结果信息，1秒后消失
	 */
	protected void dismissLoadingDialog(String msg, OpResult result,
			boolean isDelay) {
		try {
			if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
				mLoadingDialog.setMessage(msg);
				// A null result makes the switch throw; the catch below swallows it and the dialog
				// stays open.
				switch (result) {
				case FAIL:
					mLoadingDialog.showResult(false);
					break;

				case SUCCESS:
					mLoadingDialog.showResult(true);
					break;
				}
				// With isDelay false the result is shown and closed at once; with true, cancel is
				// disabled and startTimer runs the dismiss task after 1000 ms.
				if (!isDelay) {
					mLoadingDialog.dismiss();
				} else {
					mLoadingDialog.disableCancel();
					startTimer();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cancels and clears both the timer and its task; null fields are skipped, so repeated calls
	 * do nothing more.
	 */
	final void releaseTimer() {
		try {
			if (mTimer != null) {
				mTimer.cancel();
				mTimer = null;
			}
			if (mTimerTask != null) {
				mTimerTask.cancel();
				mTimerTask = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startTimer() {
		// Any pending timer is cancelled first, so a second delayed dismissal replaces the first
		// rather than adding another.
		releaseTimer();
		mTimer = new Timer();
		// The task runs once, after 1000 ms, on the Timer's own background thread rather than the
		// UI thread.
		mTimer.schedule(getTimerTask(), 1000);
	}

	private TimerTask getTimerTask() {
		// A new task is built for each schedule because a cancelled TimerTask cannot be scheduled
		// again; storing it lets releaseTimer cancel it.
		mTimerTask = new LoadingDismissTask(this);
		return mTimerTask;
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int id) {
		Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
	}

	protected abstract boolean handleMessage(Message msg);

	/**
	 * 注册广播接收器
	 * 
	 * @see DdpBroadcastReceiver
	 */
	protected void registerBroadcastDdp() {
		try {
			// The receiver is created and registered only once; it only gets broadcasts from
			// senders holding the cn.talnerex.ddp.recv_data permission.
			if (mBroadcastDdp == null) {
				mBroadcastDdp = new DdpBroadcastReceiver(this);
				IntentFilter filter = new IntentFilter("cn.talnerex.ddp.data_change");
				registerReceiver(mBroadcastDdp, filter,
						"cn.talnerex.ddp.recv_data", null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 反注册广播接收器
	 */
	private void unRegisterBroadcastDdp() {
		try {
			// The field is not cleared after unregistering, so registerBroadcastDdp would not
			// register again on this instance.
			if (mBroadcastDdp != null) {
				unregisterReceiver(mBroadcastDdp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		try {
			if (mLoadingDialog != null) {
				mLoadingDialog.release();
			}
			unRegisterBroadcastDdp();
			releaseTimer();
			if (mReleaseList != null) {
				Iterator ir = mReleaseList.iterator();
				while (ir.hasNext()) {
					// Each entry is cast to ErrorCallback, so anything added by runDelayed must
					// implement it; an exception here stops the loop, skips the remaining entries
					// and leaves the list uncleared.
					ErrorCallback entry = (ErrorCallback) ir.next();
					entry.onError();
				}
				mReleaseList.clear();
			}
			// After this, the list is null, so runDelayed must not be called once the activity is
			// destroyed.
			mReleaseList = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * Each field is found in the current content view, so this must be called after
	 * setContentView; an ID absent from the layout leaves that field null.
	 */
	protected HeaderView getHeaderView() {
		HeaderView view = new HeaderView(this);
		view.titleView = (TextView) findViewById(R.id.title);
		view.rightImage = (ImageView) findViewById(R.id.img_right);
		view.leftImage = (ImageView) findViewById(R.id.img_left);
		view.centerLeftButton = (Button) findViewById(R.id.btn_center_left);
		view.centerRightButton = (Button) findViewById(R.id.btn_center_right);
		return view;
	}

	protected void configListView(ListView lv) {
		lv.setScrollingCacheEnabled(false);
		lv.setSelector(R.drawable.color_transparent);
		lv.setFadingEdgeLength(0);
		lv.setScrollBarStyle(200);
		lv.setBackgroundColor(Color.TRANSPARENT);
		lv.setFastScrollEnabled(true);
		lv.setDividerHeight(0);
		lv.setDivider(getResources().getDrawable(R.drawable.sys_listview_line));
	}

	public final void callOut() {
		String phoneNumber = ApplicationDdp.getInstance().getSysCallNumber();
		callOut(phoneNumber);
	}

	protected final void callOut(String phoneNumber) {
		// Any exception from building or starting the call intent clears this flag, and the
		// finally block then sends an empty message with what 5000 to mHandler instead of letting
		// the error propagate.
		boolean started = true;
		try {
			Intent intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + phoneNumber));
			startActivity(intent);
		} catch (Exception e) {
			started = false;
			e.printStackTrace();
		} finally {
			if (!started) {
				mHandler.sendEmptyMessage(5000);
			}
		}
	}

	/**
	 * 显示注册用户信息
	 * 
	 * @param context
	 *            上下文对象
	 * @param userId
	 *            用户ID
	 * @param assist
	 *            辅助Id
	 */
	public void showUserDetail(Context context, long userId, int assist) {
		Intent intent = new Intent(context, ActivityUserDetail.class);
		// The user detail screen receives the assist id and user id under these two keys.
		intent.putExtra("KEY_ASSIST", assist);
		intent.putExtra("KEY_USER_ID", userId);
		context.startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The search key is consumed here and never reaches the superclass; all other keys fall
		// through.
		case KeyEvent.KEYCODE_SEARCH: {
			return true;
		}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 显示退出提示框
	 * 
	 * @param context
	 *            上下文
	 * @param finish
	 *            <code>true</code>直接退到home，否则显示退出确认框
	 */
	public void showExitDlg(Context context, boolean finish) {
		if (context != null) {
			// With finish true the home screen is brought forward; the activity itself is not
			// finished, and any failure to start it is silently ignored.
			if (finish) {
				try {
					Intent intent = new Intent(Intent.ACTION_MAIN);
					// NEW_TASK lets the home intent start from a context that may not be an
					// activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addCategory(Intent.CATEGORY_HOME);
					context.startActivity(intent);
				} catch (Exception e) {

				}
			} else {
				// Both button listeners receive this activity, not the given context.
				new AlertDialog.Builder(context)
						.setTitle("提示")
						.setMessage(
								"您是否完全退出" + getString(R.string.app_name))
						.setPositiveButton("确认", new PositiveExitListener(this))
						.setNegativeButton("返回", new NegativeExitListener(this))
						.create().show();
			}
		}
	}

	/**
	 * 显示提示框
	 * 
	 * @param msg
	 *            信息内容
	 */
	public void showTipDialog(String msg) {
		// Always built on this activity, so it must be called while the activity can show windows.
		new AlertDialog.Builder(this).setTitle("提示").setMessage(msg)
				.setPositiveButton("确定", new TipConfirmListener(this))
				.create().show();
	}

	/**
	 * 显示遮罩层
	 * 
	 * @param assist
	 *            辅助Id
	 */
	protected void showShadeLayout(int assist) {
		Intent intent = new Intent(this, ActivityShade.class);
		intent.putExtra("KEY_ASSIST", assist);
		startActivity(intent);
	}
}
