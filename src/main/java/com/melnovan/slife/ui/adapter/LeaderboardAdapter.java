/*
 * Shows ranked users, each row with a rank badge, an avatar, a nickname and a step count. Rows are
 * recycled through a view holder kept in the row's tag. The first three positions get distinct
 * medal backgrounds with the number padded toward the top, and later positions share one plain
 * background with no padding.
 */
package com.melnovan.slife.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovan.common.cloud.LeaderboardUser;
import com.melnovan.slife.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class LeaderboardAdapter extends BaseAdapter {

    private ArrayList<LeaderboardUser> items = new ArrayList<LeaderboardUser>();

    /**
     * Indexed by positions 0 to 2 in getView; it holds exactly three entries, which is why
     * positions from 3 on use a separate background.
     */
    private int[] medalIcons = new int[] { R.drawable.leader_board_number_1_bg_40dp,
            R.drawable.leader_board_number_2_bg_40dp, R.drawable.leader_board_number_3_bg_40dp };

    private Context context;

    // 设置序号的padding，让他显示到奖牌的上部
    private int padding;

    private DisplayImageOptions displayOptions;

    public LeaderboardAdapter(Context context) {
        this.context = context;

        // Converts 10 dp to pixels for this screen; on a display with density 2.0 this is 20 px.
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());

        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_user_thumbnail_68dp)
                .showImageForEmptyUri(R.drawable.default_user_thumbnail_68dp)
                .showImageOnFail(R.drawable.default_user_thumbnail_68dp).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    }

    /**
     * Keeps the caller's list without copying; null leaves the current items unchanged.
     */
    public void setItems(ArrayList<LeaderboardUser> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the held list in place, which is the caller's own list if it came through setItems.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeaderboardViewHolder holder = null;

        if (convertView == null) {
            holder = new LeaderboardViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_leaderboard_listitem,
                    null);
            holder.medalView = (TextView) convertView.findViewById(R.id.textview_medal);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imageview_usericon);
            holder.nameView = (TextView) convertView.findViewById(R.id.textview_username);
            holder.stepsView = (TextView) convertView.findViewById(R.id.textview_steps);
            convertView.setTag(holder);
        } else {
            holder = (LeaderboardViewHolder) convertView.getTag();
        }

        // Background and padding are set in both branches because a recycled row keeps whatever
        // its previous position gave it. For example, position 1 gets the second medal with bottom
        // padding, and position 5 gets the shared background with padding cleared.
        if (position >= 3) {
            holder.medalView.setBackgroundResource(R.drawable.leader_board_number_n_bg_40dp);
            // 序号不需要padding ,让他们完整显示
            holder.medalView.setPadding(0, 0, 0, 0);
        } else {
            holder.medalView.setBackgroundResource(medalIcons[position]);
            // 设置序号的padding， 让他显示到奖牌的上半部分
            holder.medalView.setPadding(0, 0, 0, padding);
        }

        LeaderboardUser item = this.items.get(position);
        // The number comes from the item's rank, while the medal is picked by list position, so
        // the two match only when the list is in rank order.
        holder.medalView.setText(String.valueOf(item.rank));
        holder.nameView.setText(item.nickname);
        // The label is the localized prefix followed directly by the step count.
        holder.stepsView.setText(context.getResources().getString(R.string.STEPS_COLON) + item.steps);
        ImageLoader.getInstance().displayImage(item.avatarUrl, holder.iconView, this.displayOptions, null);

        return convertView;
    }

    class LeaderboardViewHolder {
        TextView medalView;
        ImageView iconView;
        TextView nameView;
        TextView stepsView;
    }
}
