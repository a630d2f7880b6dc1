/*
 * Defines the row model for the settings list: each SettingItem names its layout, a holder class
 * that also serves as its view-type key, and how to find and fill its child views, and reports
 * clicks and value changes to one ItemListener. getView is a template: a new row is inflated,
 * given a fresh holder and set up once through bindData, while both new and recycled rows are
 * refilled through bindHolder. The concrete items cover spacers, labels, switches and clickable
 * rows; StretchItem rows wrap a StretchPanel whose content view toggles expansion and report it
 * through StretchListener.
 */
package com.melnovan.slife.ui.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melnovan.slife.R;
import com.melnovan.slife.ui.widget.StretchPanel;
import com.melnovan.slife.ui.widget.SwitchView;

import java.lang.ref.WeakReference;
import java.util.List;

public class SettingItems {

    public static void bindStretchArrow(StretchPanel panel, View arrow) {
        // The panel listener rotates the arrow as the panel reports expansion.
        panel.setOnStretchListener(new StretchArrowListener(arrow));
    }

    public static void rotateView(View what, float from, float to) {
        // Rotation pivots on the view's own centre (0.5, 0.5 relative to itself).
        RotateAnimation rotateAnimation = new RotateAnimation(from, to,
                                                              RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                                              RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(200);
        // fillAfter keeps the final angle once the 200 ms animation ends; without it the arrow
        // snaps back to its drawn orientation.
        rotateAnimation.setFillAfter(true);
        what.startAnimation(rotateAnimation);
    }

    /**
     * Per-row cache of child views, stored as the row view's tag.
     */
    public static abstract class ItemHolder {

        //Intentionally empty

    }

    /**
     * Holder is the cache type; getItemClass is used by the adapter as the view-type key, and
     * getView casts a recycled row's tag to Holder, so each item class should map to its own
     * holder class.
     */
    public static abstract class SettingItem<Holder extends ItemHolder> {

        /**
         * layoutRes is inflated for new rows; viewType is the caller's own tag used by the
         * adapter's search and removal methods, not the ListView view type.
         */
        protected int layoutRes;
        protected int viewType;

        /**
         * Set by the adapter; while null, clicks and events are dropped.
         */
        protected ItemListener listener;

        public SettingItem(int layoutRes, int viewType) {
            this.layoutRes = layoutRes;
            this.viewType = viewType;
        }

        public abstract Class<?> getItemClass();

        public int getViewType() {
            return viewType;
        }

        public SettingItem setViewType(int viewType) {
            this.viewType = viewType;
            return this;
        }

        public SettingItem setListener(ItemListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Switch items pass their new checked state here as a Boolean.
         */
        public void dispatchEvent(Object e) {
            if(listener != null) {
                listener.onItemEvent(this, e);
            }
        }

        protected void dispatchClick(View w) {
            if (listener != null)
                listener.onItemClick(this, w);
        }

        public View getView(Context context, View convertView, ViewGroup parent) {
            Holder holder;
            View view;
            if(convertView == null) {
                LayoutInflater li = LayoutInflater.from(context);
                view = li.inflate(layoutRes, parent, false);
                holder = createHolder();
                bindData(holder, view);
                view.setTag(holder);
            } else {
                // The cast holds because the adapter gives recycled rows only to items with the
                // same holder class.
                holder = (Holder) convertView.getTag();
                view = convertView;
            }

            // Runs for new and recycled rows alike so the row shows this item's current values.
            bindHolder(holder, view);

            return view;
        }

        /**
         * Called once per newly inflated row; the result becomes the row's tag.
         */
        protected abstract Holder createHolder();

        /**
         * Called on every getView to copy the item's values into the holder's views.
         */
        protected abstract void bindHolder(Holder holder, View view);

        /**
         * Called once per newly inflated row to look up and cache child views.
         */
        protected abstract void bindData(Holder holder, View view);

    }
	
	//------------------------------------------------------
	
    public static class SpacerItem extends SettingItem<ItemHolder> {

        /**
         * Height in pixels, used directly as the spacer view's layout height.
         */
        private int height;

        public SpacerItem(int height) {
            // The -1 layout is never inflated because getView is overridden below.
            super(-1, -1);

            this.height = height;
        }

        @Override
        public View getView(Context context, View convertView, ViewGroup parent) {
            // A new row is built on each call and convertView is ignored; the FrameLayout parent
            // lets the fixed-height layout params of the inner view take effect.
            FrameLayout flyt = new FrameLayout(context);
            View space = new View(context);
            space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, height));
            flyt.addView(space);
            return flyt;
        }

        @Override
        public Class<?> getItemClass() {
            // All spacers share the base ItemHolder class as their view-type key.
            return ItemHolder.class;
        }

        @Override
        protected ItemHolder createHolder() {
            // No holder is used, since the overridden getView never calls this.
            return null;
        }

        @Override
        protected void bindHolder(ItemHolder holder, View view) {
            // Do nothing
        }

        @Override
        protected void bindData(ItemHolder holder, View view) {
            // Do nothing
        }

    }

