/*
 * Shows a contact's avatar enlarged over a transparent window, scaling and fading in from the
 * point KEY_X, KEY_Y. onCreate chooses the image in this order: a fixed drawable for one special
 * KEY_USER_ID, then a default head when KEY_USER_TEL is non-empty, then the cached small head or a
 * generated default. In the last case it also downloads the big head when both userId and
 * KEY_PIC_CNT are positive. Back plays exitAnim, and an ExitAnimationListener built with this
 * activity is attached to zoomOutAnim.
 */
package cn.talnerex.ddp.module.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.service.DataCache;
import cn.talnerex.ddp.service.HeadUtils;
import cn.talnerex.ddp.service.ServiceRequests;
import cn.talnerex.ddp.service.StoragePaths;

/**
 * 显示大图
 * 
 * @ClassName: ActivityShowBigImg
 *
 */
public class ActivityShowBigImg extends ActivityBase {

	private AnimationSet enterAnim; // 进入时的动画
	AnimationSet exitAnim; // 退出时的动画
	private final String tag = "ActivityShowBigImg";
	RelativeLayout layout;
	ImageView bigImage;
	Bitmap currentBitmap;
	private RelativeLayout container; // 对话框底层

	private ScaleAnimation zoomInAnim; // 进入时，缩放动画
	private ScaleAnimation zoomOutAnim; // 退出时，缩放动画
	private AlphaAnimation fadeInAnim; // 进入时，渐现
	private AlphaAnimation fadeOutAnim; // 退出时，渐隐
	ProgressBar loadingBar; // 加载进度图

	/**
	 * 退出键处理，如果是退出键，则播放动画
	 * 
	 * @see android.app.Activity.onKeyDown()
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean ret = false;

		if (KeyEvent.KEYCODE_BACK == keyCode) {

			// Back does not finish directly. It plays the exit animation and consumes the key.
			layout.startAnimation(exitAnim);

			ret = true;

		} else {

			ret = super.onKeyDown(keyCode, event);
		}

		return ret;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 透明度设置
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		// 画面加载
		setContentView(R.layout.sys_show_big_img); 

		// 注册广播事件
		registerBroadcastDdp();

		// 生成一个ScaleAnimation对象，设置好动画参数
		float x = this.getIntent().getFloatExtra("KEY_X", 0);
		float y = this.getIntent().getFloatExtra("KEY_Y", 0);
		// This constructor treats x and y as absolute pixel pivots. With the extras missing, both
		// default to 0, so scaling pivots on the top-left corner.
		zoomInAnim = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, x, y);
		zoomInAnim.setDuration(350L);

		zoomOutAnim = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f, x, y);
		zoomOutAnim.setDuration(350L);

		// 动画属性设定
		fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnim.setDuration(350L);

		fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnim.setDuration(350L);

		// 设定进入动画
		enterAnim = new AnimationSet(false);
		enterAnim.addAnimation(fadeInAnim);
		enterAnim.addAnimation(zoomInAnim);

		// 设定退出动画
		exitAnim = new AnimationSet(false);
		exitAnim.addAnimation(fadeOutAnim);
		exitAnim.addAnimation(zoomOutAnim);

		// 加载图片的宽
		DisplayMetrics dm = getResources().getDisplayMetrics();

		int mw = dm.widthPixels;

		container = (RelativeLayout) findViewById(R.id.container);
		// The container's height is set to the screen width, giving a square area centered in the
		// window. For example, a 720-pixel-wide screen gives a 720×720 area.
		LayoutParams bl = new LayoutParams(LayoutParams.FILL_PARENT, mw);
		bl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		container.setLayoutParams(bl);
		// 设定画面布局
		layout = (RelativeLayout) findViewById(R.id.show_big_img_layout);

		// 加载大图进度圆环
		loadingBar = (ProgressBar) findViewById(R.id.progressBar); 

		// 画面显示图片
		bigImage = (ImageView) findViewById(R.id.show_big_image);

		Intent intent = this.getIntent();

		String userTel = intent.getStringExtra("KEY_USER_TEL");

		// Checked before KEY_USER_TEL, so this id gets the fixed drawable even when a number is
		// also supplied.
		if (intent.getLongExtra("KEY_USER_ID", 0) == 0xFFFFFC18) {

			bigImage.setImageResource(R.drawable.head_service_big);// 系统号码

		} else if (!StringUtils.isEmpty(userTel)) {

			// 默认头像
			bigImage.setImageResource(HeadUtils
					.getDefaultHeadResId(userTel));
		} else {


			// 好友的ID
			long userId = intent.getLongExtra("KEY_USER_ID", 0);
			
			// 图片计数
			int picCount = intent.getIntExtra("KEY_PIC_CNT", 0);							
			
			int sex = intent.getIntExtra("KEY_SEX", 2);
			String birthday = intent.getStringExtra("KEY_BIRTHDAY");	
			LogUtils.info(tag, "UserId = ",  userId,  " , PicCnt = ", picCount, " , Sex = ", sex, " , Birthday = ", birthday);

			// Both path builders take userId and picCount, so neither the small nor the big head
			// is looked up unless both are positive.
			if (userId > 0 && picCount > 0) {
				// 头像文件存放路径
				String smallPath = StoragePaths.getInstance().getHeadFilePath(userId, picCount);
				// 尝试从buffer中取文件	
				Bitmap bp1 = DataCache.getInstance().getBitmap(smallPath);
				LogUtils.debug(tag, "SmallHeadPath = ",  smallPath);
				// 如果从buffer中获取图片
				if (bp1 != null) {
					// 小头像显示
					bigImage.setImageBitmap(bp1);
				} else {
					// 默认头像
					bigImage.setImageResource(HeadUtils.getHeadResId(userId, sex,
							birthday));
				}

				// 大头像路径
				String path = StoragePaths.getInstance().getBigHeadPath(userId, picCount);
				LogUtils.debug(tag, "BigHeadPath = ", path);
				// Shown before the download starts. The request is given mHandler and a listener
				// built with this activity.
				loadingBar.setVisibility(View.VISIBLE);
				
				ServiceRequests.downloadAvatar(userId, path, mHandler, new AvatarLoadListener(this));
			} else {
				// 默认头像
				bigImage.setImageResource(HeadUtils.getHeadResId(userId, sex,
						birthday));
			}
		}
		// Runs after every image branch, so the enter animation plays whichever image was chosen.
		layout.startAnimation(enterAnim);

		layout.setOnClickListener(new StartAnimationClickListener(this));

		// The listener goes on zoomOutAnim rather than exitAnim itself.
		zoomOutAnim.setAnimationListener(new ExitAnimationListener(this));
	}

	@Override
	protected boolean handleMessage(Message msg) {
		return false;

	}

	/**
	 * 画面撤销
	 */
	@Override
	protected void onDestroy() {

		// currentBitmap is not assigned in this class. If it has been set, it is recycled and
		// cleared, and any exception is only printed so that super.onDestroy still runs.
		try {
			if (currentBitmap != null) {
				currentBitmap.recycle();
				currentBitmap = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
}
