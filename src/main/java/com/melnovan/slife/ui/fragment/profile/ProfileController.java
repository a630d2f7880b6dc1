/*
 * Runs the step-by-step profile screen. It wraps the fragment's views and restores the stored
 * weight, height, age, intensity and units. It then moves between steps by fading, morphing,
 * moving and sliding views through TransitionHelper. switchMode holds the current step and picks a
 * layout change from that step and a from-code naming how it was reached. Ruler and picker
 * listeners push values into the metrics display and goal panel, and the transition listener
 * blocks clicks while slides and fades run.
 */
package com.melnovan.slife.ui.fragment.profile;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.ui.fragment.ProfileFragment;
import com.melnovan.slife.ui.fragment.profile2.AgeRulerView;
import com.melnovan.slife.ui.fragment.profile2.ExerciseIntensityHolder;
import com.melnovan.slife.ui.fragment.profile2.GenderPickerView;
import com.melnovan.slife.ui.fragment.profile2.GenderView;
import com.melnovan.slife.ui.fragment.profile2.GoalView;
import com.melnovan.slife.ui.fragment.profile2.HeightRulerView;
import com.melnovan.slife.ui.fragment.profile2.MetricsHolder;
import com.melnovan.slife.ui.fragment.profile2.ProfileNavBar;
import com.melnovan.slife.ui.fragment.profile2.UnitToggleView;
import com.melnovan.slife.ui.fragment.profile2.WeightRulerHolder;

/**
 * Drives the step-by-step profile setup screen of the profile fragment.
 * 
 * 
 */
public class ProfileController {

	/*
	 * Steps
	 */

	static final int STEP_ONE = 1;
	/**
	 * These codes name how a step was entered, not the step itself: STEP_ONE for a reset to the
	 * initial panel, STEP_TWO from retreat, STEP_THREE from advance and STEP_FOUR when the
	 * finished goal panel is shown.
	 */
	static final int STEP_TWO = 2;
	static final int STEP_THREE = 3;
	static final int STEP_FOUR = 4;


	/*
	 * Delegated views
	 */

	private ProfileNavBar buttonBox;
	private UnitToggleView unitsSelector;

	private GenderPickerView sexSelector;
	private GenderView genderView;
	private MetricsHolder valueDisplay;
	private WeightRulerHolder weightRuler;
	private HeightRulerView heightRuler;
	private AgeRulerView ageRuler;
	private ExerciseIntensityHolder workSelector;
	private GoalView goalPanel;
	private View heightBaseView;

	/**
	 * currentMode starts null, so the first switchMode to a non-null step applies its layout;
	 * selectedView and selectedSex hold the last gender click and are read by the sex and weight
	 * transitions.
	 */
	private ProfileStep currentMode;
	private View selectedView;
	private int selectedSex;

	private ProfileFragment fragment;
	private TransitionHelper transitionHelper;
	private AppSettings profile;


	/*
	 * C'tor
	 */

	public ProfileController(ProfileFragment fragment, View root) {
		// transitionHelper and profile are set before bindViews because bindViews ends in refresh,
		// which reads the stored profile and may start transitions.
		this.fragment = fragment;

		final Context ctxt = fragment.getActivity();
		transitionHelper = new TransitionHelper(ctxt);
		transitionHelper.setListener(new TransitionHandler());
		profile = AppSettings.getInstance(ctxt);

		bindViews(root);
	}


	/*
	 * Generalizations for dynamic view loading
	 */

