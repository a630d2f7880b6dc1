// Stand-in for Umeng social SDK's SMS share content (obfuscated name r).
package com.umeng.socialize.media;

public class r extends b {
}
