/*
 * Receives a loaded avatar bitmap for a friend list row and puts it into the row's image view. It
 * finds that view by a tag matching the key, set when the download was started.
 */
package cn.talnerex.ddp.module.friends;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.talnerex.ddp.callback.ImageCallback;

final class AvatarLoadCallback implements ImageCallback
{
    final FriendListAdapter adapter;
    final View itemView;

    AvatarLoadCallback(FriendListAdapter adapter, View itemView)
    {
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public final void onDone()
    {
        //空实现，不能删除
    }

    @Override
    public final void onImageLoaded(String key, Bitmap bm)
    {
        try
        {
            if (itemView != null)
            {
                // Because the view is looked up by tag, nothing is set when no view in the row
                // carries this key any more. Any exception is only printed.
                ImageView headView = (ImageView) itemView.findViewWithTag(key);
                if (headView != null)
                {
                    headView.setImageBitmap(bm);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