	/**
	 * Wraps the profile views found under the given root and attaches their listeners.
	 * 
	 * @param root
	 *            the inflated root view created by the inflater
	 */
	public void bindViews(View root) {
		// Each wrapper takes its own layout container, while genderView and valueDisplay are given
		// the whole root instead.
		buttonBox = new ProfileNavBar(root.findViewById(R.id.layout_btn_box));
		buttonBox.setNavListener(new ButtonBoxHandler());

		unitsSelector = new UnitToggleView(root.findViewById(R.id.layout_units));
		unitsSelector.setListener(new UnitsChangeHandler());

		sexSelector = new GenderPickerView(root.findViewById(R.id.layout_sex));
		sexSelector.setListener(new SexChangeHandler());

		genderView = new GenderView(root);
		valueDisplay = new MetricsHolder(root);

		weightRuler = new WeightRulerHolder(root.findViewById(R.id.layout_ruler_weight));
		weightRuler.setListener(new WeightChangeHandler());

		heightRuler = new HeightRulerView(root.findViewById(R.id.layout_ruler_height));
		heightRuler.setListener(new HeightChangeHandler());

		ageRuler = new AgeRulerView(root.findViewById(R.id.layout_ruler_age));
		ageRuler.setListener(new AgeChangeHandler());

		workSelector = new ExerciseIntensityHolder(root.findViewById(R.id.layout_work));
		workSelector.setListener(new WorkChangeHandler());

		goalPanel = new GoalView(root.findViewById(R.id.layout_goal));

		heightBaseView = root.findViewById(R.id.person_height_base);

		// Listeners are attached before refresh, so the weight and height positions it restores
		// are reported through the change handlers into valueDisplay and goalPanel.
		refresh();
	}

	private void refresh() {
		// A finished profile opens directly on the goal panel; otherwise setup starts at the
		// default step with a reset.
		if (profile.isProfilesFinished()) {
			showGoalPanel();
		} else {
			showInitialPanel();
		}

		// The rulers are scrolled to the stored kg and m on their metric items before applyUnits,
		// which then keeps the current position while switching the item.
		weightRuler.scrollToFlag(true, profile.getWeight());
		heightRuler.scrollToFlag(true, profile.getHeight());
		ageRuler.setValue(profile.getYear());
		workSelector.selectIntensity(profile.getType());
		applyUnits(usesMetric());
	}


	/*
	 * Units
	 */

	private boolean usesMetric() {
		return profile.isMetricUnits();
	}

	private void applyUnits(boolean metric) {
		// The same flag reaches the fragment, the metrics display and both rulers; jumpToFlag
		// keeps each ruler's position and swaps only its item, key 1 for metric and key 2
		// otherwise, as in AbstractRuler.toItemKey.
		fragment.setUnitMetric(metric);
		valueDisplay.setUseMetric(metric);
		weightRuler.jumpToFlag(metric);
		heightRuler.jumpToFlag(metric);
	}


	/*
	 * Transitions
	 */

	private void showInitialPanel() {
		switchMode(ProfileStep.defaultStep(), STEP_ONE);
	}

	/**
	 * advance and retreat do nothing when ProfileStep marks the neighbouring step as unexpected;
	 * otherwise they enter it with STEP_THREE and STEP_TWO, and each apply method picks its branch
	 * from that code.
	 */
	private void advance() {
		final ProfileStep next = ProfileStep.next(currentMode);
		if (!ProfileStep.isUnexpected(next)) {
			switchMode(next, STEP_THREE);
		}
	}

	private void retreat() {
		final ProfileStep previous = ProfileStep.previous(currentMode);
		if (!ProfileStep.isUnexpected(previous)) {
			switchMode(previous, STEP_TWO);
		}
	}

	private void showGoalPanel() {
		// The goal panel is loaded from the stored profile before the switch, so it holds the
		// saved values when shown.
		goalPanel.loadFrom(profile);
		switchMode(ProfileStep.lastStep(), STEP_FOUR);
	}

	// Facilitative method for mode/visibility changes during on-the-fly layout
	private void switchMode(ProfileStep mode, int from) {
		// A request for the step already showing is ignored, so its transitions are not started
		// twice; buttonBox learns the new step before any layout change runs.
		if (currentMode != mode) {
			// update references
			buttonBox.setStep(mode);
			currentMode = mode;

			// apply dynamic layout changes
			switch (currentMode) {
				case PROFILE_SEX:
					applySexMode(from);
					break;
				case PROFILE_WEIGHT:
					applyWeightMode(from);
					break;
				case PROFILE_HEIGHT:
					applyHeightMode(from);
					break;
				case PROFILE_BIRTH:
					applyBirthMode(from);
					break;
				case PROFILE_WORK:
					applyWorkMode(from);
					break;
				case PROFILE_GOAL:
					applyGoalMode(from);
					break;
				case PROFILE_GOAL_FINISHED:
					applyGoalFinishedMode(from);
					break;
				// Steps without a case only update buttonBox and currentMode.
				default:
					break;
			}
		}
	} // switchMode


