/*
 * Receives the result of one leaderboard fetch and puts the returned users into the fragment's
 * adapter for the period it was created with. Both success and failure call onLoadFinished, so
 * each fetch advances the fragment's count and the waiting dialog can close even when a request
 * fails.
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.common.cloud.LeaderboardUser;
import com.melnovan.common.cloud.BaseCloudApi.ResultCallback;

import java.util.ArrayList;

final class LeaderboardDataCallback implements ResultCallback<ArrayList<LeaderboardUser>> {

    final LeaderboardFragment fragment;
    final LeaderboardUser.Period period;

    LeaderboardDataCallback(LeaderboardFragment fragment, LeaderboardUser.Period period) {
        this.fragment = fragment;
        this.period = period;
    }

    @Override
    public void onCloudSuccess(ArrayList<LeaderboardUser> response) {
        // Counted before the items are set, so a success counts toward closing the dialog just as
        // a failure does.
        fragment.onLoadFinished();
        // The period is fixed when the callback is made in loadLeaderboard, so each response goes
        // to the adapter of the period it was requested for.
        switch (period) {
            case _Day:
                fragment.dayAdapter.setItems(response);
                break;
            case _Week:
                fragment.weekAdapter.setItems(response);
                break;
            case _Month:
                fragment.monthAdapter.setItems(response);
                break;
        }
    }

    @Override
    public void onCloudFailed(int code, String message) {
        // On failure that period's adapter is left unchanged.
        fragment.onLoadFinished();
    }
}
