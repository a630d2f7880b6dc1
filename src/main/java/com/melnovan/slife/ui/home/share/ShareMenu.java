/*
 * Looks up eight share buttons under root and routes each click to one delegate listener, passing
 * the clicked button through so the delegate can tell the buttons apart by id. All eight ids must
 * exist under root, since each lookup result is used straight away to register this class as its
 * listener.
 */
package com.melnovan.slife.ui.home.share;

import android.view.View;
import android.widget.ImageButton;

import com.melnovan.slife.R;

public class ShareMenu implements View.OnClickListener {
	/**
	 * Receives every button click unchanged; while it is null, onClick ignores clicks, so every
	 * button does nothing.
	 */
	private View.OnClickListener clickListener;
	private ImageButton qqButton;
	private ImageButton momentsButton;
	private ImageButton facebookButton;
	private ImageButton twitterButton;
	private ImageButton weiboButton;
	private ImageButton messageButton;
	private ImageButton mailButton;
	private ImageButton moreButton;

	public ShareMenu(View root, View.OnClickListener btnClickListener) {
		qqButton = (ImageButton) root.findViewById(R.id.btn_share_qq);
		momentsButton = (ImageButton) root.findViewById(R.id.btn_share_moments);
		facebookButton = (ImageButton) root.findViewById(R.id.btn_share_fb);
		twitterButton = (ImageButton) root.findViewById(R.id.btn_share_tw);
		weiboButton = (ImageButton) root.findViewById(R.id.btn_share_weibo);
		messageButton = (ImageButton) root.findViewById(R.id.btn_share_msg);
		mailButton = (ImageButton) root.findViewById(R.id.btn_share_mail);
		moreButton = (ImageButton) root.findViewById(R.id.btn_share_more);
		qqButton.setOnClickListener(this);
		momentsButton.setOnClickListener(this);
		facebookButton.setOnClickListener(this);
		twitterButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		messageButton.setOnClickListener(this);
		mailButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		this.clickListener = btnClickListener;
	}

	@Override
	public void onClick(View v) {
		if (clickListener != null) clickListener.onClick(v);
	}
}
