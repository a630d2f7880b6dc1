/*
 * Shows the password-reset screen. It inflates the layout, picks a title image by language, and
 * wires the switch area to ForgetSwitchClickListener and the button to ForgetClickListener. Those
 * helper classes read the package-private fields directly, so initViews must run before any click
 * reaches them. The container supplies the switch listener, and the request callbacks use
 * setLoading to reset the button after a reply.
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

import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.ui.fragment.DetachSafeFragment;

public class ForgetFragment extends DetachSafeFragment {

    public interface LoginSwitchListener {
        void showLogin();

        void showForget();
    }

    /**
     * Set by the container through setSwitchListener. It may be null, which
     * ForgetSwitchClickListener checks for.
     */
    LoginSwitchListener listener;
    EditText emailField;
    Button forgetButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_login_forget, container, false);
        initViews(view);

        return view;
    }

    private void initViews(View view) {
        final LinearLayout layout_switch_forget = (LinearLayout) view.findViewById(R.id.layout_switch);
        ImageView logo = (ImageView) view.findViewById(R.id.img_logo);
        boolean isCh = SlifeApplication.getInstance().isChinese();
        // Picks the Chinese title image when the application's isChinese check is true, and the
        // other image otherwise.
        logo.setImageResource(isCh ? R.drawable.register_account_title_chs_140x38dp : R.drawable.register_account_title_282x38dp);
        layout_switch_forget.setOnClickListener(new ForgetSwitchClickListener(this));

        emailField = (EditText) view.findViewById(R.id.et_email);

        forgetButton = (Button) view.findViewById(R.id.btn_forget);
        forgetButton.setOnClickListener(new ForgetClickListener(this));
    }

    /**
     * true disables the button and posts a CountdownRunnable that re-enables it about 3 seconds
     * later, while false restores the button at once with its plain label.
     */
    void setLoading(boolean isLoading) {
        if (isLoading) {
            forgetButton.setEnabled(false);
            forgetButton.post(new CountdownRunnable(this));
        } else {
            forgetButton.setEnabled(true);
            forgetButton.setText(R.string.FORGET);
        }
    }

    public void setSwitchListener(LoginSwitchListener listener) {
        this.listener = listener;
    }
}