	private void applySexMode(int from) {
		// From STEP_THREE the weight step's fades are reversed: the unit button, nav bar, detail
		// view, weight value and ruler fade out, the chosen gender icon and both labels fade in,
		// and morphTo with isBox true plays the gender morph backwards into selectedView.
		if (from == STEP_THREE) {
			transitionHelper.fadeOut(fragment.getUnitButton(), buttonBox.getView(),
						genderView.getDetailView(), valueDisplay.getItemView(MetricsHolder.TYPE_WEIGHT), weightRuler.getView());
			final ImageView gender = (selectedSex == AppSettings.SEX_MALE) ? sexSelector.getPrimaryIcon() : sexSelector.getSecondaryIcon();
			transitionHelper.fadeIn(gender, sexSelector.getPrimaryLabel(), sexSelector.getSecondaryLabel());
			transitionHelper.morphTo(selectedView, genderView.getMorphTarget(), true);

			hideUnitPanel();

		} else if (from == STEP_ONE) {
			// reset state
			sexSelector.getView().setVisibility(View.VISIBLE);
			// A reset sets visibility at once with no animation, hiding the goal panel and nav bar
			// left by the finished step; any other from-code changes nothing here.
			goalPanel.getView().setVisibility(View.INVISIBLE);
			buttonBox.setVisible(false);
		}
	}

	private void applyWeightMode(int from) {
		// From STEP_TWO the gender is set on genderView first, then the picker fades out, the
		// weight controls fade in and selectedView morphs forward into the morph target, which
		// MorphEndListener shows when the morph ends.
		if (from == STEP_TWO) {
			genderView.setGender(selectedSex);
			final ImageView gender = (selectedSex == AppSettings.SEX_MALE) ? sexSelector.getPrimaryIcon() : sexSelector.getSecondaryIcon();
			transitionHelper.fadeOut(gender, sexSelector.getPrimaryLabel(), sexSelector.getSecondaryLabel());
			transitionHelper.fadeIn(fragment.getUnitButton(), buttonBox.getView(),
						genderView.getDetailView(), valueDisplay.getItemView(MetricsHolder.TYPE_WEIGHT), weightRuler.getView());
			transitionHelper.morphTo(selectedView, genderView.getMorphTarget(), false);

		} else if (from == STEP_THREE) {
			transitionHelper.fadeOut(valueDisplay.getItemView(MetricsHolder.TYPE_HEIGHT), heightRuler.getView());
			transitionHelper.fadeIn(valueDisplay.getItemView(MetricsHolder.TYPE_WEIGHT), weightRuler.getView());
			// isBox true animates genderView from the offset back to its layout place, undoing the
			// move left by the height step.
			transitionHelper.moveTo(genderView.getView(), heightBaseView, true);
		}
	}

	private void applyHeightMode(int from) {
		if (from == STEP_TWO) {
			transitionHelper.fadeOut(valueDisplay.getItemView(MetricsHolder.TYPE_WEIGHT), weightRuler.getView());
			transitionHelper.fadeIn(valueDisplay.getItemView(MetricsHolder.TYPE_HEIGHT), heightRuler.getView());

		} else if (from == STEP_THREE) {
			transitionHelper.fadeOut(valueDisplay.getItemView(MetricsHolder.TYPE_AGE), ageRuler.getView());
			transitionHelper.fadeIn(fragment.getUnitButton(), valueDisplay.getItemView(MetricsHolder.TYPE_HEIGHT), heightRuler.getView());
		}

		// Runs for every from-code: genderView moves toward heightBaseView and, through
		// setFillAfter, stays there until a later isBox move returns it.
		transitionHelper.moveTo(genderView.getView(), heightBaseView, false);
	}

