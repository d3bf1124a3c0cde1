/*
 * Holds the avatar, name and number views of one dial-pad search row. ContactSearchAdapter.newView
 * fills them and bindView reuses them.
 */
package cn.talnerex.ddp.module.friends;

import android.widget.ImageView;
import android.widget.TextView;

public final class ContactViewHolder
{
    final DialPad pad;

    public ImageView avatarView;
    public TextView nameView;
    public TextView numberView;

    public ContactViewHolder(DialPad pad)
    {
        this.pad = pad;
    }
}
