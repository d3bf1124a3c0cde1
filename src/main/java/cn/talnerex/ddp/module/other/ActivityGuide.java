/*
 * Builds a swipeable guide from the image resource ids in KEY_INT_ARRAYR, with one full-screen
 * page per id, and reads a follow-up activity class from KEY_ASSIST. onCreate finishes immediately
 * when the array is missing or empty. Only the last page gets a transparent tap strip 67dp tall at
 * its bottom. The swipe and tap listeners are built with this activity. handleMessage's FINISH
 * case hides the scroller, starts mClass when it is set, and closes without a transition.
 */
package cn.talnerex.ddp.module.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.AppHelper;
import cn.talnerex.ddp.common.view.ScrollLayout;
import cn.talnerex.ddp.module.ActivityBase;

import java.io.Serializable;

/**
 * 显示欢迎画面
 *
 */
public class ActivityGuide extends ActivityBase implements Serializable {

	/** 背景图 */
	private int[] mRes = null;

	/** 滚动控制类 */
	private ScrollLayout mScrollLayout;

	/** 消息“进入” */
	final int FINISH = 1;

	/** 跳转画面的类 */
	private Class mClass; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化画面
		setContentView(R.layout.act_new_version_intro);

		// 获取背景图
		mRes = this.getIntent().getIntArrayExtra("KEY_INT_ARRAYR");

		// 获取跳转画面的类
		mClass =  (Class)this.getIntent().getSerializableExtra("KEY_ASSIST");

		// 图片为空，画面结束
		if (mRes == null || mRes.length == 0) {
			finish();
		} else {
			// 滚动栏控制类
			mScrollLayout = (ScrollLayout) findViewById(R.id.container);
			// Runs before any page is added, so scrolling starts at index 0 of mRes.
			mScrollLayout.scrollToFirst();

			// 滚动监听设置
			mScrollLayout.setScrollListener(new GuideSwipeListener(this));

			// 滚动栏一个页面控件用相对布局一层实现：背景图层和局部刷新图层
			int pageCount = mRes.length;
			// Both parameter objects are created once, outside the loop. mImageParams is shared by
			// every image view. The bottom rule is added to mTapAreaParams only on the last
			// iteration, so only the tap strip uses it.
			LayoutParams mTapAreaParams = new LayoutParams(
					LayoutParams.FILL_PARENT, AppHelper.dipToPx(this,67));
			LayoutParams mImageParams = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			for (int i = 0; i < pageCount; i++) {
				RelativeLayout mLayout = new RelativeLayout(this);
				ImageView mImageView = new ImageView(this);

				// 指定背景图占据空间
				mImageView.setLayoutParams(mImageParams);
				// 取背景图
				mImageView.setImageResource(mRes[i]);
				// 设置图片显示方式
				mImageView.setScaleType(ScaleType.FIT_XY);
				mLayout.addView(mImageView);
				// 加上局部控件指定位置
				// 如果是最后一个页面，要在下方放上可点击的区域
				if (i == pageCount - 1) {
					mTapAreaParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					TextView mTextView = new TextView(this);
					mTextView.setText(" ");
					mTextView.setBackgroundColor(Color.TRANSPARENT);
					mTextView.setLayoutParams(mTapAreaParams);
					mTextView.setOnClickListener(new GuideClickListener(this));
					mLayout.addView(mTextView);
				}
				// 滚动栏显示页面添加局部刷新控件
				mScrollLayout.addView(mLayout);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back shows the exit dialog instead of leaving this screen, and returning true stops
			// the default back handling.
			showExitDlg(this, true);
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected boolean handleMessage(Message msg) {
		boolean ret = false;
		switch (msg.what) {
		case FINISH:
			mScrollLayout.setVisibility(View.GONE);
			// With no KEY_ASSIST class, FINISH only closes the guide.
			if (mClass != null) {
				Intent intent1 = new Intent(this,mClass);
				startActivity(intent1);
			}
			finish();
			// Must follow finish() to suppress the closing animation.
			overridePendingTransition(0, 0);
			ret = true;
			break;
		default:
			break;
		}

		return ret;
	}

}
