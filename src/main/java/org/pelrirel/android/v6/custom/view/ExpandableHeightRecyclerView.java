/*
 * RecyclerView that, while expanded is true, measures itself to the full height of its items
 * instead of scrolling. setExpanded switches it back to normal measuring, and scroll bars are off
 * from construction.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An expandable height recyclerview
 */
public class ExpandableHeightRecyclerView extends RecyclerView {
    public boolean expanded = true;

    public ExpandableHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initRecyclerView();
    }

    public ExpandableHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRecyclerView();
    }

    /**
     * Shared by both constructors so the two set up the view the same way.
     */
    private void initRecyclerView() {
        setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // Uses the largest size a MeasureSpec can hold, Integer.MAX_VALUE >> 2, because its
            // top two bits carry the mode. The content is therefore measured without a height cap.
            int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightSpec);

            ViewGroup.LayoutParams params = getLayoutParams();
            // The measured height is kept in the layout params so that later layout passes do not
            // shrink the view back down.
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The view stops taking focus each time an adapter is attached.
        setFocusable(false);
        super.setAdapter(adapter);
    }
}
