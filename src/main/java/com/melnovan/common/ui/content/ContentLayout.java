/*
 * Manages one container holding at most one top bar and one content view, implementing
 * ContentHost. init reads the top bar height and starting style from the theme. Each setter
 * removes the previous child, adds the new one, then refreshLayout reapplies the style:
 * push-content adds the bar height to the content's own top margin, overlay leaves the margin
 * alone, hide sets the bar GONE, and the bar is then moved to the front. contentTopMargin keeps
 * the content's original margin so each application recomputes the margin instead of adding to it.
 */
package com.melnovan.common.ui.content;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melnovan.common.ui.ResourceIds;

public class ContentLayout implements ContentHost {
	static final String TAG = ContentLayout.class.getName();

	private Context context;
	private LayoutInflater inflater;
	private ViewGroup container;

	private View topBar;
	/**
	 * Pixel height forced onto every top bar; 0 if the theme does not define topBarSize.
	 */
	private int topBarHeight;
	private int topBarStyle;

	private View contentView;
	/**
	 * Top margin the content view had when it was set; the base that applyStyle adds the bar
	 * height to. Example: margin 8 and bar 48 gives 56 in push mode and 8 again after switching to
	 * overlay.
	 */
	private int contentTopMargin;

	/**
	 * 创建内容布局对象。
	 *
	 * @param context 当前所在的Activity.
	 */
	public ContentLayout(Context context) {
		// The cast selects the two-argument constructor; a null container makes init create a new
		// RelativeLayout.
		this(context, (ViewGroup) null);
	}

	/**
	 * 创建内容布局对象。
	 *
	 * @param context   当前所在的Activity.
	 * @param container 包含内容布局的根容器，也即要填充的main content。
	 */
	public ContentLayout(Context context, ViewGroup container) {
		init(context, container);
	}

	/**
	 * 创建内容布局，需要预定义顶部自定义标题栏和内容视图，否则无意义。
	 *
	 * @param context      当前所在的Activity.
	 * @param container    包含内容布局的根容器，也即要填充的main content。
	 * @param topBarViewId 自定义标题栏的Id。
	 * @param contentId    内容部分的Id。
	 */
	public ContentLayout(Context context, ViewGroup container, int topBarViewId, int contentId) {
		// Both ids must find views in the container, because layoutTopBar and updateContentMargin
		// read the layout params of the found views directly.
		init(context, container);

		topBar = container.findViewById(topBarViewId);
		contentView = container.findViewById(contentId);

		layoutTopBar();
		updateContentMargin();
		refreshLayout();
	}

	private void init(Context context, ViewGroup container) {
		this.context = context;
		// LayoutInflater for setTopBar and setContentView(int).
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null container is replaced by a newly created RelativeLayout.
		this.container = (container == null) ?
				this.container = createContainer(context) : container;

		// Values come back in array order, so index 0 is topBarSize and index 1 is topBarStyle
		// below.
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(
				new int[] {
						ResourceIds.Attr.topBarSize,
						ResourceIds.Attr.topBarStyle,
				});

		topBarHeight = typedArray.getDimensionPixelSize(0, 0);
		// Falls back to push-content when the theme does not set a style.
		topBarStyle = typedArray.getInt(1, STYLE_PUSH_CONTENT);
		// Recycling must come after both reads; the TypedArray may not be used afterwards.
		typedArray.recycle();
	}

