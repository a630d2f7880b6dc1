/*
 * Keeps a list of weakly held views for each bound object, plus a shared list of listeners. On
 * dispatch it calls every listener, or only those of one exact class, once for each of that
 * object's views that is still alive. Views are added with attachView or bindView and removed with
 * detachView or clearViews. Dispatch drops released references as it walks and removes the
 * object's entry once none remain. Only the two dispatch methods are synchronized.
 */
package com.melnovan.common.ui.binding;

import android.view.View;

import com.melnovan.common.cache.WeakListMultimap;
import com.melnovan.common.cache.WeakRef;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BindingRegistry<T> {

    protected List<BindingListener<T>> listeners = new ArrayList<BindingListener<T>>();

    protected WeakListMultimap<T, View> viewMap = new WeakListMultimap<T, View>();

    public void addListener(BindingListener<T> listener) {
        listeners.add(listener);
    }

    public void attachView(T object, View view) {
        viewMap.add(object, view);
    }

    public void detachView(T object, View view) {
        viewMap.removeValue(object, view);
    }

    public void bindView(T object, View view) {
        viewMap.moveTo(object, view);
    }

    public void clearViews() {
        viewMap.clear();
    }

    public synchronized void dispatch(T object) {
        dispatch(object, null);
    }

    /**
     * Dispatch/Notify binding event to views, at same time clear all released views of this object,
     * so we can got a updated view map.
     */
    public synchronized void dispatch(T object, Class listenerClass) {
        // A null list means the object has no entry: it was never attached, or its entry was
        // already removed.
        List<WeakRef<View>> viewRefList = viewMap.getValues(object);

        if (viewRefList == null) {
            return;
        }

        View view;

        for (Iterator<WeakRef<View>> iterator = viewRefList.iterator(); iterator.hasNext(); ) {

            view = iterator.next().get();

            // A null from get means the view was released, so its reference is dropped from the
            // list.
            if (view == null) {
                // remove from list.
                iterator.remove();
            } else {
                if (listenerClass == null) {
                    notifyListeners(view, object);
                } else {
                    notifyListenersOf(view, object, listenerClass);
                }
            }
        }

        // For example, if both views of an object were released, the list ends up empty and the
        // object's key is removed.
        if (viewRefList.size() == 0) {
            // release empty list.
            viewMap.removeKey(object);
        }
    }

    public void notifyListeners(View view, T object) {
        for (BindingListener<T> listener : listeners) {
            listener.onBound(view, object);
        }
    }

    public void notifyListenersOf(View view, T object, Class listenerClass) {
        for (BindingListener<T> listener : listeners) {
            // The class must match exactly, so subclasses of listenerClass are skipped.
            if (listener.getClass() == listenerClass) {
                listener.onBound(view, object);
            }
        }
    }

    public interface BindingListener<T> {
        void onBound(View v, T o);
    }
}
