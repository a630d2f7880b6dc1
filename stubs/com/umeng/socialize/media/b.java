// Stand-in for Umeng social SDK's share content base (obfuscated name b): title, text, link, media.
package com.umeng.socialize.media;

public abstract class b implements UMediaObject {
	public String title;
	public String text;
	public String targetUrl;
	public UMediaObject media;

	public void a(String title) {
		this.title = title;
	}

	public void e(String text) {
		this.text = text;
	}

	public void b(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void a(UMediaObject media) {
		this.media = media;
	}
}
