package cn.talnerex.ddp.module.friends;

final class FriendsMainPageChangeListener implements android.support.v4.view.q {

	FriendsMainPageChangeListener(ActivityFriendsMain activity){
		this.activity = activity;
	}
	
	final ActivityFriendsMain activity;

	@Override
	public final void a(int index) {
		// Passes the new page index to the activity unchanged.
		activity.pageChange(index);
		
	}
	
}