	private ViewGroup createContainer(Context context) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		return new RelativeLayout(context);
	}

	/**
	 * @see com.melnovan.common.ui.content.ContentHost#getContainer()
	 */
	@Override
	public ViewGroup getContainer() {
		return container;
	}

	// TopBar ////////////////////////////////////////////////////////////////////////////////////

	@Override
	public View getTopBar() {
		return topBar;
	}

	@Override
	public void setTopBar(int layoutResID) {
		// Inflating against the container with attachToRoot false builds layout params suited to
		// the container without adding the view; setTopBar(View) then adds it.
		setTopBar(inflater.inflate(layoutResID, container, false));
	}

	@Override
	public void setTopBar(View topBar) {
		// Removing first keeps at most one top bar in the container.
		removeTopBar();
		container.addView(topBar);
		this.topBar = topBar;
		// addView gives the bar default layout params if it had none, so layoutTopBar can read and
		// change them.
		layoutTopBar();

		refreshLayout();
	}

	private void layoutTopBar() {
		View topBar = this.topBar;
		ViewGroup.LayoutParams params = topBar.getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// The theme height replaces whatever height the bar's own layout declared.
		params.height = topBarHeight;
		topBar.setLayoutParams(params);
	}

	protected void removeTopBar() {
		if (topBar != null) {
			container.removeView(topBar);
			topBar = null;
		}
	}

	// ContentView ///////////////////////////////////////////////////////////////////////////////

	@Override
	public View getContentView() {
		return contentView;
	}

	@Override
	public void setContentView(int layoutResID) {
		// Same inflation as setTopBar(int): parent-aware params, attached by setContentView(View).
		setContentView(inflater.inflate(layoutResID, container, false));
	}

	@Override
	public void setContentView(View view) {
		removeContentView();
		container.addView(view);
		contentView = view;
		// The original margin must be captured before refreshLayout adds the bar height to it;
		// reversing the order would store the already shifted margin.
		updateContentMargin();

		refreshLayout();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		removeContentView();
		container.addView(view, params);
		contentView = view;
		updateContentMargin();

		refreshLayout();
	}

	private void updateContentMargin() {
		View contentView = this.contentView;
		// Only margin-capable layout params carry a top margin; for others the previously stored
		// value is kept.
		if (contentView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)
					contentView.getLayoutParams();
			contentTopMargin = marginLayoutParams.topMargin;
		}
	}

	@Override
	public void addContentView(View view, ViewGroup.LayoutParams params) {
		// Always throws, since only a single content view is managed.
		throw new RuntimeException("Only support one content view.");
	}

	protected void removeContentView() {
		if (contentView != null) {
			container.removeView(contentView);
			contentView = null;
		}
	}

	// TopBarStyle ///////////////////////////////////////////////////////////////////////////////

	@Override
	public int getTopBarStyle() {
		return topBarStyle;
	}

	@Override
	public void setTopBarStyle(int topBarStyle) {
		// Unknown values are logged and ignored, leaving the current style as it was.
		switch (topBarStyle) {
			case STYLE_HIDE_TOP_BAR:
			case STYLE_PUSH_CONTENT:
			case STYLE_OVERLAY_TOP_BAR:
				// applyStyle saves the style even while no content view is set, so it applies to
				// later content.
				applyStyle(topBarStyle);
				break;
			default:
				Log.w(TAG, "Unexpected style: " + topBarStyle);
		}
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////

	protected void refreshLayout() {
		// Reapplies the stored style after a child changes, then restores drawing order.
		applyStyle(topBarStyle);
		bringTopBarToFront();
	}

	private void applyStyle(int topBarStyle) {
		// With no content there is nothing to shift, so only the style is stored; bar visibility
		// is left as it is.
		if (contentView == null) {
			this.topBarStyle = topBarStyle;
			return;
		}

		final View contentView = this.contentView;
		int contentTopMargin = this.contentTopMargin;
		View topBar = this.topBar;
		// Without a top bar the content simply gets its original margin back. Example: push style,
		// original margin 8, bar height 48 gives 8 + 48 = 56.
		if (topBar != null) {
			if (topBarStyle == STYLE_PUSH_CONTENT) {
				contentTopMargin += topBarHeight;
				setTopBarVisibility(View.VISIBLE);
			} else if (topBarStyle == STYLE_OVERLAY_TOP_BAR) {
				setTopBarVisibility(View.VISIBLE);
			} else {
				setTopBarVisibility(View.GONE);
			}
		}

		if (contentView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)
					contentView.getLayoutParams();
			marginLayoutParams.topMargin = contentTopMargin;
			contentView.setLayoutParams(marginLayoutParams);
		}

		// Saved after it is applied; while contentView is null it is saved above.
		this.topBarStyle = topBarStyle;
	}

	private void bringTopBarToFront() {
		if (contentView != null && topBar != null) {
			// Moves the bar to the end of the child list so it draws over the content, which
			// matters when the overlay style lets them overlap.
			container.bringChildToFront(topBar);
		}
	}

	private void setTopBarVisibility(int visibility) {
		topBar.setVisibility(visibility);
	}
}
