/*
 * Holds the program's integer identifiers as static final fields, grouped into nested classes,
 * with no methods and no state that changes at run time. Within each nested class apart from
 * Styleable, every value shares one upper 16-bit half, and no two such classes share that half:
 * 0x7f01 for Attrs, 0x7f02 for Drawables, 0x7f03 for Layouts, 0x7f04 for Anims, 0x7f05 for Xmls,
 * 0x7f06 for Strings, 0x7f07 for Dimens, 0x7f08 for Arrays2, 0x7f09 for Colors, 0x7f0a for Ids,
 * 0x7f0b for Integers and 0x7f0c for Styles. So a value from one class never equals a value from
 * another, and its upper half tells which class it came from. Styleable is the one place where
 * classes connect: its int arrays repeat Attrs values, and its small index constants pick
 * positions in those arrays. Every int field here is a compile-time constant, so other classes
 * receive copies of these numbers when they are compiled.
 */
package com.melnovan.slife;

/**
 * Is final and declares no instance members, so it works only as a namespace, and callers write
 * AppResources.Strings.APP_NAME or an import of the nested class. Each int field has a constant
 * initializer, which makes it a constant variable under the Java language rules. The compiler
 * therefore copies the literal into every class that reads it. If a value here changes, classes
 * compiled against the old value keep the old number until they are recompiled. Since these ints
 * are constants, they can also serve as switch case labels, and two labels with the same value in
 * one switch do not compile.
 */
public final class AppResources {
	/**
	 * Every value starts with 0x7f06. The lower half runs from 0x0000 at
	 * common_google_play_services_enable_button to 0x0172 at
	 * umeng_socialize_ucenter_login_title_platform. Fields are declared in name order, with
	 * upper-case names first and then the lower-case groups, but that order is not value order.
	 * Later runs such as 0xec to 0xf9 and 0xfa to 0x10b are interleaved among earlier names. So
	 * the only way to find a field's number is its own initializer, and nearby names say nothing
	 * about nearby values.
	 */
	public static final class Strings {
		/**
		 * Starts the upper-case run at 0x19. That run continues straight on from the lower-case
		 * common_signin_button_text_long, which is 0x7f060018 further down the class. In value
		 * order, then, the common_* strings come first and the upper-case names come after them.
		 */
		public static final int ABOUT_THIS_APP = 0x7f060019;
		public static final int ACTIVITY_TREND = 0x7f06001a;
		public static final int ADD_FRIENDS = 0x7f06001b;
		/**
		 * Is out of step with its neighbours. It is declared between ADD_FRIENDS (0x1b) and
		 * APP_EXIT (0x1c), but its value, 0xec, belongs to a second run from 0xec to 0xf9. That
		 * run's fourteen members, in value order, are ADVANCED_SETTINGS, CHECK_NETWORK,
		 * COARSE_MODE, FINE_MODE, GOAL, LOCATION_LOGGER, LOCATION_TRACKER, NOTIFICATION_STATE,
		 * OFF, ON, PHOTO_NONE, PROFILE_THEN_CALORIES, START and STOP.
		 */
		public static final int ADVANCED_SETTINGS = 0x7f0600ec;
		/**
		 * Picks up the first run again directly after ADD_FRIENDS. 0x1b plus one gives 0x1c, which
		 * shows that ADVANCED_SETTINGS on the previous line took no place in this sequence.
		 */
		public static final int APP_EXIT = 0x7f06001c;
		public static final int APP_NAME = 0x7f06001d;
		public static final int APP_SETTINGS = 0x7f06001e;
		public static final int AVAILABLE = 0x7f06001f;
		public static final int AVAILABLE_TEST = 0x7f060020;
		public static final int AVAILABLE_TEST_BEGIN = 0x7f060021;
		public static final int AVAILABLE_TEST_FAILURE = 0x7f060022;
		public static final int AVAILABLE_TEST_SKIP_MESSAGE = 0x7f060023;
		public static final int AVAILABLE_TEST_SKIP_TITLE = 0x7f060024;
		public static final int AVAILABLE_TEST_SUCCESS = 0x7f060025;
		public static final int BIRTH_YEAR = 0x7f060026;
		public static final int BURNED = 0x7f060027;
		public static final int CALORIE = 0x7f060028;
		public static final int CALORIE_GOAL_EXPLANATION = 0x7f060029;
		public static final int CALORIE_GOAL_HIGH = 0x7f06002a;
		public static final int CALORIE_GOAL_LOW = 0x7f06002b;
		public static final int CALORIE_GOAL_NORMAL = 0x7f06002c;
		public static final int CALORIE_SHORT = 0x7f06002d;
		public static final int CAMERA = 0x7f06002e;
		public static final int CANCEL = 0x7f06002f;
		public static final int CAN_NOT_BLANK = 0x7f060030;
		public static final int CHANGE_PASSWORD = 0x7f060031;
		public static final int CHANGE_PASSWORD_SUCCESS = 0x7f060032;
		public static final int CHANG_ING = 0x7f060033;
		/**
		 * Is the second member of the 0xec to 0xf9 run, at 0xed. It is declared after CHANG_ING
		 * (0x33) and before CHECK_RESET_LINK (0x34), and those two are adjacent values, so this
		 * field sits between two consecutive numbers without taking either.
		 */
		public static final int CHECK_NETWORK = 0x7f0600ed;
		public static final int CHECK_RESET_LINK = 0x7f060034;
		/**
		 * Holds 0xee in the late run. The similarly named FINE_MODE, declared much further down,
		 * holds the next value, 0xef, so the pair is adjacent by number even though dozens of
		 * declarations separate them.
		 */
		public static final int COARSE_MODE = 0x7f0600ee;
		public static final int CONFIRM_DEFAULT_AVATAR = 0x7f060035;
		public static final int CONFIRM_PASSWORD = 0x7f060036;
		public static final int CUSTOMIZE_THUMBNAIL = 0x7f060037;
		public static final int CYCLING = 0x7f060038;
		/**
		 * These three constants take the consecutive values 0x39, 0x3a and 0x3b in the order
		 * CLOCK, DAY, MONTH. Each is only an integer identifier, and the text it names is not in
		 * this class.
		 */
		public static final int DATE_FORMAT_CLOCK = 0x7f060039;
		public static final int DATE_FORMAT_DAY = 0x7f06003a;
		public static final int DATE_FORMAT_MONTH = 0x7f06003b;
		public static final int DAY = 0x7f06003c;
		public static final int DEFAULT = 0x7f06003d;
		public static final int DELETE = 0x7f06003e;
		public static final int DESC_CHOCOLATE = 0x7f06003f;
		public static final int DESC_ICE_CREAM = 0x7f060040;
		public static final int DESC_MARATHON = 0x7f060041;
		public static final int DESC_MARATHON_2 = 0x7f060042;
		public static final int DESC_MEAT = 0x7f060043;
		public static final int DESC_MOUNT = 0x7f060044;
		public static final int DESC_MOUNT_2 = 0x7f060045;
		public static final int DESC_RUNWAY = 0x7f060046;
		public static final int DESC_RUNWAY_2 = 0x7f060047;
		public static final int DETAILS = 0x7f060048;
		public static final int DEVICES = 0x7f060049;
		public static final int DIST = 0x7f06004a;
		public static final int DISTANCE = 0x7f06004b;
		public static final int DONE = 0x7f06004c;
		public static final int EDIT_PHOTO = 0x7f06004d;
		public static final int EMAIL_ADDRESS = 0x7f06004e;
		public static final int EMAIL_EMPTY = 0x7f06004f;
		public static final int EMAIL_FORMAT_ERROR = 0x7f060050;
		public static final int EMAIL_SENT_SUCCESS = 0x7f060051;
		public static final int ENABLE_SLIFE = 0x7f060052;
		public static final int END_TIME = 0x7f060053;
		public static final int EXERCISE_INTENSITY = 0x7f060054;
		public static final int EXERCISE_INTENSITY_HEAVY = 0x7f060055;
		public static final int EXERCISE_INTENSITY_LIGHT = 0x7f060056;
		public static final int EXERCISE_INTENSITY_MODERATE = 0x7f060057;
		public static final int FACEBOOK = 0x7f060058;
		public static final int FEEDBACK = 0x7f060059;
		/**
		 * Holds 0xef, one above COARSE_MODE. Around it, FINISH (0x5a) and the other F names belong
		 * to the first run, so within the F names this is the only value from 0xec upward.
		 */
		public static final int FINE_MODE = 0x7f0600ef;
		public static final int FINISH = 0x7f06005a;
		public static final int FITNESS_GOAL = 0x7f06005b;
		public static final int FORGET = 0x7f06005c;
		public static final int FORGET_ING = 0x7f06005d;
		public static final int FORGET_PASSWORD = 0x7f06005e;
		public static final int FRI = 0x7f06005f;
		public static final int FRIENDS = 0x7f060060;
		public static final int FRIEND_ACCEPT = 0x7f060061;
		public static final int FRIEND_INPUT_HINT = 0x7f060062;
		public static final int FRIEND_NONE_HINT = 0x7f060063;
		public static final int FRIEND_REJECT = 0x7f060064;
		public static final int FRIEND_REQUEST = 0x7f060065;
		public static final int FRIEND_REQUEST_SENT = 0x7f060066;
		public static final int FRIEND_SEARCH_HINT = 0x7f060067;
		public static final int FRIEND_SEARCH_NULL_HINT = 0x7f060068;
		public static final int FRIEND_WAITING = 0x7f060069;
		public static final int GALLERY = 0x7f06006a;
		public static final int GAODE = 0x7f06006b;
		public static final int GAODE_TOGGLE_TIPS = 0x7f06006c;
		public static final int GENTLEMAN = 0x7f06006d;
		/**
		 * Is declared between GENTLEMAN (0x6d) and GOOGLE (0x6e). Those two are consecutive
		 * numbers, while GOAL holds 0xf0 from the late run.
		 */
		public static final int GOAL = 0x7f0600f0;
		public static final int GOOGLE = 0x7f06006e;
		public static final int GOT_IT = 0x7f06006f;
		public static final int HEAVY = 0x7f060070;
		public static final int HOME = 0x7f060071;
		public static final int HOUR = 0x7f060072;
		public static final int HOUR_SHORT = 0x7f060073;
		public static final int IMPERIAL = 0x7f060074;
		public static final int KM = 0x7f060075;
		public static final int KM_PER_HOUR = 0x7f060076;
		public static final int LADY = 0x7f060077;
		public static final int LEADERBOARD = 0x7f060078;
		public static final int LIGHT = 0x7f060079;
		public static final int LOCATION_DENIED_WARNING_MESSAGE = 0x7f06007a;
		public static final int LOCATION_DENIED_WARNING_TITLE = 0x7f06007b;
		/**
		 * Holds 0xf1, and LOCATION_TRACKER on the next line holds 0xf2. These two fields, declared
		 * side by side, therefore are also adjacent in value, which is not true of most late-run
		 * fields.
		 */
		public static final int LOCATION_LOGGER = 0x7f0600f1;
		public static final int LOCATION_TRACKER = 0x7f0600f2;
		public static final int LOGIN = 0x7f06007c;
		public static final int LOGIN_AND_REGISTER = 0x7f06007d;
		public static final int LOGIN_ING = 0x7f06007e;
		public static final int LOGIN_REGISTER = 0x7f06007f;
		public static final int LOGIN_REGISTER_TIPS = 0x7f060080;
		public static final int LOGIN_SUCCESS = 0x7f060081;
		public static final int LOGOUT = 0x7f060082;
		public static final int LONGEST_ACTIVE_DISTANCE = 0x7f060083;
		public static final int LONGEST_ACTIVE_TIME = 0x7f060084;
		public static final int MAIL = 0x7f060085;
		public static final int MAP_TYPES = 0x7f060086;
		public static final int MEASUREMENT_UNITS = 0x7f060087;
		public static final int MESSAGE = 0x7f060088;
		public static final int METER = 0x7f060089;
		public static final int METRIC = 0x7f06008a;
		public static final int MILE = 0x7f06008b;
		public static final int MILE_PER_HOUR = 0x7f06008c;
		public static final int MINUTE_SHORT = 0x7f06008d;
		public static final int MODERATE = 0x7f06008e;
		public static final int MOMENTS = 0x7f06008f;
		public static final int MON = 0x7f060090;
		public static final int MONTH = 0x7f060091;
		public static final int MORE = 0x7f060092;
		public static final int MY_ACCOUNT = 0x7f060093;
		public static final int MY_PROFILES = 0x7f060094;
		public static final int NEW_PASSWORD = 0x7f060095;
		public static final int NEXT = 0x7f060096;
		public static final int NOTIFICATIONS = 0x7f060097;
		/**
		 * Holds 0xf3, right after NOTIFICATIONS (0x97). OFF (0xf4) and ON (0xf5) follow in the
		 * late run, but OLD_PASSWORD (0x98) is declared between them. OLD_PASSWORD continues the
		 * first run from NOTIFICATIONS, which is the step 0x97 to 0x98.
		 */
		public static final int NOTIFICATION_STATE = 0x7f0600f3;
		public static final int OFF = 0x7f0600f4;
		public static final int OLD_PASSWORD = 0x7f060098;
		public static final int ON = 0x7f0600f5;
		public static final int OOPS = 0x7f060099;
		/**
		 * The eight page constants run from 0x9a to 0xa1, with DESC before TITLE for each page. So
		 * PAGE_n_DESC equals 0x9a plus 2 times (n minus 1), and PAGE_n_TITLE is one more than
		 * that. For n = 3, 0x9a + 4 gives 0x9e for PAGE_3_DESC and 0x9f for PAGE_3_TITLE, which
		 * matches the declarations.
		 */
		public static final int PAGE_1_DESC = 0x7f06009a;
		public static final int PAGE_1_TITLE = 0x7f06009b;
		public static final int PAGE_2_DESC = 0x7f06009c;
		public static final int PAGE_2_TITLE = 0x7f06009d;
		public static final int PAGE_3_DESC = 0x7f06009e;
		public static final int PAGE_3_TITLE = 0x7f06009f;
		public static final int PAGE_4_DESC = 0x7f0600a0;
		public static final int PAGE_4_TITLE = 0x7f0600a1;
		public static final int PASSWORD = 0x7f0600a2;
		public static final int PASSWORD_EMPTY = 0x7f0600a3;
		public static final int PASSWORD_NOT_SAME = 0x7f0600a4;
		public static final int PERMGROUPLAB_TRACK = 0x7f0600a5;
		public static final int PERMLAB_TRACK_LOCATION = 0x7f0600a6;
		public static final int PERMLAB_TRACK_MOTION = 0x7f0600a7;
		public static final int PHOTO_EDIT_SMALL = 0x7f0600a8;
		/**
		 * Holds 0xf6 from the late run. Its neighbours PHOTO_EDIT_SMALL (0xa8) and PHOTO_SAVE_FAIL
		 * (0xa9) are consecutive in the first run, so declaring this field between them moved
		 * neither of their values.
		 */
		public static final int PHOTO_NONE = 0x7f0600f6;
		public static final int PHOTO_SAVE_FAIL = 0x7f0600a9;
		public static final int POWER_SAVE = 0x7f0600aa;
		public static final int POWER_SAVE_MODE = 0x7f0600ab;
		public static final int POWER_SAVE_TIPS = 0x7f0600ac;
		public static final int PREVIOUS = 0x7f0600ad;
		public static final int PRIVACY_POLICY = 0x7f0600ae;
		/**
		 * Holds 0xf7, the twelfth of the fourteen late-run values. It is declared between
		 * PRIVACY_POLICY (0xae) and PURCHASE (0xaf), which are adjacent first-run numbers.
		 */
		public static final int PROFILE_THEN_CALORIES = 0x7f0600f7;
		public static final int PURCHASE = 0x7f0600af;
		public static final int QQ = 0x7f0600b0;
		public static final int RATE_THIS_APP = 0x7f0600b1;
		public static final int RECOMMEND_TO_FRIENDS = 0x7f0600b2;
		public static final int REGISTER = 0x7f0600b3;
		public static final int REGISTER_ING = 0x7f0600b4;
		public static final int REGISTER_SUCCESS = 0x7f0600b5;
		public static final int REMINDER = 0x7f0600b6;
		public static final int RENAME = 0x7f0600b7;
		public static final int RESET = 0x7f0600b8;
		public static final int RUNNING = 0x7f0600b9;
		public static final int SAT = 0x7f0600ba;
		public static final int SECOND_SHORT = 0x7f0600bb;
		public static final int SETTINGS = 0x7f0600bc;
		public static final int SHARE = 0x7f0600bd;
		public static final int SHARE_FAILED = 0x7f0600be;
		public static final int SHARE_LOADING = 0x7f0600bf;
		public static final int SHARE_NO_AUTH = 0x7f0600c0;
		public static final int SHARE_SUCCESS = 0x7f0600c1;
		public static final int SHARE_TO = 0x7f0600c2;
		public static final int SKIP = 0x7f0600c3;
		public static final int SLIFE = 0x7f0600c4;
		public static final int SLIFE_APP = 0x7f0600c5;
		public static final int SLIFE_SLOGAN = 0x7f0600c6;
		public static final int SNAPSHOTTING = 0x7f0600c7;
		/**
		 * START (0xf8) and START_NOW (0xc8) share a prefix but come from different runs, 0x30
		 * apart. Two names that look alike here can have unrelated values.
		 */
		public static final int START = 0x7f0600f8;
		public static final int START_NOW = 0x7f0600c8;
		public static final int START_TIME = 0x7f0600c9;
		public static final int STAY = 0x7f0600ca;
		public static final int STEP = 0x7f0600cb;
		public static final int STEPS_COLON = 0x7f0600cc;
		/**
		 * Closes the late run at 0xf9. Counting from 0xec to 0xf9 inclusive gives fourteen values,
		 * one for each late-run name listed at ADVANCED_SETTINGS. The next value, 0xfa, starts the
		 * UM group that begins at UMAppUpdate.
		 */
		public static final int STOP = 0x7f0600f9;
		public static final int SUMMARY = 0x7f0600cd;
		public static final int SUN = 0x7f0600ce;
		public static final int TERMS_OF_USE = 0x7f0600cf;
		public static final int THU = 0x7f0600d0;
		public static final int TIME = 0x7f0600d1;
		public static final int TODAY = 0x7f0600d2;
		public static final int TOTAL_ACTIVE_TIME = 0x7f0600d3;
		public static final int TOTAL_DISTANCE = 0x7f0600d4;
		public static final int TRANSPORT = 0x7f0600d5;
		public static final int TUE = 0x7f0600d6;
		public static final int TWITTER = 0x7f0600d7;
		/**
		 * The UM-prefixed fields run from 0xfa at UMAppUpdate to 0x106 at UMUpdateTitle in
		 * declaration order, with one exception. UMUpdateCheck is declared inside the group but
		 * holds 0x11d. The group keeps its mixed-case names as written, and Java treats these
		 * identifiers as case-sensitive.
		 */
		public static final int UMAppUpdate = 0x7f0600fa;
		public static final int UMBreak_Network = 0x7f0600fb;
		public static final int UMDialog_InstallAPK = 0x7f0600fc;
		public static final int UMGprsCondition = 0x7f0600fd;
		public static final int UMIgnore = 0x7f0600fe;
		public static final int UMNewVersion = 0x7f0600ff;
		public static final int UMNotNow = 0x7f060100;
		public static final int UMTargetSize = 0x7f060101;
		public static final int UMToast_IsUpdating = 0x7f060102;
		/**
		 * Holds 0x11d, well above the rest of the UM group. In value order it sits between
		 * umeng_fb_notification_content_formatter_single_msg (0x11c) and the first com_facebook
		 * string (0x11e). Meanwhile UMUpdateContent on the next line continues the group at 0x103.
		 */
		public static final int UMUpdateCheck = 0x7f06011d;
		public static final int UMUpdateContent = 0x7f060103;
		public static final int UMUpdateNow = 0x7f060104;
		public static final int UMUpdateSize = 0x7f060105;
		public static final int UMUpdateTitle = 0x7f060106;
		/**
		 * The four UNIT_ constants take 0x107 to 0x10a in declaration order, directly after
		 * UMUpdateTitle (0x106). They are declared before UNKNOWN, which goes back to the first
		 * run.
		 */
		public static final int UNIT_BAN = 0x7f060107;
		public static final int UNIT_GE = 0x7f060108;
		public static final int UNIT_KE = 0x7f060109;
		public static final int UNIT_QUAN = 0x7f06010a;
		/**
		 * Holds 0xd8 and resumes the first run, one above TWITTER (0xd7). The UM and UNIT_ fields
		 * declared between them come from later runs.
		 */
		public static final int UNKNOWN = 0x7f0600d8;
		/**
		 * Holds 0x10b, one above UNIT_QUAN (0x10a). It continues the UM and UNIT_ sequence. The
		 * lower-case umeng_common_ strings pick up from 0x10c.
		 */
		public static final int UPGRADE_DATA = 0x7f06010b;
		public static final int USER_NAME = 0x7f0600d9;
		public static final int USER_NAME_EMPTY = 0x7f0600da;
		public static final int WALK = 0x7f0600db;
		public static final int WALKING = 0x7f0600dc;
		public static final int WED = 0x7f0600dd;
		public static final int WEEK = 0x7f0600de;
		public static final int WEIBO = 0x7f0600df;
		public static final int WIDGET_SLIFE_OFF_TIPS = 0x7f0600e0;
		/**
		 * Ends the upper-case names at 0xe1, the last first-run value. The next value, 0xe2, is
		 * umeng_fb_back in the lower-case block further down, not another upper-case field.
		 */
		public static final int YESTERDAY = 0x7f0600e1;

