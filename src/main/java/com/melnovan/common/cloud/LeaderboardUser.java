package com.melnovan.common.cloud;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The leaderboard service (step totals of the user and their friends) and also one row of a board.
 */
public class LeaderboardUser extends BaseCloudApi {

    public enum Period {
        _Day, _Week, _Month
    }

    public int rank;
    public int steps;
    public String nickname;
    public String avatarUrl;

    public LeaderboardUser(Context context, int appId) {
        super(context, appId);
    }

    /** Sends the user's own total for the period, then gets the board ranked by steps. */
    public void fetchLeaderboard(Period period, int steps, ResultCallback<ArrayList<LeaderboardUser>> cb) {
        call("api/leaderboard", new Reply<ArrayList<LeaderboardUser>>() {
            @Override
            public ArrayList<LeaderboardUser> read(JSONObject json) throws JSONException {
                JSONArray rows = requireArray(json, "leaderboard");
                ArrayList<LeaderboardUser> list = new ArrayList<LeaderboardUser>();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    LeaderboardUser user = new LeaderboardUser(context, appId);
                    user.rank = row.optInt("rank");
                    user.steps = row.optInt("steps");
                    user.nickname = row.optString("nickname");
                    user.avatarUrl = row.optString("avatar_url");
                    list.add(user);
                }
                return list;
            }
        }, cb, "period", period.name().substring(1).toLowerCase(Locale.US), "steps", String.valueOf(steps));
    }

    public void uploadSteps(int today, int week, int month, ResultCallback<String> cb) {
        call("api/steps/upload", new Reply<String>() {
            @Override
            public String read(JSONObject json) {
                return json.optString("msg");
            }
        }, cb, "day", String.valueOf(today), "week", String.valueOf(week), "month", String.valueOf(month));
    }
}
