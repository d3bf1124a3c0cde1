/*
 * Feeds ActivityOneToOne's cachedList into a ListView, one sys_listview_item row per entry.
 * getView reuses rows through a P2pItemViewHolder stored as the view's tag. It fills an age badge
 * coloured by sex, the zone, the last-chat time and a display name; the name prefers the user's
 * remark, then the nickname, then the account id. The head image starts as a built-in resource.
 * For users with custom pictures, a cached bitmap is used if present; otherwise a download is
 * started, and AvatarLoadCallback applies its result only if the row still carries the same path
 * tag.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.model.GET_P2P_LIST_ITEMS;
import cn.talnerex.ddp.service.DataCache;
import cn.talnerex.ddp.service.DdpManager;
import cn.talnerex.ddp.service.HeadUtils;
import cn.talnerex.ddp.service.NetManager;
import cn.talnerex.ddp.service.StoragePaths;

final class P2pListAdapter extends BaseAdapter {
    final ActivityOneToOne activity;
    P2pListAdapter(ActivityOneToOne activity) {
        super();
        this.activity = activity;
    }

    public int getCount() {
        return activity.cachedList.size();
    }

    public Object getItem(int i) {
        return activity.cachedList.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int index, View view, ViewGroup parent) {
        P2pItemViewHolder holder = null;
        // A null view means no recycled row was offered, so a fresh row is inflated and its holder
        // is attached as the tag. A recycled row's holder is read back from that tag.
        if (view == null) {
            view = LayoutInflater.from(activity.context).inflate(R.layout.sys_listview_item, null);
            holder = new P2pItemViewHolder(activity);
            holder.headView = (ImageView) view.findViewById(R.id.listview_item_head);
            holder.nicknameView = (TextView) view.findViewById(R.id.listview_item_nickname);
            holder.accountIdView = (TextView) view.findViewById(R.id.listview_item_accountid);
            holder.ageView = (TextView) view.findViewById(R.id.listview_item_age);
            holder.zoneView = (TextView) view.findViewById(R.id.listview_item_zone);
            holder.lastLoginView = (TextView) view.findViewById(R.id.listview_item_last_login_time);
            view.setTag(holder);
        } else {
            holder = (P2pItemViewHolder) view.getTag();
        }
        
        GET_P2P_LIST_ITEMS item = (GET_P2P_LIST_ITEMS) activity.cachedList.get(index);
        // A null entry returns the row untouched, so a recycled row keeps the content it showed
        // before.
        if(item == null) return view;
        // The account id label is hidden first and made visible only in the last name branch,
        // because a recycled row may have left it showing.
        holder.accountIdView.setVisibility(View.GONE);
        // Sex 0 gets the male background and icon; any other value, including 1, gets the female
        // ones.
        if (item.getSex() == 0) {
            holder.ageView.setBackgroundResource(R.drawable.sys_bg_male);
            holder.ageView.setCompoundDrawablesWithIntrinsicBounds(HeadUtils.maleDrawable, null, null, null);
        } else {
            holder.ageView.setBackgroundResource(R.drawable.sys_bg_female);
            holder.ageView.setCompoundDrawablesWithIntrinsicBounds(HeadUtils.femaleDrawable, null, null, null);
        }
        // Appending an empty string passes text to setText. setText with a plain int would treat
        // it as a string resource id, so an age of 25 would not show as "25".
        holder.ageView.setText(HeadUtils.calculateAge(item.getBirthday()) + "");
        HeadUtils.applyTextPadding(holder.ageView);
        
        holder.zoneView.setText(item.getZone());
        
        holder.lastLoginView.setText(HeadUtils.getTimeAgo(item.getLastChat()));
        
        // The name order is a non-empty remark for this user, else a non-empty nickname, else the
        // numeric account id with accountIdView shown beside it.
        String commentNickname = DdpManager.getMainModule().getRemark(item.getUserId());
        if(!StringUtils.isEmpty(commentNickname)){
            holder.nicknameView.setText(commentNickname);
        }
        else if(!StringUtils.isEmpty(item.getNickname())){
            holder.nicknameView.setText(item.getNickname());
        }
        else{
            holder.nicknameView.setText(item.getAccountId() + "");
            holder.accountIdView.setVisibility(View.VISIBLE);
            holder.accountIdView.setText("(会员号)");
        }
        
        // The default head resource and a null tag are set first, so a recycled row drops the
        // previous user's avatar and no longer matches that user's pending download.
        holder.headView.setImageResource(HeadUtils.getHeadResId(item.getUserId(), item.getSex(), item.getBirthday()));
        holder.headView.setTag(null);
        int cnt = item.getCustomPicCnt();
        if(cnt > 0){
            long userId = item.getUserId();
            // The path is built from userId and cnt. The same string is the DataCache key and,
            // when a download starts, the tag that AvatarLoadCallback searches for.
            String path = StoragePaths.getInstance().getHeadFilePath(userId, cnt);
            Bitmap bitmap = DataCache.getInstance().getBitmap(path);
            if(bitmap != null){
            	holder.headView.setImageBitmap(bitmap);
            }
            else{
                holder.headView.setTag(path);
                // The whole row view goes to AvatarLoadCallback, which searches it by tag, so the
                // bitmap lands only if this head view still holds this path.
                NetManager.downloadImageOrCache(activity.refreshListView.isRefreshing(), userId, path, activity.mHandler, new AvatarLoadCallback(this, view));
            }
        }
        return view;
    }
}
