/*
 * Account settings screen built on BaseActionBarFragment, with a close button and title in the bar
 * and a list backed by AccountMenu for the current account. Item events and clicks from the list
 * can edit the nickname, start a camera or gallery avatar pick, reset the avatar, open password
 * change or log out. Edits only change the local account object and set a flag. saveChanges sends
 * the flagged changes to the account service on pause and before logout.
 */
package com.melnovan.slife.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.melnovan.common.Logger;
import com.melnovan.common.cloud.AccountService;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.manager.CommonServices;
import com.melnovan.slife.share.ImageLoader;
import com.melnovan.slife.ui.ChangePasswordActivity;
import com.melnovan.slife.ui.adapter.AccountMenu;
import com.melnovan.slife.ui.settings.SettingItems;
import com.melnovan.slife.ui.photo.PhotoPicker;
import com.melnovan.slife.ui.photo.UserAvatarLoader;
import com.melnovan.slife.ui.popup.PromptPopup;

import java.io.File;

public class SettingsFragment2 extends BaseActionBarFragment implements SettingItems.ItemListener,
        PhotoPicker.PhotoPickerCallback {

    private ListView listView;

    private AccountMenu adapter;

    private UserAvatarLoader avatarLoader = UserAvatarLoader.getInstance();

    boolean nameChanged = false;

    boolean avatarChanged = false;

    private PhotoPicker photoPicker;

    /**
     * Fetched once in the constructor, so the screen edits this one account object for its whole
     * life.
     */
    AccountService.FriendProfileListener user;

    public SettingsFragment2() {
        super(R.layout.frag_settings);
        // The picker gets this fragment as both source and callback; onActivityResult must forward
        // results to it.
        photoPicker = new PhotoPicker.SupportFragmentPhotoSource(this);
        photoPicker.setCallback(this);
        user = SlifeApplication.getAccountService().getAccount();
    }

    @Override
    public void bindViews(View topbar, Bundle savedInstanceState) {
        // super runs first so the views exist and the icon and title below are applied at once.
        super.bindViews(topbar, savedInstanceState);

        topbar.setBackgroundResource(R.drawable.actionbar);
        setLeftIcon(R.drawable.close_panel_btn_28dp);
        setTitleText(R.string.MY_ACCOUNT);
    }

    @Override
    public void onLeftClick(View row1) {
        super.onLeftClick(row1);
        getActivity().finish();
    }

    @Override
    public void onContentViewCreated(View v, Bundle savedInstanceState) {
        listView = (ListView) v.findViewById(R.id.listView);

        adapter = new AccountMenu(getActivity(), user);
        adapter.setListener(this);

        listView.setAdapter(adapter);
    }

    @Override
    public void onItemEvent(SettingItems.SettingItem<?> item, Object value) {
        switch (item.getViewType()) {
            // For view type 1, the value is cast to String and taken as the new nickname.
            case 1:
                String name = (String) value;
                Logger.info("USER_INFO", "value: " + name);
                updateNickname(name);
                break;
        }
    }

    @Override
    public void onItemClick(SettingItems.SettingItem<?> item, View view) {
        Logger.info("onItemButtonClick", "which: " + item.getViewType());
        switch (item.getViewType()) {
            // For view type 1, the clicked view's id picks camera capture, gallery pick or the
            // default-avatar prompt; other ids are ignored.
            case 1: {
                int id = view.getId();
                switch (id) {
                    case R.id.ic_camera:
                        photoPicker.startCapture();
                        break;

                    case R.id.ic_gallery:
                        photoPicker.startPick();
                        break;

                    case R.id.ic_default:
                        showDefaultAvatarDialog();
                        break;
                }

                break;
            }

            case 2:
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                getActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
                break;

            case 4: {
                // Logout runs in this order: the cached user info is cleared, pending edits are
                // sent while still logged in, and the account is logged out. Then the screen
                // closes, avatars refresh and the push alias is reset.
                CommonServices.getInstance().getUserInfo().clear();
                saveChanges();
                user.logout();

                getActivity().finish();
                avatarLoader.refreshAvatars();
                registerPush();
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The current avatar file is passed to the picker along with the result.
        photoPicker.onActivityResult(requestCode, resultCode, data, getCurrentAvatarFile());
    }

    @Override
    public boolean onPhotoPicked(File avatar, int action) {
        return true;
    }

    @Override
    public void onPhotoEdited(File avatar, int action) {
        // An edited photo's path becomes the new avatar and is sent on the next saveChanges.
        updateAvatar(avatar.toString());
    }

    File getAvatarFile(String name) {
        return new File(SlifeApplication.getInstance().getAvatarDir(), name);
    }

    private File getCurrentAvatarFile() {
        // The file name comes from the thumbnail path for the user id, under the application's
        // avatar directory.
        return getAvatarFile(ImageLoader.getThumbnailPath(user, String.valueOf(user.getUserId())));
    }

    private void updateNickname(String name) {
        user.setName(name);
        nameChanged = true;
    }

    void updateAvatar(String path) {
        Logger.info("updateUserPic", path);
        user.setPicPath(path);
        avatarLoader.refreshAvatars();
        // Only sets a flag; the upload or delete happens in saveChanges.
        avatarChanged = true;
    }

    private void showDefaultAvatarDialog() {
        PromptPopup popup = new PromptPopup(getActivity(), new DefaultAvatarListener(this));
        popup.setTitle(user.getName())
                .setInfoRes(R.string.CONFIRM_DEFAULT_AVATAR)
                .showAtBottom(getActivity().getWindow().getDecorView());
    }

    @Override
    public void onPause() {
        // Saved before super.onPause so edits are sent whenever the screen is left.
        saveChanges();
        super.onPause();
    }

    private void registerPush() {
        JPushInterface.setAlias(getActivity(), "", new PushRegisterListener(this));
    }

    private void saveChanges() {
        if (nameChanged) {
            SlifeApplication.getAccountService().updateUserName(user.getName(), new UpdateUserNameCallback(this));
        }

        if (avatarChanged) {
            String path = user.getPicPath();
            // An empty path, as set by the default-avatar confirm, deletes the picture instead of
            // uploading one.
            if (path.isEmpty()) {
                SlifeApplication.getAccountService().deleteUserPic(new DeleteUserPicCallback(this));
            } else {
                // The user id is passed to the upload callback along with the path.
                int type = user.getUserId();
                SlifeApplication.getAccountService()
                        .updateUserPic(path,
                                new UpdateUserPicCallback(this, type, path));
            }
        }
    }
}
