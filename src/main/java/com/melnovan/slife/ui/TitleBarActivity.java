/*
 * Adds a standard title bar, with a title text and a back button, to ContentActivity screens;
 * subclasses set the title through setTitleText or setTitleRes. Back presses from the button or
 * from the system both go through onBackPressed, which closes the screen with a left-to-right
 * transition. titleView and backButton are null until onCreate has run.
 */
package com.melnovan.slife.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melnovan.slife.R;
import com.melnovan.slife.constants.TransitionType;

public class TitleBarActivity extends ContentActivity {

	protected TextView titleView;
	protected ImageButton backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// action bar
    	setTopBar(R.layout.actionbar_title);

    	// title
    	initTitleBar();
	}

	private void initTitleBar() {
		View container = getTopBar();
		titleView = (TextView) container.findViewById(R.id.text_title);

		backButton = (ImageButton) container.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new BackClickListener(this));
	}

	public void setTitleText(CharSequence cs) {
		titleView.setText(cs);
	}
	
	public void setTitleRes(int res) {
		titleView.setText(res);
	}

	public void setBackVisible(boolean visible) {
		backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applied after super.onBackPressed so that the animation is used for the closing of this
		// activity.
		overrideTransition(TransitionType.LEFT_TO_RIGHT);
	}

}
