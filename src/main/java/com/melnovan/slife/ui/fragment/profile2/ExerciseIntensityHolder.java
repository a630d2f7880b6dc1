/*
 * Keeps three exercise-intensity buttons and a text label in step, and reports each change of
 * intensity to an optional listener. setUp looks up the views, makes this holder the click handler
 * of all three buttons, and starts the selection on moderate. A tap sets the label and then calls
 * updateSelection. selectIntensity fakes a tap, so choosing an intensity from code takes the same
 * path as a user. updateSelection acts only when the value really changes.
 */
package com.melnovan.slife.ui.fragment.profile2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melnovan.slife.R;
import com.melnovan.slife.ui.fragment.profile.ViewWrapper;

public class ExerciseIntensityHolder
        extends ViewWrapper
        implements View.OnClickListener {

    /**
     * These values are the selection state, the argument of selectIntensity, and the value passed
     * to the listener.
     */
    public static final int INTENSITY_LIGHT    = 0;
    public static final int INTENSITY_MODERATE = 1;
    public static final int INTENSITY_HEAVY    = 2;

    /* 0:light, 1:moderate, 2:heavy. */
    private int selected;

    private TextView intensityText;

    private ImageButton lightButton;
    private ImageButton moderateButton;
    private ImageButton heavyButton;

    public ExerciseIntensityHolder(View root) {
        super(root);
    }

    @Override
    protected void setUp(View root) {
        intensityText = (TextView) root.findViewById(R.id.text_intensity);
        lightButton = (ImageButton) root.findViewById(R.id.btn_light);
        moderateButton = (ImageButton) root.findViewById(R.id.btn_moderate);
        heavyButton = (ImageButton) root.findViewById(R.id.btn_heavy);

        lightButton.setOnClickListener(this);
        moderateButton.setOnClickListener(this);
        heavyButton.setOnClickListener(this);

        // selected starts at 0 (light), so this call passes the change check and sets all three
        // button states. The label keeps its layout text until the first click.
        updateSelection(INTENSITY_MODERATE);
    }

    @Override
    public void onClick(View v) {
        // Each branch sets the label before updateSelection, so the label is rewritten even when
        // the intensity is unchanged.
        switch (v.getId()) {
            case R.id.btn_light:
                intensityText.setText(R.string.EXERCISE_INTENSITY_LIGHT);
                updateSelection(INTENSITY_LIGHT);
                break;
            case R.id.btn_moderate:
                intensityText.setText(R.string.EXERCISE_INTENSITY_MODERATE);
                updateSelection(INTENSITY_MODERATE);
                break;
            case R.id.btn_heavy:
                intensityText.setText(R.string.EXERCISE_INTENSITY_HEAVY);
                updateSelection(INTENSITY_HEAVY);
                break;
        }
    }

    /**
     * Goes through performClick so the label and the selection update as they would on a tap.
     * Values other than 0–2 are ignored.
     */
    public void selectIntensity(int intensity) {
        switch (intensity) {
            case INTENSITY_LIGHT:
                lightButton.performClick();
                break;
            case INTENSITY_MODERATE:
                moderateButton.performClick();
                break;
            case INTENSITY_HEAVY:
                heavyButton.performClick();
                break;
        }
    }

    private void updateSelection(int intensity) {
        // Example: with selected at 1, a moderate tap does nothing here, while a heavy tap selects
        // heavy, clears the other two, stores 2 and notifies the listener with 2.
        if (selected != intensity) {
            lightButton.setSelected(intensity == INTENSITY_LIGHT);
            moderateButton.setSelected(intensity == INTENSITY_MODERATE);
            heavyButton.setSelected(intensity == INTENSITY_HEAVY);

            selected = intensity;

            if (listener != null) {
                // The int is autoboxed to Integer, because the interface takes an Object.
                listener.onIntensityChanged(intensity);
            }
        }
    }

    /**
     * Replaces any earlier listener and may be null. Only changes made after this call are
     * reported.
     */
    public void setListener(IntensityListener listener) {
        this.listener = listener;
    }

    private IntensityListener listener;

    public interface IntensityListener {
        void onIntensityChanged(Object intensity);
    }
}
