package com.melnovan.slife.ui.fragment.profile;

/**
 * Steps of the profile screen in screen order. The controller moves forward with previous and
 * back with next, so previous returns the following step and next the preceding one.
 */
public enum ProfileStep {

	PROFILE_SEX,
	PROFILE_WEIGHT,
	PROFILE_HEIGHT,
	PROFILE_BIRTH,
	PROFILE_WORK,
	PROFILE_GOAL,
	PROFILE_GOAL_FINISHED;

	public static ProfileStep defaultStep() {
		return PROFILE_SEX;
	}

	public static ProfileStep lastStep() {
		return PROFILE_GOAL_FINISHED;
	}

	/**
	 * The step before the given one; null at the first step and for the finished goal.
	 */
	public static ProfileStep next(ProfileStep step) {
		if (step == null || step == PROFILE_SEX || step == PROFILE_GOAL_FINISHED) {
			return null;
		}
		// Relies on the declaration order; reordering the constants changes the flow.
		return values()[step.ordinal() - 1];
	}

	/**
	 * The step after the given one; null from the goal step on.
	 */
	public static ProfileStep previous(ProfileStep step) {
		if (step == null || step == PROFILE_GOAL || step == PROFILE_GOAL_FINISHED) {
			return null;
		}
		// From PROFILE_WORK this yields PROFILE_GOAL; PROFILE_GOAL_FINISHED is never reached this
		// way.
		return values()[step.ordinal() + 1];
	}

	public static boolean isUnexpected(ProfileStep step) {
		return step == null;
	}
}
