/*
 * Counts the forget button down after a reset request succeeds, re-posting itself once a second
 * and re-enabling the button when it reaches zero. It stops quietly once the fragment is no longer
 * added.
 */
package com.melnovan.slife.ui.fragment.login;

import com.melnovan.slife.R;

class CountdownRunnable implements Runnable {
    final ForgetFragment fragment;

    /**
     * Starting at 3, the runs show 3, 2 and 1 one second apart, and the fourth run, about 3
     * seconds after the first, restores the button.
     */
    int secondsLeft = 3;

    CountdownRunnable(ForgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Ends the chain once the fragment is detached, so no further posts touch its button.
        if (!fragment.isAdded()) {
            return;
        }
        if (secondsLeft == 0) {
            fragment.forgetButton.setEnabled(true);
            fragment.forgetButton.setText(R.string.FORGET);
        } else {
            fragment.forgetButton.setText(fragment.getString(R.string.FORGET) + " " + secondsLeft);
            fragment.forgetButton.postDelayed(this, 1000);

            secondsLeft--;
        }
    }
}