		/**
		 * The twenty com_facebook_ strings hold 0x11e to 0x131, one step per field in the order
		 * declared. So each one's value is 0x11e plus its position in the block, counting from
		 * zero. For com_facebook_tooltip_default at position 19, that is 0x11e + 0x13 = 0x131.
		 */
		public static final int com_facebook_dialogloginactivity_ok_button = 0x7f06011e;
		public static final int com_facebook_image_download_unknown_error = 0x7f06011f;
		public static final int com_facebook_internet_permission_error_message = 0x7f060120;
		public static final int com_facebook_internet_permission_error_title = 0x7f060121;
		public static final int com_facebook_like_button_liked = 0x7f060122;
		public static final int com_facebook_like_button_not_liked = 0x7f060123;
		public static final int com_facebook_loading = 0x7f060124;
		public static final int com_facebook_loginview_cancel_action = 0x7f060125;
		public static final int com_facebook_loginview_log_in_button = 0x7f060126;
		public static final int com_facebook_loginview_log_in_button_long = 0x7f060127;
		public static final int com_facebook_loginview_log_out_action = 0x7f060128;
		public static final int com_facebook_loginview_log_out_button = 0x7f060129;
		public static final int com_facebook_loginview_logged_in_as = 0x7f06012a;
		public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f06012b;
		public static final int com_facebook_requesterror_password_changed = 0x7f06012c;
		public static final int com_facebook_requesterror_permissions = 0x7f06012d;
		public static final int com_facebook_requesterror_reconnect = 0x7f06012e;
		public static final int com_facebook_send_button_text = 0x7f06012f;
		public static final int com_facebook_share_button_text = 0x7f060130;
		public static final int com_facebook_tooltip_default = 0x7f060131;

		/**
		 * The twenty-three common_google_play_services_ strings hold the lowest values in the
		 * class, 0x0000 to 0x0016, in declaration order. For example,
		 * common_google_play_services_update_title is the twenty-third and holds 0x0016.
		 */
		public static final int common_google_play_services_enable_button = 0x7f060000;
		public static final int common_google_play_services_enable_text = 0x7f060001;
		public static final int common_google_play_services_enable_title = 0x7f060002;
		public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f060003;
		public static final int common_google_play_services_install_button = 0x7f060004;
		public static final int common_google_play_services_install_text_phone = 0x7f060005;
		public static final int common_google_play_services_install_text_tablet = 0x7f060006;
		public static final int common_google_play_services_install_title = 0x7f060007;
		public static final int common_google_play_services_invalid_account_text = 0x7f060008;
		public static final int common_google_play_services_invalid_account_title = 0x7f060009;
		public static final int common_google_play_services_needs_enabling_title = 0x7f06000a;
		public static final int common_google_play_services_network_error_text = 0x7f06000b;
		public static final int common_google_play_services_network_error_title = 0x7f06000c;
		public static final int common_google_play_services_notification_needs_installation_title = 0x7f06000d;
		public static final int common_google_play_services_notification_needs_update_title = 0x7f06000e;
		public static final int common_google_play_services_notification_ticker = 0x7f06000f;
		public static final int common_google_play_services_unknown_issue = 0x7f060010;
		public static final int common_google_play_services_unsupported_date_text = 0x7f060011;
		public static final int common_google_play_services_unsupported_text = 0x7f060012;
		public static final int common_google_play_services_unsupported_title = 0x7f060013;
		public static final int common_google_play_services_update_button = 0x7f060014;
		public static final int common_google_play_services_update_text = 0x7f060015;
		public static final int common_google_play_services_update_title = 0x7f060016;
		/**
		 * These two constants continue the low run at 0x17 and 0x18. After them the sequence goes
		 * on with ABOUT_THIS_APP at 0x19 near the top of the class.
		 */
		public static final int common_signin_button_text = 0x7f060017;
		public static final int common_signin_button_text_long = 0x7f060018;

		/**
		 * Holds 0x132, and google_maps_key on the next line holds 0x133. Both fields are
		 * identifiers only, so the key text they refer to is not stored in this class.
		 */
		public static final int gaode_maps_key = 0x7f060132;
		public static final int google_maps_key = 0x7f060133;

		/**
		 * Holds 0x134, between google_maps_key (0x133) and the pull_to_refresh_ group (0x135).
		 */
		public static final int messenger_send_button_text = 0x7f060134;

		/**
		 * The four pull_to_refresh_ labels hold 0x135 to 0x138 in the order pull, refreshing,
		 * release, tap. Their values follow their declaration order.
		 */
		public static final int pull_to_refresh_pull_label = 0x7f060135;
		public static final int pull_to_refresh_refreshing_label = 0x7f060136;
		public static final int pull_to_refresh_release_label = 0x7f060137;
		public static final int pull_to_refresh_tap_label = 0x7f060138;

		/**
		 * Holds 0x139. It is the only tb_munion string, and it comes right before
		 * umeng_common_icon (0x13a) in value order.
		 */
		public static final int tb_munion_tip_download_prefix = 0x7f060139;

		/**
		 * Fourteen umeng_common_ strings hold 0x10c to 0x119 in declaration order, one above
		 * UPGRADE_DATA's 0x10b. The exception is umeng_common_icon, which is declared among them
		 * but belongs to a later run.
		 */
		public static final int umeng_common_action_cancel = 0x7f06010c;
		public static final int umeng_common_action_continue = 0x7f06010d;
		public static final int umeng_common_action_info_exist = 0x7f06010e;
		public static final int umeng_common_action_pause = 0x7f06010f;
		public static final int umeng_common_download_failed = 0x7f060110;
		public static final int umeng_common_download_finish = 0x7f060111;
		public static final int umeng_common_download_notification_prefix = 0x7f060112;
		/**
		 * Holds 0x13a, so it is skipped by its neighbours. umeng_common_info_interrupt on the next
		 * line continues the 0x10c run at 0x113, one above
		 * umeng_common_download_notification_prefix (0x112).
		 */
		public static final int umeng_common_icon = 0x7f06013a;
		public static final int umeng_common_info_interrupt = 0x7f060113;
		public static final int umeng_common_network_break_alert = 0x7f060114;
		public static final int umeng_common_patch_finish = 0x7f060115;
		public static final int umeng_common_pause_notification_prefix = 0x7f060116;
		public static final int umeng_common_silent_download_finish = 0x7f060117;
		public static final int umeng_common_start_download_notification = 0x7f060118;
		public static final int umeng_common_start_patch_notification = 0x7f060119;
		/**
		 * Holds 0x13b. It sits between umeng_common_icon (0x13a) and umeng_fb_powered_by (0x13c)
		 * in the run that the umeng_socialize_ strings then finish.
		 */
		public static final int umeng_example_home_btn_plus = 0x7f06013b;
		/**
		 * Starts the umeng_fb_ strings at 0xe2, the value right after YESTERDAY. This group draws
		 * from three runs. back, contact_info, contact_info_hint and contact_update_at take 0xe2
		 * to 0xe5. ticker_text, reply_content_default, reply_content_hint, reply_date_default,
		 * send and title take 0xe6 to 0xeb. contact_title and the two formatters take 0x11a to
		 * 0x11c, and powered_by takes 0x13c. The name umeng_fb_back also appears in Ids, where it
		 * is 0x7f0a0172.
		 */
		public static final int umeng_fb_back = 0x7f0600e2;
		public static final int umeng_fb_contact_info = 0x7f0600e3;
		public static final int umeng_fb_contact_info_hint = 0x7f0600e4;
		/**
		 * Holds 0x11a, one above umeng_common_start_patch_notification (0x119). It is the first of
		 * three umeng_fb_ values placed between the umeng_common_ run and UMUpdateCheck.
		 */
		public static final int umeng_fb_contact_title = 0x7f06011a;
		public static final int umeng_fb_contact_update_at = 0x7f0600e5;
		/**
		 * Holds 0x11b, and the single_msg variant on the next line holds 0x11c. So the
		 * multiple-message identifier is the smaller number of the two.
		 */
		public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f06011b;
		public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f06011c;
		/**
		 * Goes back to the 0xe2 run at 0xe6, right after umeng_fb_contact_update_at (0xe5). That
		 * is two declarations earlier, past the late-run contact_title and formatter fields.
		 */
		public static final int umeng_fb_notification_ticker_text = 0x7f0600e6;
		/**
		 * Holds 0x13c, one below umeng_socialize_back (0x13d). That places it directly before the
		 * umeng_socialize_ block in value order.
		 */
		public static final int umeng_fb_powered_by = 0x7f06013c;
		public static final int umeng_fb_reply_content_default = 0x7f0600e7;
		public static final int umeng_fb_reply_content_hint = 0x7f0600e8;
		public static final int umeng_fb_reply_date_default = 0x7f0600e9;
		/**
		 * Holds 0xea. The same simple name is declared in Ids as 0x7f0a0177, so an unqualified
		 * umeng_fb_send is ambiguous when both nested classes are imported. Qualifying it with
		 * Strings or Ids picks the intended number.
		 */
		public static final int umeng_fb_send = 0x7f0600ea;
		public static final int umeng_fb_title = 0x7f0600eb;
		/**
		 * The fifty-four umeng_socialize_ strings hold 0x13d to 0x172 in declaration order without
		 * a gap. For example, umeng_socialize_text_authorize is the twenty-first (position 20) and
		 * holds 0x13d + 0x14 = 0x151.
		 */
		public static final int umeng_socialize_back = 0x7f06013d;
		public static final int umeng_socialize_cancel_btn_str = 0x7f06013e;
		public static final int umeng_socialize_comment = 0x7f06013f;
		public static final int umeng_socialize_comment_detail = 0x7f060140;
		public static final int umeng_socialize_content_hint = 0x7f060141;
		public static final int umeng_socialize_friends = 0x7f060142;
		public static final int umeng_socialize_img_des = 0x7f060143;
		public static final int umeng_socialize_login = 0x7f060144;
		public static final int umeng_socialize_login_qq = 0x7f060145;
		public static final int umeng_socialize_msg_hor = 0x7f060146;
		public static final int umeng_socialize_msg_min = 0x7f060147;
		public static final int umeng_socialize_msg_sec = 0x7f060148;
		public static final int umeng_socialize_near_At = 0x7f060149;
		public static final int umeng_socialize_network_break_alert = 0x7f06014a;
		public static final int umeng_socialize_send = 0x7f06014b;
		public static final int umeng_socialize_send_btn_str = 0x7f06014c;
		public static final int umeng_socialize_share = 0x7f06014d;
		public static final int umeng_socialize_share_content = 0x7f06014e;
		public static final int umeng_socialize_text_add_custom_platform = 0x7f06014f;
		public static final int umeng_socialize_text_authorize = 0x7f060150;
		public static final int umeng_socialize_text_choose_account = 0x7f060151;
		public static final int umeng_socialize_text_comment_hint = 0x7f060152;
		public static final int umeng_socialize_text_douban_key = 0x7f060153;
		public static final int umeng_socialize_text_friend_list = 0x7f060154;
		public static final int umeng_socialize_text_loading_message = 0x7f060155;
		public static final int umeng_socialize_text_login_fail = 0x7f060156;
		public static final int umeng_socialize_text_qq_key = 0x7f060157;
		public static final int umeng_socialize_text_qq_zone_key = 0x7f060158;
		public static final int umeng_socialize_text_renren_key = 0x7f060159;
		public static final int umeng_socialize_text_sina_key = 0x7f06015a;
		public static final int umeng_socialize_text_tencent_key = 0x7f06015b;
		public static final int umeng_socialize_text_tencent_no_connection = 0x7f06015c;
		public static final int umeng_socialize_text_tencent_no_install = 0x7f06015d;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f06015e;
		public static final int umeng_socialize_text_tencent_version_no_match = 0x7f06015f;
		public static final int umeng_socialize_text_ucenter = 0x7f060160;
		public static final int umeng_socialize_text_unauthorize = 0x7f060161;
		public static final int umeng_socialize_text_visitor = 0x7f060162;
		public static final int umeng_socialize_text_waitting = 0x7f060163;
		public static final int umeng_socialize_text_waitting_message = 0x7f060164;
		public static final int umeng_socialize_text_waitting_qq = 0x7f060165;
		public static final int umeng_socialize_text_waitting_qzone = 0x7f060166;
		public static final int umeng_socialize_text_waitting_redirect = 0x7f060167;
		public static final int umeng_socialize_text_waitting_share = 0x7f060168;
		public static final int umeng_socialize_text_waitting_weixin = 0x7f060169;
		public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f06016a;
		public static final int umeng_socialize_text_waitting_yixin = 0x7f06016b;
		public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f06016c;
		public static final int umeng_socialize_text_weixin_circle_key = 0x7f06016d;
		public static final int umeng_socialize_text_weixin_key = 0x7f06016e;
		public static final int umeng_socialize_tip_blacklist = 0x7f06016f;
		public static final int umeng_socialize_tip_loginfailed = 0x7f060170;
		public static final int umeng_socialize_ucenter_login_title_guide = 0x7f060171;
		/**
		 * Holds 0x172, the highest value in the class. The block from umeng_socialize_back at
		 * 0x13d reaches this point with fifty-four fields.
		 */
		public static final int umeng_socialize_ucenter_login_title_platform = 0x7f060172;
	}
	
