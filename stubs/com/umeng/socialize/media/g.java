// Stand-in for Umeng social SDK's mail share content (obfuscated name g).
package com.umeng.socialize.media;

public class g extends b {
}
