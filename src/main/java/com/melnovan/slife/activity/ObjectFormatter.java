/*
 * Fallback formatter that logs any element through its own toString.
 */
package com.melnovan.slife.activity;

class ObjectFormatter implements ActivityCreator.Formatter {
    final ActivityCreator creator;

    ObjectFormatter(ActivityCreator creator) {
        this.creator = creator;
    }

    @Override
    public String format(Object obj) {
        return obj.toString();
    }
}
