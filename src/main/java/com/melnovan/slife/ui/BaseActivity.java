/*
 * Base screen for the app's activities. It applies the app theme on creation and passes activity
 * results to a handler looked up by request code. It starts activities with an optional enter/exit
 * animation pair and can lay a single blocking mask with a message over the whole window.
 * Transitions come from TransitionType.getAnimation, and a null mapping leaves the platform's
 * default animation. The mask is tracked in one field, so showMask and hideMask work as a pair:
 * repeated shows keep the first mask, and hide clears the field so a later show builds a new one.
 */
package com.melnovan.slife.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melnovan.common.Logger;
import com.melnovan.slife.R;
import com.melnovan.slife.constants.ExtraKeys;
import com.melnovan.slife.constants.ModeFlags;
import com.melnovan.slife.constants.TransitionType;
import com.umeng.socialize.bean.ay;
import com.umeng.socialize.sso.ab;

public class BaseActivity extends FragmentActivity implements ExtraKeys, ModeFlags {
	
	static final String TAG = BaseActivity.class.getName();
	
	// FIELDS
	
	private View maskView;
	
	// LIFECYCLE
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses call super.onCreate before inflating their layouts, so the theme is in place
		// before any of their views are created.
		setTheme(R.style.SlifeTheme);
	}

	// HELPERS
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The result is offered to a handler found by request code; when none is returned, only
		// the superclass handles it.
		ab handler = ay.b().a(requestCode);
		if (handler != null) {
			handler.a(requestCode, resultCode, data);
		}
	}

	/**
	 * Returns true only when startActivity succeeded; if no activity matches, the error is logged,
	 * false is returned and no transition is overridden.
	 */
	public boolean startActivityWithTransition(Class<?> cls, TransitionType type) {
		boolean success = false;
		try {
			startActivity(new Intent(this, cls));
			// overridePendingTransition must come right after startActivity to apply to this
			// launch.
			overrideTransition(type);
			success = true;
		} catch (ActivityNotFoundException e) {
			Logger.error(TAG, e.toString());
		}
		return success;
	}

	public void overrideTransition(TransitionType type) {
		TransitionType.AnimRes animations = TransitionType.getAnimation(type);
		if (animations != null) {
			overridePendingTransition(animations.enterAnim, animations.exitAnim);
		}
	}

	/**
	 * Same lookup as overrideTransition but for fragment transactions; call it before the
	 * transaction's add or replace operations so they pick up the animations.
	 */
	protected void applyTransition(FragmentTransaction ft, TransitionType type) {
		TransitionType.AnimRes animations = TransitionType.getAnimation(type);
		if (animations != null) {
			ft.setCustomAnimations(animations.enterAnim, animations.exitAnim);
		}
	}
	
	private View createMaskView(int textRes) {
		// Inflated with no parent; when it is later added to the decor FrameLayout without params,
		// it gets that layout's default full-size params.
		View mask = getLayoutInflater().inflate(R.layout.activity_mask, null);
		// swallow touches so views underneath are not reachable
		mask.setClickable(true);

		TextView textView = (TextView) mask.findViewById(R.id.textView);
		textView.setText(textRes);

		return mask;
	}
	
	public void showMask(int textRes) {
		if (maskView == null) {
			try {
				// Assumes the decor view is a FrameLayout; any failure, including this cast, is
				// printed and leaves maskView null, so the mask is not recorded as shown.
				FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
				View view = createMaskView(textRes);
				decorView.addView(view);
				// Set only after addView succeeds, so a failed add can be retried by a later call.
				maskView = view;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void hideMask() {
		if (maskView != null) {
			try {
				FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
				decorView.removeView(maskView);
				maskView = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
