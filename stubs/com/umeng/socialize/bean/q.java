// Stand-in for Umeng social SDK's SHARE_MEDIA platform enum (obfuscated name q).
package com.umeng.socialize.bean;

public enum q {
	QQ, WEIXIN_CIRCLE, SINA, FACEBOOK, TWITTER, SMS, EMAIL
}
