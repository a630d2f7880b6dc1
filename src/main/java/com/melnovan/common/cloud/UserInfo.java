package com.melnovan.common.cloud;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The friends service, with the last friend list kept in the session, and also the record of one
 * friend or friend request.
 */
public class UserInfo extends BaseCloudApi {

    public int id = -1;
    public String nickname;
    public String avatarUrl;
    /** 0 a friend, 1 a request to us, 2 our request, waiting. */
    public int state;

    public UserInfo(Context context, int appId) {
        super(context, appId);
    }

    /** Friends from the cache, else from the cloud. */
    public void loadFriends(ResultCallback<ArrayList<UserInfo>> cb) {
        load("friends", cb);
    }

    /** Incoming and outgoing requests from the cache, else from the cloud. */
    public void getFriendRequests(ResultCallback<ArrayList<UserInfo>> cb) {
        load("requests", cb);
    }

    /** Fetches the list into the cache; the callback gets the time of its last change. */
    public void syncFriends(ResultCallback<String> cb) {
        call("api/friend/list", new Reply<String>() {
            @Override
            public String read(JSONObject json) throws JSONException {
                String updateTime = String.valueOf(require(json, "update_time"));
                store(json);
                return updateTime;
            }
        }, cb);
    }

    /** True while a request came in after markRequestsRead. */
    public void getRequestReadState(ResultCallback<Boolean> cb) {
        call("api/friend/read_state", new Reply<Boolean>() {
            @Override
            public Boolean read(JSONObject json) throws JSONException {
                require(json, "unread");
                return json.getBoolean("unread");
            }
        }, cb);
    }

    public void markRequestsRead() {
        call("api/friend/mark_read", null, null);
    }

    /** Drops the cached list. */
    public void clear() {
        prefs().edit().remove(KEY_FRIEND_CACHE).commit();
    }

    /** Accepts this incoming request. */
    public void accept(String message, ResultCallback<String> cb) {
        call("api/friend/accept", friendsChanged, cb, "user_id", String.valueOf(id), "message", message);
    }

    /** Rejects or withdraws this request, or ends this friendship. */
    public void remove(ResultCallback<String> cb) {
        call("api/friend/remove", friendsChanged, cb, "user_id", String.valueOf(id));
    }

    private void load(final String field, ResultCallback<ArrayList<UserInfo>> cb) {
        String cached = prefs().getString(KEY_FRIEND_CACHE, null);
        if (cached != null) {
            try {
                answer(cb, read(new JSONObject(cached), field));
                return;
            } catch (JSONException e) {
                // fetched anew below
            }
        }
        call("api/friend/list", new Reply<ArrayList<UserInfo>>() {
            @Override
            public ArrayList<UserInfo> read(JSONObject json) throws JSONException {
                ArrayList<UserInfo> list = UserInfo.this.read(json, field);
                store(json);
                return list;
            }
        }, cb);
    }

    private void store(JSONObject json) {
        prefs().edit().putString(KEY_FRIEND_CACHE, json.toString()).commit();
    }

    private ArrayList<UserInfo> read(JSONObject json, String field) throws JSONException {
        JSONArray entries = requireArray(json, field);
        ArrayList<UserInfo> list = new ArrayList<UserInfo>();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            UserInfo user = new UserInfo(context, appId);
            user.id = entry.optInt("id", -1);
            user.nickname = entry.optString("nickname");
            user.avatarUrl = entry.optString("avatar_url");
            user.state = entry.optInt("state");
            list.add(user);
        }
        return list;
    }
}
