// Stand-in for Umeng social SDK's SMS handler (obfuscated name o).
package com.umeng.socialize.sso;

public class o extends ab {
}
