/*
 * Adds a switch row with a tip icon, extending SettingItems to reach its nested types and reuse
 * the same getView template. SwitchTipHolder inherits the title and switch fields and adds the
 * icon. The switch callback and icon click listener are attached in bindViews, so once per newly
 * inflated row, and each holds the item and holder that created that row, while bindTipData
 * refreshes only title and checked state on every bind. Switch changes reach the ItemListener as
 * Boolean events and icon taps as clicks.
 */
package com.melnovan.slife.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovan.slife.R;
import com.melnovan.slife.ui.widget.SwitchView;

/**
 * Switch Item with Tips info
 */
public class SwitchTipItems extends SettingItems {

    public static class SwitchTipHolder extends SwitchItemHolder {

        public ImageView tipView;

    }

    public static class SwitchTipItem extends SettingItem<SwitchTipHolder> {

        protected String title;
        protected boolean checked;

        public SwitchTipItem(int viewType, String title, boolean checked) {
            super(R.layout.setting_item_switch_tip, viewType);

            setTitle(title);
            setChecked(checked);
        }

        public SwitchTipItem setTitle(String title) {
            this.title = title;
            return this;
        }

        public SwitchTipItem setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public boolean isChecked() {
            return this.checked;
        }

        @Override
        public Class<?> getItemClass() {
            // A holder class of its own keeps these rows apart from SwitchItem rows in the
            // adapter's view types, so getView never casts a SwitchItem row's tag to
            // SwitchTipHolder.
            return SwitchTipHolder.class;
        }

        @Override
        protected SwitchTipHolder createHolder() {
            return new SwitchTipHolder();
        }

        @Override
        protected void bindHolder(SwitchTipHolder holder, View view) {
            bindTipData(holder, view);
        }

        @Override
        protected void bindData(SwitchTipHolder holder, View view) {
            bindViews(holder, view);
        }

        protected void bindViews(SwitchTipHolder holder, View view) {
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.switchView = (SwitchView) view.findViewById(R.id.switchView);
            holder.tipView = (ImageView) view.findViewById(R.id.tipView);

            // Runs only when the row is first built, since bindViews is called from bindData.
            holder.switchView.setCallBack(new SwitchTipListener(this, holder));
            holder.tipView.setOnClickListener(new TipClickListener(this, holder));
        }
        protected void bindTipData(SwitchTipHolder holder, View view) {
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

}
