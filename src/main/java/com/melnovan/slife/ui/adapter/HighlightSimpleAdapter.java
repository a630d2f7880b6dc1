package com.melnovan.slife.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class HighlightSimpleAdapter extends SimpleAdapter {

    private List<? extends Map<String, ?>> data;
    private int itemLayout;
    private String[] fromKeys;
    private int[] toIds;
    private LayoutInflater inflater;

    private int selectedPosition = 0;
    private int backgroundResource = 0;
    private int selectedColor = 0;

    /**
     * Constructor
     * 
     * @param context The context where the View associated with this SimpleAdapter is running
     * @param data A List of Maps. Each entry in the List corresponds to one row in the list. The
     *            Maps contain the data for each row, and should include all the entries specified
     *            in "from"
     * @param resource Resource identifier of a view layout that defines the views for this list
     *            item. The layout file should include at least those named views defined in "to"
     * @param from A list of column names that will be added to the Map associated with each item.
     * @param to The views that should display column in the "from" parameter. The first N views
     *            in this list are given the values of the first N columns in the from parameter.
     */
    public HighlightSimpleAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
            String[] from, int[] to) {
        super(context, data, resource, from, to);

        this.data = data;
        this.itemLayout = resource;
        this.fromKeys = from;
        this.toIds = to;

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelectedPosition(int position) {
        if (this.selectedPosition != position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public void setBackgroundResId(int resId) {
        backgroundResource = resId;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildItemView(position, convertView, parent, itemLayout);
    }

    private View buildItemView(int position, View convertView, ViewGroup parent, int layoutId) {

        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
        }

        boolean selected = position == selectedPosition;

        bindItemData(position, convertView, selected);
        applyBackground(convertView, selected);

        return convertView;
    }

    private void applyBackground(View convertView, boolean selected) {

        if (selected && selectedColor != 0) {
            convertView.setBackgroundColor(selectedColor);
        } else if (backgroundResource != 0) {
            convertView.setBackgroundResource(backgroundResource);
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void bindItemData(int position, View convertView, boolean selected) {

        final Map<String, ?> dataSet = data.get(position);
        if (dataSet == null) {
            return;
        }

        final ViewBinder binder = getViewBinder();
        final String[] from = fromKeys;
        final int[] to = toIds;

        final int count = to.length;

        for (int i = 0; i < count; i++) {
            final View v = convertView.findViewById(to[i]);
            if (v != null) {
                final Object data = dataSet.get(from[i]);
                String text = data == null ? "" : data.toString();
                if (text == null) {
                    text = "";
                }

                boolean bound = false;
                if (binder != null) {
                    bound = binder.setViewValue(v, data, text);

                }

                v.setSelected(selected);

                if (!bound) {
                    if (v instanceof Checkable) {
                        if (data instanceof Boolean) {
                            ((Checkable)v).setChecked((Boolean)data);
                        } else if (v instanceof TextView) {
                            // Note: keep the instanceof TextView check at the
                            // bottom of these ifs since a lot of views are
                            // TextViews (e.g. CheckBoxs).
                            setViewText((TextView)v, text);
                        } else {
                            throw new IllegalStateException(v.getClass().getName()
                                    + " should be bound to a Boolean, not a "
                                    + (data == null ? "<unknown type>" : data.getClass()));
                        }
                    } else if (v instanceof TextView) {
                        // Note: keep the instanceof TextView check at the
                        // bottom of these ifs since a lot of views are
                        // TextViews (e.g. CheckBoxs).
                        setViewText((TextView)v, text);
                    } else if (v instanceof ImageView) {
                        if (data instanceof Integer) {
                            setViewImage((ImageView)v, (Integer)data);
                        } else {
                            setViewImage((ImageView)v, text);
                        }
                    } else {
                        throw new IllegalStateException(v.getClass().getName()
                                + " is not a " + " view that can be bounds by this SimpleAdapter");
                    }
                }
            }
        }

    }
}
