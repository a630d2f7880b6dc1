/*
 * Holds integer resource ids as compile-time constants, grouped by kind into nested classes:
 * styleable arrays, strings, integers, ids, drawables, colors and attributes. Styleable.MapAttrs
 * lists attribute ids in the order fixed by the MapAttrs_* index constants. Each entry of that
 * array equals the same-named constant in Attr, so an index and an attribute id can be matched in
 * both directions. Nothing is computed at run time; each value is a literal.
 */
package com.melnovan.common.resources;

/**
 * Every member is a static final constant, so values are read directly through the class names
 * without creating an instance.
 */
public final class Resources2 {

    /**
     * Pairs an attribute id array with index constants that give each attribute's position in it.
     */
    public static final class Styleable {

        /**
         * Fourteen ids in ascending order. The MapAttrs_* constants below fix each id's position,
         * so reordering this array without updating them would make every index-based lookup read
         * the wrong attribute.
         */
        public static final int[] MapAttrs = { 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013 };

        /**
         * Indexes run from 0 through 13 with no gaps, one per array element. Example:
         * MapAttrs_cameraZoom is 5, and MapAttrs[5] is 2130772005, the same value as
         * Attr.cameraZoom.
         */
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;

        /**
         * The last index, 13, equals MapAttrs.length minus one; another attribute would need both
         * a new array entry and index 14.
         */
        public static final int MapAttrs_zOrderOnTop = 13;
    }

    /**
     * Twenty-five string resource ids, consecutive from 2131099648 to 2131099672 in declaration
     * order.
     */
    public static final class StringRes {

        public static final int common_google_play_services_enable_button = 2131099648;
        public static final int common_google_play_services_enable_text = 2131099649;
        public static final int common_google_play_services_enable_title = 2131099650;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131099651;
        public static final int common_google_play_services_install_button = 2131099652;
        public static final int common_google_play_services_install_text_phone = 2131099653;
        public static final int common_google_play_services_install_text_tablet = 2131099654;
        public static final int common_google_play_services_install_title = 2131099655;
        public static final int common_google_play_services_invalid_account_text = 2131099656;
        public static final int common_google_play_services_invalid_account_title = 2131099657;
        public static final int common_google_play_services_needs_enabling_title = 2131099658;
        public static final int common_google_play_services_network_error_text = 2131099659;
        public static final int common_google_play_services_network_error_title = 2131099660;
        public static final int common_google_play_services_notification_needs_installation_title = 2131099661;
        public static final int common_google_play_services_notification_needs_update_title = 2131099662;
        public static final int common_google_play_services_notification_ticker = 2131099663;
        public static final int common_google_play_services_unknown_issue = 2131099664;
        public static final int common_google_play_services_unsupported_date_text = 2131099665;
        public static final int common_google_play_services_unsupported_text = 2131099666;
        public static final int common_google_play_services_unsupported_title = 2131099667;
        public static final int common_google_play_services_update_button = 2131099668;
        public static final int common_google_play_services_update_text = 2131099669;
        public static final int common_google_play_services_update_title = 2131099670;
        public static final int common_signin_button_text = 2131099671;
        public static final int common_signin_button_text_long = 2131099672;
    }

    /**
     * A single integer resource id, separate from the string and id ranges.
     */
    public static final class IntegerRes {

        public static final int google_play_services_version = 2131427331;
    }

    /**
     * Five id constants with consecutive values from 2131361793 to 2131361797, in alphabetical
     * order of their names.
     */
    public static final class Id {

        public static final int hybrid = 2131361793;

        public static final int none = 2131361794;

        public static final int normal = 2131361795;

        public static final int satellite = 2131361796;

        public static final int terrain = 2131361797;
    }

	/**
	 * Thirty drawable ids that are not contiguous: the first twenty-four run from 2130837543 to
	 * 2130837566, then four run from 2130837625 to 2130837628, and the last two are 2130837697 and
	 * 2130837698.
	 */
	public static final class DrawableRes {

