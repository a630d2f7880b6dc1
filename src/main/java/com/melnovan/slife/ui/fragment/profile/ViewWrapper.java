/*
 * Keeps one wrapped view and runs the subclass setUp hook from the constructor, before subclass
 * field initializers have run.
 */
package com.melnovan.slife.ui.fragment.profile;

import android.view.View;

public abstract class ViewWrapper {

	/*
	 * Raw view
	 */
	protected View view;


	/*
	 * C'tor
	 */

	public ViewWrapper(View v) {
		this.view = v;
		setUp(v);
	}


	/*
	 * Queryable
	 */

	public View getView() {
		return view;
	}


	/*
	 * Initializable
	 */

	protected abstract void setUp(View view);

}