	/**
	 * Unlike Strings, values here rise by exactly one per field in declaration order, from
	 * 0x7f030000 to 0x7f0300a9. So each value equals 0x7f030000 plus the field's zero-based
	 * position, which gives 170 fields in all. For example, widget_provider is at position 169,
	 * and 169 is 0xa9.
	 */
	public static final class Layouts {
		/**
		 * Has the lowest layout value. A Drawables field with the same simple name holds
		 * 0x7f020001, so the nested class qualifier decides which number a caller gets.
		 */
		public static final int actionbar = 0x7f030000;
		public static final int actionbar_friends = 0x7f030001;
		public static final int actionbar_home = 0x7f030002;
		public static final int actionbar_leaderboard = 0x7f030003;
		public static final int actionbar_maps = 0x7f030004;
		public static final int actionbar_profile = 0x7f030005;
		public static final int actionbar_summary = 0x7f030006;
		public static final int actionbar_title = 0x7f030007;
		public static final int activity_advanced_settings = 0x7f030008;
		/**
		 * The Ids class has a different field, frag_container (0x7f0a002e), whose name ends the
		 * same way. The two are not related by value: this one holds 0x7f030009.
		 */
		public static final int activity_frag_container = 0x7f030009;
		public static final int activity_guide = 0x7f03000a;
		public static final int activity_home = 0x7f03000b;
		public static final int activity_html = 0x7f03000c;
		public static final int activity_loc_tracker = 0x7f03000d;
		public static final int activity_maps = 0x7f03000e;
		public static final int activity_mask = 0x7f03000f;
		public static final int activity_photo_edit = 0x7f030010;
		public static final int activity_sensor_test = 0x7f030011;
		public static final int activity_splash = 0x7f030012;
		public static final int activity_summary = 0x7f030013;
		public static final int com_facebook_activity_layout = 0x7f030014;
		public static final int com_facebook_login_fragment = 0x7f030015;
		public static final int com_facebook_tooltip_bubble = 0x7f030016;
		public static final int comm_ui_wnd_dbg = 0x7f030017;
		public static final int comm_ui_wnd_dbg_options = 0x7f030018;
		public static final int desc_home = 0x7f030019;
		public static final int desc_summary = 0x7f03001a;
		public static final int dialog_waitting = 0x7f03001b;
		public static final int divider = 0x7f03001c;
		public static final int divider_indent = 0x7f03001d;
		public static final int divider_indent_trans = 0x7f03001e;
		public static final int email_auto_complete_textview = 0x7f03001f;
		/**
		 * The three frag_sensor_test_ layouts, with their names as declared (beign, failure,
		 * success), hold consecutive values 0x20 to 0x22. They are followed by frag_settings at
		 * 0x23.
		 */
		public static final int frag_sensor_test_beign = 0x7f030020;
		public static final int frag_sensor_test_failure = 0x7f030021;
		public static final int frag_sensor_test_success = 0x7f030022;
		public static final int frag_settings = 0x7f030023;
		public static final int fragment_addfriend = 0x7f030024;
		public static final int fragment_change_password = 0x7f030025;
		public static final int fragment_friends = 0x7f030026;
		public static final int fragment_home = 0x7f030027;
		public static final int fragment_home_left_pane = 0x7f030028;
		public static final int fragment_leaderboard = 0x7f030029;
		public static final int fragment_login = 0x7f03002a;
		public static final int fragment_profile = 0x7f03002b;
		public static final int fragment_setting = 0x7f03002c;
		public static final int fragment_usage = 0x7f03002d;
		/**
		 * guide_page_1 to guide_page_4 take 0x2e to 0x31, so guide_page_n equals 0x2d plus n. For
		 * n = 3, 0x2d + 3 = 0x30, which matches guide_page_3.
		 */
		public static final int guide_page_1 = 0x7f03002e;
		public static final int guide_page_2 = 0x7f03002f;
		public static final int guide_page_3 = 0x7f030030;
		public static final int guide_page_4 = 0x7f030031;
		public static final int home_drawer = 0x7f030032;
		public static final int home_location_tip = 0x7f030033;
		public static final int home_menu_item = 0x7f030034;
		public static final int home_page_foot = 0x7f030035;
		public static final int home_page_head = 0x7f030036;
		public static final int home_page_head_circle = 0x7f030037;
		public static final int home_page_item = 0x7f030038;
		public static final int home_pedometer = 0x7f030039;
		public static final int home_pedometer_circle = 0x7f03003a;
		public static final int layout_addfriend_headview = 0x7f03003b;
		public static final int layout_friends_listitem = 0x7f03003c;
		public static final int layout_friends_listitem_new = 0x7f03003d;
		/**
		 * Keeps the name as declared. The four layout_friends_listitem variants hold 0x3c to 0x3f
		 * in declaration order: plain, new, requrest, watting.
		 */
		public static final int layout_friends_listitem_requrest = 0x7f03003e;
		public static final int layout_friends_listitem_watting = 0x7f03003f;
		public static final int layout_leader_list_line = 0x7f030040;
		public static final int layout_leaderboard_listitem = 0x7f030041;
		public static final int layout_login_forget = 0x7f030042;
		public static final int layout_login_login = 0x7f030043;
		public static final int layout_nofriends = 0x7f030044;
		public static final int maps_move_types = 0x7f030045;
		public static final int maps_toggle_tip = 0x7f030046;
		/**
		 * Holds 0x47, and menu_userinfo_unlogin holds 0x48. Ids declares fields with both of these
		 * names, at 0x7f0a0071 and 0x7f0a0070, so in Ids the unlogin value is the lower one, while
		 * here it is the higher one.
		 */
		public static final int menu_userinfo_login = 0x7f030047;
		public static final int menu_userinfo_unlogin = 0x7f030048;
		/**
		 * The six messenger_button_send_ layouts hold 0x49 to 0x4e. The three blue variants come
		 * first, in the order large, round, small, and then the white ones in the same order.
		 */
		public static final int messenger_button_send_blue_large = 0x7f030049;
		public static final int messenger_button_send_blue_round = 0x7f03004a;
		public static final int messenger_button_send_blue_small = 0x7f03004b;
		public static final int messenger_button_send_white_large = 0x7f03004c;
		public static final int messenger_button_send_white_round = 0x7f03004d;
		public static final int messenger_button_send_white_small = 0x7f03004e;
		public static final int notice_slife = 0x7f03004f;
		public static final int popwin_icon_title = 0x7f030050;
		public static final int popwin_map = 0x7f030051;
		public static final int popwin_prompt = 0x7f030052;
		public static final int popwin_prompt_tip = 0x7f030053;
		public static final int popwin_unit = 0x7f030054;
		public static final int profile_button_box = 0x7f030055;
		/**
		 * The fifteen profile_content layouts hold 0x56 to 0x64. They are preceded by
		 * profile_button_box (0x55) and followed by profile_units (0x65), so the sixteen profile_
		 * names before profile_units sit in one unbroken stretch.
		 */
		public static final int profile_content = 0x7f030056;
		public static final int profile_content_age_ruler = 0x7f030057;
		public static final int profile_content_age_value = 0x7f030058;
		public static final int profile_content_goal = 0x7f030059;
		public static final int profile_content_goal_bar = 0x7f03005a;
		public static final int profile_content_goal_cal = 0x7f03005b;
		public static final int profile_content_goal_circle = 0x7f03005c;
		public static final int profile_content_height_ruler = 0x7f03005d;
		public static final int profile_content_height_value = 0x7f03005e;
		public static final int profile_content_man = 0x7f03005f;
		public static final int profile_content_sex = 0x7f030060;
		public static final int profile_content_weight_ruler = 0x7f030061;
		public static final int profile_content_weight_value = 0x7f030062;
		public static final int profile_content_woman = 0x7f030063;
		public static final int profile_content_work = 0x7f030064;
		public static final int profile_units = 0x7f030065;
		/**
		 * Seven setting_item_ names here also exist in Ids: about, feedback, map, policy, power,
		 * term and unit. For example, Layouts.setting_item_about is 0x7f030066 while
		 * Ids.setting_item_about is 0x7f0a0079. Because the values never match across classes, a
		 * switch on Ids values will not match a Layouts value.
		 */
		public static final int setting_item_about = 0x7f030066;
		public static final int setting_item_blank = 0x7f030067;
		public static final int setting_item_click = 0x7f030068;
		public static final int setting_item_contentview_info_user = 0x7f030069;
		public static final int setting_item_feedback = 0x7f03006a;
		public static final int setting_item_label = 0x7f03006b;
		public static final int setting_item_map = 0x7f03006c;
		public static final int setting_item_notice = 0x7f03006d;
		public static final int setting_item_policy = 0x7f03006e;
		public static final int setting_item_power = 0x7f03006f;
		public static final int setting_item_stretchpanel = 0x7f030070;
		public static final int setting_item_stretchview_info = 0x7f030071;
		public static final int setting_item_switch = 0x7f030072;
		public static final int setting_item_switch_tip = 0x7f030073;
		public static final int setting_item_term = 0x7f030074;
		public static final int setting_item_unit = 0x7f030075;
		public static final int share_footer = 0x7f030076;
		public static final int share_home = 0x7f030077;
		public static final int share_items_black = 0x7f030078;
		public static final int share_items_white = 0x7f030079;
		public static final int share_summary = 0x7f03007a;
		public static final int share_summary_calorie = 0x7f03007b;
		public static final int share_summary_small = 0x7f03007c;
		public static final int share_summary_walk = 0x7f03007d;
		/**
		 * Holds 0x7e. Ids also has splash_upgrading (0x7f0a0044) and a separate
		 * stub_splash_upgrading (0x7f0a0043), so the same name resolves to three different numbers
		 * depending on the class that qualifies it.
		 */
		public static final int splash_upgrading = 0x7f03007e;
		public static final int summary_column_progress = 0x7f03007f;
		public static final int summary_column_progress_bg = 0x7f030080;
		public static final int summary_columns = 0x7f030081;
		public static final int summary_conclusion = 0x7f030082;
		public static final int summary_conclusion_pedo = 0x7f030083;
		public static final int summary_desc = 0x7f030084;
		public static final int summary_desc_start_end = 0x7f030085;
		public static final int summary_desc_week_item = 0x7f030086;
		public static final int summary_page_day = 0x7f030087;
		public static final int summary_page_month = 0x7f030088;
		public static final int summary_page_week = 0x7f030089;
		public static final int summary_title = 0x7f03008a;
		/**
		 * Is spelled all in lower case. Ids declares switchView with a capital V at 0x7f0a0120.
		 * Java treats identifiers as case-sensitive, so these are distinct fields with unrelated
		 * values.
		 */
		public static final int switchview = 0x7f03008b;
		public static final int tb_munion_aditem = 0x7f03008c;
		public static final int tb_munion_adview = 0x7f03008d;
		public static final int umeng_bak_at_list = 0x7f03008e;
		public static final int umeng_bak_at_list_item = 0x7f03008f;
		public static final int umeng_bak_platform_item_simple = 0x7f030090;
		public static final int umeng_bak_platform_selector_dialog = 0x7f030091;
		public static final int umeng_common_download_notification = 0x7f030092;
		public static final int umeng_fb_activity_conversation = 0x7f030093;
		public static final int umeng_fb_list_header = 0x7f030094;
		public static final int umeng_fb_list_item = 0x7f030095;
		public static final int umeng_fb_new_reply_alert_dialog = 0x7f030096;
		public static final int umeng_socialize_at_item = 0x7f030097;
		public static final int umeng_socialize_at_overlay = 0x7f030098;
		public static final int umeng_socialize_at_view = 0x7f030099;
		public static final int umeng_socialize_base_alert_dialog = 0x7f03009a;
		public static final int umeng_socialize_base_alert_dialog_button = 0x7f03009b;
		public static final int umeng_socialize_bind_select_dialog = 0x7f03009c;
		public static final int umeng_socialize_composer_header = 0x7f03009d;
		public static final int umeng_socialize_facebook_login_activity_layout = 0x7f03009e;
		public static final int umeng_socialize_failed_load_page = 0x7f03009f;
		public static final int umeng_socialize_full_alert_dialog = 0x7f0300a0;
		public static final int umeng_socialize_full_alert_dialog_item = 0x7f0300a1;
		public static final int umeng_socialize_full_curtain = 0x7f0300a2;
		public static final int umeng_socialize_oauth_dialog = 0x7f0300a3;
		public static final int umeng_socialize_post_share = 0x7f0300a4;
		public static final int umeng_socialize_shareboard_item = 0x7f0300a5;
		public static final int umeng_socialize_simple_spinner_item = 0x7f0300a6;
		public static final int umeng_socialize_titile_bar = 0x7f0300a7;
		public static final int umeng_update_dialog = 0x7f0300a8;

		/**
		 * Holds 0xa9, the last layout value. Xmls declares widget_provider_info with the separate
		 * value 0x7f050000, so the longer name does not refer to this field.
		 */
		public static final int widget_provider = 0x7f0300a9;

	}

	/**
	 * Four consecutive values, 0x7f0b0000 to 0x7f0b0003, in declaration order. Each is only an
	 * identifier: google_play_services_version holds 0x7f0b0003 as its own value, not a version
	 * count.
	 */
	public static final class Integers {
		/**
		 * The three config_ names take 0x00 to 0x02 in the order bounce, profile, slide. They come
		 * before google_play_services_version at 0x03.
		 */
		public static final int config_bounceAnimTime = 0x7f0b0000;
		public static final int config_profileAnimTime = 0x7f0b0001;
		public static final int config_slideAnimTime = 0x7f0b0002;
		public static final int google_play_services_version = 0x7f0b0003;
	}

