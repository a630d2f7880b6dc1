package com.melnovan.common.ui.content;

import android.view.View;
import android.view.ViewGroup;

/**
 * Only one of the STYLE_* constants below is valid as a top bar style.
 */
public interface ContentHost {
	public static final int STYLE_HIDE_TOP_BAR = 0;
	public static final int STYLE_PUSH_CONTENT = 1;
	/**
	 * Overlay keeps the top bar visible but does not push the content down, so the bar covers it.
	 */
	public static final int STYLE_OVERLAY_TOP_BAR = 2;

	/**
	 * 获取内容宿主的容器。
	 */
	ViewGroup getContainer();

	/**
	 * 获取当前内容顶部的自定义标题栏。如果不存在，则返回null。
	 *
	 * @see #setTopBar(View)
	 * @see #setTopBar(int)
	 */
	View getTopBar();

	/**
	 * 设置自定义标题栏。
	 *
	 * @param layoutResID The desired layout resource identifier, as generated
	 *                    by the aapt tool.
	 * @see #getTopBar()
	 * @see #setTopBar(View)
	 */
	void setTopBar(int layoutResID);

	/**
	 * 设置自定义标题栏。
	 *
	 * @see #getTopBar()
	 * @see #setTopBar(int)
	 */
	void setTopBar(View topBarView);

	/**
	 * 获取当前内容视图。
	 *
	 * @see #setContentView(View)
	 * @see #setContentView(int)
	 */
	View getContentView();

	/**
	 * 设置内容布局。
	 *
	 * @param layoutResID The desired layout resource identifier, as generated
	 *                    by the aapt tool.
	 * @see #setContentView(View)
	 * @see #getContentView()
	 */
	void setContentView(int layoutResID);

	/**
	 * 设置内容视图。
	 *
	 * @see #setContentView(View, ViewGroup.LayoutParams)
	 * @see #addContentView(View, android.view.ViewGroup.LayoutParams)
	 * @see #getContentView()
	 */
	void setContentView(View view);

	/**
	 * 设置内容视图。
	 *
	 * @see #setContentView(View)
	 * @see #addContentView(View, android.view.ViewGroup.LayoutParams)
	 * @see #getContentView()
	 */
	void setContentView(View view, ViewGroup.LayoutParams params);

	/**
	 * One implementation throws here because it supports only a single content view.
	 */
	void addContentView(View view, ViewGroup.LayoutParams params);

	/**
	 * 设置自定义标题栏样式，默认为推动内容式的{@link #STYLE_PUSH_CONTENT}。
	 *
	 * @param topBarStyle {@link #STYLE_HIDE_TOP_BAR}, {@link #STYLE_PUSH_CONTENT},
	 *                    {@link #STYLE_OVERLAY_TOP_BAR}.
	 * @see #getTopBarStyle()
	 */
	void setTopBarStyle(int topBarStyle);

	/**
	 * 获取自定义标题栏样式，默认为推动内容式的{@link #STYLE_PUSH_CONTENT}。
	 *
	 * @return {@link #STYLE_HIDE_TOP_BAR}, {@link #STYLE_PUSH_CONTENT},
	 * {@link #STYLE_OVERLAY_TOP_BAR}.
	 * @see #setTopBarStyle(int)
	 */
	int getTopBarStyle();
}
