/*
 * Plain mutable holder for one share's title, body text, target URL and media object. Every field
 * starts null, and ShareManager falls back to its defaults for a null title, content or URL.
 */
package com.melnovan.share;

import com.umeng.socialize.media.UMediaObject;

public class ShareContent {

	private String title;
	private String content;
	private String targetUrl;
	private UMediaObject media;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public UMediaObject getMedia() {
		return media;
	}

	public void setMedia(UMediaObject media) {
		this.media = media;
	}

}