    //------------------------------------------------------

    public static class LabelItemHolder extends ItemHolder {

        public TextView label;

    }

    public static class LabelItem extends SettingItem<LabelItemHolder> {

        /**
         * A value of -1 for size, colour or gravity means the TextView's own value is left as is.
         */
        protected String text;
        protected int textColor;
        protected float textSize;
        protected int gravity;

        public LabelItem(int viewType, String text) {
            // All three styling values are -1, so only the text is applied.
            this(viewType, text, -1, -1, -1);
        }

        public LabelItem(int viewType, String text, float textSize, int textColor, int gravity) {
            super(R.layout.setting_item_label, viewType);

            setText(text);
            setTextSize(textSize);
            setTextColor(textColor);
            setGravity(gravity);
        }

        public LabelItem setText(String text) {
            this.text = text;
            return this;
        }

        public LabelItem setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public LabelItem setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public LabelItem setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        @Override
        public Class<?> getItemClass() {
            return LabelItemHolder.class;
        }

        @Override
        protected LabelItemHolder createHolder() {
            return new LabelItemHolder();
        }

        @Override
        protected void bindHolder(LabelItemHolder holder, View view) {
            bindLabelData(holder, view);
        }

        @Override
        protected void bindData(LabelItemHolder holder, View view) {
            bindViews(holder, view);
        }

        protected void bindViews(LabelItemHolder holder, View view) {
            // Runs once per new row; later binds reuse the cached TextView.
            holder.label = (TextView) view.findViewById(R.id.label);
        }
        protected void bindLabelData(LabelItemHolder holder, View view) {
            applyText(holder.label, text, textSize, textColor, gravity);
        }

        /**
         * Only the text is set unconditionally; as an int, -1 equals 0xFFFFFFFF, so that colour
         * value is treated as unset.
         */
        protected void applyText(TextView labelView, String text, float textSize, int textColor, int gravity) {
            labelView.setText(text);
            if (textSize != -1) {
                labelView.setTextSize(textSize);
            }
            if (textColor != -1) {
                labelView.setTextColor(textColor);
            }
            if (gravity != -1) {
                labelView.setGravity(gravity);
            }
        }
    }

    //------------------------------------------------------

    public static class IconItemHolder extends ItemHolder {

        public ImageView icon;
        public TextView title;
        public View container;

    }

    //------------------------------------------------------

    public static class SwitchItemHolder extends ItemHolder {

        public TextView title;
        public SwitchView switchView;

    }

    public static class SwitchItem extends SettingItem<SwitchItemHolder> {

        /**
         * The item's checked field is what each bind writes to the switch, so it must be kept in
         * step with user toggles.
         */
        protected String title;
        protected boolean checked;

        public SwitchItem(int viewType, String title, boolean checked) {
            super(R.layout.setting_item_switch, viewType);

            setTitle(title);
            setChecked(checked);
        }

        public SwitchItem setTitle(String title) {
            this.title = title;
            return this;
        }

        public SwitchItem setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public boolean isChecked() {
            return this.checked;
        }

