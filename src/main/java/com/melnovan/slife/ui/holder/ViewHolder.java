/*
 * Base for holders that wrap a root view and expose one target view inside it; each subclass
 * decides how that target is found and what showing and hiding it does.
 */
package com.melnovan.slife.ui.holder;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * View 装饰器
 */
public abstract class ViewHolder<T extends View> {

    protected View view;

    public ViewHolder(@NonNull View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public abstract T getTarget();
    public abstract void show();
    public abstract void hide();
}
