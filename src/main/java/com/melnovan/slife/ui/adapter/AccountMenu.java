/*
 * Builds the account settings list: a spacer, the user info item and the change-password item,
 * another spacer, the logout item, a final spacer, then refresh() to show them.
 */
package com.melnovan.slife.ui.adapter;

import android.content.Context;

import com.melnovan.common.cloud.AccountService;
import com.melnovan.slife.R;
import com.melnovan.slife.ui.settings.SettingAdapter;
import com.melnovan.slife.ui.settings.SettingItems;

public class AccountMenu extends SettingAdapter {

    public static final int ITEM_USER_INFO = 1;
    public static final int ITEM_CHANGE_PASSWORD = 2;
    public static final int ITEM_RESERVED = 3;
    public static final int ITEM_LOGOUT = 4;

    private AccountService.FriendProfileListener profileListener;

    public AccountMenu(Context context, AccountService.FriendProfileListener profileListener) {
        super(context);

        // Must be assigned before addMenuItems runs, because the user info item takes this field
        // when it is built; reversing the order would hand it null.
        this.profileListener = profileListener;

        addMenuItems(context);
    }

    private void addMenuItems(Context context) {
        UserInfoSettingItems.UserInfoItemBinder userInfoItem = new UserInfoSettingItems.UserInfoItemBinder(
                ITEM_USER_INFO, this.profileListener);
        SettingItems.ClickItem changePasswordItem = new SettingItems.ClickItem(ITEM_CHANGE_PASSWORD,
                context.getString(R.string.CHANGE_PASSWORD));
        SettingItems.ClickItem logoutItem = new SettingItems.ClickItem(ITEM_LOGOUT,
                context.getString(R.string.LOGOUT));

        addSpacer(20);

        addItem(userInfoItem);
        addItem(changePasswordItem);

        addSpacer(20);

        addItem(logoutItem);

        addSpacer(20);

        // Called once, after all items and spacers are added, so the list shows the full set.
        refresh();

    }

}
