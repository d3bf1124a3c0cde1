/*
 * Fills call-log list rows from a list of GET_CALL_LOG_LIST_ITEMS, one row per item. getView
 * reuses rows through CallLogViewHolder and picks the incoming or outgoing call icon. It resolves
 * the display name and avatar in one of two ways, depending on whether the entry has a ddp user
 * id. Custom avatars come from DataCache first; on a miss NetManager downloads them, and a
 * CallLogAvatarCallback puts the bitmap into the row's head view, found by its path tag.
 */
package cn.talnerex.ddp.module.friends;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.common.view.pull_refresh_views.PullToRefreshListView;
import cn.talnerex.ddp.model.GET_CALL_LOG_LIST_ITEMS;
import cn.talnerex.ddp.service.DataCache;
import cn.talnerex.ddp.service.DdpManager;
import cn.talnerex.ddp.service.HeadUtils;
import cn.talnerex.ddp.service.NetManager;
import cn.talnerex.ddp.service.StoragePaths;

import java.util.ArrayList;

public final class CallLogAdapter extends BaseAdapter {

	/**
	 * Raw list; getView casts each element to GET_CALL_LOG_LIST_ITEMS.
	 */
	private ArrayList items;
	private Context context;
	private PullToRefreshListView listView;
	private Handler handler;
	
	public CallLogAdapter(Context context, PullToRefreshListView listView, Handler handler, ArrayList objects){
		this.items    = objects;
		this.context  = context;
		this.listView = listView;
		this.handler  = handler;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an id changes when items shift.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		CallLogViewHolder callLogHolder;
		
		// Child views are looked up only once per inflated row and kept in the holder stored as
		// the view's tag, so recycled rows skip findViewById.
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.act_call_log_listview_item, null);			
			callLogHolder = new CallLogViewHolder(this);
			callLogHolder.head         = (ImageView) view.findViewById(R.id.call_log_listview_item_head);
			callLogHolder.nickname     = (TextView) view.findViewById(R.id.call_log_listview_item_nickname);
			callLogHolder.accountId    = (TextView) view.findViewById(R.id.call_log_listview_item_accountid);
			callLogHolder.callIcon     = (ImageView)  view.findViewById(R.id.call_log_listview_item_call);
			callLogHolder.callTime     = (TextView) view.findViewById(R.id.call_log_listview_item_call_time);
			callLogHolder.callDatetime = (TextView) view.findViewById(R.id.call_log_listview_item_call_datetime);
			view.setTag(callLogHolder);
		}else{
			callLogHolder = (CallLogViewHolder) view.getTag();
		}
		
		final GET_CALL_LOG_LIST_ITEMS item = (GET_CALL_LOG_LIST_ITEMS) items.get(position);
		
		final int    customPicCnt = item.getCustomPicCnt();
		final long   ddpUserId    = item.getDdpUserId();
		final String picPath      = StoragePaths.getInstance().getHeadFilePath(ddpUserId, customPicCnt);
		
		// Any direction other than 0 shows the outgoing icon.
		if(item.getCallDirection() == 0){  // 0-入, 1-出
			callLogHolder.callIcon.setImageResource(R.drawable.sys_call_in);
		}else{
			callLogHolder.callIcon.setImageResource(R.drawable.sys_call_out);
		}
		
		callLogHolder.callTime.setText(item.getCallDuration() + "秒");
		callLogHolder.callDatetime.setText(item.getCallTime()+"");
		// Hidden on every bind because a recycled row may still show the label from an earlier
		// member-number row.
		callLogHolder.accountId.setVisibility(View.GONE);
		
		// An id of 0 takes the phone-number path. The name is the nickname, then the remark stored
		// for the number, then a fixed placeholder, and the avatar is a default picked from the
		// number.
		if (item.getDdpUserId() == 0) {
			String name = item.getNickName();
			if(StringUtils.isEmpty(name)){
				name = DdpManager.getMainModule().getRemark(item.getUserTel());
			}
			if(!StringUtils.isEmpty(name)){
				callLogHolder.nickname.setText(name);
			}else{
				callLogHolder.nickname.setText("未知");
			}
			callLogHolder.head.setImageResource(HeadUtils.getDefaultHeadResId(item.getUserTel()));
			
		} else {
			// For registered users the remark for the user id comes first. With no remark and no
			// nickname, the account id is shown as the name with the member-number label beside
			// it.
			final String userName = DdpManager.getMainModule().getRemark(item.getDdpUserId());
			if(!StringUtils.isEmpty(userName)){
				callLogHolder.nickname.setText(userName);
			}else{
				if(StringUtils.isEmpty(item.getNickName())){
					callLogHolder.nickname.setText(item.getAccountId()+"");
					callLogHolder.accountId.setVisibility(View.VISIBLE);
					callLogHolder.accountId.setText("(会员号)");
				}else{
					callLogHolder.nickname.setText(item.getNickName());
				}
			}
			
			// Set first so the row shows a built-in head while a custom picture loads, or when
			// there is none.
			callLogHolder.head.setImageResource(HeadUtils.getHeadResId(item.getDdpUserId(), item.getSex(), item.getBirthday()));
			if(item.getCustomPicCnt() > 0){
				final Bitmap imgCache = DataCache.getInstance().getBitmap(picPath);
				if(null != imgCache){
					callLogHolder.head.setImageBitmap(imgCache);
				}else{
					// The path tag lets CallLogAvatarCallback find this ImageView inside the row
					// when the download finishes.
					callLogHolder.head.setTag(picPath);
					// The list's isRefreshing state is passed through as the first argument.
					NetManager.downloadImageOrCache(listView.isRefreshing(), ddpUserId, picPath, handler, new CallLogAvatarCallback(this, view));
				}
			}
		}
		
		return view;
	}
	
}
