package cn.talnerex.ddp.common.view.pull_refresh_views;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新控件：顶部为提示头（initialize后加入，平时隐藏在上方），下面是可刷新的内容视图。
 * 内容在顶部时下拉露出提示头，拉过提示头高度后松开进入刷新状态并回调OnRefreshListener，
 * onRefreshComplete后提示头收回。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * 刷新模式
	 */
	public enum RefreshType {
		PULL_DOWN_TO_REFRESH
	}

	private static final int STATE_PULL = 0;
	private static final int STATE_RELEASE = 1;
	private static final int STATE_REFRESHING = 2;
	/**
	 * 手指移动距离与提示头露出距离之比
	 */
	private static final float FRICTION = 2.0f;

	T refreshableView;
	private TextView headerView;
	private int headerHeight;
	private ILoadingLayout labels;
	private String lastUpdated;
	private OnRefreshListener onRefreshListener;
	private boolean pullToRefreshEnabled = true;
	private int state = STATE_PULL;
	private boolean isBeingDragged = false;
	private float initialMotionY;
	private final int touchSlop;
	private final Handler handler = new Handler();
	private SmoothScrollRunnable smoothScrollRunnable;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * 内容是否已在顶部，可以开始下拉
	 */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setLoadingLabels(ILoadingLayout labels) {
		this.labels = labels;
	}

	/**
	 * 在setLoadingLabels之后调用，建立提示头
	 */
	public final void initialize() {
		headerHeight = (int) (50 * getResources().getDisplayMetrics().density + 0.5f);
		headerView = new TextView(getContext());
		headerView.setGravity(Gravity.CENTER);
		addView(headerView, 0, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, headerHeight));
		setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), getPaddingBottom());
		updateHeader();
	}

	public final void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public final void setPullToRefreshEnabled(boolean enabled) {
		pullToRefreshEnabled = enabled;
	}

	public final boolean isRefreshing() {
		return state == STATE_REFRESHING;
	}

	/**
	 * 显示正在刷新的提示头，不回调OnRefreshListener
	 */
	public final void startRefreshing() {
		state = STATE_REFRESHING;
		updateHeader();
		smoothScrollTo(-headerHeight);
	}

	/**
	 * 刷新结束，收回提示头；ok为true时记下最后刷新时间
	 */
	public final void onRefreshComplete(boolean ok) {
		if (ok) {
			lastUpdated = labels.getLastUpdatedLabel() + DateFormat.format("MM-dd kk:mm", System.currentTimeMillis());
		}
		state = STATE_PULL;
		updateHeader();
		smoothScrollTo(0);
	}

	/**
	 * 由SmoothScrollRunnable逐帧调用，y为负时露出提示头
	 */
	final void setHeaderScroll(int y) {
		scrollTo(0, y);
	}

	private void smoothScrollTo(int y) {
		if (smoothScrollRunnable != null) {
			smoothScrollRunnable.stop();
		}
		if (getScrollY() != y) {
			smoothScrollRunnable = new SmoothScrollRunnable(this, handler, getScrollY(), y);
			handler.post(smoothScrollRunnable);
		}
	}

	private void updateHeader() {
		if (headerView == null) {
			return;
		}
		String label = (state == STATE_REFRESHING) ? labels.getRefreshingLabel()
				: (state == STATE_RELEASE) ? labels.getReleaseLabel() : labels.getPullLabel();
		headerView.setText(lastUpdated == null ? label : label + "\n" + lastUpdated);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!pullToRefreshEnabled || headerView == null || state == STATE_REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				initialMotionY = event.getY();
				isBeingDragged = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!isBeingDragged && event.getY() - initialMotionY > touchSlop && isReadyForPull()) {
					initialMotionY = event.getY();
					isBeingDragged = true;
				}
				break;
			default:
				isBeingDragged = false;
				break;
		}
		return isBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isBeingDragged) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				int y = Math.round(Math.min(initialMotionY - event.getY(), 0) / FRICTION);
				setHeaderScroll(y);
				int newState = (-y >= headerHeight) ? STATE_RELEASE : STATE_PULL;
				if (newState != state) {
					state = newState;
					updateHeader();
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				isBeingDragged = false;
				if (state == STATE_RELEASE) {
					startRefreshing();
					if (onRefreshListener != null) {
						onRefreshListener.onRefresh();
					}
				} else {
					smoothScrollTo(0);
				}
				return true;
		}
		return false;
	}
}
