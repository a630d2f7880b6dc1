/*
 * Shows the account settings in a single fragment container and plays the close animation when the
 * screen leaves.
 */
package com.melnovan.slife.ui;

import android.os.Bundle;

import com.melnovan.slife.R;
import com.melnovan.slife.ui.fragment.SettingsFragment2;

/**
 * Account screen: hosts SettingsFragment2 (nickname, avatar, change password, logout).
 */
public class UserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_frag_container);
        getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, new SettingsFragment2()).commit();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the close animations replace the default exit transition of
        // this activity.
        overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
    }
}
