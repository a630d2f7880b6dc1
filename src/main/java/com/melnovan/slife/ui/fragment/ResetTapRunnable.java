/*
 * Runs after SecretTapListener's delay. It sets the tap count to zero and clears the scheduled
 * flag, so the next tap starts a new counting window.
 */
package com.melnovan.slife.ui.fragment;

class ResetTapRunnable implements Runnable {
   final SecretTapListener listener;

   ResetTapRunnable(SecretTapListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      this.listener.tapCount = 0;
      this.listener.scheduled = false;
   }
}
