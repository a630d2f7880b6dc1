/*
 * Lets two activities merge only when their move types are equal; MergePolicy's default matcher.
 */
package com.melnovan.slife.activity.merge;

import com.melnovan.slife.model.Activity2;

final class TypeMatcher  implements MergePolicy.ActivityMatcher {

    @Override
    public boolean matches(Activity2 n1, Activity2 n2) {
        return (n1.getMoveType() == n2.getMoveType());
    }
}
