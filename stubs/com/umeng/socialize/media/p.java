// Stand-in for Umeng social SDK's Sina share content (obfuscated name p).
package com.umeng.socialize.media;

public class p extends b {
}
