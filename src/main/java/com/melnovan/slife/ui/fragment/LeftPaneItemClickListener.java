/*
 * Handles a tap on a left pane menu row by marking that row selected in the fragment and then
 * passing the same position to the host's setTopBar, if callbacks are set.
 */
package com.melnovan.slife.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

final class LeftPaneItemClickListener implements AdapterView.OnItemClickListener {

    final HomeLeftPaneFragment fragment;

    LeftPaneItemClickListener(HomeLeftPaneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectMenuItem(position);
        if (fragment.callbacks != null) {
            fragment.callbacks.setTopBar(position);
        }
    }
}