	/**
	 * Every value starts with 0x7f0a and runs from 0x7f0a0000 at type to 0x7f0a01c1 at
	 * widget_layout_off. Fields are declared in name order, but values follow groups of related
	 * names. That is why several groups below show a different order when read by number. Some
	 * names here match fields in Layouts, Strings or Drawables, and the class qualifier always
	 * decides which value is meant.
	 */
	public static final class Ids {
		public static final int actionbar_layout = 0x7f0a001c;
		public static final int activity_item = 0x7f0a0091;
		public static final int activity_start = 0x7f0a008c;
		public static final int activity_start_track = 0x7f0a008d;
		public static final int ad_image = 0x7f0a0156;
		/**
		 * Belongs to the low block 0x00 to 0x17. In value order that block is: type, hybrid, none,
		 * normal, satellite, terrain, open_graph, page, unknown, box_count, button, standard,
		 * bottom, inline, top, center, left, right, automatic, display_always, never_display,
		 * large, small, overlay. That makes twenty-four names, scattered across the declarations
		 * because they are sorted by name.
		 */
		public static final int automatic = 0x7f0a0012;
		public static final int bottom = 0x7f0a000c;
		public static final int box_count = 0x7f0a0009;
		public static final int btn_back = 0x7f0a0027;
		public static final int btn_cancel = 0x7f0a00ca;
		public static final int btn_close = 0x7f0a004f;
		public static final int btn_confirm = 0x7f0a00df;
		public static final int btn_done = 0x7f0a006d;
		public static final int btn_fold_all = 0x7f0a004d;
		public static final int btn_fold_options = 0x7f0a0050;
		public static final int btn_forget = 0x7f0a00b2;
		public static final int btn_friends_accept = 0x7f0a00ab;
		public static final int btn_friends_add = 0x7f0a001e;
		public static final int btn_friends_reject = 0x7f0a00ac;
		public static final int btn_gaode = 0x7f0a00dd;
		public static final int btn_google = 0x7f0a00de;
		public static final int btn_heavy = 0x7f0a010f;
		public static final int btn_imperial = 0x7f0a00e1;
		public static final int btn_know = 0x7f0a0062;
		public static final int btn_left = 0x7f0a0018;
		public static final int btn_light = 0x7f0a010d;
		public static final int btn_location = 0x7f0a003a;
		public static final int btn_login = 0x7f0a00b8;
		public static final int btn_metric = 0x7f0a00e0;
		public static final int btn_moderate = 0x7f0a010e;
		public static final int btn_next = 0x7f0a00e5;
		public static final int btn_ok = 0x7f0a00c9;
		public static final int btn_pane = 0x7f0a001d;
		public static final int btn_prev = 0x7f0a00e4;
		public static final int btn_quick_back = 0x7f0a006f;
		public static final int btn_recommend_friend = 0x7f0a00bd;
		public static final int btn_right = 0x7f0a001b;
		/**
		 * Holds 0x22, between layout_bar (0x21) and group_options (0x23). The eight btn_share_
		 * variants declared below it hold 0x127 to 0x12e instead. Their value order is qq,
		 * moments, fb, tw, weibo, msg, mail, more, which differs from the alphabetical order of
		 * the declarations.
		 */
		public static final int btn_share = 0x7f0a0022;
		public static final int btn_share_fb = 0x7f0a0129;
		public static final int btn_share_mail = 0x7f0a012d;
		public static final int btn_share_moments = 0x7f0a0128;
		public static final int btn_share_more = 0x7f0a012e;
		public static final int btn_share_msg = 0x7f0a012c;
		public static final int btn_share_qq = 0x7f0a0127;
		public static final int btn_share_tw = 0x7f0a012a;
		public static final int btn_share_weibo = 0x7f0a012b;
		public static final int btn_skip = 0x7f0a0030;
		public static final int btn_start = 0x7f0a0063;
		public static final int btn_summary_close = 0x7f0a002b;
		public static final int btn_summary_share = 0x7f0a002c;
		public static final int btn_tip_cancel = 0x7f0a007f;
		public static final int btn_unit = 0x7f0a002a;
		public static final int btn_week_view = 0x7f0a0020;
		public static final int button = 0x7f0a000a;
		/**
		 * In value order the four cal_ ids are tip (0xd4), icon (0xd5), value (0xd6) and unit
		 * (0xd7), not the declared order icon, tip, unit, value. After them come icon_title (0xd8)
		 * and icon (0xd9).
		 */
		public static final int cal_icon = 0x7f0a00d5;
		public static final int cal_tip = 0x7f0a00d4;
		public static final int cal_unit = 0x7f0a00d7;
		public static final int cal_value = 0x7f0a00d6;
		public static final int center = 0x7f0a000f;
		public static final int column_progress = 0x7f0a0133;
		/**
		 * The seven com_facebook_ ids hold 0x46 to 0x4c. In value order they are
		 * fragment_container, login_activity_progress_bar, body_frame, tooltip top_pointer,
		 * button_xout, tooltip text_body, tooltip bottom_pointer. So the top and bottom pointers
		 * sit at 0x49 and 0x4c, with the text body between them at 0x4b.
		 */
		public static final int com_facebook_body_frame = 0x7f0a0048;
		public static final int com_facebook_button_xout = 0x7f0a004a;
		public static final int com_facebook_fragment_container = 0x7f0a0046;
		public static final int com_facebook_login_activity_progress_bar = 0x7f0a0047;
		public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a004c;
		public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a004b;
		public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a0049;
		public static final int content = 0x7f0a0114;
		public static final int desc_icon = 0x7f0a005d;
		public static final int desc_info = 0x7f0a005f;
		/**
		 * In value order the four desc_ corner ids are left_a (0x14a), right_a (0x14b), left_b
		 * (0x14c), right_b (0x14d), so both _a fields come before both _b fields. text_end_time
		 * follows at 0x14e.
		 */
		public static final int desc_left_a = 0x7f0a014a;
		public static final int desc_left_b = 0x7f0a014c;
		public static final int desc_right_a = 0x7f0a014b;
		public static final int desc_right_b = 0x7f0a014d;
		public static final int desc_value = 0x7f0a005e;
		public static final int display_always = 0x7f0a0013;
		/**
		 * Each divider_ id is one above a text_ id with the same suffix: text_stay 0xbf then
		 * divider_stay 0xc0, text_walk 0xc1 then divider_walk 0xc2, text_run 0xc3 then divider_run
		 * 0xc4, text_cycle 0xc5 then divider_cycle 0xc6. text_transport at 0xc7 has no divider
		 * after it, since layout_toggle_tip takes 0xc8.
		 */
		public static final int divider_cycle = 0x7f0a00c6;
		public static final int divider_horizontal = 0x7f0a013c;
		public static final int divider_map = 0x7f0a0075;
		public static final int divider_run = 0x7f0a00c4;
		public static final int divider_stay = 0x7f0a00c0;
		public static final int divider_vertical = 0x7f0a0140;
		public static final int divider_walk = 0x7f0a00c2;
		public static final int editText = 0x7f0a011c;
		public static final int edittext_search = 0x7f0a0066;
		/**
		 * Holds 0xb1, between layout_separator (0xb0) and btn_forget (0xb2). The password fields
		 * form two other groups: et_old_password, et_new_password and et_re_new_password at 0x6a
		 * to 0x6c, then et_username and et_password at 0xb6 and 0xb7, followed by btn_login at
		 * 0xb8.
		 */
		public static final int et_email = 0x7f0a00b1;
		public static final int et_new_password = 0x7f0a006b;
		public static final int et_old_password = 0x7f0a006a;
		public static final int et_password = 0x7f0a00b7;
		public static final int et_re_new_password = 0x7f0a006c;
		public static final int et_username = 0x7f0a00b6;
		/**
		 * Holds 0x2e, next to pager_guide (0x2f) and btn_skip (0x30). frag_left_pane (0x32) and
		 * frag_home_container (0x33) follow sliding_pane_layout (0x31), so the three frag_ ids do
		 * not form one run.
		 */
		public static final int frag_container = 0x7f0a002e;
		public static final int frag_home_container = 0x7f0a0033;
		public static final int frag_left_pane = 0x7f0a0032;
		public static final int goal_bar_bg = 0x7f0a00f1;
		public static final int goal_bar_face = 0x7f0a00f2;
		public static final int goal_circle = 0x7f0a00f4;
		public static final int group_options = 0x7f0a0023;
		public static final int head_title = 0x7f0a00a8;
		public static final int header = 0x7f0a018c;
		public static final int html_webview = 0x7f0a0034;
		public static final int hybrid = 0x7f0a0001;
		public static final int ic_camera = 0x7f0a011d;
		public static final int ic_default = 0x7f0a011f;
		public static final int ic_gallery = 0x7f0a011e;
		public static final int icon = 0x7f0a00d9;
		public static final int icon_title = 0x7f0a00d8;
		public static final int imageView = 0x7f0a003d;
		public static final int image_place_icon = 0x7f0a00a0;
		public static final int image_place_icon_bg = 0x7f0a009f;
		public static final int image_track = 0x7f0a009e;
		public static final int imageview_usericon = 0x7f0a00a9;
		/**
		 * img_circle_full (0x85) and img_circle_outer (0x86) follow layout_home_head_circle
		 * (0x84). They are followed by ring_progress (0x87), wheel (0x88), text_value (0x89),
		 * text_word (0x8a) and text_unit (0x8b).
		 */
		public static final int img_circle_full = 0x7f0a0085;
		public static final int img_circle_outer = 0x7f0a0086;
		public static final int img_edit = 0x7f0a0028;
		public static final int img_hand = 0x7f0a0061;
		public static final int img_logo = 0x7f0a0019;
		public static final int img_man_body = 0x7f0a00fb;
		public static final int img_man_head = 0x7f0a00fc;
		public static final int img_man_head_big = 0x7f0a00fe;
		public static final int img_menu = 0x7f0a0080;
		/**
		 * Each measurement on the profile screen has its own block of values. Age:
		 * layout_ruler_age 0xe8, scroll_ruler_age 0xe9, img_ruler_age 0xea, layout_value_age 0xeb.
		 * Height: 0xf6 to 0xf9 in the same pattern. Weight: layout_ruler_weight 0x102,
		 * scroll_ruler_weight 0x103, then the metric and the two imperial images at 0x104 to
		 * 0x106, then layout_value_weight 0x107.
		 */
		public static final int img_ruler_age = 0x7f0a00ea;
		public static final int img_ruler_height = 0x7f0a00f8;
		public static final int img_ruler_weight_imperial_left = 0x7f0a0105;
		public static final int img_ruler_weight_imperial_right = 0x7f0a0106;
		public static final int img_ruler_weight_metric = 0x7f0a0104;
		public static final int img_woman_body = 0x7f0a0109;
		public static final int img_woman_head = 0x7f0a010a;
		public static final int img_woman_head_big = 0x7f0a0100;
		public static final int inline = 0x7f0a000d;
		public static final int label = 0x7f0a0117;
		public static final int large = 0x7f0a0015;
		public static final int layout_all = 0x7f0a004e;
		public static final int layout_bar = 0x7f0a0021;
		public static final int layout_btn_box = 0x7f0a00e2;
		public static final int layout_center = 0x7f0a00b3;
		/**
		 * The four layout_circle_ ids hold 0x12f to 0x132 in the order calorie, distance, time,
		 * walk, which matches their declaration order. column_progress follows at 0x133.
		 */
		public static final int layout_circle_calorie = 0x7f0a012f;
		public static final int layout_circle_distance = 0x7f0a0130;
		public static final int layout_circle_time = 0x7f0a0131;
		public static final int layout_circle_walk = 0x7f0a0132;
		public static final int layout_columns = 0x7f0a0134;
		public static final int layout_conclusion = 0x7f0a0135;
		public static final int layout_conclusion_pedo = 0x7f0a0148;
		public static final int layout_container = 0x7f0a0073;
		public static final int layout_desc = 0x7f0a0149;
		public static final int layout_dialog = 0x7f0a0069;
		public static final int layout_forget = 0x7f0a00af;
		public static final int layout_goal = 0x7f0a00ed;
		public static final int layout_goal_bar = 0x7f0a00f0;
		public static final int layout_goal_circle = 0x7f0a00f3;
		public static final int layout_home_content = 0x7f0a00a1;
		/**
		 * layout_home_desc_a to _c take 0xa3 to 0xa5, between layout_home_foot (0xa2) and
		 * progress_step (0xa6).
		 */
		public static final int layout_home_desc_a = 0x7f0a00a3;
		public static final int layout_home_desc_b = 0x7f0a00a4;
		public static final int layout_home_desc_c = 0x7f0a00a5;
		public static final int layout_home_foot = 0x7f0a00a2;
		public static final int layout_home_head = 0x7f0a0082;
		public static final int layout_home_head_circle = 0x7f0a0084;
		public static final int layout_home_list = 0x7f0a007d;
		public static final int layout_home_share = 0x7f0a0122;
		public static final int layout_levels = 0x7f0a0056;
		public static final int layout_location_tip = 0x7f0a007e;
		public static final int layout_login = 0x7f0a0068;
		public static final int layout_login_register_switch = 0x7f0a00b9;
		public static final int layout_main = 0x7f0a0115;
		public static final int layout_man = 0x7f0a00fa;
		public static final int layout_move_types = 0x7f0a00be;
		public static final int layout_options = 0x7f0a0053;
		public static final int layout_ruler_age = 0x7f0a00e8;
		public static final int layout_ruler_height = 0x7f0a00f6;
		public static final int layout_ruler_weight = 0x7f0a0102;
		public static final int layout_search = 0x7f0a0065;
		public static final int layout_separator = 0x7f0a00b0;
		public static final int layout_sex = 0x7f0a00fd;
		public static final int layout_switch = 0x7f0a00b4;
		public static final int layout_title = 0x7f0a0153;
		public static final int layout_toggle_tip = 0x7f0a00c8;
		public static final int layout_top = 0x7f0a0136;
		public static final int layout_units = 0x7f0a0110;
		public static final int layout_usage = 0x7f0a007c;
		public static final int layout_value_age = 0x7f0a00eb;
		public static final int layout_value_height = 0x7f0a00f9;
		public static final int layout_value_weight = 0x7f0a0107;
		public static final int layout_woman = 0x7f0a0108;
		public static final int layout_work = 0x7f0a010b;
		public static final int left = 0x7f0a0010;
		public static final int list = 0x7f0a0036;
		public static final int listView = 0x7f0a0064;
		public static final int list_menu = 0x7f0a0072;
		public static final int listview_search = 0x7f0a0067;
		public static final int ll_activity_start_time = 0x7f0a008e;
		public static final int ll_activity_time = 0x7f0a009b;
		public static final int ll_desc = 0x7f0a0092;
		public static final int ll_sub_desc = 0x7f0a0095;
		public static final int loading = 0x7f0a015a;
		/**
		 * Holds 0x54, with log_file_switch at 0x55 and layout_levels at 0x56. The six log_level_
		 * ids follow at 0x57 to 0x5c in the order v, d, i, w, e, a. That is not the alphabetical
		 * order in which they are declared.
		 */
		public static final int log_file_level = 0x7f0a0054;
		public static final int log_file_switch = 0x7f0a0055;
		public static final int log_level_a = 0x7f0a005c;
		public static final int log_level_d = 0x7f0a0058;
		public static final int log_level_e = 0x7f0a005b;
		public static final int log_level_i = 0x7f0a0059;
		public static final int log_level_v = 0x7f0a0057;
		public static final int log_level_w = 0x7f0a005a;
		/**
		 * loginIcon (0xcd) comes before loginBtn (0xce) by value. Before them are menu_usericon
		 * (0xcb) and tv_username (0xcc), and messenger_send_button follows at 0xcf. These
		 * camel-case names sort apart from the snake-case ids because of how they are spelled.
		 */
		public static final int loginBtn = 0x7f0a00ce;
		public static final int loginIcon = 0x7f0a00cd;
		public static final int login_register_indicator = 0x7f0a00b5;
		public static final int map = 0x7f0a0038;
		public static final int maskView = 0x7f0a003e;
		public static final int menu_usericon = 0x7f0a00cb;
		public static final int menu_userinfo_login = 0x7f0a0071;
		public static final int menu_userinfo_unlogin = 0x7f0a0070;
		public static final int messenger_send_button = 0x7f0a00cf;
		public static final int never_display = 0x7f0a0014;
		public static final int nofriend_layout = 0x7f0a00bc;
		public static final int none = 0x7f0a0002;
		public static final int normal = 0x7f0a0003;
		public static final int open_graph = 0x7f0a0006;
		/**
		 * opt_day, opt_week and opt_month take 0x24 to 0x26 in that order, after group_options
		 * (0x23). opt_summary (0x123) and opt_details (0x124) are a separate pair near
		 * layout_home_share (0x122).
		 */
		public static final int opt_day = 0x7f0a0024;
		public static final int opt_details = 0x7f0a0124;
		public static final int opt_month = 0x7f0a0026;
		public static final int opt_summary = 0x7f0a0123;
		public static final int opt_week = 0x7f0a0025;
		public static final int overlay = 0x7f0a0017;
		public static final int page = 0x7f0a0007;
		public static final int pager_guide = 0x7f0a002f;
		public static final int pager_home = 0x7f0a006e;
		public static final int pager_summary = 0x7f0a0045;
		public static final int person_height_base = 0x7f0a00e7;
		public static final int pop_icon = 0x7f0a00db;
		public static final int pop_title = 0x7f0a00dc;
		/**
		 * progressBar (0x3b) and progress_bar (0x39) differ only in spelling, yet they are
		 * separate fields with separate values. progress_bar_parent is another one, at 0x197.
		 */
		public static final int progressBar = 0x7f0a003b;
		public static final int progress_bar = 0x7f0a0039;
		public static final int progress_bar_parent = 0x7f0a0197;
		public static final int progress_calorie = 0x7f0a00a7;
		public static final int progress_frame = 0x7f0a0158;
		public static final int progress_ring = 0x7f0a00d2;
		public static final int progress_step = 0x7f0a00a6;
		public static final int progress_value = 0x7f0a00d3;
		public static final int promoter_frame = 0x7f0a0157;
		public static final int right = 0x7f0a0011;
		public static final int ring_progress = 0x7f0a0087;
		public static final int satellite = 0x7f0a0004;
		public static final int scroll_ruler_age = 0x7f0a00e9;
		public static final int scroll_ruler_height = 0x7f0a00f7;
		public static final int scroll_ruler_weight = 0x7f0a0103;
		public static final int search_text = 0x7f0a017e;
		public static final int section = 0x7f0a017c;
		/**
		 * The setting_item_ ids in value order are unit (0x74), map (0x76), power (0x77), feedback
		 * (0x78), about (0x79), policy (0x7a) and term (0x7b). divider_map takes the gap at 0x75
		 * between unit and map.
		 */
		public static final int setting_item_about = 0x7f0a0079;
		public static final int setting_item_feedback = 0x7f0a0078;
		public static final int setting_item_map = 0x7f0a0076;
		public static final int setting_item_policy = 0x7f0a007a;
		public static final int setting_item_power = 0x7f0a0077;
		public static final int setting_item_term = 0x7f0a007b;
		public static final int setting_item_unit = 0x7f0a0074;
		public static final int share_items = 0x7f0a0126;
		public static final int slideBar = 0x7f0a017f;
		public static final int sliding_pane_layout = 0x7f0a0031;
		public static final int small = 0x7f0a0016;
		/**
		 * The splash_ ids in value order are logo (0x3f), app_name (0x40), app_desc (0x41) and
		 * company (0x42). Then stub_splash_upgrading (0x43) comes before splash_upgrading (0x44),
		 * so the stub id is one below the id with the shorter name.
		 */
		public static final int splash_app_desc = 0x7f0a0041;
		public static final int splash_app_name = 0x7f0a0040;
		public static final int splash_company = 0x7f0a0042;
		public static final int splash_logo = 0x7f0a003f;
		public static final int splash_upgrading = 0x7f0a0044;
		public static final int standard = 0x7f0a000b;
		public static final int stateImage_off = 0x7f0a0154;
		public static final int stateImage_on = 0x7f0a0155;
		public static final int status_msg = 0x7f0a0159;
		public static final int step_icon = 0x7f0a00d0;
		public static final int step_value = 0x7f0a00d1;
		public static final int stretchpanel = 0x7f0a011b;
		public static final int stub_layout_conclusion = 0x7f0a0151;
		public static final int stub_layout_conclusion_pedo = 0x7f0a0152;
		public static final int stub_options = 0x7f0a0052;
		public static final int stub_splash_upgrading = 0x7f0a0043;
		/**
		 * The sub_ ids in value order are move_type (0x96), time_duration (0x97), step (0x98),
		 * calories (0x99) and start_end_time (0x9a). They come right after ll_sub_desc (0x95).
		 */
		public static final int sub_calories = 0x7f0a0099;
		public static final int sub_move_type = 0x7f0a0096;
		public static final int sub_start_end_time = 0x7f0a009a;
		public static final int sub_step = 0x7f0a0098;
		public static final int sub_time_duration = 0x7f0a0097;
		/**
		 * Holds 0x120. The other switch ids are spread out: switch_log_loc (0x2d), switch_mode
		 * (0x37), switch_notice (0x119), switch_power_save (0x11a). Only the last two are
		 * adjacent.
		 */
		public static final int switchView = 0x7f0a0120;
		public static final int switch_log_loc = 0x7f0a002d;
		public static final int switch_mode = 0x7f0a0037;
		public static final int switch_notice = 0x7f0a0119;
		public static final int switch_power_save = 0x7f0a011a;
		public static final int terrain = 0x7f0a0005;
		public static final int text = 0x7f0a0060;
		public static final int textView = 0x7f0a003c;
		public static final int text_activity_desc = 0x7f0a0094;
		public static final int text_activity_name = 0x7f0a0093;
		public static final int text_cal_value = 0x7f0a00ef;
		/**
		 * Is a separate field from text_cal_value (0xef) and holds 0x138, one above
		 * text_step_value (0x137). Each shows a value in a different place and under a different
		 * number.
		 */
		public static final int text_calorie_value = 0x7f0a0138;
		public static final int text_cycle = 0x7f0a00c5;
		public static final int text_date = 0x7f0a0083;
		public static final int text_day = 0x7f0a014f;
		public static final int text_dbg_info = 0x7f0a0051;
		public static final int text_end_time = 0x7f0a014e;
		public static final int text_gentleman = 0x7f0a00ff;
		public static final int text_goal_desc = 0x7f0a00ee;
		public static final int text_imperial = 0x7f0a0112;
		public static final int text_info = 0x7f0a0035;
		public static final int text_intensity = 0x7f0a010c;
		public static final int text_lady = 0x7f0a0101;
		/**
		 * Each summary figure is a run of three values: a label, then _value, then _unit. For
		 * text_longest_active_time these are 0x13d, 0x13e and 0x13f, even though the declarations
		 * list _unit before _value. divider_vertical takes 0x140 before the total_distance run at
		 * 0x141 to 0x143.
		 */
		public static final int text_longest_active_distance = 0x7f0a0144;
		public static final int text_longest_active_distance_unit = 0x7f0a0146;
		public static final int text_longest_active_distance_value = 0x7f0a0145;
		public static final int text_longest_active_time = 0x7f0a013d;
		public static final int text_longest_active_time_unit = 0x7f0a013f;
		public static final int text_longest_active_time_value = 0x7f0a013e;
		public static final int text_map = 0x7f0a0118;
		public static final int text_menu = 0x7f0a0081;
		public static final int text_metric = 0x7f0a0111;
		public static final int text_name = 0x7f0a0113;
		public static final int text_percent = 0x7f0a0147;
		public static final int text_run = 0x7f0a00c3;
		public static final int text_share_to = 0x7f0a0125;
		public static final int text_start_time = 0x7f0a0090;
		public static final int text_start_time_line = 0x7f0a008f;
		public static final int text_stay = 0x7f0a00bf;
		public static final int text_step_value = 0x7f0a0137;
		public static final int text_summary = 0x7f0a0029;
		public static final int text_time = 0x7f0a009d;
		public static final int text_time_line = 0x7f0a009c;
		public static final int text_title = 0x7f0a001a;
		/**
		 * Starts the first label, value and unit run at 0x139, with text_total_active_value at
		 * 0x13a and text_total_active_unit at 0x13b. divider_horizontal follows at 0x13c, before
		 * the longest_active_time run.
		 */
		public static final int text_total_active = 0x7f0a0139;
		public static final int text_total_active_unit = 0x7f0a013b;
		public static final int text_total_active_value = 0x7f0a013a;
		public static final int text_total_distance = 0x7f0a0141;
		public static final int text_total_distance_unit = 0x7f0a0143;
		public static final int text_total_distance_value = 0x7f0a0142;
		public static final int text_transport = 0x7f0a00c7;
		public static final int text_unit = 0x7f0a008b;
		public static final int text_value = 0x7f0a0089;
		public static final int text_value_step = 0x7f0a00f5;
		public static final int text_walk = 0x7f0a00c1;
		public static final int text_week = 0x7f0a0150;
		public static final int text_word = 0x7f0a008a;
		public static final int textview_medal = 0x7f0a00ad;
		public static final int textview_steps = 0x7f0a00ae;
		public static final int textview_username = 0x7f0a00aa;
		public static final int tipView = 0x7f0a0121;
		public static final int tips = 0x7f0a001f;
		public static final int title = 0x7f0a00da;
		public static final int top = 0x7f0a000e;
		public static final int tv_username = 0x7f0a00cc;
		public static final int tx_login = 0x7f0a00ba;
		public static final int tx_register = 0x7f0a00bb;
		/**
		 * Holds the lowest Ids value, 0x7f0a0000, and starts the low block of twenty-four generic
		 * names listed at automatic.
		 */
		public static final int type = 0x7f0a0000;
		/**
		 * The umeng_common_ ids in value order are icon_view (0x169), notification_controller
		 * (0x16a), rich_notification_continue (0x16b), rich_notification_cancel (0x16c),
		 * notification (0x16d), title (0x16e), progress_text (0x16f) and progress_bar (0x170).
		 */
		public static final int umeng_common_icon_view = 0x7f0a0169;
		public static final int umeng_common_notification = 0x7f0a016d;
		public static final int umeng_common_notification_controller = 0x7f0a016a;
		public static final int umeng_common_progress_bar = 0x7f0a0170;
		public static final int umeng_common_progress_text = 0x7f0a016f;
		public static final int umeng_common_rich_notification_cancel = 0x7f0a016c;
		public static final int umeng_common_rich_notification_continue = 0x7f0a016b;
		public static final int umeng_common_title = 0x7f0a016e;
		/**
		 * Holds 0x172, just above the umeng_common_ ids, and Strings has a field with the same
		 * name at 0x7f0600e2. The umeng_fb_ ids run from conversation_header (0x171) to reply_date
		 * (0x17b).
		 */
		public static final int umeng_fb_back = 0x7f0a0172;
		public static final int umeng_fb_conversation_contact_entry = 0x7f0a0173;
		public static final int umeng_fb_conversation_header = 0x7f0a0171;
		public static final int umeng_fb_conversation_list_wrapper = 0x7f0a0174;
		public static final int umeng_fb_conversation_umeng_logo = 0x7f0a0179;
		public static final int umeng_fb_list_reply_header = 0x7f0a017a;
		public static final int umeng_fb_reply_content = 0x7f0a0178;
		public static final int umeng_fb_reply_content_wrapper = 0x7f0a0176;
		public static final int umeng_fb_reply_date = 0x7f0a017b;
		public static final int umeng_fb_reply_list = 0x7f0a0175;
		public static final int umeng_fb_send = 0x7f0a0177;
		public static final int umeng_socialize_alert_body = 0x7f0a0182;
		public static final int umeng_socialize_alert_button = 0x7f0a0184;
		public static final int umeng_socialize_alert_footer = 0x7f0a0183;
		public static final int umeng_socialize_avatar_imv = 0x7f0a0160;
		public static final int umeng_socialize_bind_cancel = 0x7f0a018b;
		public static final int umeng_socialize_bind_douban = 0x7f0a0189;
		public static final int umeng_socialize_bind_no_tip = 0x7f0a018a;
		public static final int umeng_socialize_bind_qzone = 0x7f0a0185;
		public static final int umeng_socialize_bind_renren = 0x7f0a0188;
		public static final int umeng_socialize_bind_sina = 0x7f0a0187;
		public static final int umeng_socialize_bind_tel = 0x7f0a0186;
		public static final int umeng_socialize_first_area = 0x7f0a018f;
		public static final int umeng_socialize_first_area_title = 0x7f0a018e;
		public static final int umeng_socialize_follow = 0x7f0a0194;
		public static final int umeng_socialize_follow_check = 0x7f0a0195;
		public static final int umeng_socialize_follow_layout = 0x7f0a019b;
		public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0a0192;
		public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0a0162;
		public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0a0164;
		public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0a0163;
		public static final int umeng_socialize_line_serach = 0x7f0a017d;
		public static final int umeng_socialize_list_fds = 0x7f0a015d;
		public static final int umeng_socialize_list_fds_root = 0x7f0a015f;
		public static final int umeng_socialize_list_progress = 0x7f0a015e;
		public static final int umeng_socialize_list_recently_fds_root = 0x7f0a015c;
		public static final int umeng_socialize_location_ic = 0x7f0a019d;
		public static final int umeng_socialize_location_progressbar = 0x7f0a019e;
		public static final int umeng_socialize_platforms_lv = 0x7f0a0167;
		public static final int umeng_socialize_platforms_lv_second = 0x7f0a0168;
		public static final int umeng_socialize_post_fetch_image = 0x7f0a01a5;
		public static final int umeng_socialize_progress = 0x7f0a0180;
		public static final int umeng_socialize_second_area = 0x7f0a0191;
		public static final int umeng_socialize_second_area_title = 0x7f0a0190;
		public static final int umeng_socialize_share_at = 0x7f0a019f;
		public static final int umeng_socialize_share_bottom_area = 0x7f0a019a;
		public static final int umeng_socialize_share_edittext = 0x7f0a01a3;
		public static final int umeng_socialize_share_info = 0x7f0a0166;
		public static final int umeng_socialize_share_location = 0x7f0a019c;
		public static final int umeng_socialize_share_previewImg = 0x7f0a01a0;
		public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0a01a2;
		public static final int umeng_socialize_share_previewImg_remove = 0x7f0a01a1;
		public static final int umeng_socialize_share_root = 0x7f0a0198;
		public static final int umeng_socialize_share_titlebar = 0x7f0a0199;
		public static final int umeng_socialize_share_word_num = 0x7f0a01a4;
		public static final int umeng_socialize_shareboard_image = 0x7f0a01a6;
		public static final int umeng_socialize_shareboard_pltform_name = 0x7f0a01a7;
		public static final int umeng_socialize_spinner_img = 0x7f0a01a8;
		public static final int umeng_socialize_spinner_txt = 0x7f0a01a9;
		public static final int umeng_socialize_switcher = 0x7f0a015b;
		public static final int umeng_socialize_text_view = 0x7f0a0161;
		public static final int umeng_socialize_tipinfo = 0x7f0a0181;
		public static final int umeng_socialize_title = 0x7f0a0165;
		public static final int umeng_socialize_title_bar_leftBt = 0x7f0a01aa;
		public static final int umeng_socialize_title_bar_middleTv = 0x7f0a01ab;
		public static final int umeng_socialize_title_bar_middle_tab = 0x7f0a01ac;
		public static final int umeng_socialize_title_bar_rightBt = 0x7f0a01af;
		public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0a01b0;
		public static final int umeng_socialize_title_middle_left = 0x7f0a01ad;
		public static final int umeng_socialize_title_middle_right = 0x7f0a01ae;
		public static final int umeng_socialize_titlebar = 0x7f0a0193;
		/**
		 * The umeng_update_ ids in value order are wifi_indicator (0x1b1), id_close (0x1b2),
		 * content (0x1b3), id_check (0x1b4), id_ok (0x1b5), id_cancel (0x1b6) and id_ignore
		 * (0x1b7). Directly after them, widget_layout takes 0x1b8.
		 */
		public static final int umeng_update_content = 0x7f0a01b3;
		public static final int umeng_update_id_cancel = 0x7f0a01b6;
		public static final int umeng_update_id_check = 0x7f0a01b4;
		public static final int umeng_update_id_close = 0x7f0a01b2;
		public static final int umeng_update_id_ignore = 0x7f0a01b7;
		public static final int umeng_update_id_ok = 0x7f0a01b5;
		public static final int umeng_update_wifi_indicator = 0x7f0a01b1;
		public static final int umeng_xp_ScrollView = 0x7f0a018d;
		public static final int unknown = 0x7f0a0008;
		public static final int userIcon = 0x7f0a0116;
		public static final int view_base = 0x7f0a00e6;
		public static final int view_center = 0x7f0a00e3;
		public static final int view_sep = 0x7f0a00ec;
		public static final int webView = 0x7f0a0196;
		public static final int wheel = 0x7f0a0088;
		/**
		 * The widget_ ids in value order are layout (0x1b8), layout_on (0x1b9), progress_walk
		 * (0x1ba), layout_central_info (0x1bb), layout_central_progress (0x1bc), progress_dist
		 * (0x1bd), progress_time (0x1be), progress_burnt (0x1bf), cal_tip (0x1c0) and layout_off
		 * (0x1c1). So layout_on and layout_off sit at opposite ends of the group.
		 */
		public static final int widget_cal_tip = 0x7f0a01c0;
		public static final int widget_layout = 0x7f0a01b8;
		public static final int widget_layout_central_info = 0x7f0a01bb;
		public static final int widget_layout_central_progress = 0x7f0a01bc;
		public static final int widget_layout_off = 0x7f0a01c1;
		public static final int widget_layout_on = 0x7f0a01b9;
		public static final int widget_progress_burnt = 0x7f0a01bf;
		public static final int widget_progress_dist = 0x7f0a01bd;
		public static final int widget_progress_time = 0x7f0a01be;
		public static final int widget_progress_walk = 0x7f0a01ba;
	}
	
