/*
 * Hosts ChangePasswordFragment in the shared single-container layout, replacing the container
 * content on create.
 */
package com.melnovan.slife.ui;

import android.os.Bundle;

import com.melnovan.slife.R;
import com.melnovan.slife.ui.fragment.ChangePasswordFragment;

public class ChangePasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_frag_container);
        getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, new ChangePasswordFragment()).commit();
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so the closing animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
    }
}
