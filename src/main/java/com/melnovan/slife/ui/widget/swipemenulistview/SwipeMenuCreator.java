package com.melnovan.slife.ui.widget.swipemenulistview;

/**
 * Fills the menu of one row; called once for each row view the list creates.
 */
public interface SwipeMenuCreator {
    /**
     * The menu starts empty. Its buttons are built as soon as this returns, so items added later
     * are not shown.
     */
    void create(SwipeMenu menu);
}
