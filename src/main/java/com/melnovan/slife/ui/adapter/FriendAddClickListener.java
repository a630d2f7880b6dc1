/*
 * One listener is shared by every row's add button; it reads the user from the clicked button's
 * tag and passes it to the adapter's listener when one is set.
 */
package com.melnovan.slife.ui.adapter;

import android.view.View;

import com.melnovan.common.cloud.AccountService;

class FriendAddClickListener implements View.OnClickListener {

    final FriendListAdapter adapter;

    FriendAddClickListener(FriendListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View button) {
        AccountService user = (AccountService) button.getTag();

        if (adapter.listener != null) {
            adapter.listener.onAddClicked(user);
        }
    }
}
