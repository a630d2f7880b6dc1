// Stand-in for Umeng social SDK's UMSocialService (share controller); implemented in UMServiceFactory.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.ay;
import com.umeng.socialize.bean.q;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

public interface UMSocialService {

	/** The SDK configuration. */
	ay c();

	/** Sets the media of the next post. */
	void a(UMediaObject media);

	/** Sets the text of the next post. */
	void a(String text);

	/** Posts the pending media and text to a platform. */
	void a(Context context, q platform, SocializeListeners.SnsPostListener listener);
}
