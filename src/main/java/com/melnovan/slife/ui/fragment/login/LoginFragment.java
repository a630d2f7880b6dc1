/*
 * Shows the combined login and register form. initViews looks up the fields and attaches one
 * helper listener per control. The tabs toggle the username field's visibility, isLoginMode reads
 * it to choose login or register, and the submit button validates and sends the request. The
 * helpers use the package-private fields directly, and the callbacks call back into showToast,
 * setPushAlias and submitButton once the request finishes.
 */
package com.melnovan.slife.ui.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.melnovan.common.ui.binding.Toaster;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.ui.fragment.DetachSafeFragment;

public class LoginFragment extends DetachSafeFragment {
    /**
     * Supplied by the container. It may be null, and LoginSwitchClickListener checks before using
     * it.
     */
    ForgetFragment.LoginSwitchListener listener;
    EditText emailField;
    EditText usernameField;
    EditText passwordField;
    ImageView indicator;
    Button submitButton;
    TextView loginTab;
    TextView registerTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_login_login, container, false);
        initViews(view);

        return view;
    }

    /**
     * Both overloads show a short toast through the current activity: the int version takes a
     * string resource, and the CharSequence version shows the text as it is.
     */
    void showToast(int messageId) {
        Toaster.showShort(getActivity(), messageId);
    }

    void showToast(CharSequence message) {
        Toaster.showShort(getActivity(), message);
    }

    private void initViews(View view) {
        final LinearLayout layout_switch_forget = (LinearLayout) view.findViewById(R.id.layout_switch);
        ImageView logo = (ImageView) view.findViewById(R.id.img_logo);
        boolean isCh = SlifeApplication.getInstance().isChinese();
        // Uses the same language-based logo choice as the forget screen.
        logo.setImageResource(isCh ? R.drawable.register_account_title_chs_140x38dp : R.drawable.register_account_title_282x38dp);
        layout_switch_forget.setOnClickListener(new LoginSwitchClickListener(this));

        emailField = (EditText) view.findViewById(R.id.et_email);
        usernameField = (EditText) view.findViewById(R.id.et_username);
        passwordField = (EditText) view.findViewById(R.id.et_password);
        indicator = (ImageView) view.findViewById(R.id.login_register_indicator);

        submitButton = (Button) view.findViewById(R.id.btn_login);
        submitButton.setOnClickListener(new LoginClickListener(this));

        loginTab = (TextView) view.findViewById(R.id.tx_login);
        loginTab.setOnClickListener(new LoginTabClickListener(this));

        registerTab = (TextView) view.findViewById(R.id.tx_register);
        registerTab.setOnClickListener(new RegisterTabClickListener(this));
    }

    public void setSwitchListener(ForgetFragment.LoginSwitchListener listener) {
        this.listener = listener;
    }

    // 用户名输入框隐藏时为登录模式
    final boolean isLoginMode() {
        // Both GONE and INVISIBLE count as login mode, and only a VISIBLE username field means
        // register.
        return usernameField.getVisibility() != View.VISIBLE;
    }

    /**
     * Sets the push service alias to the given id. The outcome goes to PushAliasCallback, which
     * ignores it.
     */
    void setPushAlias(String hashid) {
        // 设置极光推送的别名
        JPushInterface.setAlias(getActivity(), hashid, new PushAliasCallback(this));
    }
}