		public static final int common_signin_btn_icon_dark = 2130837543;
		public static final int common_signin_btn_icon_disabled_dark = 2130837544;
		public static final int common_signin_btn_icon_disabled_focus_dark = 2130837545;
		public static final int common_signin_btn_icon_disabled_focus_light = 2130837546;
		public static final int common_signin_btn_icon_disabled_light = 2130837547;
		public static final int common_signin_btn_icon_focus_dark = 2130837548;
		public static final int common_signin_btn_icon_focus_light = 2130837549;
		public static final int common_signin_btn_icon_light = 2130837550;
		public static final int common_signin_btn_icon_normal_dark = 2130837551;
		public static final int common_signin_btn_icon_normal_light = 2130837552;
		public static final int common_signin_btn_icon_pressed_dark = 2130837553;
		public static final int common_signin_btn_icon_pressed_light = 2130837554;
		public static final int common_signin_btn_text_dark = 2130837555;
		public static final int common_signin_btn_text_disabled_dark = 2130837556;
		public static final int common_signin_btn_text_disabled_focus_dark = 2130837557;
		public static final int common_signin_btn_text_disabled_focus_light = 2130837558;
		public static final int common_signin_btn_text_disabled_light = 2130837559;
		public static final int common_signin_btn_text_focus_dark = 2130837560;
		public static final int common_signin_btn_text_focus_light = 2130837561;
		public static final int common_signin_btn_text_light = 2130837562;
		public static final int common_signin_btn_text_normal_dark = 2130837563;
		public static final int common_signin_btn_text_normal_light = 2130837564;
		public static final int common_signin_btn_text_pressed_dark = 2130837565;
		public static final int common_signin_btn_text_pressed_light = 2130837566;
		/**
		 * The values jump here, so code must not compute these ids by offset from the earlier
		 * ones.
		 */
		public static final int ic_plusone_medium_off_client = 2130837625;
		public static final int ic_plusone_small_off_client = 2130837626;
		public static final int ic_plusone_standard_off_client = 2130837627;
		public static final int ic_plusone_tall_off_client = 2130837628;
		public static final int powered_by_google_dark = 2130837697;
		public static final int powered_by_google_light = 2130837698;
	}
	
	/**
	 * Twelve color ids: ten consecutive values from 2131296298 to 2131296307, then two more at
	 * 2131296379 and 2131296380.
	 */
	public static final class Color2 {

		public static final int common_action_bar_splitter = 2131296298;
		public static final int common_signin_btn_dark_text_default = 2131296299;
		public static final int common_signin_btn_dark_text_disabled = 2131296300;
		public static final int common_signin_btn_dark_text_focused = 2131296301;
		public static final int common_signin_btn_dark_text_pressed = 2131296302;
		public static final int common_signin_btn_default_background = 2131296303;
		public static final int common_signin_btn_light_text_default = 2131296304;
		public static final int common_signin_btn_light_text_disabled = 2131296305;
		public static final int common_signin_btn_light_text_focused = 2131296306;
		public static final int common_signin_btn_light_text_pressed = 2131296307;
		/**
		 * The values jump from here, so these two cannot be reached by counting on from the
		 * earlier ones.
		 */
		public static final int common_signin_btn_text_dark = 2131296379;
		public static final int common_signin_btn_text_light = 2131296380;
	}
	
	/**
	 * Attribute ids sorted by name, so mapType, the smallest value, sits out of numeric order;
	 * each value here appears exactly once in Styleable.MapAttrs.
	 */
	public static final class Attr {

		public static final int cameraBearing = 2130772001;
		public static final int cameraTargetLat = 2130772002;
		public static final int cameraTargetLng = 2130772003;
		public static final int cameraTilt = 2130772004;
		public static final int cameraZoom = 2130772005;
		/**
		 * Equals MapAttrs[0], which matches MapAttrs_mapType being 0.
		 */
		public static final int mapType = 2130772000;
		public static final int uiCompass = 2130772006;
		public static final int uiRotateGestures = 2130772007;
		public static final int uiScrollGestures = 2130772008;
		public static final int uiTiltGestures = 2130772009;
		public static final int uiZoomControls = 2130772010;
		public static final int uiZoomGestures = 2130772011;
		public static final int useViewLifecycle = 2130772012;
		/**
		 * Equals MapAttrs[13], the final entry, which matches MapAttrs_zOrderOnTop being 13.
		 */
		public static final int zOrderOnTop = 2130772013;
	}
}
