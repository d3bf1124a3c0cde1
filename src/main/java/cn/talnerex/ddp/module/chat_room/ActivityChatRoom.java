/*
 * Hosts the recommend and all chat room pages. Each is started as an embedded activity in a
 * LocalActivityManager, and their decor views fill a CViewPager with swiping turned off.
 * currentTab, kept by selectTab, picks which page's static instance gets onResume and the exit
 * request, and the header's center buttons show the selection. handleMessage takes no messages.
 */
package cn.talnerex.ddp.module.chat_room;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.pager.ViewPagerAdapter;
import cn.talnerex.ddp.common.view.CViewPager;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class ActivityChatRoom extends ActivityBase {
	
	private static ActivityChatRoom instance;
	private HeaderView header;
	CViewPager viewPager;
	private ImageView rightButton;
	
	private List pages;
	private LocalActivityManager lam;
	
	/**
	 * These indices match the order the pages are added to the pager in onCreate.
	 */
	private final int tabRecommend = 0;
	private final int tabAll = 1;
	int currentTab = tabRecommend;					//默认选中推荐tab
	
	public ActivityChatRoom(){
		instance = this;
	}
	
	public static ActivityChatRoom getInstance(){
		if(instance == null){
			instance = new ActivityChatRoom();
		}
		return instance;
	}
	
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.act_chat_room);
		
		header = getHeaderView();
		header.centerLeftButton.setVisibility(View.VISIBLE);			//推荐-全部上栏
		header.centerLeftButton.setText("推荐");
		header.centerRightButton.setVisibility(View.VISIBLE);
		header.centerRightButton.setText("全部");
		header.rightImage.setVisibility(View.VISIBLE);
		header.rightImage.setImageResource(R.drawable.act_chatroomcreate_btn);
		
		viewPager = (CViewPager) findViewById(R.id.act_chat_room_chatroom_view_pager);
		lam = new LocalActivityManager(this, true);
		// The manager is moved into its created state before any page is started in it.
		lam.dispatchCreate(null);
		
		pages = new ArrayList();
		pages.add(lam.startActivity("recommend_chatroom", new Intent(this, ActivityRecommendChatroom.class)).getDecorView());
		// Starting this page runs its constructor, which stores it as ActivityAllChatroom's
		// instance, so later getInstance calls from here reach this embedded page.
		pages.add(lam.startActivity("all_chatroom", new Intent(this, ActivityAllChatroom.class)).getDecorView());
		viewPager.setAdapter(new ViewPagerAdapter(pages));
		viewPager.setCurrentItem(tabRecommend);
		
		header.centerLeftButton.setOnClickListener(new ChatRoomFirstTabClickListener(this));
		header.centerRightButton.setOnClickListener(new ChatRoomSecondTabClickListener(this));
		viewPager.setOnPageChangeListener(new ChatRoomPageChangeListener(this));
		viewPager.disableSwipe();
		
		rightButton = (ImageView) findViewById(R.id.img_right);
		rightButton.setOnClickListener(new ChatRoomCreateClickListener(this));
		selectTab(tabRecommend);
	}

	/**
	 * Only currentTab and the buttons' selected state change; the pager is not moved. For example,
	 * selectTab(1) clears both buttons and then selects the right one, while a position other than
	 * 0 or 1 leaves neither selected.
	 */
	final void selectTab(int position){				//选中Tab，切换顶部栏选中状态
		currentTab = position;
		header.centerLeftButton.setSelected(false);
		header.centerRightButton.setSelected(false);
		
		switch(position){
		case tabRecommend:			//第一页
			header.centerLeftButton.setSelected(true);
			break;
		case tabAll:			//第二页
			header.centerRightButton.setSelected(true);
			break;
		}
	}
	
	public void onResume() {
		// Only the page for currentTab is resumed, and before this screen's own onResume.
		switch(currentTab){
		case tabRecommend:
			ActivityRecommendChatroom.getInstance().onResume();
			break;
		case tabAll:
			ActivityAllChatroom.getInstance().onResume();
			break;
		}
		super.onResume();
	}

	/**
	 * The pages go with this screen, and so does the stored instance. The pages are resumed only
	 * by the direct calls in onResume, never through the manager, so it has nothing to pause.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		lam.dispatchDestroy(isFinishing());
		// A destroyed screen is not kept, unless a newer one has already replaced it.
		if (instance == this) {
			instance = null;
		}
	}
	
	public final void showExitDialog(){
		// The all page's exit shows its dialog with the application context.
		switch(currentTab){
		case tabRecommend:
			ActivityRecommendChatroom.getInstance().showExitDialog();
			break;
		case tabAll:
			ActivityAllChatroom.getInstance().exit();
			break;
		}
	}

	@Override
	protected boolean handleMessage(Message message) {
		return false;
	}
}
