/*
 * Base for cloud calls: the constructor and static factories pass the same value 12 to the shared
 * account, user-info and leaderboard classes, and helpers check local ids and required JSON
 * fields.
 */
package com.melnovan.slife.cloud;

import android.content.Context;

import com.melnovan.common.Logger;
import com.melnovan.common.cloud.AccountService;
import com.melnovan.common.cloud.BaseCloudApi;
import com.melnovan.common.cloud.LeaderboardUser;
import com.melnovan.common.cloud.UserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CloudApi extends BaseCloudApi {

  public static final String UPDATE_TIME_KEY = "update_time";

  public static AccountService createAccountService(Context context) {
    return new AccountService(context, 12);
  }

  public static UserInfo createUserInfo(Context context) {
    return new UserInfo(context, 12);
  }

  public static LeaderboardUser createLeaderboardUser(Context context) {
    return new LeaderboardUser(context, 12);
  }

  public CloudApi(Context context) {
    super(context, 12);
  }

  /**
   * Returns true for the id -1, which marks a record that exists only locally.
   */
  protected boolean isLocalId(int id) {
    boolean isLocalId = id == -1;
    if (isLocalId) {
      Logger.debug("MTCloud", "Not a expected cloud id -1, which means at local rather than cloud.");
    }
    return isLocalId;
  }

  /**
   * If the field is absent or not an object, reports code -1 with the field name and whole JSON to
   * cb and still returns null, so callers must stop on null.
   */
  protected JSONObject requireJsonObject(JSONObject json, String field, BaseCloudApi.ResultCallback<?> cb) {
    JSONObject obj = json.optJSONObject(field);
    if (obj == null) {
      cb.onCloudFailed(-1, field + " could not found: " + json.toString());
    }
    return obj;
  }

  /**
   * Same contract as requireJsonObject, for arrays.
   */
  protected JSONArray requireJsonArray(JSONObject json, String field, BaseCloudApi.ResultCallback<?> cb) {
    JSONArray arr = json.optJSONArray(field);
    if (arr == null) {
      cb.onCloudFailed(-1, field + " could not found: " + json.toString());
    }
    return arr;
  }

}
