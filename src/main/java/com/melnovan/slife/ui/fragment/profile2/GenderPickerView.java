/*
 * Wraps the two large gender icons and their labels. A click records the icon that was not clicked
 * and reports the clicked one with SEX_MALE or SEX_FEMALE to the listener. Before each frame the
 * pre-draw hook copies the primary label's visibility and alpha onto that other icon, so whatever
 * animates the labels carries the unchosen icon along.
 */
package com.melnovan.slife.ui.fragment.profile2;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.melnovan.slife.R;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.ui.fragment.profile.ViewWrapper;

/**
 * The two big gender icons with their labels. A click reports the icon and its flag (male 1,
 * female 0). Once a gender is picked, the other icon fades out and back in with the labels.
 */
public class GenderPickerView extends ViewWrapper
        implements View.OnClickListener, ViewTreeObserver.OnPreDrawListener {

    private ImageView primaryIcon;
    private ImageView secondaryIcon;
    private View primaryLabel;
    private View secondaryLabel;
    /**
     * Null until the first click and replaced on each click; while null the pre-draw hook changes
     * nothing.
     */
    private View otherIcon;
    private GenderClickListener listener;

    public GenderPickerView(View view) {
        super(view);
    }

    @Override
    protected void setUp(View view) {
        primaryIcon = (ImageView) view.findViewById(R.id.img_man_head_big);
        secondaryIcon = (ImageView) view.findViewById(R.id.img_woman_head_big);
        primaryLabel = view.findViewById(R.id.text_gentleman);
        secondaryLabel = view.findViewById(R.id.text_lady);
        primaryIcon.setOnClickListener(this);
        secondaryIcon.setOnClickListener(this);
        view.getViewTreeObserver().addOnPreDrawListener(this);
    }

    public void setListener(GenderClickListener listener) {
        this.listener = listener;
    }

    public ImageView getPrimaryIcon() {
        return primaryIcon;
    }

    public ImageView getSecondaryIcon() {
        return secondaryIcon;
    }

    public View getPrimaryLabel() {
        return primaryLabel;
    }

    public View getSecondaryLabel() {
        return secondaryLabel;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the primary icon counts as female; only the two icons use this
        // listener.
        boolean male = v == primaryIcon;
        otherIcon = male ? secondaryIcon : primaryIcon;
        if (listener != null) {
            listener.onGenderClick(v, male ? AppSettings.SEX_MALE : AppSettings.SEX_FEMALE);
        }
    }

    @Override
    public boolean onPreDraw() {
        if (otherIcon != null) {
            otherIcon.setVisibility(primaryLabel.getVisibility());
            otherIcon.setAlpha(primaryLabel.getAlpha());
        }
        // Returning true lets the frame draw; false would cancel it.
        return true;
    }

    public interface GenderClickListener {
        void onGenderClick(View gender, int flag);
    }
}
