/*
 * Handles the server's reply to an avatar upload, given the image type and the previous picture
 * name. A non-empty returned name renames the cached thumbnail from the old path to the new one
 * and records the name on the user. Any success clears avatarChanged, while failure only logs.
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.common.Logger;
import com.melnovan.slife.cloud.CloudApi;
import com.melnovan.slife.share.ImageLoader;

import java.io.File;

class UpdateUserPicCallback implements CloudApi.ResultCallback<String> {
   final SettingsFragment2 fragment;
   final int type;
   final String oldName;

   UpdateUserPicCallback(SettingsFragment2 fragment, int type, String oldName) {
      this.fragment = fragment;
      this.type = type;
      this.oldName = oldName;
   }

   @Override
   public void onCloudSuccess(String picName) {
      Logger.log("updateUserPic", "onCloudSuccess: " + picName);
      // An empty name skips both the rename and setPicName, but avatarChanged is still cleared
      // below.
      if(!picName.isEmpty()) {
         String newPath = ImageLoader.getThumbnailPath(this.type, picName, null);
         String oldPath = ImageLoader.getThumbnailPath(this.type, this.oldName, null);
         // Move the cached avatar to the name returned by the server
         if(newPath != null && oldPath != null && !oldPath.equals(newPath)) {
            try {
               File oldFile = this.fragment.getAvatarFile(oldPath);
               File newFile = this.fragment.getAvatarFile(newPath);
               oldFile.renameTo(newFile);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         // The name is stored only on a user that reports itself valid.
         if(this.fragment.user.isValid()) {
            this.fragment.user.setPicName(picName);
         }
      }

      this.fragment.avatarChanged = false;
   }

   @Override
   public void onCloudFailed(int code, String error) {
      Logger.log("updateUserPic", "onCloudFailed");
   }
}
