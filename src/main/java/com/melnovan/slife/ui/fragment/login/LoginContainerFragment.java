/*
 * Hosts the login and forget pages in one container and switches between them. Both child
 * fragments are created once in onContentViewCreated and reused for every switch, each with this
 * container as its switch listener. currentPage tracks which page is shown, so repeated switch
 * requests don't replace a fragment with itself.
 */
package com.melnovan.slife.ui.fragment.login;

import android.os.Bundle;
import android.view.View;

import com.melnovan.slife.R;
import com.melnovan.slife.ui.fragment.BaseActionBarFragment;

public class LoginContainerFragment extends BaseActionBarFragment implements ForgetFragment.LoginSwitchListener {
    /**
     * 0 means the login page and 1 the forget page. The default 0 matches the login fragment that
     * setupFragments places first.
     */
    private int currentPage;

    private LoginFragment loginFragment;
    private ForgetFragment forgetFragment;

    public LoginContainerFragment() {
        super(R.layout.fragment_login);
    }

    @Override
    public void bindViews(View root, Bundle savedInstanceState) {
        super.bindViews(root, savedInstanceState);
        root.setBackgroundResource(R.drawable.actionbar);

        setTitleText(R.string.LOGIN_AND_REGISTER);
        setLeftIcon(R.drawable.close_panel_btn_28dp);
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);

        // Closing the panel ends the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onContentViewCreated(View root, Bundle savedInstanceState) {
        super.onContentViewCreated(root, savedInstanceState);
        setupFragments(root);
    }

    private void setupFragments(View root) {
        loginFragment = new LoginFragment();
        loginFragment.setSwitchListener(this);

        forgetFragment = new ForgetFragment();
        forgetFragment.setSwitchListener(this);

        // The first page is added without animation. commitAllowingStateLoss lets the commit go
        // ahead even after state has been saved, at the cost of that change not being restored.
        getFragmentManager().beginTransaction().replace(R.id.layout_container, loginFragment).commitAllowingStateLoss();
    }

    @Override
    public void showForget() {
        // Slides the forget page in from the right, and the mirrored animations in showLogin slide
        // back from the left.
        if (currentPage != 1) {
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.frag_slide_in_from_right, R.anim.frag_slide_out_from_right)
                    .replace(R.id.layout_container, forgetFragment)
                    .commitAllowingStateLoss();

            currentPage = 1;
        }
    }

    @Override
    public void showLogin() {
        if (currentPage != 0) {
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.frag_slide_in_from_left, R.anim.frag_slide_out_from_left)
                    .replace(R.id.layout_container, loginFragment)
                    .commitAllowingStateLoss();

            currentPage = 0;
        }
    }
}
