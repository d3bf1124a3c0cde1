/*
 * Binds friend rows from a database cursor into list items, mapping each row to a friend item.
 * Contacts with user id 0 show name, zone and a default avatar. App users also get a sex and age
 * badge and the last chat time. Those with a custom picture get a cached bitmap or an asynchronous
 * download. Subclasses can supply their own holder through createHolder and bind extra fields in
 * bindExtra, which runs last for every row.
 */
package cn.talnerex.ddp.module.friends;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.common.view.pull_refresh_views.PullToRefreshListView;
import cn.talnerex.ddp.model.GET_FRIEND_LIST_ITEMS;
import cn.talnerex.ddp.service.DataCache;
import cn.talnerex.ddp.service.FriendListItemMapper;
import cn.talnerex.ddp.service.HeadUtils;
import cn.talnerex.ddp.service.NetManager;
import cn.talnerex.ddp.service.StoragePaths;

public class FriendListAdapter extends android.support.v4.widget.CursorAdapter {

    private Context context;
    private Handler handler;
    private PullToRefreshListView listView;

    public FriendListAdapter(Context context, Cursor cursor,
                             PullToRefreshListView listView, Handler handler) {
        super(context, cursor);
        this.context = context;
        mCursor = cursor;
        this.handler = handler;
        this.listView = listView;
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        View newView = LayoutInflater.from(context).inflate(
                R.layout.sys_listview_item, null);

        FriendViewHolder holder = createHolder(newView);
        // Age and last-login views start hidden; bindView shows them only for app users.
        holder.ageView.setVisibility(View.GONE);
        holder.lastLoginView.setVisibility(View.GONE);
        newView.setTag(holder);
        return newView;
    }

    protected FriendViewHolder createHolder(View view) {
        return new FriendViewHolder(this, view);
    }

    @Override
    public final void bindView(final View view, Context context, Cursor cursor) {
        final FriendViewHolder holder;
        // A view without a tag gets a holder here, so bindView also copes with views not made by
        // newView.
        if (view.getTag() == null) {
            holder = createHolder(view);

            holder.ageView.setVisibility(View.GONE);
            holder.lastLoginView.setVisibility(View.GONE);
            view.setTag(holder);
        } else {
            holder = (FriendViewHolder) view.getTag();
        }
        holder.item = FriendListItemMapper.fromCursor(cursor);
        final GET_FRIEND_LIST_ITEMS item = holder.item;

        final long userId = item.getUserId();
        holder.item = item;

        // Hidden on every bind, because a recycled view may still show the account-id label from a
        // previous row.
        holder.accountIdView.setVisibility(View.GONE);

        if (item.getUserId() == 0) {
            holder.ageView.setVisibility(View.GONE);
            holder.lastLoginView.setVisibility(View.GONE);
            holder.nicknameView.setText(item.getNickname());
            holder.zoneView.setText(item.getZone());
            holder.headView.setImageResource(HeadUtils.getDefaultHeadResId(item.getUserTel()));
        } else {
            holder.ageView.setVisibility(View.VISIBLE);
            holder.lastLoginView.setVisibility(View.VISIBLE);

            // The custom picture count is passed as the index when building this user's head file
            // path.
            int headIndex = item.getCustomPicCnt();
            final String imageUrl = StoragePaths.getInstance().getHeadFilePath(userId, headIndex);
            // Name order: remark first, then nickname, then the numeric account id with a
            // member-number label.
            if (!StringUtils.isEmpty(item.getRemark())) {
                holder.nicknameView.setText(item.getRemark());
            } else {
                if (StringUtils.isEmpty(item.getNickname())) {
                    holder.nicknameView.setText(item.getAccountId() + "");

                    holder.accountIdView.setVisibility(View.VISIBLE);
                    holder.accountIdView.setText("(会员号)");
                } else {
                    holder.nicknameView.setText(item.getNickname());
                }
            }
            // Sex 0 gets the male badge; any other value gets the female one.
            if (item.getSex() == 0) {
                holder.ageView.setBackgroundResource(R.drawable.sys_bg_male);
                holder.ageView.setCompoundDrawablesWithIntrinsicBounds(HeadUtils.maleDrawable, null, null, null);
            } else {
                holder.ageView.setBackgroundResource(R.drawable.sys_bg_female);
                holder.ageView.setCompoundDrawablesWithIntrinsicBounds(HeadUtils.femaleDrawable, null, null, null);
            }
            holder.ageView.setText(HeadUtils.calculateAge(item.getBirthday()) + "");
            HeadUtils.applyTextPadding(holder.ageView);
            holder.zoneView.setText(item.getZone());
            holder.lastLoginView.setText(HeadUtils.getTimeAgo(item.getLastChat()));

            // A built-in head is set first, so a recycled row drops its old picture before any
            // custom one is applied.
            holder.headView.setImageResource(HeadUtils.getHeadResId(
                    item.getUserId(), item.getSex(), item.getBirthday()));
            if (item.getCustomPicCnt() > 0) {
                // 有自定义头像，显示自定义头像
                Bitmap bitmap = DataCache.getInstance().getBitmap(imageUrl);
                if (bitmap != null) {
                    holder.headView.setImageBitmap(bitmap);
                } else {
                    // The tag holds the image path so AvatarLoadCallback can find this view by tag
                    // when the image arrives.
                    holder.headView.setTag(imageUrl);
                    // The pull list's refresh state is passed along; with no list view it counts
                    // as not refreshing.
                    boolean isRefreshing = listView != null ? listView
                            .isRefreshing() : false;
                    NetManager.downloadImageOrCache(isRefreshing, userId, imageUrl, handler, new AvatarLoadCallback(this, view));
                }
            }
        }
        bindExtra(holder, cursor);
    }

    /**
     * Empty hook for subclasses, called at the end of bindView after the standard fields are set.
     */
    protected void bindExtra(FriendViewHolder holder, Cursor cursor) {
    }
}
