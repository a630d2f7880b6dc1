package com.melnovan.common.cloud;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The account service (session, password, profile, user search) and also the record of one user,
 * as found by a search or given by a login.
 */
public class AccountService extends BaseCloudApi {

    /** The user's cloud id; -1 for a record that exists only locally. */
    public int id = -1;
    public String nickname;
    public String avatarUrl;

    /**
     * The logged-in user as stored in the session, read afresh on each call; invalid (id -1) while
     * logged out.
     */
    public interface FriendProfileListener {
        int getUserId();

        String getName();

        void setName(String name);

        String getAvatarUrl();

        String getPicPath();

        void setPicPath(String path);

        void setPicName(String name);

        boolean isValid();

        void logout();
    }

    private final FriendProfileListener account = new Profile();

    private final Reply<AccountService> session = new Reply<AccountService>() {
        @Override
        public AccountService read(JSONObject json) throws JSONException {
            String newToken = String.valueOf(require(json, "token"));
            JSONObject user = requireObject(json, "user");
            prefs().edit().putString(KEY_TOKEN, newToken).putString(KEY_USER, user.toString()).commit();
            fill(user);
            return AccountService.this;
        }
    };

    public AccountService(Context context, int appId) {
        super(context, appId);
    }

    private void fill(JSONObject user) {
        id = user.optInt("id", -1);
        nickname = user.optString("nickname");
        avatarUrl = user.optString("avatar_url");
    }

    public boolean isLoggedIn() {
        return token() != null;
    }

    public FriendProfileListener getAccount() {
        return account;
    }

    public void login(String email, String password, ResultCallback<AccountService> cb) {
        call("api/user/login", session, cb, "email", email, "password", password);
    }

    public void register(String email, String name, String password, ResultCallback<AccountService> cb) {
        call("api/user/register", session, cb, "email", email, "name", name, "password", password);
    }

    public void forgetPassword(String email, ResultCallback<JSONObject> cb) {
        call("api/user/forget_password", WHOLE, cb, "email", email);
    }

    public void changePassword(String oldPassword, String newPassword, ResultCallback<JSONObject> cb) {
        call("api/user/change_password", WHOLE, cb, "old_password", oldPassword, "new_password", newPassword);
    }

    public void updateUserName(String name, ResultCallback<JSONObject> cb) {
        call("api/user/update_name", WHOLE, cb, "name", name);
    }

    /** Uploads the JPEG at localPath; the callback gets the picture's name on the server. */
    public void updateUserPic(String localPath, ResultCallback<String> cb) {
        upload("api/user/update_pic", localPath, new Reply<String>() {
            @Override
            public String read(JSONObject json) throws JSONException {
                return String.valueOf(require(json, "pic_name"));
            }
        }, cb);
    }

    public void deleteUserPic(ResultCallback<JSONObject> cb) {
        call("api/user/delete_pic", WHOLE, cb);
    }

    /** Finds users by exact email or part of the nickname, 20 a page from page 1. */
    public void searchUsers(String account, int page, ResultCallback<ArrayList<AccountService>> cb) {
        call("api/user/search", new Reply<ArrayList<AccountService>>() {
            @Override
            public ArrayList<AccountService> read(JSONObject json) throws JSONException {
                JSONArray users = requireArray(json, "users");
                ArrayList<AccountService> list = new ArrayList<AccountService>();
                for (int i = 0; i < users.length(); i++) {
                    AccountService user = new AccountService(context, appId);
                    user.fill(users.getJSONObject(i));
                    list.add(user);
                }
                return list;
            }
        }, cb, "account", account, "page", String.valueOf(page));
    }

    /** Asks this user to be a friend of the logged-in user. */
    public void sendRequest(String message, ResultCallback<String> cb) {
        call("api/friend/request", friendsChanged, cb, "user_id", String.valueOf(id), "message", message);
    }

    private class Profile implements FriendProfileListener {

        private JSONObject user() {
            try {
                return new JSONObject(prefs().getString(KEY_USER, "{}"));
            } catch (JSONException e) {
                return new JSONObject();
            }
        }

        private void put(String key, String value, String key2, String value2) {
            JSONObject user = user();
            try {
                user.put(key, value);
                if (key2 != null) {
                    user.put(key2, value2);
                }
            } catch (JSONException e) {
                return;
            }
            prefs().edit().putString(KEY_USER, user.toString()).commit();
        }

        @Override
        public int getUserId() {
            return user().optInt("id", -1);
        }

        @Override
        public String getName() {
            return user().optString("nickname");
        }

        @Override
        public void setName(String name) {
            put("nickname", name, null, null);
        }

        @Override
        public String getAvatarUrl() {
            return user().optString("avatar_url");
        }

        @Override
        public String getPicPath() {
            return user().optString("pic_path");
        }

        /** A local picture to upload, shown as the avatar until the upload names it; "" stands for the default avatar. */
        @Override
        public void setPicPath(String path) {
            if (path.isEmpty()) {
                put("pic_path", "", "avatar_url", "");
            } else {
                put("pic_path", path, "avatar_url", path);
            }
        }

        @Override
        public void setPicName(String name) {
            put("pic_name", name, "avatar_url", baseUrl + "avatar/" + name);
        }

        @Override
        public boolean isValid() {
            return getUserId() != -1;
        }

        /** Ends the session here at once; the server is told without waiting for its answer. */
        @Override
        public void logout() {
            String token = token();
            prefs().edit().remove(KEY_TOKEN).remove(KEY_USER).remove(KEY_FRIEND_CACHE).commit();
            if (token != null) {
                send("api/user/logout", token, null, null);
            }
        }
    }
}
