/*
 * Listens to the nickname field of a user info row; after each edit it copies the text into the
 * row's title view and passes the new string to the row's binder through dispatchEvent. The before
 * and on change callbacks do nothing.
 */
package com.melnovan.slife.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mirrors the typed nickname into the row title and reports it to the item's listener.
 */
class UserNameWatcher implements TextWatcher {
    final UserInfoSettingItems.UserInfoItemBinder binder;
    final UserInfoSettingItems.UserInfoHolder holder;

    UserNameWatcher(UserInfoSettingItems.UserInfoItemBinder binder, UserInfoSettingItems.UserInfoHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        holder.titleView.setText(s);
        binder.dispatchEvent(s.toString());
    }
}
