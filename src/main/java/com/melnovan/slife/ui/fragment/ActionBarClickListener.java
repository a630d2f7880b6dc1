/*
 * Routes clicks from the action bar's two buttons to the owning fragment. The left button id goes
 * to onLeftClick and the right button id goes to onRightClick; any other id is ignored.
 */
package com.melnovan.slife.ui.fragment;

import android.view.View;

import com.melnovan.slife.R;

class ActionBarClickListener implements View.OnClickListener {
    final BaseActionBarFragment fragment;

    ActionBarClickListener(BaseActionBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                fragment.onLeftClick(v);
                break;

            case R.id.btn_right:
                fragment.onRightClick(v);
                break;
        }
    }
}
