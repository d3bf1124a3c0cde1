package cn.talnerex.ddp.module;

import android.view.View;

final class TabClickListener implements View.OnClickListener{
	
	final ActivityTab tab;
	private int index;

	public TabClickListener(ActivityTab instance, int index) {
		tab = instance;
		this.index = 0;
		this.index = index;
	}

	/**
	 * Index 3 always refreshes. Index 0 refreshes only while showGuideOnResume is set. Every click
	 * then switches to index.
	 */
	public final void onClick(View v) {
		if (!tab.showGuideOnResume || index != 0) {
			if(index == 3){
				tab.refreshCurrentTab();
			}
		} else {
			tab.refreshCurrentTab();
		}
		tab.selectTab(index);
	}
}
