/*
 * Backs a settings list with a mutable list of SettingItem objects, where each item supplies its
 * own row view, holder and listeners. setItems and refresh both run applyItems, which registers
 * each item's class as a view type and pushes the shared ItemListener and the single-expand
 * tracker onto the items. addItem, addItemAt and the remove methods only edit the list and do not
 * notify, so a later refresh is what registers, wires and redraws newly added items. getView hands
 * the row to the item, and getItemViewType maps the item's class to a small id held in
 * ViewTypeRegistry.
 */
package com.melnovan.slife.ui.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melnovan.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SettingAdapter extends BaseAdapter {

    protected Context context;
    private List<SettingItems.SettingItem<?>> items;
    /**
     * Class-to-id map kept for the adapter's lifetime; entries are never removed, so
     * getViewTypeCount can only grow.
     */
    private ViewTypeRegistry viewTypes = new ViewTypeRegistry();

    private SettingItems.ItemListener listener;
    /**
     * One tracker shared by all StretchItems in the list; applyItems reapplies this field, so
     * items added later receive it on the next refresh.
     */
    private SettingItems.StretchListener expandListener;

    public SettingAdapter(Context context ) {
        this(context, null);
    }

    public SettingAdapter(Context context, List<SettingItems.SettingItem<?>> items) {
        super();

        this.context = context;
        // The tracker is created before applyItems so the first item list is already wired for
        // single expansion.
        this.expandListener = new SingleExpandTracker();
        applyItems(items);
    }

    public Context getContext() {
        return context;
    }

    /**
     * SpacerItem takes a height in pixels, so the dp value is converted through DisplayUtils
     * first.
     */
    public SettingItems.SpacerItem createSpacer(int heightDp) {
        return new SettingItems.SpacerItem(DisplayUtils.toPixelsRounded(context, heightDp));
    }

    public List<SettingItems.SettingItem<?>> getItems() {
        return items;
    }

    public SettingItems.SettingItem<?> getItemAt(int position) {
        // Returns null only when no list has been set; a position outside the list still throws
        // from List.get.
        return items == null ? null : items.get(position);
    }

    /**
     * Linear scan for the first item whose own viewType matches, or -1; spacers carry viewType -1,
     * so indexOfType(-1) finds the first spacer.
     */
    public int indexOfType(int viewType) {
        int pos = -1;
        if (items != null) {
            int i = 0;
            for (int size = items.size(); i < size; i++) {
                if (items.get(i).getViewType() == viewType) {
                    pos = i;
                    break;
                }
            }
        }

        return pos;
    }

    /**
     * Returns null when no list is set and an empty array when nothing matches; for item types [3,
     * 5, 3] and viewType 3 the result is {0, 2}.
     */
    public Integer[] indicesOfType(int viewType) {
        Integer[] indices = null;
        if (items != null) {
            List<Integer> tmp = new ArrayList<Integer>();
            int index = 0;
            for (int size = items.size(); index < size; index++) {
                if (items.get(index).getViewType() == viewType) {
                    tmp.add(index);
                }
            }
            indices = tmp.toArray(new Integer[tmp.size()]);
        }

        return indices;
    }

    /**
     * The list is created lazily; the new item gets no view-type id or listeners until refresh or
     * setItems runs.
     */
    public void addItem(SettingItems.SettingItem<?> item) {
        if (items == null)
            items = new ArrayList<SettingItems.SettingItem<?>>();
        items.add(item);
    }

    /**
     * The index is not range-checked, so List.add throws for an index outside 0..size.
     */
    public void addItemAt(int index, SettingItems.SettingItem<?> item) {
        if (items == null)
            items = new ArrayList<SettingItems.SettingItem<?>>();
        items.add(index, item);
    }

    public void addSpacer(int heightDp) {
        addItem(createSpacer(heightDp));
    }

    /**
     * Out-of-range positions are ignored rather than throwing.
     */
    public void removeItemAt(int position) {
        if (items != null && position >= 0 && position < getCount())
            items.remove(position);
    }

    public void removeItem(SettingItems.SettingItem<?> item) {
        if (items != null)
            items.remove(item);
    }

    public void removeItemsOfType(int viewType) {
        if (items != null) {
            // Removing through the iterator avoids a ConcurrentModificationException while
            // scanning.
            Iterator<SettingItems.SettingItem<?>> iter = items.iterator();
            while (iter.hasNext()) {
                SettingItems.SettingItem<?> i = iter.next();
                if (i.getViewType() == viewType)
                    iter.remove();
            }
        }
    }

    public void clear() {
        if (items != null)
            items.clear();
    }

    public void refresh() {
        // Reruns applyItems on the same list so classes and listeners of items added since the
        // last call are picked up, then notifies the view.
        setItems(items);
    }

    public void setItems(List<SettingItems.SettingItem<?>> items) {
        applyItems(items);
        notifyDataSetChanged();
    }

    protected void applyItems(List<SettingItems.SettingItem<?>> items) {
        // The reference is stored first because the three calls below read this.items; the
        // caller's list object itself is kept, so its later edits show up here.
        this.items = items;
        registerViewTypes(items);
        setListener(this.listener);
        setExpandListener(this.expandListener);
    }

    protected void registerViewTypes(List<SettingItems.SettingItem<?>> items) {
        // A null list is skipped; classes registered earlier keep their ids.
        if (this.items != null) {
            for (SettingItems.SettingItem<?> item : items) {
                viewTypes.register( item.getItemClass() );
            }
        }
    }

    public void setListener(SettingItems.ItemListener listener) {
        this.listener = listener;

        if (this.items != null) {
            for (SettingItems.SettingItem<?> item : items) {
                item.setListener(listener);
            }
        }
    }

    /**
     * The argument is not stored, so the next applyItems replaces it with the expandListener
     * field.
     */
    public void setExpandListener(SettingItems.StretchListener listener) {
        if (this.items != null) {
            for (SettingItems.SettingItem<?> item : items) {
                if (item instanceof SettingItems.StretchItem) {
                    ((SettingItems.StretchItem<?>) item).setListener(listener);
                }
            }
        }
    }

    @Override
    public int getCount() {
        // Zero rows while no list is set.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // getId returns an Integer that is unboxed here; a class never registered gives null and a
        // NullPointerException, so shown items must have gone through applyItems.
        Class<?> itemClass = items.get(position).getItemClass();
        return viewTypes.getId(itemClass);
    }

    @Override
    public int getViewTypeCount() {
        // Counts distinct item classes seen so far, e.g. Label, Switch, Label gives 2.
        return viewTypes.count();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SettingItems.SettingItem item = items.get(position);
        return item.getView(context, convertView, parent);
    }

    /**
     * Gives each item class a dense id starting at 0 in order of first registration.
     */
    private static class ViewTypeRegistry {

        private HashMap<Class<?>, Integer> typeIds = new HashMap<Class<?>, Integer>();
        private int nextId = 0;

        public boolean contains(Class<?> aClass) {
            return typeIds.containsKey(aClass);
        }

        public void register(Class<?> aClass) {
            if (! contains(aClass)) {
                // For Label then Switch then Label, Label gets 0 and Switch gets 1; the repeat is
                // skipped by the contains check.
                typeIds.put(aClass, nextId++);
            }
        }

        public Integer getId(Class<?> aClass) {
            return typeIds.get(aClass);
        }

        public int count() {
            return typeIds.size();
        }

    }

    /**
     * Keeps at most one StretchItem expanded by collapsing the previous one when another reports
     * expansion.
     */
    public static class SingleExpandTracker implements SettingItems.StretchListener {

        protected SettingItems.StretchItem<?> current;

        @Override
        public void onExpanded(SettingItems.StretchItem<?> panel) {
            // With A expanded, expanding B collapses A and records B; calling expand on B again
            // does nothing if its panel already reports expanded, because StretchItem.expand
            // checks isExpanded first.
            if (current != panel) {
                if (current != null)
                    current.collapse();
                current = panel;
                current.expand();
            }
        }

        @Override
        public void onCollapsed(SettingItems.StretchItem<?> panel) {
            // Do nothing
        }

    }

}
