// Stand-in for Umeng social SDK's SocializeListeners (share result callbacks).
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.q;

public class SocializeListeners {

	public interface SnsPostListener {
		/** Called once a post to platform has ended. */
		void onComplete(q platform, boolean success);
	}
}