        @Override
        public Class<?> getItemClass() {
            return SwitchItemHolder.class;
        }

        @Override
        protected SwitchItemHolder createHolder() {
            return new SwitchItemHolder();
        }

        @Override
        protected void bindHolder(SwitchItemHolder holder, View view) {
            bindSwitchData(holder, view);
        }

        @Override
        protected void bindData(SwitchItemHolder holder, View view) {
            bindViews(holder, view);
        }

        protected void bindViews(SwitchItemHolder holder, View view) {
            // Runs once per new row; the callback is attached later in bindSwitchData.
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.switchView = (SwitchView) view.findViewById(R.id.switchView);
        }
        protected void bindSwitchData(SwitchItemHolder holder, View view) {
            // The callback holds this item and holder; it is set on every bind so a recycled row
            // sends state changes to the item now shown.
            holder.switchView.setCallBack(new SwitchListener(this, holder));
            setTitleText(holder.title, title);
            setSwitchChecked(holder.switchView, checked);
        }

        //------------------------------------

        protected void setTitleText(TextView titleView, String title) {
            titleView.setText(title);
        }

        protected void setSwitchChecked(SwitchView switchView, boolean checked) {
            switchView.setChecked(checked);
        }


    }

    //------------------------------------------------------

    public static class ClickItemHolder extends ItemHolder {

        public TextView title;
        public TextView content;

    }

    public static class ClickItem extends SettingItem<ClickItemHolder> implements View.OnClickListener {

        /**
         * A null title or content is shown as an empty string.
         */
        protected String title;
        protected String content;

        public ClickItem(int viewType, String title) {
            this(viewType, title, null);
        }

        public ClickItem(int viewType, String title, String content) {
            super(R.layout.setting_item_click, viewType);

            setTitle(title);
            setContent(content);
        }

        public ClickItem setTitle(String title) {
            this.title = title;
            return this;
        }

        public ClickItem setContent(String content) {
            this.content = content;
            return this;
        }

        @Override
        public Class<?> getItemClass() {
            return ClickItemHolder.class;
        }

        @Override
        protected ClickItemHolder createHolder() {
            return new ClickItemHolder();
        }

        @Override
        protected void bindHolder(ClickItemHolder holder, View view) {
            bindTexts(holder, view);
        }

        @Override
        protected void bindData(ClickItemHolder holder, View view) {
            bindViews(holder, view);
        }

        protected void bindViews(ClickItemHolder holder, View view) {
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.content = (TextView) view.findViewById(R.id.content);
        }

        protected void bindTexts(ClickItemHolder holder, View view) {
            // The row's click listener is reset on each bind so a recycled row forwards clicks to
            // the item it now shows.
            view.setOnClickListener(this);

            setTitleText(holder.title, title);
            setContentText(holder.content, content);
        }

        protected void setTitleText(TextView titleView, String title) {
            titleView.setText(title == null ? "" : title);
        }

        protected void setContentText(TextView contentView, String content) {
            contentView.setText(content == null ? "" : content);
        }

        @Override
        public void onClick(View view) {
            // Forwards the tapped row to ItemListener.onItemClick.
            dispatchClick(view);
        }

    }

    //------------------------------------------------------
    public static abstract class StretchItemHolder extends ItemHolder {

        public StretchPanel panel;
        public View content;
        public View stretchView;
        public TextView title;
        public TextView headerText;
        public ImageView arrow;

    }

    public static abstract class StretchItem<Holder extends StretchItemHolder> extends SettingItem<Holder> {

        protected StretchListener stretchListener;
        /**
         * Weak so the item does not keep its row alive; getPanel also checks the panel's tag to
         * see whether this item still owns it.
         */
        protected WeakReference<StretchPanel> panelRef;

        /**
         * Layouts inflated into the shared panel row as the always-visible content and the part
         * that stretches open.
         */
        protected int contentLayout;
        protected int stretchLayout;

