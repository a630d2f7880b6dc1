/*
 * Re-runs the email suffix filtering when the field gains focus with non-empty text, so the
 * suggestion list reappears; losing focus does nothing.
 */
package com.melnovan.common.ui.widget;

import android.view.View;

class EmailFocusListener implements View.OnFocusChangeListener {

	final EmailAutoCompleteTextView view;

	EmailFocusListener(EmailAutoCompleteTextView view) {
		this.view = view;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// 如果获得焦点，且输入框不为空，则手动触发列表显示
		if (hasFocus) {
			String text = view.getText().toString();
			if (!"".equals(text)) {
				view.performFiltering(text, 0);
			}
		}
	}

}
