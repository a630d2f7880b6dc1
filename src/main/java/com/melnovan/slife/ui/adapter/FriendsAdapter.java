/*
 * Lists friends and friend requests in a ListView, picking one of three row layouts from each
 * entry's state field. Rows are inflated per type and recycled only within their type, so the
 * accept and reject buttons of request rows get this adapter as click listener once, while each
 * bind stores the current entry in their tags. A click reads the tag back and forwards the entry
 * to the optional OnRequestActionListener.
 */
package com.melnovan.slife.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovan.common.cloud.UserInfo;
import com.melnovan.slife.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Friends and friend requests. The row layout follows each entry's state: 0 friend, 1 incoming
 * request (accept and reject buttons), 2 outgoing request waiting for approval.
 */
public class FriendsAdapter extends BaseAdapter implements View.OnClickListener {

    public interface OnRequestActionListener {
        void onAccept(UserInfo request);

        void onReject(UserInfo request);
    }

    /**
     * Indexed by UserInfo.state, so the order must match states 0, 1 and 2; a state outside that
     * range fails the array lookup in getView.
     */
    private static final int[] ROW_LAYOUTS = { R.layout.layout_friends_listitem,
            R.layout.layout_friends_listitem_requrest, R.layout.layout_friends_listitem_watting };

    /**
     * Starts empty; after setItems this field refers to the caller's own list rather than a copy,
     * and removeFriend changes that same list.
     */
    private ArrayList<UserInfo> items = new ArrayList<UserInfo>();
    private Context context;
    private OnRequestActionListener listener;
    private DisplayImageOptions displayOptions;

    public FriendsAdapter(Context context) {
        this(context, null);
    }

    public FriendsAdapter(Context context, OnRequestActionListener listener) {
        this.context = context;
        this.listener = listener;

        // Avatars show the default thumbnail while loading, for a missing URL and on failure, and
        // are cached in memory and on disk.
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_user_thumbnail_68dp)
                .showImageForEmptyUri(R.drawable.default_user_thumbnail_68dp)
                .showImageOnFail(R.drawable.default_user_thumbnail_68dp)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    }

    /**
     * A null list is ignored; otherwise the caller's list is shown.
     */
    public void setItems(ArrayList<UserInfo> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public void removeFriend(UserInfo friend) {
        // List.remove matches by equals; if the entry is not in the list, nothing changes but the
        // redraw.
        this.items.remove(friend);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UserInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return ROW_LAYOUTS.length;
    }

    @Override
    public int getItemViewType(int position) {
        // The state doubles as view type, so ListView passes getView only convert views inflated
        // from the same layout.
        return items.get(position).state;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(ROW_LAYOUTS[type], parent, false);
            // Listeners are set at inflation only; recycled request rows keep them, and the tags
            // set below point them at the current entry.
            if (type == 1) {
                convertView.findViewById(R.id.btn_friends_accept).setOnClickListener(this);
                convertView.findViewById(R.id.btn_friends_reject).setOnClickListener(this);
            }
        }

        UserInfo item = items.get(position);
        ((TextView) convertView.findViewById(R.id.textview_username)).setText(item.nickname);
        ImageLoader.getInstance().displayImage(item.avatarUrl,
                (ImageView) convertView.findViewById(R.id.imageview_usericon), displayOptions, null);
        if (type == 1) {
            convertView.findViewById(R.id.btn_friends_accept).setTag(item);
            convertView.findViewById(R.id.btn_friends_reject).setTag(item);
        }
        return convertView;
    }

    @Override
    public void onClick(View button) {
        // The tag holds the entry bound last to this row. Any button other than accept counts as
        // reject, which holds because only the two request buttons use this listener.
        UserInfo request = (UserInfo) button.getTag();
        if (listener == null) {
            return;
        }
        if (button.getId() == R.id.btn_friends_accept) {
            listener.onAccept(request);
        } else {
            listener.onReject(request);
        }
    }
}
