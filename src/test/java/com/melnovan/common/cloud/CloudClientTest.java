package com.melnovan.common.cloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.melnovan.cloudserver.CloudServer;
import com.melnovan.slife.cloud.CloudApi;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/** The cloud jobs through the app's three services, against the server replacement on loopback. */
@RunWith(RobolectricTestRunner.class)
public class CloudClientTest {

    private CloudServer server;
    private Context context;
    private AccountService account;
    private UserInfo friends;
    private LeaderboardUser board;

    /** Records one callback, delivered on the main looper. */
    static class Result<T> implements BaseCloudApi.ResultCallback<T> {
        boolean done;
        T value;
        Integer code;
        String message;

        @Override
        public void onCloudSuccess(T result) {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            value = result;
            done = true;
        }

        @Override
        public void onCloudFailed(int code, String message) {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            this.code = code;
            this.message = message;
            done = true;
        }

        Result<T> await() {
            long end = System.currentTimeMillis() + 20000;
            while (!done) {
                shadowOf(Looper.getMainLooper()).idle();
                if (System.currentTimeMillis() > end) {
                    fail("no callback");
                }
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            return this;
        }

        T ok() {
            await();
            if (code != null) {
                fail("failed " + code + ": " + message);
            }
            return value;
        }

        int failed() {
            await();
            if (code == null) {
                fail("succeeded");
            }
            return code;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new CloudServer();
        BaseCloudApi.baseUrl = server.start(0);
        context = RuntimeEnvironment.getApplication();
        account = CloudApi.createDataStore(context);
        friends = CloudApi.createSyncHelper(context);
        board = CloudApi.createUploadHelper(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void register(String email, String name) {
        Result<AccountService> r = new Result<AccountService>();
        account.register(email, name, "pw-" + name, r);
        assertSame(account, r.ok());
    }

    private void switchTo(String email, String name) {
        account.getAccount().logout();
        Result<AccountService> r = new Result<AccountService>();
        account.login(email, "pw-" + name, r);
        r.ok();
    }

    @Test
    public void registerLoginLogoutForgetAndChangePassword() {
        register("ann@example.org", "Ann");
        assertTrue(account.isLoggedIn());
        AccountService.FriendProfileListener me = account.getAccount();
        assertTrue(me.isValid());
        assertEquals(1, me.getUserId());
        assertEquals("Ann", me.getName());
        assertEquals("", me.getPicPath());

        me.logout();
        assertFalse(account.isLoggedIn());
        assertFalse(me.isValid());
        Result<AccountService> taken = new Result<AccountService>();
        account.register("ANN@example.org", "Other", "x", taken);
        assertEquals(2, taken.failed());
        Result<AccountService> empty = new Result<AccountService>();
        account.register("bo@example.org", "", "x", empty);
        assertEquals(1, empty.failed());

        Result<AccountService> wrong = new Result<AccountService>();
        account.login("ann@example.org", "nope", wrong);
        assertEquals(3, wrong.failed());
        assertFalse(account.isLoggedIn());
        Result<AccountService> login = new Result<AccountService>();
        account.login("ann@example.org", "pw-Ann", login);
        assertEquals(1, login.ok().getAccount().getUserId());
        assertTrue(account.isLoggedIn());

        Result<JSONObject> forget = new Result<JSONObject>();
        account.forgetPassword("ann@example.org", forget);
        assertEquals(0, forget.ok().optInt("ret", -1));
        Result<JSONObject> unknown = new Result<JSONObject>();
        account.forgetPassword("nobody@example.org", unknown);
        assertEquals(5, unknown.failed());

        Result<JSONObject> badOld = new Result<JSONObject>();
        account.changePassword("nope", "new-pw", badOld);
        assertEquals(7, badOld.failed());
        account.changePassword("pw-Ann", "new-pw", new Result<JSONObject>());
        me.logout();
        Result<AccountService> oldPw = new Result<AccountService>();
        account.login("ann@example.org", "pw-Ann", oldPw);
        assertEquals(3, oldPw.failed());
        Result<AccountService> newPw = new Result<AccountService>();
        account.login("ann@example.org", "new-pw", newPw);
        newPw.ok();
        Result<JSONObject> loggedIn = new Result<JSONObject>();
        account.changePassword("new-pw", "", loggedIn);
        assertEquals(1, loggedIn.failed());

        server.stop();
        Result<AccountService> offline = new Result<AccountService>();
        account.login("ann@example.org", "new-pw", offline);
        assertEquals(-1, offline.failed());
    }

    @Test
    public void renameAndAvatarUploadFetchDelete() throws Exception {
        register("ann@example.org", "Ann");
        AccountService.FriendProfileListener me = account.getAccount();

        // As the account screen does: a rename queued and then a logout; the call keeps its token.
        me.setName("Annie");
        Result<JSONObject> rename = new Result<JSONObject>();
        account.updateUserName(me.getName(), rename);
        me.logout();
        rename.ok();
        assertFalse(account.isLoggedIn());
        Result<JSONObject> loggedOut = new Result<JSONObject>();
        account.updateUserName("X", loggedOut);
        assertEquals(4, loggedOut.failed());
        Result<AccountService> login = new Result<AccountService>();
        account.login("ann@example.org", "pw-Ann", login);
        login.ok();
        assertEquals("Annie", me.getName());
        Result<JSONObject> blank = new Result<JSONObject>();
        account.updateUserName(" ", blank);
        assertEquals(1, blank.failed());

        byte[] jpeg = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9};
        File file = new File(context.getCacheDir(), "avatar.jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write(jpeg);
        out.close();
        me.setPicPath(file.getPath());
        Result<String> upload = new Result<String>();
        account.updateUserPic(me.getPicPath(), upload);
        String picName = upload.ok();
        assertTrue(picName, picName.startsWith(me.getUserId() + "_"));
        me.setPicName(picName);
        assertEquals(BaseCloudApi.baseUrl + "avatar/" + picName, me.getAvatarUrl());
        HttpURLConnection get = (HttpURLConnection) new URL(me.getAvatarUrl()).openConnection();
        assertEquals(200, get.getResponseCode());
        InputStream in = get.getInputStream();
        ByteArrayOutputStream fetched = new ByteArrayOutputStream();
        in.transferTo(fetched);
        in.close();
        assertArrayEquals(jpeg, fetched.toByteArray());

        me.setPicPath("");
        assertEquals("", me.getAvatarUrl());
        account.deleteUserPic(new Result<JSONObject>());
        Result<JSONObject> deleted = new Result<JSONObject>();
        account.deleteUserPic(deleted);
        deleted.ok();
        HttpURLConnection gone = (HttpURLConnection) new URL(BaseCloudApi.baseUrl + "avatar/" + picName)
                .openConnection();
        assertEquals(404, gone.getResponseCode());
    }

    @Test
    public void searchRequestAcceptRejectListDeleteAndUnread() {
        register("bob@example.org", "Bob");
        account.getAccount().logout();
        register("cat@example.org", "Cat");
        account.getAccount().logout();
        register("ann@example.org", "Ann");

        Result<ArrayList<AccountService>> byName = new Result<ArrayList<AccountService>>();
        account.searchUsers("bo", 1, byName);
        assertEquals(1, byName.ok().size());
        Result<ArrayList<AccountService>> byEmail = new Result<ArrayList<AccountService>>();
        account.searchUsers("BOB@example.org", 1, byEmail);
        AccountService bob = byEmail.ok().get(0);
        assertEquals("Bob", bob.nickname);
        bob.sendRequest("hi", new Result<String>());
        Result<String> again = new Result<String>();
        bob.sendRequest("hi", again);
        assertEquals(6, again.failed());
        Result<ArrayList<UserInfo>> outgoing = new Result<ArrayList<UserInfo>>();
        friends.getFriendRequests(outgoing);
        assertEquals(2, outgoing.ok().get(0).state);

        switchTo("bob@example.org", "Bob");
        Result<Boolean> unread = new Result<Boolean>();
        friends.getRequestReadState(unread);
        assertTrue(unread.ok());
        friends.markRequestsRead();
        Result<Boolean> read = new Result<Boolean>();
        friends.getRequestReadState(read);
        assertFalse(read.ok());
        Result<ArrayList<UserInfo>> incoming = new Result<ArrayList<UserInfo>>();
        friends.getFriendRequests(incoming);
        UserInfo fromAnn = incoming.ok().get(0);
        assertEquals("Ann", fromAnn.nickname);
        assertEquals(1, fromAnn.state);
        fromAnn.accept("", new Result<String>());
        Result<String> twice = new Result<String>();
        fromAnn.accept("", twice);
        assertEquals(5, twice.failed());
        Result<ArrayList<UserInfo>> bobsFriends = new Result<ArrayList<UserInfo>>();
        friends.loadFriends(bobsFriends);
        assertEquals("Ann", bobsFriends.ok().get(0).nickname);

        switchTo("cat@example.org", "Cat");
        Result<ArrayList<AccountService>> ann = new Result<ArrayList<AccountService>>();
        account.searchUsers("ann", 1, ann);
        ann.ok().get(0).sendRequest("", new Result<String>());

        switchTo("ann@example.org", "Ann");
        Result<ArrayList<UserInfo>> fromCat = new Result<ArrayList<UserInfo>>();
        friends.getFriendRequests(fromCat);
        assertEquals("Cat", fromCat.ok().get(0).nickname);
        fromCat.value.get(0).remove(new Result<String>());
        Result<String> sync = new Result<String>();
        friends.syncFriends(sync);
        assertTrue(Long.parseLong(sync.ok()) > 0);
        Result<ArrayList<UserInfo>> none = new Result<ArrayList<UserInfo>>();
        friends.getFriendRequests(none);
        assertTrue(none.ok().isEmpty());
        Result<ArrayList<AccountService>> noFriends = new Result<ArrayList<AccountService>>();
        account.searchUsers("bob", 1, noFriends);
        assertTrue(noFriends.ok().isEmpty());

        // served from the cache that syncFriends filled, so this needs no server
        server.stop();
        Result<ArrayList<UserInfo>> cached = new Result<ArrayList<UserInfo>>();
        friends.loadFriends(cached);
        UserInfo friendBob = cached.ok().get(0);
        assertEquals("Bob", friendBob.nickname);
        assertEquals(0, friendBob.state);
        BaseCloudApi.baseUrl = startAgain();

        Result<String> self = new Result<String>();
        AccountService record = new AccountService(context, 12);
        record.id = account.getAccount().getUserId();
        record.sendRequest("", self);
        assertEquals(1, self.failed());
        Result<String> delete = new Result<String>();
        friendBob.remove(delete);
        delete.ok();
        Result<ArrayList<UserInfo>> afterDelete = new Result<ArrayList<UserInfo>>();
        friends.loadFriends(afterDelete);
        assertTrue(afterDelete.ok().isEmpty());
    }

    private String startAgain() {
        // the same in-memory state, on a new free port
        try {
            return server.start(0);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void uploadStepsAndRankFriendsByThem() {
        register("bob@example.org", "Bob");
        board.uploadSteps(500, 600, 2000, new Result<String>());
        account.getAccount().logout();
        register("cat@example.org", "Cat");
        board.uploadSteps(9000, 9000, 9000, new Result<String>());
        account.getAccount().logout();
        register("ann@example.org", "Ann");
        Result<ArrayList<AccountService>> bob = new Result<ArrayList<AccountService>>();
        account.searchUsers("bob", 1, bob);
        bob.ok().get(0).sendRequest("", new Result<String>());
        Result<String> upload = new Result<String>();
        board.uploadSteps(100, 700, 3000, upload);
        upload.ok();
        switchTo("bob@example.org", "Bob");
        Result<ArrayList<UserInfo>> requests = new Result<ArrayList<UserInfo>>();
        friends.getFriendRequests(requests);
        requests.ok().get(0).accept("", new Result<String>());
        switchTo("ann@example.org", "Ann");

        // Ann's own total is the one sent with the request; Cat is no friend and stays out
        Result<ArrayList<LeaderboardUser>> day = new Result<ArrayList<LeaderboardUser>>();
        board.fetchLeaderboard(LeaderboardUser.Period._Day, 150, day);
        assertRows(day.ok(), "Bob", 500, "Ann", 150);
        Result<ArrayList<LeaderboardUser>> week = new Result<ArrayList<LeaderboardUser>>();
        board.fetchLeaderboard(LeaderboardUser.Period._Week, 700, week);
        assertRows(week.ok(), "Ann", 700, "Bob", 600);
        Result<ArrayList<LeaderboardUser>> month = new Result<ArrayList<LeaderboardUser>>();
        board.fetchLeaderboard(LeaderboardUser.Period._Month, 1000, month);
        assertRows(month.ok(), "Bob", 2000, "Ann", 1000);

        account.getAccount().logout();
        Result<ArrayList<LeaderboardUser>> loggedOut = new Result<ArrayList<LeaderboardUser>>();
        board.fetchLeaderboard(LeaderboardUser.Period._Day, 1, loggedOut);
        assertEquals(4, loggedOut.failed());
    }

    private static void assertRows(ArrayList<LeaderboardUser> rows, String first, int firstSteps,
            String second, int secondSteps) {
        assertEquals(2, rows.size());
        assertEquals(1, rows.get(0).rank);
        assertEquals(first, rows.get(0).nickname);
        assertEquals(firstSteps, rows.get(0).steps);
        assertEquals(2, rows.get(1).rank);
        assertEquals(second, rows.get(1).nickname);
        assertEquals(secondSteps, rows.get(1).steps);
    }
}
