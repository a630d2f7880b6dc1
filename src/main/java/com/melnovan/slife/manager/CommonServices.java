/*
 * Holds one each of the account, user-info and leaderboard cloud clients, which CloudApi creates
 * from a Context in the constructor. The shared instance is built lazily from the application
 * instance on the first getInstance call. The public constructor still allows separate instances
 * with their own clients.
 */
package com.melnovan.slife.manager;

import android.content.Context;

import com.melnovan.common.cloud.AccountService;
import com.melnovan.common.cloud.LeaderboardUser;
import com.melnovan.common.cloud.UserInfo;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.cloud.CloudApi;

public final class CommonServices {

    private AccountService accountService;
    private UserInfo userInfo;
    private LeaderboardUser leaderboard;

    public static CommonServices getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is initialised only on first access to INSTANCE, and the JVM runs that
     * initialisation once even across threads.
     */
    private static class InstanceHolder {
        static final CommonServices INSTANCE = new CommonServices(SlifeApplication.getInstance());
    }

    public CommonServices(Context context) {
        accountService = CloudApi.createAccountService(context);
        userInfo = CloudApi.createUserInfo(context);
        leaderboard = CloudApi.createLeaderboardUser(context);
    }

    public AccountService getAccountService() {
        return accountService;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public LeaderboardUser getLeaderboard() {
        return leaderboard;
    }

}
