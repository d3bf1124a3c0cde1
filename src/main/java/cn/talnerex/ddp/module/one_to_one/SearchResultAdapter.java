/*
 * Backs the advanced-search result list with ActivityAdvancedFindResult.resultList, which it reads
 * on every count, item and bind call. Each row is inflated once, and its child views are cached in
 * a ResultViewHolder stored as the row's tag. A row shows a display name, an age badge styled by
 * sex, and a zone. The avatar starts as a default head image and may then be replaced by a custom
 * avatar, taken from the memory cache or downloaded asynchronously and delivered through
 * ResultAvatarLoadCallback.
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
import cn.talnerex.ddp.model.ADVANCED_FIND_LIST_ITEMS;
import cn.talnerex.ddp.service.DataCache;
import cn.talnerex.ddp.service.DdpManager;
import cn.talnerex.ddp.service.HeadUtils;
import cn.talnerex.ddp.service.NetManager;
import cn.talnerex.ddp.service.StoragePaths;

final class SearchResultAdapter extends BaseAdapter {
    final ActivityAdvancedFindResult activity;

    SearchResultAdapter(ActivityAdvancedFindResult activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.resultList.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.resultList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position is used as the id, so an id identifies a slot in the list rather than a
        // user.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        ResultViewHolder holder;
        if (convertView == null) {
            // The layout is inflated with a null parent, so the layout params of the XML root are
            // not applied.
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.sys_listview_item, null);
            holder = new ResultViewHolder(activity);
            holder.avatar = (ImageView) convertView.findViewById(R.id.listview_item_head);
            holder.nickname = (TextView) convertView.findViewById(R.id.listview_item_nickname);
            holder.accountId = (TextView) convertView.findViewById(R.id.listview_item_accountid);
            holder.age = (TextView) convertView.findViewById(R.id.listview_item_age);
            holder.zone = (TextView) convertView.findViewById(R.id.listview_item_zone);
            holder.lastLoginTime = (TextView) convertView.findViewById(R.id.listview_item_last_login_time);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }

        ADVANCED_FIND_LIST_ITEMS item = (ADVANCED_FIND_LIST_ITEMS) activity.resultList.get(position);
        // A null item skips all binding, so a recycled row keeps whatever it showed before.
        if (item != null) {
            // Because rows are recycled, visibility is reset here on every bind; the label is
            // shown again only in the account-id fallback below.
            holder.accountId.setVisibility(View.GONE);
            // Name priority is the user's remark, then the nickname, then the account id. For
            // example, with no remark and an empty nickname, the row shows "12345" plus the
            // member-number label.
            String friendNick = DdpManager.getMainModule().getRemark(item.getUserId());
            if (!StringUtils.isEmpty(friendNick)) {
                holder.nickname.setText(friendNick);
            } else if (!StringUtils.isEmpty(item.getNickName())) {
                holder.nickname.setText(item.getNickName());
            } else {
                holder.nickname.setText(item.getAccountId() + "");
                holder.accountId.setVisibility(View.VISIBLE);
                holder.accountId.setText("(会员号)");
            }
            // Sex 0 gets the male badge and icon, and any other value gets the female ones.
            if (item.getSex() == 0) {
                holder.age.setBackgroundResource(R.drawable.sys_bg_male);
                holder.age.setCompoundDrawablesWithIntrinsicBounds(HeadUtils.maleDrawable, null, null, null);
            } else {
                holder.age.setBackgroundResource(R.drawable.sys_bg_female);
                holder.age.setCompoundDrawablesWithIntrinsicBounds(HeadUtils.femaleDrawable, null, null, null);
            }
            // The age is computed from getBirthday() each time the row is bound.
            holder.age.setText(HeadUtils.calculateAge(item.getBirthday()) + "");
            HeadUtils.applyTextPadding(holder.age);
            holder.zone.setText(item.getZone());
            // The last login time is hidden in every bound row.
            holder.lastLoginTime.setVisibility(View.GONE);

            // The default head is set first and the tag is cleared, so a pending download for the
            // row's previous item cannot overwrite it.
            holder.avatar.setImageResource(HeadUtils.getHeadResId(item.getUserId(), item.getSex(), item.getBirthday()));
            holder.avatar.setTag(null);

            // Only users with a positive custom picture count get a custom avatar, and the file
            // path is built from both the user id and that count.
            if (item.getCustomPicCnt() > 0) {
                int customPicCnt = item.getCustomPicCnt();
                long userId = item.getUserId();
                String headPath = StoragePaths.getInstance().getHeadFilePath(userId, customPicCnt);
                Bitmap bitmap = DataCache.getInstance().getBitmap(headPath);
                if (bitmap != null) {     // 从内存取头像
                    holder.avatar.setImageBitmap(bitmap);
                } else {
                    holder.avatar.setTag(headPath); // 设置url
                    // The callback receives the row view, not the ImageView, and finds the image
                    // again by the tag set above once the bitmap arrives.
                    NetManager.downloadImage(userId, headPath,
                            activity.mHandler, new ResultAvatarLoadCallback(SearchResultAdapter.this, convertView));
                }
            }
        }
        return convertView;
    }
}
