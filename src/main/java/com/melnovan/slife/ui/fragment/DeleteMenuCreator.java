/*
 * Builds the swipe menu for rows of FriendsFragment's list. The menu holds one delete item with a
 * fixed background, width, title and text style.
 */
package com.melnovan.slife.ui.fragment;

import android.graphics.drawable.ColorDrawable;

import com.melnovan.common.util.DisplayUtils;
import com.melnovan.slife.R;
import com.melnovan.slife.ui.widget.swipemenulistview.SwipeMenu;
import com.melnovan.slife.ui.widget.swipemenulistview.SwipeMenuCreator;
import com.melnovan.slife.ui.widget.swipemenulistview.SwipeMenuItem;

class DeleteMenuCreator implements SwipeMenuCreator {
   final FriendsFragment fragment;

   DeleteMenuCreator(FriendsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void create(SwipeMenu menu) {
      // Uses fragment.activity, which FriendsFragment sets in onAttach and clears in onDetach, so
      // this must run while the fragment is attached.
      SwipeMenuItem deleteItem = new SwipeMenuItem(this.fragment.activity.getApplicationContext());
      // -65536 is the ARGB int 0xFFFF0000, which is opaque red.
      deleteItem.setBackground(new ColorDrawable(-65536));
      deleteItem.setWidth(DisplayUtils.toPixelsRounded(this.fragment.getActivity(), 120));
      deleteItem.setTitle(this.fragment.activity.getString(R.string.DELETE));
      deleteItem.setTitleSize(18);
      // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
      deleteItem.setTitleColor(-1);
      menu.addMenuItem(deleteItem);
   }
}
