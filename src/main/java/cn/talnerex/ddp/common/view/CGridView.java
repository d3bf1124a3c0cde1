/*
 * A GridView that, while expanded, measures itself against a huge AT_MOST height. It therefore
 * grows to the height of all its rows rather than showing a scrolling window onto them.
 */
package cn.talnerex.ddp.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 可以展开的 GridView
 */
public class CGridView extends GridView
{
    private boolean expanded = true;

    public CGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (!expanded)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        else
        { // Measure with a very large AT_MOST height so all rows are laid out.
            // MeasureSpec keeps the mode in the top two bits, so the size must fit in the
            // remaining 30 bits; Integer.MAX_VALUE >> 2 does.
            int expandSpec = View.MeasureSpec.makeMeasureSpec(
                    Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }
}
