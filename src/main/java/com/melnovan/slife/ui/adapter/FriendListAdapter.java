/*
 * Shows a list of users, each row with an avatar, a nickname and an add button. Rows are recycled
 * through a view holder stored in the row's tag. Every add button shares one click listener, and
 * getView puts the row's user into the button's tag so that listener can find it and report it
 * through OnFriendActionListener.
 */
package com.melnovan.slife.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovan.common.cloud.AccountService;
import com.melnovan.slife.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FriendListAdapter extends BaseAdapter {

    OnFriendActionListener listener;
    /**
     * Created once per adapter and attached to each newly inflated row, so no listener is
     * allocated per bind.
     */
    View.OnClickListener addClickListener = new FriendAddClickListener(this);

    private ArrayList<AccountService> items = new ArrayList<AccountService>();
    private Context context;
    private DisplayImageOptions displayOptions;

    public FriendListAdapter(Context context, OnFriendActionListener listener) {
        this.context = context;
        this.listener = listener;

        // Uses the default thumbnail while loading, for an empty URL and on failure, and caches
        // images in memory and on disk.
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_user_thumbnail_68dp)
                .showImageForEmptyUri(R.drawable.default_user_thumbnail_68dp)
                .showImageOnFail(R.drawable.default_user_thumbnail_68dp).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    }

    /**
     * Keeps the caller's list itself, not a copy, so later addItems and removeItem calls change
     * that list; null is ignored and the old items stay.
     */
    public void setItems(ArrayList<AccountService> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public void addItems(ArrayList<AccountService> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void removeItem(AccountService item) {
        // Removes the first element equal to item; if none matches, the list is unchanged but
        // observers are still notified.
        this.items.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return items.size() == 0;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder = null;

        if (convertView == null) {
            holder = new FriendViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.layout_friends_listitem_new, null);

            holder.avatarView = (ImageView) convertView.findViewById(R.id.imageview_usericon);
            holder.nameView = (TextView) convertView.findViewById(R.id.textview_username);
            holder.addButton = (ImageButton) convertView.findViewById(R.id.btn_friends_add);
            holder.addButton.setOnClickListener(this.addClickListener);

            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }

        AccountService item = this.items.get(position);
        holder.nameView.setText(item.nickname);

        ImageLoader.getInstance().displayImage(item.avatarUrl, holder.avatarView,
                this.displayOptions, null);

        // Set on every bind, not only on inflation, because a recycled row would otherwise report
        // the user it showed before.
        holder.addButton.setTag(item);

        return convertView;
    }

    class FriendViewHolder {
        ImageView avatarView;
        TextView nameView;
        ImageButton addButton;
    }

    public interface OnFriendActionListener {
        public void onAddClicked(AccountService user);
    }
}
