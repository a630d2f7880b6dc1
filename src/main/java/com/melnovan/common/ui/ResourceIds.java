/*
 * Re-exports the generated R resource constants under shorter nested holder classes, so other code
 * can name layouts, view ids, drawables, theme attributes and styleable arrays through one class.
 * Each field simply holds the value of the matching R entry, and ContentLayout reads its theme
 * attributes through Attr.
 */
package com.melnovan.common.ui;

/**
 * 简化编写资源Id引用。
 */
public final class ResourceIds {
	/**
	 * Layout resource ids: an auto-complete text view layout plus a window layout and its options
	 * layout.
	 */
	public static final class Layout {
		public static final int email_auto_complete_textview = R.layout.email_auto_complete_textview;

		public static final int comm_ui_wnd_dbg = R.layout.comm_ui_wnd_dbg;
		public static final int comm_ui_wnd_dbg_options = R.layout.comm_ui_wnd_dbg_options;
	}

	/**
	 * View ids used inside those layouts, including one id for each of the six log levels.
	 */
	public static final class Id {
		public static final int overlay = R.id.overlay;
		public static final int normal = R.id.normal;
		public static final int none = R.id.none;

		public static final int text_info = R.id.text_info;

		public static final int btn_close = R.id.btn_close;
		public static final int btn_fold_all = R.id.btn_fold_all;
		public static final int btn_fold_options = R.id.btn_fold_options;
		public static final int layout_all = R.id.layout_all;
		public static final int layout_options = R.id.layout_options;
		public static final int log_file_level = R.id.log_file_level;
		public static final int log_file_switch = R.id.log_file_switch;
		public static final int layout_levels = R.id.layout_levels;
		public static final int log_level_v = R.id.log_level_v;
		public static final int log_level_d = R.id.log_level_d;
		public static final int log_level_i = R.id.log_level_i;
		public static final int log_level_w = R.id.log_level_w;
		public static final int log_level_e = R.id.log_level_e;
		public static final int log_level_a = R.id.log_level_a;
		public static final int text_dbg_info = R.id.text_dbg_info;
		public static final int stub_options = R.id.stub_options;

		public static final int text = R.id.text;
	}

	/**
	 * Drawable resource ids for square, arrow, fold and open images.
	 */
	public static final class Drawable2 {
		public static final int comm_ui_square = R.drawable.comm_ui_square;
		public static final int comm_ui_square_blue = R.drawable.comm_ui_square_blue;
		public static final int comm_ui_square_red = R.drawable.comm_ui_square_red;
		public static final int comm_ui_up = R.drawable.comm_ui_up;

		public static final int comm_ui_fold = R.drawable.comm_ui_fold;
		public static final int comm_ui_open = R.drawable.comm_ui_open;
	}

	/**
	 * Theme attributes; ContentLayout reads topBarSize and topBarStyle from the current theme to
	 * size the top bar and choose its starting style.
	 */
	public static final class Attr {
		public static final int itemBackground = R.attr.itemBackground;

		public static final int topBarSize = R.attr.topBarSize;
		public static final int topBarStyle = R.attr.topBarStyle;
	}

	/**
	 * Each array lists the attributes of one declared styleable, and each companion int is that
	 * attribute's index within the array, for use with TypedArray getters.
	 */
	public static final class Styleable {
		/**
		 * @see Attr#itemBackground
		 */
		public static final int EmailAutoCompleteTextView[] = R.styleable.EmailAutoCompleteTextView;
		public static final int EmailAutoCompleteTextView_itemBackground = R.styleable.EmailAutoCompleteTextView_itemBackground;

		/**
		 * Groups the topBarSize and topBarStyle attributes; the two constants below are their
		 * positions in this array.
		 */
		public static final int melnovan[] = R.styleable.melnovan;
		public static final int melnovan_topBarSize = R.styleable.melnovan_topBarSize;
		public static final int melnovan_topBarStyle = R.styleable.melnovan_topBarStyle;
	}
}
