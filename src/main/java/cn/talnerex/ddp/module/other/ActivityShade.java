/*
 * Shows the image resource id passed as KEY_ASSIST over a transparent window, and finishes at once
 * when that extra is 0 or missing. A click listener built with this activity is attached to the
 * image. handleMessage handles no message, and returns false for all of them.
 */
package cn.talnerex.ddp.module.other;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.module.ActivityBase;

/**
 * 帮助用户信息
 * 
 * @ClassName: ActivityShade
 *
 */
public class ActivityShade extends ActivityBase{
	/** 遮罩图片 */
	private ImageView shadeImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 设置透明
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		// 初始化画面
		setContentView(R.layout.act_shade);

		// 获取背景图
		int res = getIntent().getIntExtra("KEY_ASSIST", 0);
		// 图片为空，画面结束
		if (res == 0) {
			finish();
		} else {
		shadeImage = (ImageView)findViewById(R.id.image);
		shadeImage.setImageResource(res);
		shadeImage.setOnClickListener(new ShadeFinishListener(this));
		}
	}

	@Override
	protected boolean handleMessage(Message msg) {		
		return false;
	}

}
