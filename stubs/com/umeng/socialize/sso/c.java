// Stand-in for Umeng social SDK's email handler (obfuscated name c).
package com.umeng.socialize.sso;

public class c extends ab {
}
