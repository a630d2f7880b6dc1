/*
 * Posted by ChangePasswordCallback on failure. It puts the server's error message on the
 * old-password field, reached through the callback, then its listener, then the fragment.
 */
package com.melnovan.slife.ui.fragment;

class PasswordErrorRunnable implements Runnable {
   final ChangePasswordCallback parent;
   final String message;

   PasswordErrorRunnable(ChangePasswordCallback parent, String message) {
      this.parent = parent;
      this.message = message;
   }

   @Override
   public void run() {
      this.parent.listener.fragment.oldPasswordInput.setError(message);
   }
}
