package cn.talnerex.ddp.module;

import android.view.View;

final class TabClickListener implements View.OnClickListener{
	
	final ActivityTab tab;
	private int index;

	public TabClickListener(ActivityTab instance, int index) {
		tab = instance;
		this.index = index;
	}

	/**
	 * Index 3 always shows the profile prompt, index 0 only while profilePromptPending is set. Every click
	 * then switches to index.
	 */
	public final void onClick(View v) {
		if (!tab.profilePromptPending || index != 0) {
			if(index == 3){
				tab.showProfilePrompt();
			}
		} else {
			tab.showProfilePrompt();
		}
		tab.selectTab(index);
	}
}
