/*
 * Routes every content and top-bar call through a ContentLayout helper, so a subclass's
 * setContentView fills the helper's content area instead of replacing the window content. The
 * helper's container is installed once in onCreate. The helper is null until then, so none of
 * these methods may be called before super.onCreate.
 */
package com.melnovan.slife.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melnovan.common.ui.content.ContentHost;
import com.melnovan.common.ui.content.ContentLayout;

public class ContentActivity extends BaseActivity implements ContentHost {
	
	private ContentLayout contentHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentHelper = new ContentLayout(this);
		// Must use super here: this class's own setContentView overrides pass to the helper and
		// would not install the container in the window.
		super.setContentView(contentHelper.getContainer());
	}
	
	@Override
	public ViewGroup getContainer() {
		return contentHelper.getContainer();
	}

	@Override
	public View getTopBar() {
		return contentHelper.getTopBar();
	}

	@Override
	public void setTopBar(int layoutRes) {
		contentHelper.setTopBar(layoutRes);
	}

	@Override
	public void setTopBar(View actionBar) {
		contentHelper.setTopBar(actionBar);
	}

	@Override
	public View getContentView() {
		return contentHelper.getContentView();
	}

	@Override
	public void setContentView(int layoutResID) {
		contentHelper.setContentView(layoutResID);
	}
	
	@Override
	public void setContentView(View view) {
		contentHelper.setContentView(view);
	}
	
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		contentHelper.setContentView(view, params);
	}

	@Override
	public void addContentView(View view, ViewGroup.LayoutParams params) {
		contentHelper.addContentView(view, params);
	}
	
	@Override
	public int getTopBarStyle() {
		return contentHelper.getTopBarStyle();
	}
	
	@Override
	public void setTopBarStyle(int style) {
		contentHelper.setTopBarStyle(style);
	}

}
