/*
 * Hosts AddFriendFragment in the shared single-container layout and closes with a left-to-right
 * transition.
 */
package com.melnovan.slife.ui;

import android.os.Bundle;

import com.melnovan.slife.R;
import com.melnovan.slife.constants.TransitionType;
import com.melnovan.slife.ui.fragment.AddFriendFragment;

public class FriendAddActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_frag_container);

        getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, new AddFriendFragment()).commit();
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so this transition replaces the default exit animation.
        overrideTransition(TransitionType.LEFT_TO_RIGHT);
    }
}