	/**
	 * Values start with 0x7f02 and run from 0x7f020000 at action_bar_48dp to 0x7f0201ba at
	 * woman_head_big_144x122dp. Declaration order and value order agree, group by group. So a
	 * field's value can be estimated from its neighbours here, which is not possible in Strings or
	 * Ids.
	 */
	public static final class Drawables {
		/**
		 * Is a different field from actionbar on the next line; they differ only by an underscore
		 * and a suffix. This one holds 0x00 and that one holds 0x01.
		 */
		public static final int action_bar_48dp = 0x7f020000;
		/**
		 * Layouts also has a field named actionbar (0x7f030000), so this name needs its class
		 * qualifier to resolve to 0x7f020001.
		 */
		public static final int actionbar = 0x7f020001;
		public static final int activity_track = 0x7f020002;
		public static final int add_btn_24dp = 0x7f020003;
		public static final int availability_test_available_200dp = 0x7f020004;
		public static final int availability_test_hand_244dp = 0x7f020005;
		public static final int availability_test_unavailable_200dp = 0x7f020006;
		public static final int back_btn_24dp = 0x7f020007;
		public static final int barbg = 0x7f020008;
		public static final int bg_blue_grad = 0x7f020009;
		public static final int bg_summary_percent = 0x7f02000a;
		public static final int bg_summary_percent_over = 0x7f02000b;
		public static final int btn_next_selected = 0x7f02000c;
		public static final int btn_prev_selected = 0x7f02000d;
		public static final int close_panel_btn_28dp = 0x7f02000e;
		public static final int com_facebook_button_background = 0x7f02000f;
		public static final int com_facebook_button_icon = 0x7f020010;
		public static final int com_facebook_button_like_background = 0x7f020011;
		public static final int com_facebook_button_like_icon_selected = 0x7f020012;
		public static final int com_facebook_button_login_silver_background = 0x7f020013;
		public static final int com_facebook_button_send_background = 0x7f020014;
		public static final int com_facebook_button_send_icon = 0x7f020015;
		public static final int com_facebook_close = 0x7f020016;
		public static final int com_facebook_profile_picture_blank_portrait = 0x7f020017;
		public static final int com_facebook_profile_picture_blank_square = 0x7f020018;
		public static final int com_facebook_tooltip_black_background = 0x7f020019;
		public static final int com_facebook_tooltip_black_bottomnub = 0x7f02001a;
		public static final int com_facebook_tooltip_black_topnub = 0x7f02001b;
		public static final int com_facebook_tooltip_black_xout = 0x7f02001c;
		public static final int com_facebook_tooltip_blue_background = 0x7f02001d;
		public static final int com_facebook_tooltip_blue_bottomnub = 0x7f02001e;
		public static final int com_facebook_tooltip_blue_topnub = 0x7f02001f;
		public static final int com_facebook_tooltip_blue_xout = 0x7f020020;
		public static final int comm_ui_fold = 0x7f020021;
		public static final int comm_ui_open = 0x7f020022;
		public static final int comm_ui_square = 0x7f020023;
		public static final int comm_ui_square_blue = 0x7f020024;
		public static final int comm_ui_square_red = 0x7f020025;
		public static final int comm_ui_up = 0x7f020026;
		public static final int common_signin_btn_icon_dark = 0x7f020027;
		public static final int common_signin_btn_icon_disabled_dark = 0x7f020028;
		public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020029;
		public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02002a;
		public static final int common_signin_btn_icon_disabled_light = 0x7f02002b;
		public static final int common_signin_btn_icon_focus_dark = 0x7f02002c;
		public static final int common_signin_btn_icon_focus_light = 0x7f02002d;
		public static final int common_signin_btn_icon_light = 0x7f02002e;
		public static final int common_signin_btn_icon_normal_dark = 0x7f02002f;
		public static final int common_signin_btn_icon_normal_light = 0x7f020030;
		public static final int common_signin_btn_icon_pressed_dark = 0x7f020031;
		public static final int common_signin_btn_icon_pressed_light = 0x7f020032;
		public static final int common_signin_btn_text_dark = 0x7f020033;
		public static final int common_signin_btn_text_disabled_dark = 0x7f020034;
		public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020035;
		public static final int common_signin_btn_text_disabled_focus_light = 0x7f020036;
		public static final int common_signin_btn_text_disabled_light = 0x7f020037;
		public static final int common_signin_btn_text_focus_dark = 0x7f020038;
		public static final int common_signin_btn_text_focus_light = 0x7f020039;
		public static final int common_signin_btn_text_light = 0x7f02003a;
		public static final int common_signin_btn_text_normal_dark = 0x7f02003b;
		public static final int common_signin_btn_text_normal_light = 0x7f02003c;
		public static final int common_signin_btn_text_pressed_dark = 0x7f02003d;
		public static final int common_signin_btn_text_pressed_light = 0x7f02003e;
		public static final int default_user_thumbnail_68dp = 0x7f02003f;
		public static final int dialog_background = 0x7f020040;
		public static final int direction_indicator_30dp = 0x7f020041;
		public static final int done_btn_28dp = 0x7f020042;
		/**
		 * The three dot_ drawables take 0x43 to 0x45. Colors declares its own dot_red at
		 * 0x7f090035, so the Drawables and Colors fields with this name have unrelated values.
		 */
		public static final int dot_dark = 0x7f020043;
		public static final int dot_light = 0x7f020044;
		public static final int dot_red = 0x7f020045;
		public static final int feedback_drag_icon_30dp = 0x7f020046;
		public static final int feedback_inputbox = 0x7f020047;
		public static final int feedback_me_text_bg = 0x7f020048;
		public static final int feedback_send_btn_26dp = 0x7f020049;
		public static final int feedback_send_btn_available_26dp = 0x7f02004a;
		public static final int feedback_text_bg = 0x7f02004b;
		public static final int firmware_download_icon_30dp = 0x7f02004c;
		public static final int forget_passwrod_arrow_icon_28dp = 0x7f02004d;
		public static final int friend_search_edittext_background = 0x7f02004e;
		public static final int friends_list_add_btn_40dp = 0x7f02004f;
		public static final int friends_list_request_accept_btn_40dp = 0x7f020050;
		public static final int friends_list_request_reject_btn_40dp = 0x7f020051;
		public static final int goal_circle_220dp = 0x7f020052;
		public static final int goal_dashed_cricle_210dp = 0x7f020053;
		public static final int goal_normal_28dp = 0x7f020054;
		public static final int goal_sad_28dp = 0x7f020055;
		public static final int goal_scrollbar_340x38dp = 0x7f020056;
		public static final int goal_smile_28dp = 0x7f020057;
		public static final int home_activity_bg_318x58dp = 0x7f020058;
		public static final int home_activity_desc_bg = 0x7f020059;
		public static final int home_activity_item_bg = 0x7f02005a;
		public static final int home_activity_item_circle = 0x7f02005b;
		public static final int home_calories_description_chocolate_40x25dp = 0x7f02005c;
		public static final int home_calories_description_icescream_40x25dp = 0x7f02005d;
		public static final int home_calories_description_meat_40x25dp = 0x7f02005e;
		public static final int home_listitem_background = 0x7f02005f;
		public static final int home_listview_bg = 0x7f020060;
		public static final int home_steps_description_loops_40x25dp = 0x7f020061;
		public static final int home_steps_description_marathon_40x25dp = 0x7f020062;
		public static final int home_steps_description_mountain_40x25dp = 0x7f020063;
		public static final int home_sub_activity_bg_246x80dp = 0x7f020064;
		public static final int home_summary_circle_inner_bg_168dp = 0x7f020065;
		public static final int home_summary_circle_outer_bg_220dp = 0x7f020066;
		public static final int home_summary_circle_outer_process_220dp = 0x7f020067;
		public static final int home_summary_circle_outer_process_full_halo_240dp = 0x7f020068;
		public static final int home_track_cycling_bg_56dp = 0x7f020069;
		public static final int home_track_cycling_icon_40dp = 0x7f02006a;
		public static final int home_track_location_bg_56dp = 0x7f02006b;
		public static final int home_track_location_home_icon_40dp = 0x7f02006c;
		public static final int home_track_location_locate_icon_40dp = 0x7f02006d;
		public static final int home_track_location_short_stay_icon_22dp = 0x7f02006e;
		public static final int home_track_off_bg_56dp = 0x7f02006f;
		public static final int home_track_off_icon_40dp = 0x7f020070;
		public static final int home_track_power_save_icon_40dp = 0x7f020071;
		public static final int home_track_run_bg_56dp = 0x7f020072;
		public static final int home_track_run_icon_40dp = 0x7f020073;
		public static final int home_track_transport_bg_56dp = 0x7f020074;
		public static final int home_track_transport_icon_40dp = 0x7f020075;
		public static final int home_track_walk_bg_56dp = 0x7f020076;
		public static final int home_track_walk_icon_40dp = 0x7f020077;
		public static final int ic_launcher = 0x7f020078;
		public static final int ic_plusone_medium_off_client = 0x7f020079;
		public static final int ic_plusone_small_off_client = 0x7f02007a;
		public static final int ic_plusone_standard_off_client = 0x7f02007b;
		public static final int ic_plusone_tall_off_client = 0x7f02007c;
		public static final int leader_board_number_1_bg_40dp = 0x7f02007d;
		public static final int leader_board_number_2_bg_40dp = 0x7f02007e;
		public static final int leader_board_number_3_bg_40dp = 0x7f02007f;
		public static final int leader_board_number_n_bg_40dp = 0x7f020080;
		public static final int leader_listitem_background = 0x7f020081;
		public static final int login_button_background = 0x7f020082;
		public static final int login_dialog_bg = 0x7f020083;
		public static final int login_edittext_background = 0x7f020084;
		/**
		 * The name login_register_btn_bg also appears in Anims (0x7f04000a), and
		 * login_register_indicator on the next line also appears in Ids (0x7f0a00b5). Here they
		 * hold 0x85 and 0x86.
		 */
		public static final int login_register_btn_bg = 0x7f020085;
		public static final int login_register_indicator = 0x7f020086;
		public static final int login_register_indicator_28x14dp = 0x7f020087;
		public static final int man_body_60x152dp = 0x7f020088;
		public static final int man_head_74x70dp = 0x7f020089;
		public static final int man_head_big_132x122dp = 0x7f02008a;
		public static final int map_title_activity_type_edit_icon_20dp = 0x7f02008b;
		public static final int mapview_edit_icon_18x22dp = 0x7f02008c;
		public static final int menu_btn_24dp = 0x7f02008d;
		public static final int menu_btn_black_24dp = 0x7f02008e;
		public static final int menu_friends_icon_26dp = 0x7f02008f;
		public static final int menu_friends_icon_selected_26dp = 0x7f020090;
		public static final int menu_goal_icon_26dp = 0x7f020091;
		public static final int menu_goal_icon_selected_26dp = 0x7f020092;
		public static final int menu_home_icon_26dp = 0x7f020093;
		public static final int menu_home_icon_selected_26dp = 0x7f020094;
		public static final int menu_icon_rate = 0x7f020095;
		public static final int menu_leader_board_icon_26dp = 0x7f020096;
		public static final int menu_leader_board_icon_selected_26dp = 0x7f020097;
		/**
		 * Keeps the name as declared. This and the touch variant on the next line hold 0x98 and
		 * 0x99, between menu_leader_board_icon_selected_26dp (0x97) and menu_rate_slife_icon_26dp
		 * (0x9a).
		 */
		public static final int menu_login_button_normal_bakcground = 0x7f020098;
		public static final int menu_login_button_touch_bakcground = 0x7f020099;
		public static final int menu_rate_slife_icon_26dp = 0x7f02009a;
		public static final int menu_rate_slife_icon_selected_26dp = 0x7f02009b;
		public static final int menu_settings_icon_26dp = 0x7f02009c;
		public static final int menu_settings_icon_selected_26dp = 0x7f02009d;
		public static final int messenger_bubble_large_blue = 0x7f02009e;
		public static final int messenger_bubble_large_white = 0x7f02009f;
		public static final int messenger_bubble_small_blue = 0x7f0200a0;
		public static final int messenger_bubble_small_white = 0x7f0200a1;
		public static final int messenger_button_blue_bg_round = 0x7f0200a2;
		public static final int messenger_button_blue_bg_selector = 0x7f0200a3;
		public static final int messenger_button_send_round_shadow = 0x7f0200a4;
		public static final int messenger_button_white_bg_round = 0x7f0200a5;
		public static final int messenger_button_white_bg_selector = 0x7f0200a6;
		public static final int mynt_default_icon_line_56dp = 0x7f0200a7;
		public static final int next_btn_114x40dp = 0x7f0200a8;
		public static final int notification_cal_32x27dp = 0x7f0200a9;
		public static final int notification_close_30dp = 0x7f0200aa;
		public static final int notification_icon_info_40dp = 0x7f0200ab;
		public static final int notification_icon_map_40dp = 0x7f0200ac;
		public static final int notification_icon_map_type_40dp = 0x7f0200ad;
		public static final int notification_icon_tips_40dp = 0x7f0200ae;
		public static final int notification_icon_unit_40dp = 0x7f0200af;
		public static final int notification_step_32x27dp = 0x7f0200b0;
		public static final int oobe_c_360x640dp = 0x7f0200b1;
		public static final int oobe_e_360x640dp = 0x7f0200b2;
		public static final int option_share_left_normal = 0x7f0200b3;
		public static final int option_share_left_selected = 0x7f0200b4;
		public static final int option_share_right_normal = 0x7f0200b5;
		public static final int option_share_right_selected = 0x7f0200b6;
		public static final int option_summary_left_normal = 0x7f0200b7;
		public static final int option_summary_left_selected = 0x7f0200b8;
		public static final int option_summary_middle_normal = 0x7f0200b9;
		public static final int option_summary_middle_selected = 0x7f0200ba;
		public static final int option_summary_right_normal = 0x7f0200bb;
		public static final int option_summary_right_selected = 0x7f0200bc;
		public static final int panel_menu_shadow_4dp = 0x7f0200bd;
		public static final int pin_icon_32x48dp = 0x7f0200be;
		public static final int pin_icon_unfocused_32x48dp = 0x7f0200bf;
		public static final int popwin_item_button = 0x7f0200c0;
		public static final int powered_by_google_dark = 0x7f0200c1;
		public static final int powered_by_google_light = 0x7f0200c2;
		public static final int previous_btn_114x40dp = 0x7f0200c3;
		public static final int profile_frame_height_108x320dp = 0x7f0200c4;
		public static final int profile_intensity_heavy_48x50dp = 0x7f0200c5;
		public static final int profile_intensity_heavy_unfocused_48x50dp = 0x7f0200c6;
		public static final int profile_intensity_light_48x50dp = 0x7f0200c7;
		public static final int profile_intensity_light_unfocused_48x50dp = 0x7f0200c8;
		public static final int profile_intensity_moderate_48x50dp = 0x7f0200c9;
		public static final int profile_intensity_moderate_unfocused_48x50dp = 0x7f0200ca;
		public static final int profile_settings_frame_340x108dp = 0x7f0200cb;
		public static final int progress_small = 0x7f0200cc;
		public static final int quick_back_btn_32dp = 0x7f0200cd;
		public static final int redtips = 0x7f0200ce;
		public static final int register_account_title_282x38dp = 0x7f0200cf;
		public static final int register_account_title_chs_140x38dp = 0x7f0200d0;
		/**
		 * The six ruler_ drawables take 0xd1 to 0xd6: age, height imperial, height metric, weight
		 * imperial 1, weight imperial 2, weight metric.
		 */
		public static final int ruler_age_108x600dp = 0x7f0200d1;
		public static final int ruler_height_imperial_108x718dp = 0x7f0200d2;
		public static final int ruler_height_metric_108x1200dp = 0x7f0200d3;
		public static final int ruler_weight_imperial_1_108x1334dp = 0x7f0200d4;
		public static final int ruler_weight_imperial_2_108x1334dp = 0x7f0200d5;
		public static final int ruler_weight_metric_108x1200dp = 0x7f0200d6;
		public static final int search_text_box_icon_20dp = 0x7f0200d7;
		/**
		 * The selector_ drawables run from 0xd8 here to selector_setting_item at 0xf0, twenty-five
		 * fields. After them, setting_info_circle continues at 0xf1.
		 */
		public static final int selector_app_setting_item = 0x7f0200d8;
		public static final int selector_bg_item = 0x7f0200d9;
		public static final int selector_bg_left_menu = 0x7f0200da;
		public static final int selector_bg_rect = 0x7f0200db;
		public static final int selector_btn = 0x7f0200dc;
		public static final int selector_btn_heavy = 0x7f0200dd;
		public static final int selector_btn_light = 0x7f0200de;
		public static final int selector_btn_moderate = 0x7f0200df;
		public static final int selector_btn_next = 0x7f0200e0;
		public static final int selector_btn_prev = 0x7f0200e1;
		public static final int selector_dot = 0x7f0200e2;
		public static final int selector_item = 0x7f0200e3;
		public static final int selector_loc = 0x7f0200e4;
		public static final int selector_menu_friends = 0x7f0200e5;
		public static final int selector_menu_goal = 0x7f0200e6;
		public static final int selector_menu_home = 0x7f0200e7;
		public static final int selector_menu_leader_board = 0x7f0200e8;
		public static final int selector_menu_rate_slife = 0x7f0200e9;
		public static final int selector_menu_settings = 0x7f0200ea;
		public static final int selector_option_share_left = 0x7f0200eb;
		public static final int selector_option_share_right = 0x7f0200ec;
		public static final int selector_option_summary_left = 0x7f0200ed;
		public static final int selector_option_summary_middle = 0x7f0200ee;
		public static final int selector_option_summary_right = 0x7f0200ef;
		public static final int selector_setting_item = 0x7f0200f0;
		public static final int setting_info_circle = 0x7f0200f1;
		public static final int setting_info_edittext_background = 0x7f0200f2;
		public static final int setting_item_bg = 0x7f0200f3;
		public static final int setting_item_press_bg = 0x7f0200f4;
		public static final int share_btn_24dp = 0x7f0200f5;
		public static final int share_btn_white_24dp = 0x7f0200f6;
		public static final int share_fb_44dp = 0x7f0200f7;
		public static final int share_logo_34dp = 0x7f0200f8;
		public static final int share_mail_44dp = 0x7f0200f9;
		public static final int share_moments_44dp = 0x7f0200fa;
		public static final int share_more_44dp = 0x7f0200fb;
		public static final int share_msg_44dp = 0x7f0200fc;
		public static final int share_qq_44dp = 0x7f0200fd;
		public static final int share_tw_44dp = 0x7f0200fe;
		public static final int share_weibo_44dp = 0x7f0200ff;
		public static final int splash_bg = 0x7f020100;
		public static final int statusbar_notification_icon_24dp = 0x7f020101;
		public static final int switch_control_bg_70x36dp = 0x7f020102;
		public static final int switch_control_off_32dp = 0x7f020103;
		public static final int switch_control_on_32dp = 0x7f020104;
		public static final int tb_munion_icon = 0x7f020105;
		public static final int tb_munion_item_selector = 0x7f020106;
		public static final int thumbnail_settings_gallery_40dp = 0x7f020107;
		public static final int thumbnail_settings_photo_40dp = 0x7f020108;
		public static final int thumbnail_settings_user_default_40dp = 0x7f020109;
		public static final int tips_btn_28dp = 0x7f02010a;
		public static final int title_bar_company_logo_28dp = 0x7f02010b;
		public static final int track_app_exit = 0x7f02010c;
		public static final int track_app_off = 0x7f02010d;
		public static final int track_cycle = 0x7f02010e;
		public static final int track_location_icon_28dp = 0x7f02010f;
		public static final int track_run = 0x7f020110;
		public static final int track_stay = 0x7f020111;
		public static final int track_stay_small = 0x7f020112;
		public static final int track_transport = 0x7f020113;
		public static final int track_unknown = 0x7f020114;
		public static final int track_walk = 0x7f020115;
		public static final int trend_description_calories_icecream_30x20dp = 0x7f020116;
		public static final int trend_description_calories_meat_30x20dp = 0x7f020117;
		public static final int trend_description_steps_loops_30x20dp = 0x7f020118;
		public static final int trend_description_steps_mountain_30x20dp = 0x7f020119;
		public static final int trend_description_steps_shoe_30x20dp = 0x7f02011a;