        public StretchItem(int contentLayout, int stretchLayout, int viewType) {
            // All stretch rows inflate the same panel layout and differ in holder class and in the
            // two inner layouts.
            super(R.layout.setting_item_stretchpanel, viewType);

            this.contentLayout = contentLayout;
            this.stretchLayout = stretchLayout;
        }

        @Override
        protected void bindData(Holder holder, View view) {
            bindPanel(holder, view);
        }

        @Override
        public View getView(Context context, View convertView, ViewGroup parent) {
            // For a new row the base getView runs bindData, which builds the panel contents via
            // bindPanel.
            View view = super.getView(context, convertView, parent);
            Holder holder = (Holder) view.getTag();
            // Tagging the panel with this item claims the row; a previous owner of a recycled row
            // then gets null from getPanel.
            holder.panel.setTag(R.id.stretchpanel, this);
            this.panelRef = new WeakReference<StretchPanel>(holder.panel);
            // Reinstalled on each call so taps on a recycled row toggle this item, not the one
            // that first created the row.
            attachClick(holder.content);
            return view;
        }

        public StretchItem setListener(StretchListener listener) {
            this.stretchListener = listener;
            return this;
        }

        // Inflates the content and stretch views into the panel once, when the row view is created
        protected void bindPanel(Holder holder, View view) {
            Context context = view.getContext();

            // The content and stretch views are inflated once per new row and kept in the holder.
            holder.content = View.inflate(context, contentLayout, null);
            holder.stretchView = View.inflate(context, stretchLayout, null);

            StretchPanel panel = (StretchPanel) view.findViewById(R.id.stretchpanel);
            panel.setStretchView( holder.stretchView );
            panel.setContentView( holder.content );

            holder.panel = panel;
            // A recycled row skips bindData; getView updates the reference when another item
            // reuses this row.
            this.panelRef = new WeakReference<StretchPanel>(panel);

            attachClick(holder.content);

            // Subclasses fill their holder's own views here, once per new row.
            fillContent(holder, context);
        }

        protected abstract void fillContent(Holder holder, Context context);

        protected void attachClick(View view) {
            view.setOnClickListener( new StretchClickListener(this) );
        }

        /**
         * Returns the panel only while it still exists and its tag points at this item, e.g. after
         * another item reuses the row this gives null.
         */
        public StretchPanel getPanel() {
            StretchPanel panel = panelRef == null ? null : panelRef.get();
            return panel != null && panel.getTag(R.id.stretchpanel) == this ? panel : null;
        }

        public boolean isExpanded() {
            StretchPanel panel = getPanel();
            return panel != null && panel.isExpanded();
        }

        /**
         * Acts only when this item owns a collapsed panel; the listener is told after the panel
         * starts its 200 ms expansion, so the single-expand tracker can collapse another item.
         */
        public void expand() {
            StretchPanel panel = getPanel();
            if (panel != null && ! panel.isExpanded()) {
                panel.expand(200);
                if (stretchListener != null) {
                    stretchListener.onExpanded(this);
                }
            }
        }

        /**
         * Mirror of expand: acts only on an owned, expanded panel, then notifies the listener.
         */
        public void collapse() {
            StretchPanel panel = getPanel();
            if (panel != null && panel.isExpanded()) {
                panel.collapse(200);
                if (stretchListener != null) {
                    stretchListener.onCollapsed(this);
                }
            }
        }

    }

    public static class SeekBarHolder extends StretchItemHolder {

        public SeekBar seekBar;

    }

    static class ListItemHolder extends StretchItemHolder {

        public List<View> views;

    }

    //------------------------------------------------------

    public static interface ItemListener {

        /**
         * Called for taps on a ClickItem row or a tip icon, with the view that was tapped.
         */
        public void onItemClick(SettingItem<?> item, View view);

        /**
         * Called with a Boolean when a switch item's checked state changes.
         */
        public void onItemEvent(SettingItem<?> item, Object e);

    }

    public static interface StretchListener {

        /**
         * Called by StretchItem.expand after its panel starts expanding; the argument is the item,
         * not the panel widget.
         */
        void onExpanded(StretchItem<?> panel);

        void onCollapsed(StretchItem<?> panel);

    }
}
