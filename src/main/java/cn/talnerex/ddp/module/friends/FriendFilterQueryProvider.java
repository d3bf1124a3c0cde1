package cn.talnerex.ddp.module.friends;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

import cn.talnerex.ddp.model.GET_FRIEND_LIST_ITEMS;

/**
 * Finds contact rows (user id 0) whose phone contains the typed text anywhere. Distinct drops
 * duplicate rows.
 */
final class FriendFilterQueryProvider implements FilterQueryProvider
{
    final DialPad pad;

    FriendFilterQueryProvider(DialPad pad)
    {
        this.pad = pad;
    }

    @Override
    public final Cursor runQuery(CharSequence charSequence)
    {
        String where = "user_id = 0 and user_Tel like ?";
        // Text is bound as an argument, but typed % or _ still act as LIKE wildcards.
        String[] whereArgs = new String[] { "%" + charSequence.toString() + "%" };
        return pad.database.query(true, "t_ddp_friend",
                GET_FRIEND_LIST_ITEMS.fields,
                where, whereArgs, null, null, null, null);
    }
}
