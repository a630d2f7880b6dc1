/*
 * Confirming the default-avatar prompt passes an empty path to updateAvatar, which saveChanges
 * later sends as a picture delete. Cancelling does nothing.
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.slife.ui.popup.PromptPopup;

class DefaultAvatarListener implements PromptPopup.PromptCallback {
    final SettingsFragment2 fragment;

    DefaultAvatarListener(SettingsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.updateAvatar("");
    }

    @Override
    public void onCancel() {}
}
