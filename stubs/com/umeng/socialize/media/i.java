// Stand-in for Umeng social SDK's QQ share content (obfuscated name i).
package com.umeng.socialize.media;

public class i extends b {
}
