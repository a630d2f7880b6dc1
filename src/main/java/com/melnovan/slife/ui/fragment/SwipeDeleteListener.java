/*
 * Handles taps on a friend row's swipe menu: the button at index 0 takes the UserInfo at the
 * tapped position from the fragment's adapter and passes it to handleRequest.
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.common.cloud.UserInfo;
import com.melnovan.slife.ui.widget.swipemenulistview.SwipeMenu;
import com.melnovan.slife.ui.widget.swipemenulistview.SwipeMenuListView;

class SwipeDeleteListener implements SwipeMenuListView.OnMenuItemClickListener {
    final FriendsFragment owner;

    SwipeDeleteListener(FriendsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Buttons at other indexes fall through and do nothing.
        switch (index) {
            case 0:
                UserInfo userInfo = owner.adapter.getItem(position);

                owner.handleRequest(userInfo);
                break;
        }
        return false;
    }
}
