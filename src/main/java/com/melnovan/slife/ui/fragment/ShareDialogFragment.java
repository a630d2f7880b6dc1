/*
 * Share dialog shown over the home, summary or map screen. Tapping a share item picks a capture
 * path based on the host activity's type. Each path's callback dismisses the dialog and notifies
 * the optional SnapshotListener through this fragment. It then passes the final image and the
 * tapped view to saveShareImage, which shares the image by that view's id.
 */
package com.melnovan.slife.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnovan.common.Logger;
import com.melnovan.slife.R;
import com.melnovan.slife.share.ScreenshotUtil;
import com.melnovan.slife.share.ShareHelper;
import com.melnovan.slife.ui.HomeActivity;
import com.melnovan.slife.ui.MapsActivity;
import com.melnovan.slife.ui.SummaryActivity;
import com.melnovan.slife.ui.home.share.ShareMenu;
import com.melnovan.slife.ui.listener.SnapshotListener;

public class ShareDialogFragment extends BaseSupportFragment implements View.OnClickListener {

    static final String TAG = ShareDialogFragment.class.getName();

    /**
     * Optional; both notify methods skip it when null.
     */
    private SnapshotListener listener;

    public static ShareDialogFragment newInstance(SnapshotListener listener) {

        ShareDialogFragment f = new ShareDialogFragment();
        f.setListener(listener);
        return f;
    }

    public void setListener(SnapshotListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Context context = getActivity();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A RelativeLayout wrapper lets the share items be centered and pushed down by the
        // share_week_top dimension.
        final RelativeLayout layout = new RelativeLayout(context);
        View weekView = inflater.inflate(R.layout.share_items_black, layout, false);

        // Constructed for its effect on the items view; the instance is not kept.
        new ShareMenu(weekView, this);

        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = context.getResources().getDimensionPixelSize(R.dimen.share_week_top);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        layout.addView(weekView, lp);

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.SHARE_TO)
                .setView(layout)
                .create();
    }

    @Override
    public void onClick(View v) {

        Activity instance = getActivity();

        // SummaryActivity is tested first, then MapsActivity, then HomeActivity. A host of any
        // other type only logs an error, and the dialog stays open.
        if (instance instanceof SummaryActivity) {
            shareFromSummary(v, (SummaryActivity) instance);
        } else if (instance instanceof MapsActivity) {
            shareFromMaps(v, (MapsActivity) instance);
        } else if (instance instanceof HomeActivity) {
            shareFromHome(v, (HomeActivity) instance);
        } else {
            Logger.error(TAG, "Unaccepted activity.");
        }
    }

    private void shareFromHome(View view, HomeActivity activity) {

        ScreenshotUtil.captureInBackground(new HomeShareCallback(this, activity, view));
    }

    private void shareFromSummary(View view, SummaryActivity activity) {

        ScreenshotUtil.captureInBackground(new SummaryShareCallback(this, activity, view));
    }

    private void shareFromMaps(View view, MapsActivity activity) {

        // The map path needs the activity's own snapshot first, delivered to MapsBitmapCallback,
        // before the background capture can run.
        activity.takeSnapshot(new MapsBitmapCallback(this, activity, view));
    }

    final void saveShareImage(Activity ctx, View view, Bitmap bitmap) {

        // A missing activity or image, such as after a failed capture, only closes the dialog.
        if (ctx == null || bitmap == null) {
            dismiss();
        } else {
            ShareHelper.shareBitmap(ctx, view.getId(), bitmap);
            // Recycled right after the share call, so the bitmap must not be used after this.
            bitmap.recycle();
        }
    }

    /**
     * Called from each callback's onStart; it closes the dialog and reports onSnapshotStart.
     */
    void onShareCompleted(ScreenshotUtil.ScreenshotTask task) {

        dismiss();

        if (listener != null) {
            listener.onSnapshotStart(task);
        }
    }

    /**
     * Called from each callback's onFinish before the image is shared; it reports onSnapshotEnd.
     */
    void onShareStarted(ScreenshotUtil.ScreenshotTask task) {

        if (listener != null) {
            listener.onSnapshotEnd(task);
        }
    }
}
