/*
 * Binds phone contacts from a cursor into dial-pad search rows. Each row shows a default avatar,
 * the name, and the number with the typed digits marked in red. The keyword from setKeyword is
 * read at bind time, so it applies to rows as they are next bound. getUserTelAt maps a list
 * position back to its number for the item click listener.
 */
package cn.talnerex.ddp.module.friends;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.model.GET_FRIEND_LIST_ITEMS;
import cn.talnerex.ddp.service.FriendListItemMapper;
import cn.talnerex.ddp.service.HeadUtils;

public final class ContactSearchAdapter extends CursorAdapter
{
    /**
     * Red foreground span applied to the matched part of a number.
     */
    private ForegroundColorSpan keywordColor;
    private String keyword;

    final DialPad pad;

    /**
     * Starts with a null cursor and auto-requery off. No keyword is set, so numbers show without a
     * highlight.
     */
    private ContactSearchAdapter(DialPad pad, Context context, byte v)
    {
        super(context, null, false);
        this.pad = pad;
        keywordColor = new android.text.style.ForegroundColorSpan(Color.RED);
        keyword = null;
    }

    public ContactSearchAdapter(DialPad pad, Context context)
    {
        this(pad, context, (byte) 0);
    }

    /**
     * Gets the number by mapping the cursor row at that position into a friend item.
     */
    public final String getUserTelAt(int position)
    {
        Cursor cursor = (Cursor) getItem(position);
        GET_FRIEND_LIST_ITEMS contact = FriendListItemMapper.fromCursor(cursor);
        return contact.getUserTel();
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup viewGroup)
    {
        View view = View.inflate(viewGroup.getContext(),
                R.layout.dial_pad_contacts_item, null);
        ContactViewHolder holder = new ContactViewHolder(pad);
        holder.avatarView = (ImageView) view.findViewById(R.id.dial_pad_contacts_item_head);
        holder.nameView = (TextView) view.findViewById(R.id.dial_pad_contacts_item_name);
        holder.numberView = (TextView) view.findViewById(R.id.dial_pad_contacts_item_number);
        view.setTag(holder);
        return view;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor)
    {
        ContactViewHolder holder = (ContactViewHolder) view.getTag();
        GET_FRIEND_LIST_ITEMS contact = FriendListItemMapper.fromCursor(cursor);
        // Only rows with user id 0 are accepted; any other row stops binding with a runtime
        // exception.
        if (contact.getUserId() != 0) throw new RuntimeException("呃……有没有搞错？这人不是联系人！");

        holder.avatarView.setImageResource(HeadUtils.getDefaultHeadResId(contact.getUserTel()));
        holder.nameView.setText(contact.getNickname());

        String keyword = this.keyword;
        ForegroundColorSpan colorSpan = this.keywordColor;

        int start = -1;
        String tel = contact.getUserTel();
        // start stays -1 unless the keyword is non-empty, and indexOf marks only the first match.
        // For example, keyword "38" in "13800138000" gives start 1 and colours chars 1 to 2.
        if (keyword == null || keyword.length() <= 0 || (start = tel.indexOf(keyword)) < 0)
        {
            holder.numberView.setText(tel);
        }
        else
        {
        	//需要显示为红色的匹配号码
            SpannableString ss = new SpannableString(tel);
            ss.setSpan(colorSpan, start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.numberView.setText(ss);
        }
    }

    /**
     * Does not refresh the list by itself; rows pick up the new keyword when they are next bound.
     */
    public final void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }
}
