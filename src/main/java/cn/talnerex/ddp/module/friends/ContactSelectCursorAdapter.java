/*
 * Friend list adapter for the multi-chat invite screen that also tracks up to five selected cursor
 * positions. The positions live in a fixed array where -1 marks a free slot. setSelected fills or
 * clears slots, isSelected scans them, and bindExtra shows the check icon on each bound row to
 * match. getFriendItem turns the row at a position into a GET_FRIEND_LIST_ITEMS.
 */
package cn.talnerex.ddp.module.friends;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.view.View;

import cn.talnerex.ddp.common.view.pull_refresh_views.PullToRefreshListView;
import cn.talnerex.ddp.model.GET_FRIEND_LIST_ITEMS;
import cn.talnerex.ddp.service.FriendListItemMapper;

final class ContactSelectCursorAdapter extends FriendListAdapter {

	public ContactSelectCursorAdapter(ActivityMultipleChatInvite activity, Context context, Cursor cursor, PullToRefreshListView listView, Handler handler) {
		super(context, cursor, listView, handler);
		this.activity = activity;
		// A new int array holds zeros, which would read as position 0 being selected, so every
		// slot is first marked free.
		for (int index = 0; index < 5; ++index) {
			selectedPositions[index] = -1;
		}
	}
	
	final ActivityMultipleChatInvite activity;
	
	@Override
	protected final void bindExtra(FriendViewHolder holder, Cursor cursor) {
		final ContactSelectViewHolder selectHolder = (ContactSelectViewHolder) holder;
		// Set both ways on each bind because rows are recycled.
		if (isSelected(cursor.getPosition())) {
			selectHolder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			selectHolder.checkIcon.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected final FriendViewHolder createHolder(View view) {
		return new ContactSelectViewHolder(this, view);
	}
	
	private int[] selectedPositions = new int[5];
	
	public final GET_FRIEND_LIST_ITEMS getFriendItem(int position) {
		Cursor cursor = getCursor();
		// Moves the shared cursor, and returns null when the position lies outside it.
		if (cursor.moveToPosition(position)) {
			return FriendListItemMapper.fromCursor(cursor);
		}
		return null;
	}
	
	public final boolean isSelected(int position) {
		int  length = this.selectedPositions.length;
		
		for (int index = 0; index < length; ++index) {
			if (selectedPositions[index] == position) {
				return true;
			}
		}
		
		return false;
	}
	
	public final void setSelected(int position, boolean selected) {
		int  length = this.selectedPositions.length;
		
		if (selected) { // 寻找空位
			// Takes the first free slot: with slots [3,-1,-1,-1,-1], selecting 7 gives
			// [3,7,-1,-1,-1]. When no slot is free it throws.
			for (int index = 0; index < length; ++index) {
				if (selectedPositions[index] < 0) {
					selectedPositions[index] = position;
					return;
				}
			}
			throw new IllegalArgumentException("满了~~~");
		} else { // 取消选中
			// Frees the first slot holding the position, and throws if no slot holds it.
			for (int index = 0; index < length; ++index) {
				if (selectedPositions[index] == position) {
					selectedPositions[index] = -1;
					return;
				}
			}
			throw new IllegalArgumentException(position + "位置没有被选过");
		}
	}
	
}
