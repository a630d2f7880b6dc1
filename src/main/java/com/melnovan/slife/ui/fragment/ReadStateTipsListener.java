/*
 * Bus listener that sets the third menu row's "tips" image to the red dot when there is unread
 * content, or to transparent otherwise, then redraws the left pane list.
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.slife.R;
import com.melnovan.slife.receiver.NotificationBus;

final class ReadStateTipsListener implements NotificationBus.NotificationListener<Boolean> {

    final HomeLeftPaneFragment fragment;

    ReadStateTipsListener(HomeLeftPaneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNotify(String name, Boolean hasUnread) {
        int tipsImgId = hasUnread ? R.drawable.redtips : R.color.transparent;
        // Menu row index 2 is the one that carries the unread marker.
        fragment.menuItems.get(2).put("tips", tipsImgId);
        fragment.menuAdapter.notifyDataSetChanged();
    }
}
