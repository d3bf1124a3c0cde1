/*
 * List adapter for recommended rooms, backed by a list passed in by the caller. Rows are recycled
 * through RecommendChatroomViewHolder. Each bind shows the name, the head count and a head image
 * taken from DataCache or downloaded. An image view's tag holds the path it waits for, which the
 * load callbacks match against. Each bind also attaches a fresh RoomEntryClickListener for that
 * row's room.
 */
package cn.talnerex.ddp.module.chat_room;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.view.pull_refresh_views.PullToRefreshListView;
import cn.talnerex.ddp.model.GET_CHATROOM_LIST_ITEMS;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.service.DataCache;
import cn.talnerex.ddp.service.HeadUtils;
import cn.talnerex.ddp.service.NetManager;
import cn.talnerex.ddp.service.StoragePaths;

import java.util.ArrayList;

public final class RecommendChatroomAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied, so the owner's changes reach the list after
	 * notifyDataSetChanged.
	 */
	private ArrayList rooms;

	ActivityBase activity;
	
	private Handler handler;

	public RecommendChatroomAdapter(ActivityBase activity, PullToRefreshListView refreshView, Handler handler, ArrayList rooms) {
		this.rooms = rooms;
		this.activity = activity;
		this.listView = refreshView;
		this.handler = handler;
	}

	public final int getCount() {
		return rooms.size();
	}

	public final Object getItem(int position) {
		return rooms.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int index, View convertView, ViewGroup parent) {
		RecommendChatroomViewHolder holder;
		if (convertView == null) {
			// A new row is inflated only when no recycled view is offered; the holder is stored as
			// the row's tag.
			convertView = LayoutInflater.from(activity).inflate(R.layout.sys_chatroom_listview_item, null);
			holder = new RecommendChatroomViewHolder(this);
			holder.headView = (ImageView) convertView.findViewById(R.id.sys_chatroom_listview_item_head);
			holder.roomNameView = (TextView) convertView.findViewById(R.id.sys_chatroom_listview_item_roomname);
			holder.numView = (TextView) convertView.findViewById(R.id.sys_chatroom_listview_item_num);
			holder.entryButton = (Button) convertView.findViewById(R.id.sys_chatroom_listview_item_btn);
			convertView.setTag(holder);
		} else {
			holder = (RecommendChatroomViewHolder) convertView.getTag();
		}
		
		GET_CHATROOM_LIST_ITEMS room = (GET_CHATROOM_LIST_ITEMS) rooms.get(index);
		holder.roomNameView.setText(room.getRoomName());
		// The count is the sum of both fields, for example 3 female plus 4 male gives "7人".
		holder.numView.setText((room.getFemaleNum() + room.getMaleNum()) + "人");
		int roomId = room.getRoomId();
		// rooms below 400 show the room picture, the others the owner's head
		if (roomId < 400) {
			// Set before the cache check so a recycled row never shows the previous room's picture
			// while the download runs.
			holder.headView.setImageResource(R.drawable.sys_default_head);
			String roomImgPath = StoragePaths.getInstance().getRoomPath(roomId);
			// The tag is the path the load callback later matches; a row rebound to another room
			// gets a new tag, so an older download cannot land here.
			holder.headView.setTag(roomImgPath);
			Bitmap bm = DataCache.getInstance().getBitmap(roomImgPath);
			if (bm != null) {
				holder.headView.setImageBitmap(bm);
			} else {
				// The pull list's refreshing state is passed along with the request, and
				// convertView is the view the callback searches for the tag.
				NetManager.downloadRoomImage(listView.isRefreshing(), roomId, roomImgPath, handler, new ChatroomHeadLoadCallback(this, convertView));
			}
		} else{
			// For example, room 512 takes this branch, while room 120 above uses the room picture
			// path.
			long ownerId = room.getOwnerId();
			int ownerPicCnt = room.getOwnerPicCnt();
			holder.headView.setImageResource(HeadUtils.getHeadResId(room.getOwnerId(),room.getOwnerSex(),room.getOwnerBirthday()));
			// Cleared first so an owner with no pictures leaves no stale path that a late callback
			// could match.
			holder.headView.setTag(null);
			// With a picture count of 0, the default head from HeadUtils stays and nothing is
			// downloaded.
			if(ownerPicCnt>0){
				String headPath = StoragePaths.getInstance().getHeadFilePath(ownerId, ownerPicCnt);
				holder.headView.setTag(headPath);
				Bitmap bm = DataCache.getInstance().getBitmap(headPath);
				if(bm!= null){
					holder.headView.setImageBitmap(bm);
				}else{
					holder.headView.setTag(headPath);
					NetManager.downloadImageOrCache(listView.isRefreshing(),ownerId, headPath, handler, new OwnerHeadLoadCallback(this, convertView));
				}
			}
		}
		// Replaced on every bind, so a recycled row's button enters the room now shown in it.
		holder.entryButton.setOnClickListener(new RoomEntryClickListener(this,room));
		
		return convertView;
	}

	private PullToRefreshListView listView;
}