		/**
		 * The three umeng_common_gradient_ drawables hold 0x11b to 0x11d in the order green,
		 * orange, red. The umeng_fb_ drawables follow from 0x11e to 0x13b.
		 */
		public static final int umeng_common_gradient_green = 0x7f02011b;
		public static final int umeng_common_gradient_orange = 0x7f02011c;
		public static final int umeng_common_gradient_red = 0x7f02011d;
		public static final int umeng_fb_arrow_right = 0x7f02011e;
		public static final int umeng_fb_back_normal = 0x7f02011f;
		public static final int umeng_fb_back_selected = 0x7f020120;
		public static final int umeng_fb_back_selector = 0x7f020121;
		public static final int umeng_fb_bar_bg = 0x7f020122;
		public static final int umeng_fb_btn_bg_selector = 0x7f020123;
		public static final int umeng_fb_gradient_green = 0x7f020124;
		public static final int umeng_fb_gradient_orange = 0x7f020125;
		public static final int umeng_fb_gray_frame = 0x7f020126;
		public static final int umeng_fb_list_item = 0x7f020127;
		public static final int umeng_fb_list_item_pressed = 0x7f020128;
		public static final int umeng_fb_list_item_selector = 0x7f020129;
		public static final int umeng_fb_logo = 0x7f02012a;
		public static final int umeng_fb_point_new = 0x7f02012b;
		public static final int umeng_fb_point_normal = 0x7f02012c;
		public static final int umeng_fb_reply_left_bg = 0x7f02012d;
		public static final int umeng_fb_reply_right_bg = 0x7f02012e;
		public static final int umeng_fb_see_list_normal = 0x7f02012f;
		public static final int umeng_fb_see_list_pressed = 0x7f020130;
		public static final int umeng_fb_see_list_selector = 0x7f020131;
		public static final int umeng_fb_statusbar_icon = 0x7f020132;
		public static final int umeng_fb_submit_selector = 0x7f020133;
		public static final int umeng_fb_tick_normal = 0x7f020134;
		public static final int umeng_fb_tick_selected = 0x7f020135;
		public static final int umeng_fb_tick_selector = 0x7f020136;
		public static final int umeng_fb_top_banner = 0x7f020137;
		public static final int umeng_fb_user_bubble = 0x7f020138;
		public static final int umeng_fb_write_normal = 0x7f020139;
		public static final int umeng_fb_write_pressed = 0x7f02013a;
		public static final int umeng_fb_write_selector = 0x7f02013b;
		public static final int umeng_socialize_action_back = 0x7f02013c;
		public static final int umeng_socialize_action_back_normal = 0x7f02013d;
		public static final int umeng_socialize_action_back_selected = 0x7f02013e;
		public static final int umeng_socialize_at_button = 0x7f02013f;
		public static final int umeng_socialize_at_normal = 0x7f020140;
		public static final int umeng_socialize_at_selected = 0x7f020141;
		public static final int umeng_socialize_bind_bg = 0x7f020142;
		public static final int umeng_socialize_button_blue = 0x7f020143;
		public static final int umeng_socialize_button_grey = 0x7f020144;
		public static final int umeng_socialize_button_grey_blue = 0x7f020145;
		public static final int umeng_socialize_button_login = 0x7f020146;
		public static final int umeng_socialize_button_login_normal = 0x7f020147;
		public static final int umeng_socialize_button_login_pressed = 0x7f020148;
		public static final int umeng_socialize_button_red = 0x7f020149;
		public static final int umeng_socialize_button_red_blue = 0x7f02014a;
		public static final int umeng_socialize_button_white = 0x7f02014b;
		public static final int umeng_socialize_button_white_blue = 0x7f02014c;
		public static final int umeng_socialize_default_avatar = 0x7f02014d;
		public static final int umeng_socialize_douban_off = 0x7f02014e;
		public static final int umeng_socialize_douban_on = 0x7f02014f;
		public static final int umeng_socialize_facebook = 0x7f020150;
		public static final int umeng_socialize_facebook_close = 0x7f020151;
		public static final int umeng_socialize_facebook_off = 0x7f020152;
		public static final int umeng_socialize_fetch_image = 0x7f020153;
		public static final int umeng_socialize_follow_check = 0x7f020154;
		public static final int umeng_socialize_follow_off = 0x7f020155;
		public static final int umeng_socialize_follow_on = 0x7f020156;
		public static final int umeng_socialize_gmail_off = 0x7f020157;
		public static final int umeng_socialize_gmail_on = 0x7f020158;
		public static final int umeng_socialize_google = 0x7f020159;
		public static final int umeng_socialize_light_bar_bg = 0x7f02015a;
		public static final int umeng_socialize_light_bar_bg_pad = 0x7f02015b;
		public static final int umeng_socialize_location_ic = 0x7f02015c;
		public static final int umeng_socialize_location_off = 0x7f02015d;
		public static final int umeng_socialize_location_on = 0x7f02015e;
		public static final int umeng_socialize_nav_bar_bg = 0x7f02015f;
		public static final int umeng_socialize_nav_bar_bg_pad = 0x7f020160;
		public static final int umeng_socialize_oauth_check = 0x7f020161;
		public static final int umeng_socialize_oauth_check_off = 0x7f020162;
		public static final int umeng_socialize_oauth_check_on = 0x7f020163;
		public static final int umeng_socialize_qq_off = 0x7f020164;
		public static final int umeng_socialize_qq_on = 0x7f020165;
		public static final int umeng_socialize_qzone_off = 0x7f020166;
		public static final int umeng_socialize_qzone_on = 0x7f020167;
		public static final int umeng_socialize_refersh = 0x7f020168;
		public static final int umeng_socialize_renren_off = 0x7f020169;
		public static final int umeng_socialize_renren_on = 0x7f02016a;
		public static final int umeng_socialize_search_icon = 0x7f02016b;
		public static final int umeng_socialize_shape_solid_black = 0x7f02016c;
		public static final int umeng_socialize_shape_solid_grey = 0x7f02016d;
		public static final int umeng_socialize_share_music = 0x7f02016e;
		public static final int umeng_socialize_share_pic = 0x7f02016f;
		public static final int umeng_socialize_share_to_button = 0x7f020170;
		public static final int umeng_socialize_share_transparent_corner = 0x7f020171;
		public static final int umeng_socialize_share_video = 0x7f020172;
		public static final int umeng_socialize_shareboard_item_background = 0x7f020173;
		public static final int umeng_socialize_sidebar_normal = 0x7f020174;
		public static final int umeng_socialize_sidebar_selected = 0x7f020175;
		public static final int umeng_socialize_sidebar_selector = 0x7f020176;
		public static final int umeng_socialize_sina_off = 0x7f020177;
		public static final int umeng_socialize_sina_on = 0x7f020178;
		public static final int umeng_socialize_sms_off = 0x7f020179;
		public static final int umeng_socialize_sms_on = 0x7f02017a;
		public static final int umeng_socialize_title_back_bt = 0x7f02017b;
		public static final int umeng_socialize_title_back_bt_normal = 0x7f02017c;
		public static final int umeng_socialize_title_back_bt_selected = 0x7f02017d;
		public static final int umeng_socialize_title_right_bt = 0x7f02017e;
		public static final int umeng_socialize_title_right_bt_normal = 0x7f02017f;
		public static final int umeng_socialize_title_right_bt_selected = 0x7f020180;
		public static final int umeng_socialize_title_tab_button_left = 0x7f020181;
		public static final int umeng_socialize_title_tab_button_right = 0x7f020182;
		public static final int umeng_socialize_title_tab_left_normal = 0x7f020183;
		public static final int umeng_socialize_title_tab_left_pressed = 0x7f020184;
		public static final int umeng_socialize_title_tab_right_normal = 0x7f020185;
		public static final int umeng_socialize_title_tab_right_pressed = 0x7f020186;
		public static final int umeng_socialize_twitter = 0x7f020187;
		public static final int umeng_socialize_tx_off = 0x7f020188;
		public static final int umeng_socialize_tx_on = 0x7f020189;
		public static final int umeng_socialize_wechat = 0x7f02018a;
		public static final int umeng_socialize_wechat_gray = 0x7f02018b;
		public static final int umeng_socialize_window_shadow_pad = 0x7f02018c;
		public static final int umeng_socialize_wxcircle = 0x7f02018d;
		public static final int umeng_socialize_wxcircle_gray = 0x7f02018e;
		public static final int umeng_socialize_x_button = 0x7f02018f;
		public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f020190;
		public static final int umeng_update_btn_check_off_holo_light = 0x7f020191;
		public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f020192;
		public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f020193;
		public static final int umeng_update_btn_check_on_holo_light = 0x7f020194;
		public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f020195;
		public static final int umeng_update_button_cancel_bg_focused = 0x7f020196;
		public static final int umeng_update_button_cancel_bg_normal = 0x7f020197;
		public static final int umeng_update_button_cancel_bg_selector = 0x7f020198;
		public static final int umeng_update_button_cancel_bg_tap = 0x7f020199;
		public static final int umeng_update_button_check_selector = 0x7f02019a;
		public static final int umeng_update_button_close_bg_selector = 0x7f02019b;
		public static final int umeng_update_button_ok_bg_focused = 0x7f02019c;
		public static final int umeng_update_button_ok_bg_normal = 0x7f02019d;
		public static final int umeng_update_button_ok_bg_selector = 0x7f02019e;
		public static final int umeng_update_button_ok_bg_tap = 0x7f02019f;
		public static final int umeng_update_close_bg_normal = 0x7f0201a0;
		public static final int umeng_update_close_bg_tap = 0x7f0201a1;
		public static final int umeng_update_dialog_bg = 0x7f0201a2;
		public static final int umeng_update_title_bg = 0x7f0201a3;
		public static final int umeng_update_wifi_disable = 0x7f0201a4;
		public static final int user_stretch_indicator_28x14dp = 0x7f0201a5;
		/**
		 * week_view_btn_24dp (0x1a6) and weekview_btn_24dp (0x1a7) differ only by an underscore.
		 * They are separate fields with consecutive values.
		 */
		public static final int week_view_btn_24dp = 0x7f0201a6;
		public static final int weekview_btn_24dp = 0x7f0201a7;
		public static final int welcome_comapny_name_114x20dp = 0x7f0201a8;

		public static final int welcome_company_logo_160dp = 0x7f0201a9;
		public static final int welcome_page_slide_1_360x280dp = 0x7f0201aa;
		public static final int welcome_page_slide_1_chs_360x280dp = 0x7f0201ab;
		public static final int welcome_page_slide_2_360x280dp = 0x7f0201ac;
		public static final int welcome_page_slide_2_chs_360x280dp = 0x7f0201ad;
		public static final int welcome_page_slide_3_360x280dp = 0x7f0201ae;
		public static final int welcome_page_slide_4_360x280dp = 0x7f0201af;

		public static final int widget_app_name_bg_on_120x36dp = 0x7f0201b0;
		public static final int widget_background = 0x7f0201b1;
		public static final int widget_circle_bg_176dp = 0x7f0201b2;
		public static final int widget_circle_process_176dp = 0x7f0201b3;
		public static final int widget_circle_process_halo_188dp = 0x7f0201b4;
		public static final int widget_circle_small_54dp = 0x7f0201b5;
		public static final int widget_preview_image = 0x7f0201b6;
		public static final int widget_progress_colors = 0x7f0201b7;
		public static final int woman_body_74x160dp = 0x7f0201b8;
		public static final int woman_head_78x66dp = 0x7f0201b9;

		/**
		 * Holds 0x1ba, the highest drawable value. It follows woman_head_78x66dp (0x1b9) in both
		 * declaration order and value order.
		 */
		public static final int woman_head_big_144x122dp = 0x7f0201ba;
	}
	
	/**
	 * Values start with 0x7f07. option_height (0x00) and option_width (0x01) are the two lowest,
	 * although they are declared among the o names. Every other field rises by one in declaration
	 * order, from actionBarSize at 0x02 to widget_padding at 0xc3.
	 */
	public static final class Dimens {
		/**
		 * Takes 0x02 because the two option_ dimensions already hold 0x00 and 0x01, not because of
		 * any earlier declaration in this class.
		 */
		public static final int actionBarSize = 0x7f070002;
		public static final int actionbar_height = 0x7f070003;
		public static final int actionbar_maps_height = 0x7f070004;
		public static final int actionbar_padding_bottom = 0x7f070005;
		public static final int actionbar_padding_left = 0x7f070006;
		public static final int actionbar_padding_right = 0x7f070007;
		public static final int actionbar_padding_top = 0x7f070008;
		public static final int actionbar_summary_height = 0x7f070009;
		public static final int actionbar_title_size = 0x7f07000a;
		public static final int alphabet_size = 0x7f07000b;
		public static final int com_facebook_likeboxcountview_border_radius = 0x7f07000c;
		public static final int com_facebook_likeboxcountview_border_width = 0x7f07000d;
		public static final int com_facebook_likeboxcountview_caret_height = 0x7f07000e;
		public static final int com_facebook_likeboxcountview_caret_width = 0x7f07000f;
		public static final int com_facebook_likeboxcountview_text_padding = 0x7f070010;
		public static final int com_facebook_likeboxcountview_text_size = 0x7f070011;
		public static final int com_facebook_likeview_edge_padding = 0x7f070012;
		public static final int com_facebook_likeview_internal_padding = 0x7f070013;
		public static final int com_facebook_likeview_text_size = 0x7f070014;
		public static final int com_facebook_profilepictureview_preset_size_large = 0x7f070015;
		public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f070016;
		public static final int com_facebook_profilepictureview_preset_size_small = 0x7f070017;
		public static final int com_facebook_share_button_compound_drawable_padding = 0x7f070018;
		public static final int com_facebook_share_button_padding_bottom = 0x7f070019;
		public static final int com_facebook_share_button_padding_left = 0x7f07001a;
		public static final int com_facebook_share_button_padding_right = 0x7f07001b;
		public static final int com_facebook_share_button_padding_top = 0x7f07001c;
		public static final int com_facebook_share_button_text_size = 0x7f07001d;
		public static final int com_facebook_tooltip_horizontal_padding = 0x7f07001e;
		public static final int friends_listitem_usericon_width = 0x7f07001f;
		public static final int guide_dot_margin_bottom = 0x7f070020;
		public static final int guide_dot_size = 0x7f070021;
		public static final int guide_dot_spacing = 0x7f070022;
		public static final int guide_image_side = 0x7f070023;
		public static final int guide_offset_image = 0x7f070024;
		public static final int guide_offset_text = 0x7f070025;
		public static final int guide_skip_margin_bottom = 0x7f070026;
		public static final int guide_skip_margin_right = 0x7f070027;
		public static final int guide_text_desc_size = 0x7f070028;
		public static final int guide_text_spacing = 0x7f070029;
		public static final int guide_text_title_size = 0x7f07002a;
		/**
		 * Keeps its double underscore as declared. The ten home_activity_item__height fields take
		 * 0x2b to 0x34 in text order: plain, _100, _105, _110, _120, _130, _60, _80, _90, _95. So
		 * the numeric suffix does not predict the value. _60 holds 0x31, higher than _130 at 0x30.
		 */
		public static final int home_activity_item__height = 0x7f07002b;
		public static final int home_activity_item__height_100 = 0x7f07002c;
		public static final int home_activity_item__height_105 = 0x7f07002d;
		public static final int home_activity_item__height_110 = 0x7f07002e;
		public static final int home_activity_item__height_120 = 0x7f07002f;
		public static final int home_activity_item__height_130 = 0x7f070030;
		public static final int home_activity_item__height_60 = 0x7f070031;
		public static final int home_activity_item__height_80 = 0x7f070032;
		public static final int home_activity_item__height_90 = 0x7f070033;
		public static final int home_activity_item__height_95 = 0x7f070034;
		public static final int home_activity_sub_desc__height_65 = 0x7f070035;
		public static final int home_activity_sub_desc__height_80 = 0x7f070036;
		public static final int home_activity_sub_item__marginRight = 0x7f070037;
		public static final int home_activity_sub_item__width_height = 0x7f070038;
		public static final int home_head_padding_bottom = 0x7f070039;
		public static final int home_head_padding_top = 0x7f07003a;
		public static final int home_item_foot_height = 0x7f07003b;
		public static final int home_item_img_margin_left = 0x7f07003c;
		public static final int home_item_img_margin_right = 0x7f07003d;
		public static final int home_item_img_width = 0x7f07003e;
		/**
		 * The three home_item_path_height_ fields take 0x3f to 0x41 in the order 100, 150, 200.
		 * Here text order and numeric order agree, so the values rise with the suffix.
		 */
		public static final int home_item_path_height_100 = 0x7f07003f;
		public static final int home_item_path_height_150 = 0x7f070040;
		public static final int home_item_path_height_200 = 0x7f070041;
		public static final int home_item_path_width = 0x7f070042;
		public static final int home_item_place_height_20 = 0x7f070043;
		public static final int home_item_place_width_20 = 0x7f070044;
		public static final int home_item_place_width_40 = 0x7f070045;
		public static final int home_item_text_desc_size = 0x7f070046;
		public static final int home_item_text_margin_left = 0x7f070047;
		public static final int home_item_text_margin_right = 0x7f070048;
		public static final int home_item_text_time_size = 0x7f070049;
		public static final int home_item_text_type_size = 0x7f07004a;
		public static final int home_menu_height = 0x7f07004b;
		public static final int home_menu_icon_margin_Right = 0x7f07004c;
		public static final int home_menu_icon_margin_left = 0x7f07004d;
		public static final int home_menu_text_size = 0x7f07004e;
		public static final int home_quick_padding_bottom = 0x7f07004f;
		public static final int home_quick_padding_left = 0x7f070050;
		public static final int home_quick_padding_right = 0x7f070051;
		public static final int home_quick_padding_top = 0x7f070052;
		public static final int home_text_date_size = 0x7f070053;
		public static final int home_text_unit_y = 0x7f070054;
		public static final int home_text_value_size = 0x7f070055;
		public static final int home_text_word_size = 0x7f070056;
		public static final int home_text_word_y = 0x7f070057;
		public static final int leader_listitem_medal_bottompadding = 0x7f070058;
		public static final int leader_listitem_medal_text_size = 0x7f070059;
		public static final int leader_listitem_medal_width = 0x7f07005a;
		public static final int leader_listitem_name_step_padding = 0x7f07005b;
		public static final int leader_listitem_name_text_size = 0x7f07005c;
		public static final int leader_listitem_padding = 0x7f07005d;
		public static final int leader_listitem_step_text_size = 0x7f07005e;
		public static final int leader_listitem_usericon_width = 0x7f07005f;
		public static final int maps_bounds_padding = 0x7f070060;
		public static final int maps_img_edit_margin_left = 0x7f070061;
		public static final int maps_line_width = 0x7f070062;
		public static final int maps_text_summary_size = 0x7f070063;
		public static final int maps_text_tip_size = 0x7f070064;
		public static final int maps_tip_spacing = 0x7f070065;
		public static final int nofriend_button_height = 0x7f070066;
		public static final int nofriend_button_padding = 0x7f070067;
		public static final int nofriend_button_text_size = 0x7f070068;
		public static final int nofriend_button_width = 0x7f070069;
		public static final int option_border_width = 0x7f07006a;
		public static final int option_corner_radius = 0x7f07006b;
		/**
		 * Holds 0x7f070000, the lowest dimension. It is declared between option_corner_radius
		 * (0x6b) and option_margin (0x6c), which are consecutive values.
		 */
		public static final int option_height = 0x7f070000;
		public static final int option_margin = 0x7f07006c;
		/**
		 * Holds 0x01. It interrupts option_margin (0x6c) and pop_info_item_text_size (0x6d), which
		 * are consecutive values, in the same way option_height interrupts the run above it.
		 */
		public static final int option_width = 0x7f070001;
		public static final int pop_info_item_text_size = 0x7f07006d;
		public static final int pop_info_text_size = 0x7f07006e;
		public static final int pop_title_text_size = 0x7f07006f;
		public static final int profile_btn_box_margin_bottom = 0x7f070070;
		public static final int profile_btn_margin_center = 0x7f070071;
		public static final int profile_goal_cal_bar_top = 0x7f070072;
		public static final int profile_goal_cal_base_top = 0x7f070073;
		public static final int profile_goal_cal_center_right = 0x7f070074;
		public static final int profile_goal_cal_desc_top = 0x7f070075;
		public static final int profile_goal_cal_top = 0x7f070076;
		public static final int profile_goal_circle_spacing = 0x7f070077;
		public static final int profile_height_center_right = 0x7f070078;
		public static final int profile_height_man_center_right = 0x7f070079;
		public static final int profile_height_man_top = 0x7f07007a;
		public static final int profile_height_ruler_right = 0x7f07007b;
		public static final int profile_height_ruler_top = 0x7f07007c;
		public static final int profile_height_value_top = 0x7f07007d;
		public static final int profile_man_head_big_top = 0x7f07007e;
		public static final int profile_man_top = 0x7f07007f;
		public static final int profile_ruler_top = 0x7f070080;
		public static final int profile_text_goal_base_size = 0x7f070081;
		public static final int profile_text_goal_cal_desc_size = 0x7f070082;
		public static final int profile_text_goal_cal_size = 0x7f070083;
		public static final int profile_text_goal_circle_size = 0x7f070084;
		public static final int profile_text_goal_circle_value_size = 0x7f070085;
		public static final int profile_text_height_value_size = 0x7f070086;
		public static final int profile_text_margin_sides = 0x7f070087;
		public static final int profile_text_sex_size = 0x7f070088;
		public static final int profile_text_sex_top = 0x7f070089;
		public static final int profile_text_unit_size = 0x7f07008a;
		public static final int profile_text_value_size = 0x7f07008b;
		public static final int profile_text_work_desc_size = 0x7f07008c;
		public static final int profile_text_work_intensity_size = 0x7f07008d;
		public static final int profile_text_work_size = 0x7f07008e;
		public static final int profile_value_center_left = 0x7f07008f;
		public static final int profile_value_top = 0x7f070090;
		public static final int profile_value_unit_space = 0x7f070091;
		public static final int profile_woman_head_big_top = 0x7f070092;
		public static final int profile_work_text_desc_height = 0x7f070093;
		public static final int profile_work_text_intensity_top = 0x7f070094;
		public static final int profile_work_text_top = 0x7f070095;
		public static final int selection_height = 0x7f070096;
		public static final int selection_text_size = 0x7f070097;
		public static final int setting_item_height = 0x7f070098;
		public static final int setting_item_margin_left = 0x7f070099;
		public static final int setting_item_margin_right = 0x7f07009a;
		public static final int setting_item_name_size = 0x7f07009b;
		public static final int share_home_height = 0x7f07009c;
		public static final int share_home_options_top = 0x7f07009d;
		public static final int share_home_share_to_bottom = 0x7f07009e;
		public static final int share_home_share_to_top = 0x7f07009f;
		public static final int share_text_height = 0x7f0700a0;
		public static final int share_text_width = 0x7f0700a1;
		public static final int share_text_width_small = 0x7f0700a2;
		public static final int share_week_top = 0x7f0700a3;
		public static final int summary_desc_height = 0x7f0700a4;
		public static final int summary_desc_margin = 0x7f0700a5;
		public static final int summary_page_padding = 0x7f0700a6;
		public static final int summary_text_large_size = 0x7f0700a7;
		public static final int summary_text_margin = 0x7f0700a8;
		public static final int summary_text_size = 0x7f0700a9;
		public static final int summary_text_title_size = 0x7f0700aa;
		public static final int summary_text_unit_size = 0x7f0700ab;
		public static final int summary_text_value_size = 0x7f0700ac;
		public static final int summary_title_margin_top = 0x7f0700ad;
		public static final int test_btn_height = 0x7f0700ae;
		public static final int test_btn_text_size = 0x7f0700af;
		public static final int test_btn_width = 0x7f0700b0;
		public static final int test_side_padding = 0x7f0700b1;
		public static final int text_info_message_size = 0x7f0700b2;
		public static final int text_info_title_size = 0x7f0700b3;
		public static final int tip_location_btn_cancel_padding = 0x7f0700b4;
		public static final int tip_location_padding_bottom = 0x7f0700b5;
		public static final int tip_location_padding_left = 0x7f0700b6;
		public static final int tip_location_padding_top = 0x7f0700b7;
		public static final int tip_location_text_desc_margin_top = 0x7f0700b8;
		public static final int tip_location_text_desc_size = 0x7f0700b9;
		public static final int tip_location_text_title_size = 0x7f0700ba;

