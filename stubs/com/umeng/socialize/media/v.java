// Stand-in for Umeng social SDK's Twitter share content (obfuscated name v).
package com.umeng.socialize.media;

public class v extends b {
}
