/*
 * A confirm/cancel prompt built from popwin_prompt. It has a CardHolder header for title and icon,
 * an info text, and two buttons. Its height is 210 when the app reports Chinese, or 240 otherwise.
 * The setters return the popup, so they can be chained after construction. Confirm, cancel and the
 * card's close control all report to the callback and then dismiss. PromptHost is a Runnable that
 * creates and shows at most one prompt at a time, and forgets it on dismissal through
 * DismissAdapter.
 */
package com.melnovan.slife.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.ui.holder.CardHolder;

public class PromptPopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * Package-private for PromptCancelListener. It is used without null checks, so it must be
     * non-null.
     */
    PromptCallback callback;

    private CardHolder prompt;
    private TextView infoText;
    private TextView confirmButton;
    private TextView cancelButton;

    public PromptPopup(Context context, PromptCallback callback) {
        super(context);

        this.callback = callback;

        int height = SlifeApplication.getInstance().isChinese() ? 210 : 240;
        buildPopup(R.layout.popwin_prompt, height);
    }

    public PromptPopup setTitleRes(int titleRes) {
        // The title resource goes to the CardHolder title setter, and setIconRes below goes to its
        // icon setter.
        prompt.setTitle(titleRes);
        return this;
    }

    public PromptPopup setCloseVisible(boolean visible) {
        // Drives the card's icon visibility, which initViews hides at the start.
        prompt.setIconVisible(visible);
        return this;
    }

    public PromptPopup setTitle(CharSequence title) {
        prompt.setTitle(title);
        return this;
    }

    public PromptPopup setIconRes(int iconRes) {
        prompt.setIcon(iconRes);
        return this;
    }

    public PromptPopup setInfo(CharSequence info) {
        infoText.setText(info);
        return this;
    }

    public PromptPopup setInfoRes(int infoRes) {
        infoText.setText(infoRes);
        return this;
    }

    public PromptPopup setConfirmText(CharSequence confirm) {
        confirmButton.setText(confirm);
        return this;
    }

    public PromptPopup setConfirmRes(int confirmRes) {
        confirmButton.setText(confirmRes);
        return this;
    }

    public PromptPopup setCancelText(CharSequence cancel) {
        cancelButton.setText(cancel);
        return this;
    }

    public PromptPopup setCancelRes(int cancelRes) {
        cancelButton.setText(cancelRes);
        return this;
    }

    @Override
    protected void initViews(View root) {
        prompt = new CardHolder(root);
        prompt.setIconVisible(false);
        // Closing through the card counts as a cancel, the same as the cancel button.
        prompt.setOnCloseClickListener(new PromptCancelListener(this));

        infoText = (TextView) root.findViewById(R.id.text_info);
        confirmButton = (TextView) root.findViewById(R.id.btn_confirm);
        cancelButton = (TextView) root.findViewById(R.id.btn_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss, so it fires before the dismiss callback that dismiss
        // triggers.
        switch (v.getId()) {
            case R.id.btn_confirm:
                callback.onConfirm();
                break;
            case R.id.btn_cancel:
                callback.onCancel();
                break;
        }

        dismiss();
    }

    public interface PromptCallback {
        void onConfirm();
        void onCancel();
    }

    /**
     * run does nothing while popup is set, so repeated runs while a prompt is open don't stack new
     * prompts.
     */
    public abstract static class PromptHost implements Runnable {

        PromptPopup popup;

        @Override
        public void run() {
            if (popup == null) {
                popup = new PromptPopup(getActivity(), new PromptCallbackAdapter(this));
                popup.setDismissCallback(new DismissAdapter(this));
                // The hook runs before showAtBottom, so any text it sets appears on first display.
                onPopupCreated(popup);
                // The prompt is shown on the activity's decor view, at the bottom.
                popup.showAtBottom(getActivity().getWindow().getDecorView());
            }
        }

        public abstract Activity getActivity();

        public void onPopupCreated(PromptPopup popup) {

        }

        public void onConfirm() {

        }

        public void onCancel() {

        }

    }

}