	private void applyBirthMode(int from) {
		if (from == STEP_TWO) {
			transitionHelper.fadeOut(fragment.getUnitButton(), valueDisplay.getItemView(MetricsHolder.TYPE_HEIGHT), heightRuler.getView());
			transitionHelper.fadeIn(valueDisplay.getItemView(MetricsHolder.TYPE_AGE), ageRuler.getView());
			// Leaving height for birth also returns genderView to its place and closes the unit
			// panel if it is showing.
			transitionHelper.moveTo(genderView.getView(), heightBaseView, true);

			hideUnitPanel();

		} else if (from == STEP_THREE) {
			// From STEP_THREE only the work selector is swapped for the age value and ruler;
			// genderView is left where it is.
			transitionHelper.fadeOut(workSelector.getView());
			transitionHelper.fadeIn(valueDisplay.getItemView(MetricsHolder.TYPE_AGE), ageRuler.getView());
		}
	}

	private void applyWorkMode(int from) {
		if (from == STEP_TWO) {
			transitionHelper.fadeOut(valueDisplay.getItemView(MetricsHolder.TYPE_AGE), ageRuler.getView());
			transitionHelper.fadeIn(workSelector.getView());

		} else if (from == STEP_THREE) {
			// Returning from the goal panel fades genderView back in, since the goal step faded it
			// out.
			transitionHelper.fadeOut(goalPanel.getView());
			transitionHelper.fadeIn(genderView.getView(), workSelector.getView());
		}
	}

	private void applyGoalMode(int from) {
		// Only the STEP_TWO entry changes the layout here, and the goal panel is updated before
		// its fade-in starts.
		if (from == STEP_TWO) {
			transitionHelper.fadeOut(genderView.getView(), workSelector.getView());
			goalPanel.updateGoal();
			transitionHelper.fadeIn(goalPanel.getView());
		}
	}

	private void applyGoalFinishedMode(int from) {
		// Only the STEP_FOUR entry from showGoalPanel acts; visibility changes at once without
		// animation, and GONE removes the sex picker from the layout.
		if (from == STEP_FOUR) {
			// hide sex selector panel and show the goal panel
			sexSelector.getView().setVisibility(View.GONE);
			goalPanel.getView().setVisibility(View.VISIBLE);
			buttonBox.setVisible(true);
		}
	}

	// Unit panel toggle
	public void toggleUnitPanel() {
		final View units = unitsSelector.getView();
		// Visibility picks the direction; slideOut marks the panel GONE only when its animation
		// ends, and while any slide runs TransitionHandler makes the unit button, selector and nav
		// bar unclickable.
		if (units.getVisibility() == View.VISIBLE)
			transitionHelper.slideOut(units);
		else
			transitionHelper.slideIn(units);
	}

	// Unit panel hide
	private void hideUnitPanel() {
		final View units = unitsSelector.getView();
		// Does nothing when the panel is already GONE or invisible, so step changes can call it
		// whether or not the panel is open.
		if (units.getVisibility() == View.VISIBLE)
			transitionHelper.slideOut(units);
	}


	/*
	 * Dedicated UI controller
	 */

	public void showWeight(int weight) {
		// Each show method updates both the metrics display with text and the goal panel with the
		// raw number.
		valueDisplay.setWeight(String.valueOf(weight));
		goalPanel.setWeight(weight);
	}

	public void showHeight(float height) {
		final String heightText;
		if (usesMetric()) {
			// Metric heights print with two decimals, e.g. 1.756 becomes 1.76, using the default
			// locale's decimal separator.
			heightText = String.format("%.2f", height);

		} else {
			// Otherwise height is read as decimal feet: 5.75 gives 5 feet and (0.75 × 12) = 9
			// inches, shown as 5' 9"; inches are truncated, so 5.99 gives 11, not 12.
			final int feet = (int) height;
			// fractional feet to inches
			final int inches = (int) ((height - feet) * 12);
			heightText = String.format("%d' %d\"", feet, inches);
		}

		valueDisplay.setHeight(heightText);
		goalPanel.setHeight(height);
	}

