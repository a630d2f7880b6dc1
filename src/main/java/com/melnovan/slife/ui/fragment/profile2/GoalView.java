/*
 * Holds the profile inputs as they are entered and turns them into a daily step goal with a
 * calorie estimate. updateGoal sets the suggestion from the exercise intensity, and touches on the
 * goal bar set it by position, each time recomputing calories and redrawing through showGoal.
 * showGoal picks a text and face image by where the goal sits between 2000 and 20000 steps and
 * places the face along the bar, again on every layout change.
 */
package com.melnovan.slife.ui.fragment.profile2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovan.slife.R;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.ui.fragment.profile.ViewWrapper;

/**
 * Goal panel: collects the profile inputs, suggests a daily step goal from the exercise intensity,
 * lets the user move it along the goal bar and shows the calories it burns. Weight and height
 * arrive in the units shown; saveTo stores them in kg and m, which the calculators read.
 */
public class GoalView extends ViewWrapper implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * The bar spans MIN_STEPS to MAX_STEPS, 18000 steps wide, and touch values snap to STEP_UNIT.
     */
    static final int MIN_STEPS = 2000;
    static final int MAX_STEPS = 20000;
    static final int STEP_UNIT = 500;

    private View goalBar;
    private ImageView barFace;
    private TextView stepsText;
    private TextView caloriesText;
    private TextView descText;

    private int sex;
    private float weight;
    private float height;
    private int year;
    private int work;
    private int steps;
    private int calories;

    public GoalView(View view) {
        super(view);
    }

    @Override
    protected void setUp(View view) {
        goalBar = view.findViewById(R.id.layout_goal_bar);
        barFace = (ImageView) view.findViewById(R.id.goal_bar_face);
        stepsText = (TextView) view.findViewById(R.id.goal_circle);
        caloriesText = (TextView) view.findViewById(R.id.text_cal_value);
        descText = (TextView) view.findViewById(R.id.text_goal_desc);
        goalBar.setOnTouchListener(this);
        goalBar.addOnLayoutChangeListener(this);

        // Defaults until loadFrom runs: moderate intensity, 10000 steps and 300 calories.
        work = ExerciseIntensityHolder.INTENSITY_MODERATE;
        steps = 10000;
        calories = 300;
    }

    public void loadFrom(AppSettings settings) {
        boolean metric = settings.isMetricUnits();
        sex = settings.getSex();
        // Stored kg and m become pounds and feet for imperial display, e.g. 70 kg shows as about
        // 154.3.
        weight = metric ? settings.getWeight() : settings.getWeight() / 0.45359237f;
        height = metric ? settings.getHeight() : settings.getHeight() / 0.3048f;
        year = settings.getYear();
        work = settings.getType();
        steps = settings.getSteps();
        calories = settings.getCalories();
        showGoal();
    }

    /**
     * The only writer of the profile; marks it finished.
     */
    public void saveTo(AppSettings settings) {
        boolean metric = settings.isMetricUnits();
        settings.setSex(sex);
        settings.setWeight(metric ? weight : weight * 0.45359237f);
        settings.setHeight(metric ? height : height * 0.3048f);
        settings.setYear(year);
        settings.setType(work);
        settings.setSteps(steps);
        settings.setCalories(calories);
        settings.setProfilesFinished(true);
    }

    /**
     * Suggests the goal for the current inputs: the less active the day, the more steps.
     */
    public void updateGoal() {
        // Each intensity level takes 2000 steps off 10000, e.g. a work value of 2 gives 6000;
        // calories follow from the new steps.
        steps = 10000 - 2000 * work;
        calories = caloriesFor(steps);
        showGoal();
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setAge(int birthYear) {
        this.year = birthYear;
    }

    public void setWork(int work) {
        this.work = work;
    }

    /**
     * Calories of a day's steps, the same estimate as StatsCalculator.caloriesForSteps.
     */
    private int caloriesFor(int steps) {
        boolean metric = AppSettings.getInstance(view.getContext()).isMetricUnits();
        // Converts back from the shown units, since the formula expects kg and m.
        float kg = metric ? weight : weight * 0.45359237f;
        float m = metric ? height : height * 0.3048f;
        double stepRate = sex == AppSettings.SEX_FEMALE ? 0.415 : 0.413;
        // Example, metric male, 70 kg, 1.75 m, 10000 steps: 0.413 × 1.75 × 10000 × 70 × 3.3 / 3600
        // / 1.3333 is about 347.8, rounded to 348.
        return (int) Math.round(stepRate * m * steps * kg * 3.3 / 3600 / 1.3333);
    }

    private void showGoal() {
        stepsText.setText(String.valueOf(steps));
        caloriesText.setText(String.valueOf(calories));
        float ratio = (float) (steps - MIN_STEPS) / (MAX_STEPS - MIN_STEPS);
        // With the 18000-step span, under 8000 steps is low and under 14000 normal; 10000 gives a
        // ratio of 0.44 and the normal face.
        if (ratio < 1 / 3f) {
            descText.setText(R.string.CALORIE_GOAL_LOW);
            barFace.setImageResource(R.drawable.goal_sad_28dp);
        } else if (ratio < 2 / 3f) {
            descText.setText(R.string.CALORIE_GOAL_NORMAL);
            barFace.setImageResource(R.drawable.goal_normal_28dp);
        } else {
            descText.setText(R.string.CALORIE_GOAL_HIGH);
            barFace.setImageResource(R.drawable.goal_smile_28dp);
        }
        placeFace();
    }

    private void placeFace() {
        float ratio = (float) (steps - MIN_STEPS) / (MAX_STEPS - MIN_STEPS);
        // The face moves across the bar width minus its own, so at ratio 1 its right edge meets
        // the bar's end; before layout both widths are 0, and onLayoutChange places it again.
        barFace.setTranslationX(ratio * (goalBar.getWidth() - barFace.getWidth()));
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        placeFace();
    }

    /**
     * Touching or dragging along the goal bar sets the step goal, in steps of 500.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Clamped to 0..1 so dragging past either end gives the bar's limit; a touch at half width
        // gives 0.5 × 18000 / 500 = 18 units, so 2000 + 9000 = 11000 steps.
        float ratio = Math.max(0f, Math.min(1f, event.getX() / v.getWidth()));
        steps = MIN_STEPS + Math.round(ratio * (MAX_STEPS - MIN_STEPS) / STEP_UNIT) * STEP_UNIT;
        calories = caloriesFor(steps);
        showGoal();
        // Returning true keeps the move events of the same gesture coming to this listener.
        return true;
    }
}
