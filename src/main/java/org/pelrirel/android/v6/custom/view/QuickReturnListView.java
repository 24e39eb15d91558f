package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class QuickReturnListView extends ListView {
    public QuickReturnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always throws a NullPointerException after the calls. getChildAt(0) also throws when the
     * list is empty.
     */
    public int getComputedScrollY() {
        getFirstVisiblePosition();
        getChildAt(0).getTop();
        // no item offsets are available to compute the scroll position from
        throw null;
    }

    public int getListHeight() {
        return 0;
    }
}
