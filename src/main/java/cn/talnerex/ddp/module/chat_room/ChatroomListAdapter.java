/*
 * List adapter that turns a list of chatroom items into rows showing the room name, headcount, a
 * head picture and an enter button. getView reuses recycled rows through a view holder stored in
 * the row's tag. It then picks a picture source, either the room picture for room ids under 400 or
 * the owner's head picture. A cached bitmap is used when one exists; otherwise a download is
 * started, and its callback finds the image view again by the path stored as its tag.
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

/**
 * 聊天室列表数据适配器
 *
 */
public final class ChatroomListAdapter extends BaseAdapter {

	/**
	 * Raw list shared by reference with the caller; every element is cast to
	 * GET_CHATROOM_LIST_ITEMS in getView, and size() drives getCount().
	 */
	private ArrayList chatrooms;
	/**
	 * Used only for isRefreshing(), passed as the first argument of each download call.
	 */
	private PullToRefreshListView listView;
	private Handler handler;
	/**
	 * Package-visible so the enter listener can show the loading dialog on this activity.
	 */
	ActivityBase activity;
		
	public ChatroomListAdapter(ActivityBase activity, PullToRefreshListView listView, Handler handler, ArrayList chatrooms) {

		this.chatrooms = chatrooms;
		this.activity = activity;
		this.listView = listView;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return chatrooms.size();
	}

	@Override
	public Object getItem(int position) {
		return chatrooms.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids change when the list order changes.
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AllChatroomViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.sys_chatroom_listview_item, null);

			viewHolder = new AllChatroomViewHolder(this);
			viewHolder.headView				= (ImageView) convertView.findViewById(R.id.sys_chatroom_listview_item_head);
			viewHolder.roomNameView			= (TextView)  convertView.findViewById(R.id.sys_chatroom_listview_item_roomname);
			viewHolder.numView   			= (TextView)  convertView.findViewById(R.id.sys_chatroom_listview_item_num);
			viewHolder.entryButton			= (Button)	  convertView.findViewById(R.id.sys_chatroom_listview_item_btn);

			// The holder rides in the row's tag, so a recycled row skips the findViewById lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AllChatroomViewHolder) convertView.getTag();
		}

		GET_CHATROOM_LIST_ITEMS item = (GET_CHATROOM_LIST_ITEMS) chatrooms.get(position);

		viewHolder.roomNameView.setText(item.getRoomName());
		// The + runs left to right, so when both getters return numbers they are added before "人"
		// is appended: 3 female and 5 male give "8人".
		viewHolder.numView.setText(item.getFemaleNum() + item.getMaleNum() + "人");

		int roomId = item.getRoomId();
		// 编号小于400的聊天室显示聊天室图片，否则显示创建人头像
		if (roomId < 400) {
			// The default head is set first, so a recycled row does not keep an earlier room's
			// picture while this one loads.
			viewHolder.headView.setImageResource(R.drawable.sys_default_head);

			String chatRoomPicPath = StoragePaths.getInstance().getRoomPath(roomId);

			// The tag is the key the download callback searches for; it must equal the path passed
			// to the download.
			viewHolder.headView.setTag(chatRoomPicPath);
			
			Bitmap bm = DataCache.getInstance().getBitmap(chatRoomPicPath);
			if (bm != null) {
				viewHolder.headView.setImageBitmap(bm);
			} else {

				//如果之前没有下载过，则从网络下载
				NetManager.downloadRoomImage(listView.isRefreshing(), roomId, 
						chatRoomPicPath, handler, new ChatroomHeadImageCallback(this, convertView));
			}

		} else {
			viewHolder.headView.setImageResource(HeadUtils.getHeadResId(item.getOwnerId(), item.getOwnerSex(), item.getOwnerBirthday()));
			// Clearing the tag stops a late callback from an earlier binding of this row from
			// finding the view.
			viewHolder.headView.setTag(null);

			long ownerId = item.getOwnerId();
			int ownerPicCnt = item.getOwnerPicCnt();

			// With a picture count of 0 or less, the resource head from HeadUtils stays and no
			// download is made.
			if (ownerPicCnt > 0) {

				String picPath = StoragePaths.getInstance().getHeadFilePath(ownerId, ownerPicCnt);

				viewHolder.headView.setTag(picPath);
				
				Bitmap bm = DataCache.getInstance().getBitmap(picPath);
				if (bm != null) {
					viewHolder.headView.setImageBitmap(bm);
				} else {
					viewHolder.headView.setTag(picPath);
					//如果之前没有下载过，则从网络下载
					NetManager.downloadImageOrCache(listView.isRefreshing(), ownerId,
							picPath, handler, new ChatroomOwnerImageCallback(this, convertView));
				}
			}
		}

		// A new listener is made on every bind, so a recycled row enters the room it currently
		// shows.
		viewHolder.entryButton.setOnClickListener(new ChatroomEnterClickListener(this, item));
		viewHolder.entryButton.setVisibility(View.VISIBLE);
		
		return convertView;
	}
}