		public static final int umeng_socialize_pad_window_height = 0x7f0700bb;
		public static final int umeng_socialize_pad_window_width = 0x7f0700bc;

		public static final int widget_appname_height = 0x7f0700bd;
		public static final int widget_appname_text_size = 0x7f0700be;
		public static final int widget_appname_width = 0x7f0700bf;
		/**
		 * Keeps the names as declared. widget_minHeight (0xc0) and widget_minWidget (0xc1) are
		 * consecutive values, and widget_offstring_text_size and widget_padding follow at 0xc2 and
		 * 0xc3.
		 */
		public static final int widget_minHeight = 0x7f0700c0;
		public static final int widget_minWidget = 0x7f0700c1;
		public static final int widget_offstring_text_size = 0x7f0700c2;
		public static final int widget_padding = 0x7f0700c3;
	}
	
	/**
	 * Values start with 0x7f09. Most fields rise by one in declaration order from
	 * activity_app_exit (0x00) to widget_text_color (0x77). Five fields come from a later run from
	 * 0x78 to 0x7c: color_btn_unit, color_home_menu, color_item, common_signin_btn_text_dark and
	 * common_signin_btn_text_light.
	 */
	public static final class Colors {
		/**
		 * The nine activity_ colors take 0x00 to 0x08 in declaration order, and bg_actionbar
		 * continues at 0x09.
		 */
		public static final int activity_app_exit = 0x7f090000;
		public static final int activity_cycling = 0x7f090001;
		
		public static final int activity_power_save = 0x7f090002;
		public static final int activity_running = 0x7f090003;
		public static final int activity_stay = 0x7f090004;
		public static final int activity_track = 0x7f090005;
		public static final int activity_transport = 0x7f090006;
		public static final int activity_unknown = 0x7f090007;
		public static final int activity_walking = 0x7f090008;
		public static final int bg_actionbar = 0x7f090009;
		
		public static final int bg_divider = 0x7f09000a;
		public static final int bg_item = 0x7f09000b;
		public static final int bg_item_selected = 0x7f09000c;
		public static final int bg_normal = 0x7f09000d;
		public static final int bg_selected = 0x7f09000e;
		public static final int bg_summary = 0x7f09000f;
		public static final int bg_summary_gray = 0x7f090010;
		public static final int bg_summary_gray_dark = 0x7f090011;
		public static final int bg_summary_green = 0x7f090012;
		public static final int bg_summary_orange = 0x7f090013;
		public static final int bg_tip_location = 0x7f090014;
		public static final int black = 0x7f090015;
		public static final int blue = 0x7f090016;
		public static final int button_disabled = 0x7f090017;
		public static final int button_normal = 0x7f090018;
		public static final int button_touch = 0x7f090019;
		public static final int circle_dark = 0x7f09001a;
		public static final int circle_inner_light = 0x7f09001b;
		public static final int circle_outer_light = 0x7f09001c;
		/**
		 * Holds 0x78, above widget_text_color (0x77), the highest value in the main run.
		 * color_home_menu and color_item continue at 0x79 and 0x7a, although they are declared
		 * between circle_outer_light (0x1c) and com_facebook_blue (0x1d).
		 */
		public static final int color_btn_unit = 0x7f090078;
		public static final int color_home_menu = 0x7f090079;
		public static final int color_item = 0x7f09007a;

		/**
		 * The thirteen com_facebook_ colors hold 0x1d to 0x29 in declaration order, continuing
		 * straight on from circle_outer_light (0x1c). The three color_ fields declared between
		 * them are not part of this run.
		 */
		public static final int com_facebook_blue = 0x7f09001d;
		public static final int com_facebook_button_background_color = 0x7f09001e;
		public static final int com_facebook_button_background_color_disabled = 0x7f09001f;
		public static final int com_facebook_button_background_color_pressed = 0x7f090020;
		public static final int com_facebook_button_like_background_color_selected = 0x7f090021;
		public static final int com_facebook_button_login_silver_background_color = 0x7f090022;
		public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f090023;
		public static final int com_facebook_button_send_background_color = 0x7f090024;
		public static final int com_facebook_button_send_background_color_pressed = 0x7f090025;
		public static final int com_facebook_likeboxcountview_border_color = 0x7f090026;
		public static final int com_facebook_likeboxcountview_text_color = 0x7f090027;
		public static final int com_facebook_likeview_text_color = 0x7f090028;

		public static final int com_facebook_share_button_text_color = 0x7f090029;
		public static final int common_action_bar_splitter = 0x7f09002a;
		public static final int common_signin_btn_dark_text_default = 0x7f09002b;
		public static final int common_signin_btn_dark_text_disabled = 0x7f09002c;
		public static final int common_signin_btn_dark_text_focused = 0x7f09002d;
		public static final int common_signin_btn_dark_text_pressed = 0x7f09002e;
		public static final int common_signin_btn_default_background = 0x7f09002f;
		public static final int common_signin_btn_light_text_default = 0x7f090030;
		public static final int common_signin_btn_light_text_disabled = 0x7f090031;
		public static final int common_signin_btn_light_text_focused = 0x7f090032;
		public static final int common_signin_btn_light_text_pressed = 0x7f090033;
		/**
		 * Holds 0x7b, and common_signin_btn_text_light holds 0x7c. They close the late run, while
		 * the other common_signin_btn_ colors stay in the main run from 0x2b to 0x33.
		 */
		public static final int common_signin_btn_text_dark = 0x7f09007b;
		public static final int common_signin_btn_text_light = 0x7f09007c;
		public static final int dark_gray = 0x7f090034;
		/**
		 * Holds 0x35. Drawables has a field with the same name at 0x7f020045, so it resolves
		 * correctly only when qualified with its class.
		 */
		public static final int dot_red = 0x7f090035;
		public static final int gray = 0x7f090036;
		public static final int gray_translucent = 0x7f090037;
		public static final int leader_listitem_highcolor = 0x7f090038;
		public static final int leader_listitem_linecolor = 0x7f090039;
		public static final int leader_listitem_name_text_color = 0x7f09003a;
		public static final int leader_listitem_step_text_color = 0x7f09003b;
		public static final int left_menu_normal = 0x7f09003c;
		public static final int left_menu_selected = 0x7f09003d;
		public static final int login_edittext_bordercolor = 0x7f09003e;
		public static final int login_edittext_fillcolor = 0x7f09003f;
		public static final int login_edittext_hintColor = 0x7f090040;
		public static final int login_forget_color = 0x7f090041;
		public static final int map_summary_text = 0x7f090042;
		public static final int menu_text = 0x7f090043;
		public static final int menu_text_selected = 0x7f090044;
		public static final int notice_circle_dark = 0x7f090045;
		public static final int option_share_border = 0x7f090046;
		public static final int option_share_selected = 0x7f090047;
		public static final int option_share_text_color = 0x7f090048;
		public static final int option_summary_selected = 0x7f090049;
		public static final int photo_edit_mask = 0x7f09004a;
		public static final int pop_info_background = 0x7f09004b;
		public static final int pop_item_text_color = 0x7f09004c;
		public static final int pop_line = 0x7f09004d;
		public static final int pop_warning_background = 0x7f09004e;
		public static final int profile_text_value = 0x7f09004f;
		public static final int red = 0x7f090050;
		public static final int selection_item = 0x7f090051;
		public static final int selection_item_selected = 0x7f090052;
		public static final int setting_black_color = 0x7f090053;
		public static final int setting_button_disable = 0x7f090054;
		public static final int setting_button_disable_textcolor = 0x7f090055;
		public static final int setting_button_normal = 0x7f090056;
		public static final int setting_button_touch = 0x7f090057;
		public static final int setting_contentview_background = 0x7f090058;
		public static final int setting_contentview_touchbackground = 0x7f090059;
		public static final int setting_info_edittext_background = 0x7f09005a;
		public static final int setting_label_textcolor = 0x7f09005b;
		public static final int setting_stretchview_background = 0x7f09005c;
		public static final int setting_text_textcolor = 0x7f09005d;
		public static final int share_app_name = 0x7f09005e;
		public static final int share_app_slogan = 0x7f09005f;
		public static final int share_bg = 0x7f090060;
		public static final int share_home_bg = 0x7f090061;
		public static final int tb_munion_item_force = 0x7f090062;
		public static final int transparent = 0x7f090063;
		public static final int umeng_fb_color_btn_normal = 0x7f090064;
		public static final int umeng_fb_color_btn_pressed = 0x7f090065;
		public static final int umeng_socialize_color_group = 0x7f090066;
		public static final int umeng_socialize_comments_bg = 0x7f090067;
		/**
		 * Styles declares a field with this same name at 0x7f0c0055. Here it holds 0x7f090068,
		 * between umeng_socialize_comments_bg (0x67) and umeng_socialize_edit_bg (0x69).
		 */
		public static final int umeng_socialize_divider = 0x7f090068;
		public static final int umeng_socialize_edit_bg = 0x7f090069;
		public static final int umeng_socialize_grid_divider_line = 0x7f09006a;
		public static final int umeng_socialize_list_item_bgcolor = 0x7f09006b;
		public static final int umeng_socialize_list_item_textcolor = 0x7f09006c;
		public static final int umeng_socialize_text_friends_list = 0x7f09006d;
		public static final int umeng_socialize_text_share_content = 0x7f09006e;
		public static final int umeng_socialize_text_time = 0x7f09006f;
		public static final int umeng_socialize_text_title = 0x7f090070;
		public static final int umeng_socialize_text_ucenter = 0x7f090071;
		public static final int umeng_socialize_ucenter_bg = 0x7f090072;
		public static final int white = 0x7f090073;
		public static final int white_secondary = 0x7f090074;
		public static final int white_smoke = 0x7f090075;
		public static final int widget_off_text_color = 0x7f090076;
		/**
		 * Holds 0x77, the top of the main run. The late run from 0x78 at color_btn_unit continues
		 * above it, so adding the lengths gives 125 color values from 0x00 to 0x7c.
		 */
		public static final int widget_text_color = 0x7f090077;
	}

	/**
	 * Values start with 0x7f01 and cover 0x00 to 0x46 with no gaps, seventy-one fields declared in
	 * name order. Styleable lists the same values in numeric order, grouped per array. So a
	 * Styleable index follows value order, not the order of declarations here. For example,
	 * border_color (0x01) is declared before border_width (0x00).
	 */
	public static final class Attrs {
		/**
		 * backgroundEnd (0x0a) is declared before backgroundStart (0x09), yet in ColumnProgressBar
		 * backgroundStart is index 2 and backgroundEnd is index 3, following value order.
		 */
		public static final int backgroundEnd = 0x7f01000a;
		public static final int backgroundStart = 0x7f010009;
		public static final int border_color = 0x7f010001;
		public static final int border_width = 0x7f010000;
		/**
		 * The five camera attributes hold 0x21 to 0x25 in declaration order. They are preceded by
		 * mapType at 0x20, which is declared much further down. Together they are the first six
		 * entries of Styleable.MapAttrs.
		 */
		public static final int cameraBearing = 0x7f010021;
		public static final int cameraTargetLat = 0x7f010022;
		public static final int cameraTargetLng = 0x7f010023;
		public static final int cameraTilt = 0x7f010024;
		public static final int cameraZoom = 0x7f010025;
		public static final int circleBorderWidth = 0x7f010005;
		public static final int circleColor = 0x7f010003;
		public static final int circleRadius = 0x7f010004;
		public static final int circleViewId = 0x7f010006;
		/**
		 * The com_facebook_ attributes run from 0x39 to 0x44, but in a different order from the
		 * declarations. foreground_color (0x39), object_id, object_type, style,
		 * auxiliary_view_position and horizontal_alignment (0x3e) make up the like-view array.
		 * confirm_logout (0x3f), login_text, logout_text and tooltip_mode (0x42) make up the
		 * login-view array. preset_size (0x43) and is_cropped (0x44) make up the profile-picture
		 * array.
		 */
		public static final int com_facebook_auxiliary_view_position = 0x7f01003d;
		public static final int com_facebook_confirm_logout = 0x7f01003f;
		public static final int com_facebook_foreground_color = 0x7f010039;
		public static final int com_facebook_horizontal_alignment = 0x7f01003e;
		public static final int com_facebook_is_cropped = 0x7f010044;
		public static final int com_facebook_login_text = 0x7f010040;
		public static final int com_facebook_logout_text = 0x7f010041;
		public static final int com_facebook_object_id = 0x7f01003a;
		public static final int com_facebook_object_type = 0x7f01003b;
		public static final int com_facebook_preset_size = 0x7f010043;
		public static final int com_facebook_style = 0x7f01003c;
		public static final int com_facebook_tooltip_mode = 0x7f010042;
		public static final int contentView = 0x7f010032;
		public static final int darkColor = 0x7f010010;
		public static final int dashedCount = 0x7f01000f;
		public static final int dashedLength = 0x7f01000e;
		public static final int dashedWidth = 0x7f01000d;
		public static final int dividerColor = 0x7f010015;
		public static final int dotBackground = 0x7f010016;
		public static final int dotMarginBottom = 0x7f010019;
		public static final int dotSize = 0x7f010017;
		public static final int dotSpacing = 0x7f010018;
		public static final int footLayout = 0x7f01001f;
		public static final int foregroundEnd = 0x7f010008;
		public static final int foregroundStart = 0x7f010007;
		public static final int headCircleView = 0x7f01001d;
		public static final int headLayout = 0x7f01001b;
		public static final int innerRadius = 0x7f01002e;
		public static final int itemBackground = 0x7f01001a;
		public static final int leftColor = 0x7f010014;
		public static final int leftMargin = 0x7f010013;
		public static final int lightColor = 0x7f010011;
		public static final int mapType = 0x7f010020;
		public static final int maskColor = 0x7f010002;
		/**
		 * max (0x0b) and progress (0x0c) are the last two ColumnProgressBar entries, at indices 4
		 * and 5. rMax (0x30) and rProgress (0x31) are separate attributes that only
		 * RingProgressBar uses.
		 */
		public static final int max = 0x7f01000b;
		public static final int oneWheelDuration = 0x7f010038;
		public static final int outerRadius = 0x7f01002f;
		public static final int progress = 0x7f01000c;
		public static final int rMax = 0x7f010030;
		public static final int rProgress = 0x7f010031;
		public static final int ratio = 0x7f010012;
		public static final int shareLayout = 0x7f01001c;
		public static final int shareLayoutHeight = 0x7f01001e;
		public static final int startAngle = 0x7f010036;
		public static final int stretchView = 0x7f010033;
		public static final int sweepAngle = 0x7f010037;
		/**
		 * topBarSize (0x45) and topBarStyle (0x46) are the two highest attribute values. In
		 * declaration order they sit between sweepAngle (0x37) and uiCompass (0x26).
		 */
		public static final int topBarSize = 0x7f010045;
		public static final int topBarStyle = 0x7f010046;
		/**
		 * The six ui attributes hold 0x26 to 0x2b in declaration order. useViewLifecycle (0x2c)
		 * and zOrderOnTop (0x2d) follow them, which closes the fourteen-value MapAttrs span that
		 * starts at 0x20.
		 */
		public static final int uiCompass = 0x7f010026;
		public static final int uiRotateGestures = 0x7f010027;
		public static final int uiScrollGestures = 0x7f010028;
		public static final int uiTiltGestures = 0x7f010029;
		public static final int uiZoomControls = 0x7f01002a;
		public static final int uiZoomGestures = 0x7f01002b;
		public static final int useViewLifecycle = 0x7f01002c;
		public static final int wheelColor = 0x7f010035;
		public static final int wheelWidth = 0x7f010034;
		public static final int zOrderOnTop = 0x7f01002d;
	}

