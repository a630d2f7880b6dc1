/*
 * Offers email-address completion in a text field: the user types the part before "@", and a
 * drop-down lists that part joined to each domain suffix. performFiltering gives the
 * ArrayAdapter's filter only "@" or the text from the first "@" on, so suffixes are matched by
 * prefix. EmailSuffixAdapter rows and replaceText both rebuild the full address from the typed
 * local part and a suffix. An optional itemBackground style attribute styles each row, and
 * EmailFocusListener reopens the list when the field regains focus.
 */
package com.melnovan.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.melnovan.common.ui.ResourceIds;

public class EmailAutoCompleteTextView extends AutoCompleteTextView {

	/**
	 * 已实现的后缀列表，采用常用的不完全列表
	 */
	private String[] emailSuffixes = new String[]
			{ "@qq.com", "@163.com", "@126.com", "@gmail.com", "@sina.com",
			"@sohu.com", "@aliyun.com", "@foxmail.com", "@hotmail.com", "@139.com", "@yeah.net", "@vip.qq.com", "@vip.sina.com" };

	/**
	 * item布局的Background
	 */
	private Drawable itemBackground = null;

	public EmailAutoCompleteTextView(Context context) {
		super(context);
		initAdapter(context);
	}

	public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStyleAttributes(attrs, 0);
		initAdapter(context);
	}

	public EmailAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initStyleAttributes(attrs, defStyle);
		initAdapter(context);
	}

	/**
	 * 初始化自定义属性
	 */
	private void initStyleAttributes(AttributeSet attrs, int defStyle) {
		TypedArray a = getContext().obtainStyledAttributes(
				attrs, ResourceIds.Styleable.EmailAutoCompleteTextView, defStyle, 0);

		itemBackground = a.getDrawable(ResourceIds.Styleable.EmailAutoCompleteTextView_itemBackground);

		a.recycle();
	}

	/**
	 * 初始化Adapter
	 *
	 * @param ctx
	 *          上下文
	 */
	private void initAdapter(Context ctx) {
		EmailSuffixAdapter adapter = new EmailSuffixAdapter(ctx, ResourceIds.Layout.email_auto_complete_textview,
				this.emailSuffixes);
		this.setAdapter(adapter);
		// With a threshold of 1, filtering starts after the first typed character.
		this.setThreshold(1);
		this.setOnFocusChangeListener(new EmailFocusListener(this));
	}

	/**
	 * 设置邮箱后缀
	 */
	public void setEmailSuffixes(String[] emailSuffixes) {
		// A null or empty array is ignored and the current list stays; otherwise a fresh adapter
		// and focus listener are installed.
		if (emailSuffixes != null && emailSuffixes.length > 0) {
			this.emailSuffixes = emailSuffixes;
			this.initAdapter(this.getContext());
		}
	}

	@Override
	protected void replaceText(CharSequence text) {
		String original = this.getText().toString();
		int index = original.indexOf("@");
		if (index != -1) {
			original = original.substring(0, index);
		}

		String newStr = original + text;

		super.replaceText(newStr);
	}

	@Override
	protected void performFiltering(CharSequence text, int keyCode) {
		String inputText = text.toString();
		int index = inputText.indexOf("@");
		// Without "@", input made only of letters, digits and underscores is filtered with "@",
		// which matches every suffix because each one begins with "@"; anything else, such as
		// "a.b", closes the list.
		if (index == -1) {
			// 检测当前输入前半段是否为英文字符
			if (inputText.matches("^[a-zA-Z0-9_]+$")) {
				// 如果没有@，则直接手动补充@，交由系统补充下面内容
				super.performFiltering("@", keyCode);
			} else {
				// 否则隐藏列表
				this.dismissDropDown();
			}
		} else {
			// From "tom@g" the filter gets "@g", so only suffixes beginning with "@g" remain;
			// "tom@" passes just "@" and shows them all.
			super.performFiltering(inputText.substring(index), keyCode);
		}
	}

	private class EmailSuffixAdapter extends ArrayAdapter<String> {

		private int layoutResId;

		public EmailSuffixAdapter(Context context, int resource, String[] objects) {
			super(context, resource, objects);
			this.layoutResId = resource;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(this.getContext()).inflate(this.layoutResId, null);
				// itemBackground is null when the attribute is absent or the one-argument
				// constructor ran, and rows then keep the layout's own background; recycled rows
				// keep the background set when they were inflated.
				if (itemBackground != null) {
					// newDrawable from the constant state gives each row its own drawable
					// instance, so states such as pressed aren't shared across rows.
					convertView.setBackgroundDrawable(
							itemBackground.getConstantState().newDrawable());
				}
			}

			TextView textView = (TextView) convertView.findViewById(ResourceIds.Id.text);

			// getText resolves to the outer view's input, so every row repeats what the user typed
			// before "@".
			String original = getText().toString();
			int index = original.indexOf("@");
			if (index != -1) {
				original = original.substring(0, index);
			}

			String text = original + this.getItem(position);
			textView.setText(text);
			return convertView;
		}

	}

}
