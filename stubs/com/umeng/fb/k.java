// Stand-in for the Umeng feedback agent (FeedbackAgent), under the obfuscated name com.umeng.fb.k
// that the app calls: a(boolean) = a setting of the agent, f() = open the feedback screen.
// No feedback service here: f() only counts the openings.
package com.umeng.fb;

import android.content.Context;

public class k {

    public static int opened;

    public k(Context context) {
    }

    public void a(boolean enabled) {
    }

    public void f() {
        opened++;
    }
}