	/**
	 * Two consecutive values, 0x7f080000 and 0x7f080001. Like every field outside Styleable, each
	 * one is only an identifier, and the array content it names is not here.
	 */
	public static final class Arrays2 {
		public static final int measurement_units = 0x7f080000;
		public static final int menu_items = 0x7f080001;
	}
	
	/**
	 * Each int array lists Attrs values, and each index constant named array_attribute gives the
	 * position of that attribute in its array. So array[array_attribute] equals Attrs.attribute.
	 * Read in declaration order, the arrays cover 0x7f010000 to 0x7f010046 with no gap and no
	 * overlap. That puts every Attrs value in exactly one array. Across all arrays there are
	 * seventy-one index constants, one per attribute. The index constants are plain small ints
	 * from 0 upward, not values carrying the 0x7f01 prefix.
	 */
	public static final class Styleable {
		/**
		 * Index 0 selects CircleImageView[0] = 0x7f010000, which is Attrs.border_width.
		 * border_color at index 1 selects 0x7f010001. The indices follow value order even though
		 * Attrs declares border_color first.
		 */
		public static final int CircleImageView_border_width = 0;
		public static final int CircleImageView_border_color = 1;
		/**
		 * Indices 0 to 3 select 0x02 to 0x05, which are maskColor, circleColor, circleRadius and
		 * circleBorderWidth in Attrs. For example, CircleMaskImageView[2] is 0x7f010004, the value
		 * of Attrs.circleRadius.
		 */
		public static final int CircleMaskImageView_maskColor = 0;
		public static final int CircleMaskImageView_circleColor = 1;
		public static final int CircleMaskImageView_circleRadius = 2;
		public static final int CircleMaskImageView_circleBorderWidth = 3;
		public static final int CircleRelativeLayout_circleViewId = 0;
		/**
		 * ColumnProgressBar's six indices select 0x07 to 0x0c. For example, ColumnProgressBar_max
		 * is 4, and ColumnProgressBar[4] is 0x7f01000b, the value of Attrs.max. Likewise,
		 * backgroundStart at index 2 selects 0x09.
		 */
		public static final int ColumnProgressBar_foregroundStart = 0;
		public static final int ColumnProgressBar_foregroundEnd = 1;
		public static final int ColumnProgressBar_backgroundStart = 2;
		public static final int ColumnProgressBar_backgroundEnd = 3;
		public static final int ColumnProgressBar_max = 4;
		public static final int ColumnProgressBar_progress = 5;
		/**
		 * The six indices select 0x0d to 0x12. DashedProgressBar_ratio is 5, and
		 * DashedProgressBar[5] is 0x7f010012, the value of Attrs.ratio.
		 */
		public static final int DashedProgressBar_dashedWidth = 0;
		public static final int DashedProgressBar_dashedLength = 1;
		public static final int DashedProgressBar_dashedCount = 2;
		public static final int DashedProgressBar_darkColor = 3;
		public static final int DashedProgressBar_lightColor = 4;
		public static final int DashedProgressBar_ratio = 5;
		/**
		 * The three indices select 0x13 to 0x15: leftMargin, leftColor and dividerColor. The names
		 * do not decide this order; it follows the values that Attrs assigns.
		 */
		public static final int DividerView_leftMargin = 0;
		public static final int DividerView_leftColor = 1;
		public static final int DividerView_dividerColor = 2;
		public static final int DotViewPager_dotBackground = 0;
		public static final int DotViewPager_dotSize = 1;
		public static final int DotViewPager_dotSpacing = 2;
		public static final int DotViewPager_dotMarginBottom = 3;
		public static final int EmailAutoCompleteTextView_itemBackground = 0;
		/**
		 * The five indices select 0x1b to 0x1f. HomeListView_shareLayoutHeight is 3, so
		 * HomeListView[3] is 0x7f01001e, the value of Attrs.shareLayoutHeight. footLayout at index
		 * 4 selects 0x1f.
		 */
		public static final int HomeListView_headLayout = 0;
		public static final int HomeListView_shareLayout = 1;
		public static final int HomeListView_headCircleView = 2;
		public static final int HomeListView_shareLayoutHeight = 3;
		public static final int HomeListView_footLayout = 4;
		/**
		 * The fourteen indices, 0 to 13, select 0x20 to 0x2d. MapAttrs_zOrderOnTop is 13, and
		 * MapAttrs[13] is 0x7f01002d, the value of Attrs.zOrderOnTop. mapType at index 0 selects
		 * 0x20.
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
		public static final int MapAttrs_zOrderOnTop = 13;
		/**
		 * The four indices select 0x2e to 0x31. RingProgressBar_rMax is 2 and selects 0x7f010030,
		 * the same value as Attrs.rMax. This is separate from ColumnProgressBar's max at 0x0b.
		 */
		public static final int RingProgressBar_innerRadius = 0;
		public static final int RingProgressBar_outerRadius = 1;
		public static final int RingProgressBar_rMax = 2;
		public static final int RingProgressBar_rProgress = 3;
		public static final int StretchPanel_contentView = 0;
		public static final int StretchPanel_stretchView = 1;
		/**
		 * Arrays are not constant variables, so unlike the int fields their contents are not
		 * copied into callers when they compile. Every reader uses the single array object that
		 * this field refers to.
		 */
		public static final int[] CircleImageView = {
			0x7f010000, 0x7f010001
		};
		public static final int[] CircleMaskImageView = {
			0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005
		};
		public static final int[] CircleRelativeLayout = {
			0x7f010006
		};
		/**
		 * The six entries rise by one from 0x7f010007. The element at a given index therefore
		 * equals 0x7f010007 plus that index, which is the same as the Attrs value named by the
		 * matching ColumnProgressBar_ constant.
		 */
		public static final int[] ColumnProgressBar = {
			0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c
		};
		public static final int[] DashedProgressBar = {
			0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012
		};
		public static final int[] DividerView = {
			0x7f010013, 0x7f010014, 0x7f010015
		};
		public static final int[] DotViewPager = {
			0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019
		};
		public static final int[] EmailAutoCompleteTextView = {
			0x7f01001a
		};
		public static final int[] HomeListView = {
			0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f
		};
		/**
		 * The fourteen entries rise by one from 0x7f010020 to 0x7f01002d. For any MapAttrs_ index
		 * i, the entry is 0x7f010020 + i, for example 0x7f010020 + 6 = 0x7f010026 for uiCompass.
		 */
		public static final int[] MapAttrs = {
			0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024,
			0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029,
			0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d
		};
		public static final int[] RingProgressBar = {
			0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031
		};
		public static final int[] StretchPanel = {
			0x7f010032, 0x7f010033
		};
		/**
		 * The five entries, 0x34 to 0x38, are wheelWidth, wheelColor, startAngle, sweepAngle and
		 * oneWheelDuration. This array is declared before its index constants, unlike most arrays
		 * above. Because the indices are constants, the declaration order does not change their
		 * values.
		 */
		public static final int[] WheelView = {
			0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038
		};
		/**
		 * Index 0 selects WheelView[0] = 0x7f010034, which is Attrs.wheelWidth. oneWheelDuration
		 * at index 4 selects 0x7f010038.
		 */
		public static final int WheelView_wheelWidth = 0;
		public static final int WheelView_wheelColor = 1;
		public static final int WheelView_startAngle = 2;
		public static final int WheelView_sweepAngle = 3;
		public static final int WheelView_oneWheelDuration = 4;
		/**
		 * The six entries, 0x39 to 0x3e, are the like-view attributes in value order. They are
		 * named by the six com_facebook_like_view_ indices declared after the login and
		 * profile-picture arrays.
		 */
		public static final int[] com_facebook_like_view = {
			0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d,
			0x7f01003e
		};
		/**
		 * The four entries, 0x3f to 0x42, are confirm_logout, login_text, logout_text and
		 * tooltip_mode. com_facebook_login_view_com_facebook_tooltip_mode is 3 and selects 0x42.
		 */
		public static final int[] com_facebook_login_view = {
			0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042
		};
		/**
		 * The two entries are 0x43 and 0x44. The next array, melnovan, takes 0x45 and 0x46, so
		 * this array is the last one before the highest attribute values.
		 */
		public static final int[] com_facebook_profile_picture_view = {
			0x7f010043, 0x7f010044
		};
		/**
		 * The like-view indices run from 0 for foreground_color to 5 for horizontal_alignment. So
		 * com_facebook_like_view[4] is 0x7f01003d, the value of
		 * Attrs.com_facebook_auxiliary_view_position.
		 */
		public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
		public static final int com_facebook_like_view_com_facebook_object_id = 1;
		public static final int com_facebook_like_view_com_facebook_object_type = 2;
		public static final int com_facebook_like_view_com_facebook_style = 3;
		public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
		public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
		public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
		public static final int com_facebook_login_view_com_facebook_login_text = 1;
		public static final int com_facebook_login_view_com_facebook_logout_text = 2;
		public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
		/**
		 * preset_size at index 0 selects 0x7f010043, and is_cropped at index 1 selects 0x7f010044.
		 * These match the two Attrs fields with those com_facebook_ names.
		 */
		public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
		public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;

		/**
		 * melnovan_topBarSize (0) selects 0x7f010045 and melnovan_topBarStyle (1) selects
		 * 0x7f010046, the last two attribute IDs in Attrs.
		 */
		public static final int[] melnovan = {
			0x7f010045, 0x7f010046
		};
		public static final int melnovan_topBarSize = 0;
		public static final int melnovan_topBarStyle = 1;
	}

	/**
	 * Values start with 0x7f0c and run from 0x00 at ActionBar to 0x5a at
	 * umeng_socialize_shareboard_animation. They rise in declaration order except in the Messenger
	 * block. There, MessengerButtonText and its six variants (0x0f to 0x15) are declared before
	 * MessengerButton_Blue and its five siblings, which hold lower values (0x09 to 0x0e).
	 */
	public static final class Styles {
		public static final int ActionBar = 0x7f0c0000;
		public static final int ActionBarButton = 0x7f0c0001;
		public static final int GuideText = 0x7f0c0002;
		public static final int GuideTextPrimary = 0x7f0c0003;
		public static final int GuideTextSecondary = 0x7f0c0004;
		public static final int MapsMoveTypes = 0x7f0c0005;
		public static final int MapsSummaryText = 0x7f0c0006;
		public static final int MapsTipText = 0x7f0c0007;
		/**
		 * Holds 0x08. Its underscore-named variants follow by value at 0x09 to 0x0e, before the
		 * Text variants. The declarations put the Text variants first because in plain character
		 * order T sorts before an underscore.
		 */
		public static final int MessengerButton = 0x7f0c0008;
		public static final int MessengerButtonText = 0x7f0c000f;
		public static final int MessengerButtonText_Blue = 0x7f0c0010;
		public static final int MessengerButtonText_Blue_Large = 0x7f0c0011;
		public static final int MessengerButtonText_Blue_Small = 0x7f0c0012;
		public static final int MessengerButtonText_White = 0x7f0c0013;
		public static final int MessengerButtonText_White_Large = 0x7f0c0014;
		public static final int MessengerButtonText_White_Small = 0x7f0c0015;
		/**
		 * Holds 0x09, directly after MessengerButton (0x08). It is declared after
		 * MessengerButtonText_White_Small (0x15), so in this block the declaration order runs
		 * against the value order.
		 */
		public static final int MessengerButton_Blue = 0x7f0c0009;
		public static final int MessengerButton_Blue_Large = 0x7f0c000a;
		public static final int MessengerButton_Blue_Small = 0x7f0c000b;
		public static final int MessengerButton_White = 0x7f0c000c;
		public static final int MessengerButton_White_Large = 0x7f0c000d;
		public static final int MessengerButton_White_Small = 0x7f0c000e;
		public static final int ProfileTextGoalBaseOn = 0x7f0c0016;
		public static final int ProfileTextGoalCal = 0x7f0c0017;
		public static final int ProfileTextGoalCalDesc = 0x7f0c0018;
		public static final int ProfileTextGoalCircleText = 0x7f0c0019;
		public static final int ProfileTextGoalCircleValue = 0x7f0c001a;
		public static final int ProfileTextHeightValue = 0x7f0c001b;
		public static final int ProfileTextSex = 0x7f0c001c;
		public static final int ProfileTextUnit = 0x7f0c001d;
		public static final int ProfileTextUnits = 0x7f0c001e;
		public static final int ProfileTextValue = 0x7f0c001f;
		public static final int ProfileTextWork = 0x7f0c0020;
		public static final int ProfileTextWorkDesc = 0x7f0c0021;
		public static final int ProfileTextWorkIntensity = 0x7f0c0022;
		public static final int SelectionItem = 0x7f0c0023;
		public static final int SettingGrayText = 0x7f0c0024;
		public static final int SettingText = 0x7f0c0025;
		public static final int ShareTextBlack = 0x7f0c0026;
		public static final int ShareTextTo = 0x7f0c0027;
		public static final int ShareTextWhite = 0x7f0c0028;
		/**
		 * The eight SlifeTheme styles hold 0x29 to 0x31. They are the base theme, then six TopBar
		 * variants in name order, then Transparent. SummaryText continues at 0x32.
		 */
		public static final int SlifeTheme = 0x7f0c0029;
		public static final int SlifeTheme_TopBar = 0x7f0c002a;
		public static final int SlifeTheme_TopBar_FullScreen = 0x7f0c002b;
		public static final int SlifeTheme_TopBar_Home = 0x7f0c002c;
		public static final int SlifeTheme_TopBar_Maps = 0x7f0c002d;
		public static final int SlifeTheme_TopBar_Overlay = 0x7f0c002e;
		public static final int SlifeTheme_TopBar_Overlay_FullScreen = 0x7f0c002f;
		public static final int SlifeTheme_TopBar_Summary = 0x7f0c0030;
		public static final int SlifeTheme_Transparent = 0x7f0c0031;
		public static final int SummaryText = 0x7f0c0032;
		public static final int SummaryTextLarge = 0x7f0c0033;
		public static final int SummaryTextTitle = 0x7f0c0034;
		public static final int SummaryTextUnit = 0x7f0c0035;
		public static final int SummaryTextValue = 0x7f0c0036;
		public static final int TestButton = 0x7f0c0037;
		public static final int TestButton_Next = 0x7f0c0038;
		public static final int TestButton_Skip = 0x7f0c0039;
		public static final int TestText = 0x7f0c003a;
		public static final int TestText_Message = 0x7f0c003b;
		public static final int TestText_Title = 0x7f0c003c;
		public static final int TextBlack = 0x7f0c003d;
		public static final int TextGray = 0x7f0c003e;
		public static final int TextWhite = 0x7f0c003f;

		/**
		 * Theme_UMDefault (0x40) and Theme_UMDialog (0x41) follow TextWhite (0x3f).
		 * TipLocationDesc resumes the other names at 0x42.
		 */
		public static final int Theme_UMDefault = 0x7f0c0040;
		public static final int Theme_UMDialog = 0x7f0c0041;
		public static final int TipLocationDesc = 0x7f0c0042;
		public static final int TipLocationTitle = 0x7f0c0043;
		public static final int TipText = 0x7f0c0044;
		public static final int WaitingDialog = 0x7f0c0045;
		public static final int com_facebook_button = 0x7f0c0046;
		public static final int com_facebook_button_like = 0x7f0c0047;
		public static final int com_facebook_button_send = 0x7f0c0048;
		public static final int com_facebook_button_share = 0x7f0c0049;
		public static final int com_facebook_loginview_default_style = 0x7f0c004a;
		public static final int com_facebook_loginview_silver_style = 0x7f0c004b;
		/**
		 * login_button_style (0x4c) and login_edittext_style (0x4d) are lower-case names among the
		 * higher values. The Attrs-style naming does not affect their numbers, which follow from
		 * declaration order here.
		 */
		public static final int login_button_style = 0x7f0c004c;
		public static final int login_edittext_style = 0x7f0c004d;
		public static final int popupWindowAnimation = 0x7f0c004e;
		public static final int tooltip_bubble_text = 0x7f0c004f;
		public static final int umeng_socialize_action_bar_item_im = 0x7f0c0050;
		public static final int umeng_socialize_action_bar_item_tv = 0x7f0c0051;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f0c0052;
		public static final int umeng_socialize_dialog_anim_fade = 0x7f0c0053;
		public static final int umeng_socialize_dialog_animations = 0x7f0c0054;
		/**
		 * Holds 0x55. Colors declares a field with this same name at 0x7f090068. Because their
		 * upper halves differ, code that mixes the two will not confuse them by value, only by
		 * name.
		 */
		public static final int umeng_socialize_divider = 0x7f0c0055;

		public static final int umeng_socialize_edit_padding = 0x7f0c0056;
		public static final int umeng_socialize_list_item = 0x7f0c0057;
		public static final int umeng_socialize_popup_dialog = 0x7f0c0058;
		public static final int umeng_socialize_popup_dialog_anim = 0x7f0c0059;
		/**
		 * Holds 0x5a, the highest style value. The fields from umeng_socialize_edit_padding (0x56)
		 * up to here rise by one per declaration.
		 */
		public static final int umeng_socialize_shareboard_animation = 0x7f0c005a;
	}
	
	/**
	 * Values rise by one in declaration order from 0x7f040000 to 0x7f04001f, thirty-two fields.
	 * Each value equals 0x7f040000 plus the field's zero-based position. For example,
	 * slide_out_right is at position 19 and holds 0x13, which is 19.
	 */
	public static final class Anims {
		public static final int activity_close_enter = 0x7f040000;
		public static final int activity_close_exit = 0x7f040001;
		public static final int activity_open_enter = 0x7f040002;
		public static final int activity_open_exit = 0x7f040003;
		public static final int dialog_in = 0x7f040004;
		public static final int dialog_out = 0x7f040005;
		public static final int frag_slide_in_from_left = 0x7f040006;
		public static final int frag_slide_in_from_right = 0x7f040007;
		public static final int frag_slide_out_from_left = 0x7f040008;
		public static final int frag_slide_out_from_right = 0x7f040009;
		/**
		 * Holds 0x0a. Drawables has a field with the same name at 0x7f020085, so the two are
		 * different identifiers despite sharing a name.
		 */
		public static final int login_register_btn_bg = 0x7f04000a;
		public static final int profile_fade_in = 0x7f04000b;
		public static final int profile_fade_out = 0x7f04000c;
		public static final int scale_bounce = 0x7f04000d;
		public static final int slide_in_bottom = 0x7f04000e;
		public static final int slide_in_left = 0x7f04000f;
		public static final int slide_in_right = 0x7f040010;
		public static final int slide_out_bottom = 0x7f040011;
		public static final int slide_out_left = 0x7f040012;
		public static final int slide_out_right = 0x7f040013;

		/**
		 * The four umeng_fb_slide_ animations take 0x14 to 0x17, continuing from slide_out_right
		 * (0x13). The six umeng_socialize_ animations follow at 0x18 to 0x1d.
		 */
		public static final int umeng_fb_slide_in_from_left = 0x7f040014;
		public static final int umeng_fb_slide_in_from_right = 0x7f040015;
		public static final int umeng_fb_slide_out_from_left = 0x7f040016;
		public static final int umeng_fb_slide_out_from_right = 0x7f040017;
		public static final int umeng_socialize_fade_in = 0x7f040018;
		public static final int umeng_socialize_fade_out = 0x7f040019;
		public static final int umeng_socialize_shareboard_animation_in = 0x7f04001a;
		public static final int umeng_socialize_shareboard_animation_out = 0x7f04001b;
		public static final int umeng_socialize_slide_in_from_bottom = 0x7f04001c;
		public static final int umeng_socialize_slide_out_from_bottom = 0x7f04001d;
		/**
		 * view_form_left_to_right (0x1e) and view_form_right_to_left (0x1f) end the class, as the
		 * two highest animation values.
		 */
		public static final int view_form_left_to_right = 0x7f04001e;
		public static final int view_form_right_to_left = 0x7f04001f;
	}
	
	/**
	 * Has a single field. Its value, 0x7f050000, is the lowest possible for its 0x7f05 prefix, and
	 * no other class here uses that prefix.
	 */
	public static final class Xmls {
		public static final int widget_provider_info = 0x7f050000;
	}
}
