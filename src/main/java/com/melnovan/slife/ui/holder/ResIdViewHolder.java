/*
 * Keeps a typed child view, found by resource id inside the root view, as the target that show and
 * hide switch between VISIBLE and GONE. Both do nothing when the root has no child with that id.
 */
package com.melnovan.slife.ui.holder;

import android.view.View;

public class ResIdViewHolder<T extends View> extends ViewHolder {

    protected T target;

    public ResIdViewHolder(View view, int resId) {
        super(view);
        this.target = (T) view.findViewById(resId);
    }

    @Override
    public T getTarget() {
        return target;
    }

    @Override
    public void show() {
        if (target != null) {
            target.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        if (target != null) {
            target.setVisibility(View.GONE);
        }
    }
}
