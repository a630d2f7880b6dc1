package com.melnovan.slife.ui.widget.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons revealed behind one row, in order from left to right.
 */
public class SwipeMenu {
    /**
     * This order sets the button order and the index that a click reports.
     */
    final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
