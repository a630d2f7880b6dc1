package com.melnovan.slife.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.melnovan.slife.R;

/**
 * Modal spinner shown while a cloud request runs.
 */
public class WaitingDialog extends Dialog {

    public WaitingDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The content is set in the constructor, so the dialog is ready before show.
        setContentView(R.layout.dialog_waitting);
    }
}
