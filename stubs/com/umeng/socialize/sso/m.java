// Stand-in for Umeng social SDK's Sina handler (obfuscated name m).
package com.umeng.socialize.sso;

public class m extends ab {
}
