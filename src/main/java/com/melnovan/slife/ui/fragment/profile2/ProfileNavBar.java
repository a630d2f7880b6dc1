/*
 * Wraps the two bottom buttons of the profile flow and turns each tap into one of four NavListener
 * callbacks, chosen from the stored ProfileStep. setStep sets both the labels and the step that
 * onClick reads later, so the labels and the callbacks stay in step. On the sex step the back
 * button is hidden; on the goal steps the forward button finishes instead of advancing; on the
 * finished goal the back button resets.
 */
package com.melnovan.slife.ui.fragment.profile2;

import android.view.View;
import android.widget.Button;

import com.melnovan.slife.R;
import com.melnovan.slife.ui.fragment.profile.ProfileStep;
import com.melnovan.slife.ui.fragment.profile.ViewWrapper;

/**
 * Bottom buttons of the profile screen. The left button goes back (reset on the finished goal),
 * the right one goes on (finish on the goal steps).
 */
public class ProfileNavBar extends ViewWrapper implements View.OnClickListener {

    private Button prevButton;
    private Button nextButton;
    private ProfileStep step;
    private NavListener navListener;

    public ProfileNavBar(View view) {
        super(view);
    }

    @Override
    protected void setUp(View view) {
        prevButton = (Button) view.findViewById(R.id.btn_prev);
        nextButton = (Button) view.findViewById(R.id.btn_next);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    public void setNavListener(NavListener listener) {
        this.navListener = listener;
    }

    public void setStep(ProfileStep step) {
        this.step = step;
        boolean goal = step == ProfileStep.PROFILE_GOAL || step == ProfileStep.PROFILE_GOAL_FINISHED;
        // An INVISIBLE button still takes up its space but receives no taps.
        prevButton.setVisibility(step == ProfileStep.PROFILE_SEX ? View.INVISIBLE : View.VISIBLE);
        prevButton.setText(step == ProfileStep.PROFILE_GOAL_FINISHED ? R.string.RESET : R.string.PREVIOUS);
        nextButton.setText(goal ? R.string.FINISH : R.string.NEXT);
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setClickable(boolean clickable) {
        prevButton.setClickable(clickable);
        nextButton.setClickable(clickable);
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is set are dropped.
        if (navListener == null) {
            return;
        }
        // This is the same goal test as in setStep, so a button labelled FINISH always calls
        // onFinish.
        boolean goal = step == ProfileStep.PROFILE_GOAL || step == ProfileStep.PROFILE_GOAL_FINISHED;
        // Any tap that does not come from prevButton is treated as a tap on the forward button.
        if (v == prevButton) {
            if (step == ProfileStep.PROFILE_GOAL_FINISHED) {
                navListener.onReset();
            } else {
                navListener.onPrevious();
            }
        } else if (goal) {
            navListener.onFinish();
        } else {
            navListener.onNext();
        }
    }

    public interface NavListener {
        void onPrevious();

        void onNext();

        void onFinish();

        void onReset();
    }
}
