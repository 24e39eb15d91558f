// Stand-in for aakira expandable-layout 1.6.0 (com.github.aakira.expandablelayout.ExpandableLayoutListener).
package com.github.aakira.expandablelayout;

public interface ExpandableLayoutListener {
    void onPreOpen();

    void onPreClose();

    void onOpened();

    void onClosed();
}
