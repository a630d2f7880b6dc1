/*
 * A small tip popup built from popwin_prompt_tip, with a title, a message and an icon, and a
 * default height of 120. Tapping the message confirms and the close button cancels. Either tap
 * then dismisses the popup, even with no callback. TipHost is a Runnable that shows at most one
 * tip at a time and forgets it on dismissal through TipDismissAdapter.
 */
package com.melnovan.slife.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovan.slife.R;

public class TipPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView titleText;
    private TextView messageText;
    private ImageView iconView;

    private TipCallback callback;

    public TipPopup(Context context, TipCallback callback) {
        // Uses the default height of 120, which buildPopup converts.
        this(context, 120, callback);
    }

    public TipPopup(Context context, int height, TipCallback callback) {
        super(context);

        this.callback = callback;
        buildPopup(R.layout.popwin_prompt_tip, height);
    }

    public TipPopup setTitle(CharSequence title) {
        titleText.setText(title);
        return this;
    }

    public TipPopup setTitleRes(int titleRes) {
        titleText.setText(titleRes);
        return this;
    }

    public TipPopup setMessage(CharSequence message) {
        messageText.setText(message);
        return this;
    }

    public TipPopup setMessageRes(int messageRes) {
        messageText.setText(messageRes);
        return this;
    }

    public TipPopup setIconRes(int iconRes) {
        iconView.setImageResource(iconRes);
        return this;
    }

    @Override
    protected void initViews(View root) {
        titleText = (TextView) root.findViewById(R.id.pop_title);
        // The message view is also the click target below, so tapping the message counts as a
        // confirm.
        messageText = (TextView) root.findViewById(R.id.text_info);
        iconView = (ImageView) root.findViewById(R.id.pop_icon);

        root.findViewById(R.id.text_info).setOnClickListener(this);
        root.findViewById(R.id.btn_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null callback is allowed: the tap still dismisses.
        if (callback != null) {
            switch (v.getId()) {
                case R.id.text_info:
                    callback.onConfirm();
                    break;
                case R.id.btn_close:
                    callback.onCancel();
                    break;
            }
        }

        dismiss();
    }

    public interface TipCallback {
        void onConfirm();
        void onCancel();
    }

    /**
     * Works like PromptHost. The hook runs before the tip is shown at the bottom of the activity's
     * decor view.
     */
    public abstract static class TipHost implements Runnable {

        /**
         * Set from creation until dismissal. While set, run does nothing.
         */
        TipPopup popup;

        @Override
        public void run() {
            if (popup == null) {
                popup = new TipPopup(getActivity(), new TipCallbackAdapter(this));
                popup.setDismissCallback(new TipDismissAdapter(this));
                onPopupCreated(popup);
                popup.showAtBottom(getActivity().getWindow().getDecorView());
            }
        }

        public abstract Activity getActivity();

        public void onPopupCreated(TipPopup popup) {

        }

        public void onConfirm() {

        }

        public void onCancel() {

        }

    }
}