	public void showAge(int age) {
		valueDisplay.setAge(String.valueOf(age));
		goalPanel.setAge(age);
	}

	private void showWork(int work) {
		goalPanel.setWork(work);
	}


	/*
	 * Callbacks
	 */

	// View override for generator selection
	class SexChangeHandler implements GenderPickerView.GenderClickListener {

		@Override
		public void onGenderClick(View gender, int flag) {
			// The clicked icon and sex are kept for the later sex and weight transitions, and the
			// sex reaches the goal panel before the step changes through retreat, entering with
			// STEP_TWO.
			selectedView = gender;
			selectedSex = flag;
			goalPanel.setSex(flag);
			retreat();
		}
	}

	// View override for mass unit selection
	class UnitsChangeHandler implements UnitToggleView.UnitListener {

		@Override
		public void onUnitSelected(int flag) {
			// get UI response for measurement unit
			hideUnitPanel();
			// Flag 1 means metric, matching key 1 from AbstractRuler.toItemKey(true); every other
			// flag is treated as imperial.
			final boolean metric = (flag == 1);

			// store the unit choice and apply it
			SlifeApplication.getSlifeManager().setMetricUnits(metric);
			// applyUnits runs right after the choice is stored, so the display and rulers switch
			// at once.
			applyUnits(metric);
		}
	}

	// Flipper for previous, finish and next layout initialization buttons
	class ButtonBoxHandler implements ProfileNavBar.NavListener {

		@Override
		public void onPrevious() {
			// onPrevious enters the next step through advance with STEP_THREE, and onNext enters
			// the previous one through retreat with STEP_TWO.
			advance();
		}

		@Override
		public void onNext() {
			retreat();
		}

		@Override
		public void onFinish() {
			// The goal panel's values are written into the stored profile before the fragment is
			// notified.
			goalPanel.saveTo(profile);
			fragment.notifyUnitRequested();
		}

		@Override
		public void onReset() {
			showInitialPanel();
		}
	}

	// Weight measurement steps
	class WeightChangeHandler implements AbstractRuler.ValueListener {

		@Override
		public void onValueChanged(Object value) {
			// The casts require the weight and age rulers to report Integer values and the height
			// ruler Float; any other type throws ClassCastException.
			showWeight((Integer) value);
		}
	}

	// Height measurement steps
	class HeightChangeHandler implements AbstractRuler.ValueListener {

		@Override
		public void onValueChanged(Object value) {
			showHeight((Float) value);
		}
	}

	// Age measurement steps
	class AgeChangeHandler implements AbstractRuler.ValueListener {

		@Override
		public void onValueChanged(Object value) {
			showAge((Integer) value);
		}
	}

	// Exercising intensity/level steps
	class WorkChangeHandler implements ExerciseIntensityHolder.IntensityListener {

		@Override
		public void onIntensityChanged(Object value) {
			showWork((Integer) value);
		}
	}

	// Disables clicking while transitions run
	class TransitionHandler implements TransitionHelper.TransitionListener {

		@Override
		public void onTransitionStart(int flag) {
			// Slides lock the unit button, unit selector and nav bar, fades only the nav bar;
			// morph and move never call this listener. E.g. FADE_OUT (32) fails the slide mask 3
			// and passes the fade mask 48.
			if (transitionHelper.hasSlideFlag(flag)) {
				fragment.getUnitButton().setClickable(false);
				unitsSelector.setClickable(false);
				buttonBox.setClickable(false);
			} else if (transitionHelper.hasFadeFlag(flag)) {
				buttonBox.setClickable(false);
			}
		}

		@Override
		public void onTransitionEnd(int flag) {
			// Ends mirror starts, re-enabling the same views for each flag family.
			if (transitionHelper.hasSlideFlag(flag)) {
				fragment.getUnitButton().setClickable(true);
				unitsSelector.setClickable(true);
				buttonBox.setClickable(true);
			} else if (transitionHelper.hasFadeFlag(flag)) {
				buttonBox.setClickable(true);
			}
		}

	}

}
