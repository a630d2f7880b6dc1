// Stand-in for Umeng social SDK's share content base (obfuscated name b): text and media (title and
// link are taken and not kept).
package com.umeng.socialize.media;

public abstract class b implements UMediaObject {
	public String text;
	public UMediaObject media;

	public void a(String title) {
	}

	public void e(String text) {
		this.text = text;
	}

	public void b(String targetUrl) {
	}

	public void a(UMediaObject media) {
		this.media = media;
	}
}
