/*
 * Validates ChangePasswordFragment's three password fields when the done button is tapped. If
 * every check passes, it sends the change request with ChangePasswordCallback handling the reply.
 */
package com.melnovan.slife.ui.fragment;

import android.view.View;

import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;

class ChangePasswordClickListener implements View.OnClickListener {
   final ChangePasswordFragment fragment;

   ChangePasswordClickListener(ChangePasswordFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      boolean valid = true;

      // Errors from an earlier attempt are cleared first, so only this pass's failures are shown.
      this.fragment.oldPasswordInput.setError(null);
      this.fragment.newPasswordInput.setError(null);
      this.fragment.repeatPasswordInput.setError(null);
      // The old password is checked on its own, so its error can appear together with errors on
      // the new-password fields.
      if(!this.fragment.validateNotBlank(this.fragment.oldPasswordInput)) {
         valid = false;
      }

      // This is a chain: the repeat field is checked only when the new password is not blank, and
      // the two are compared only when both are filled in.
      if(!this.fragment.validateNotBlank(this.fragment.newPasswordInput)) {
         valid = false;
      } else if(!this.fragment.validateNotBlank(this.fragment.repeatPasswordInput)) {
         valid = false;
      } else if(!this.fragment.matchesText(this.fragment.repeatPasswordInput, this.fragment.readText(this.fragment.newPasswordInput))) {
         this.fragment.repeatPasswordInput.setError(this.fragment.getString(R.string.PASSWORD_NOT_SAME));
         valid = false;
      }

      if(valid) {
         // The button is disabled to block repeat submissions until ChangePasswordCallback
         // re-enables it or closes the screen.
         this.fragment.doneButton.setEnabled(false);
         this.fragment.doneButton.setText(R.string.CHANG_ING);
         SlifeApplication.getAccountService().changePassword(this.fragment.readText(this.fragment.oldPasswordInput), this.fragment.readText(this.fragment.newPasswordInput), new ChangePasswordCallback(this));
      }

   }
}
