// Stand-in for Umeng social SDK's WeChat circle share content (obfuscated name h.b.a_2).
package com.umeng.socialize.h.b;

public class a_2 extends com.umeng.socialize.media.b {
}
