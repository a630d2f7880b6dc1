/*
 * Defines the expandable user info row of the account settings. It has a content view with an
 * avatar, a name title and text, and a stretch view with a name edit box and camera, gallery and
 * default icons. fillContent looks up these views into a UserInfoHolder, bindHolder fills them
 * from the profile listener and wires the icons, and every click on this item goes through
 * dispatchClick.
 */
package com.melnovan.slife.ui.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovan.common.cloud.AccountService;
import com.melnovan.slife.R;
import com.melnovan.slife.ui.settings.SettingItems;
import com.melnovan.slife.ui.photo.UserAvatarLoader;

public class UserInfoSettingItems extends SettingItems {

    public static class UserInfoHolder extends StretchItemHolder {
        public ImageView avatarView;
        public TextView titleView;
        public TextView contentView;
        public EditText editText;
        public TextWatcher nameWatcher;
    }

    public static class UserInfoItemBinder extends StretchItem implements View.OnClickListener {

        private AccountService.FriendProfileListener userInfo;
        private UserAvatarLoader avatarLoader = UserAvatarLoader.getInstance();

        public UserInfoItemBinder(int viewType, AccountService.FriendProfileListener listener) {
            super(R.layout.setting_item_contentview_info_user,
                    R.layout.setting_item_stretchview_info, viewType);
            this.userInfo = listener;
        }

        @Override
        public Class<?> getItemClass() {
            // Matches createHolder, whose UserInfoHolder instances are what the casts in
            // fillContent and bindHolder rely on.
            return UserInfoHolder.class;
        }

        @Override
        protected UserInfoHolder createHolder() {
            return new UserInfoHolder();
        }

        @Override
        protected void fillContent(StretchItemHolder holder, Context context) {
            UserInfoHolder h = (UserInfoHolder) holder;

            View view = h.content;

            h.avatarView = (ImageView) view.findViewById(R.id.userIcon);
            h.titleView = (TextView) view.findViewById(R.id.title);
            h.contentView = (TextView) view.findViewById(R.id.content);

            // The avatar click is registered through attachClick, separately from the three
            // stretch-view icons wired in bindHolder.
            attachClick(h.avatarView);

            h.editText = (EditText) h.stretchView.findViewById(R.id.editText);
        }

        /**
         * Runs on each bind and replaces the previous text watcher, so the edit box keeps a single
         * watcher.
         */
        @Override
        protected void bindHolder(ItemHolder holder, View itemView) {
            UserInfoHolder h = (UserInfoHolder) holder;

            View v = h.stretchView;

            v.findViewById(R.id.ic_camera).setOnClickListener(this);
            v.findViewById(R.id.ic_gallery).setOnClickListener(this);
            v.findViewById(R.id.ic_default).setOnClickListener(this);

            final String name = userInfo.getName();
            h.titleView.setText(name);
            // The old watcher is removed before setText so filling in the name does not fire it,
            // and the new one is added afterwards so it sees only the user's edits.
            if (h.nameWatcher != null) {
                h.editText.removeTextChangedListener(h.nameWatcher);
            }
            h.editText.setText(name);
            h.nameWatcher = new UserNameWatcher(this, h);
            h.editText.addTextChangedListener(h.nameWatcher);

            // The avatar comes from the shared UserAvatarLoader instance, not from the profile
            // listener.
            avatarLoader.loadAvatar(h.avatarView);

        }

        @Override
        public void onClick(View v) {
            dispatchClick(v);
        }
    }
}
