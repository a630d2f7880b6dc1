// Stand-in for Umeng social SDK's Facebook share content (obfuscated name c.b.a_2).
package com.umeng.socialize.c.b;

public class a_2 extends com.umeng.socialize.media.b {
}
