/*
 * Tests friend requests between three users, all signed in in turn through the app's one account
 * service. Setup registers Bob and Cat, has Cat send Bob a request, then registers Ann, who stays
 * logged in. Ann searches for Bob and asks him, and her pending request shows as waiting. The test
 * then logs in as Bob, who sees the unread dot, accepts Ann, rejects Cat and swipes Ann's row to
 * delete her. A last search shows the server lists Ann again.
 */
package com.melnovan.slife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.melnovan.common.cloud.AccountService;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/** Friends: search and request, the unread dot, accept and reject, swipe to delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FriendsTest {

    @Before
    public void setUp() throws Exception {
        Cloud.start();
    }

    @After
    public void tearDown() {
        Cloud.stop();
    }

    @Test
    public void requestAcceptRejectAndSwipeToDelete() throws Exception {
        // Each register logs out the previous user, so after these two lines Cat is logged in.
        Cloud.register("bob@example.org", "Bob");
        Cloud.register("cat@example.org", "Cat");
        AccountService account = SlifeApplication.getAccountService();
        // The first result of the search for "bob" is Bob's account.
        AccountService bob = Cloud.<ArrayList<AccountService>>ok(done -> account.searchUsers("bob", 1, done)).get(0);
        // Cat's request to Bob gives him a second request besides Ann's.
        Cloud.<String>ok(done -> bob.sendRequest("", done));
        // Registered last, Ann is the logged-in user when the home screen opens.
        Cloud.register("ann@example.org", "Ann");

        // Ann has no friends yet; she finds Bob and asks him
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Cloud.menu(home, "Friends");
        // Waits until the friend list's load has come back empty.
        Cloud.until(() -> home.findViewById(R.id.nofriend_layout).getVisibility() == View.VISIBLE);
        Cloud.png(home, "friends-none");
        home.findViewById(R.id.actionbar_layout).findViewById(R.id.btn_friends_add).performClick();
        FriendAddActivity add = Cloud.next(home, FriendAddActivity.class);
        // A partial name is typed, then the keyboard's search action starts the query.
        Cloud.type(add, R.id.edittext_search, "bo");
        ((EditText) add.findViewById(R.id.edittext_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Cloud.until(() -> Cloud.find(add.getWindow().getDecorView(), "Bob") != null);
        Cloud.png(add, "friends-search");
        Cloud.row(add, "Bob").findViewById(R.id.btn_friends_add).performClick();
        Cloud.until(() -> "Friend request sent".equals(Cloud.toast()));
        // Once the request is sent, Bob leaves the search results.
        assertNull(Cloud.find(add.getWindow().getDecorView(), "Bob"));
        // Reopening the add screen with no search lists the pending requests, where Bob is marked
        // as waiting.
        FriendAddActivity sent = Cloud.open(FriendAddActivity.class, new Intent(home, FriendAddActivity.class));
        Cloud.until(() -> Cloud.find(sent.getWindow().getDecorView(), "Bob") != null);
        assertNotNull(Cloud.find(Cloud.row(sent, "Bob"), "Waiting for approval"));
        Cloud.png(sent, "friends-waiting");

        // Bob sees the unread dot, then both requests; opening them clears the dot
        Cloud.login("bob@example.org", "Bob");
        HomeActivity bobsHome = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Cloud.menu(bobsHome, "Friends");
        View dot = bobsHome.findViewById(R.id.actionbar_layout).findViewById(R.id.tips);
        Cloud.until(() -> dot.getVisibility() == View.VISIBLE);
        Cloud.png(bobsHome, "friends-unread");
        // Reaches the add button through the dot's window, the home screen's action bar.
        dot.getRootView().findViewById(R.id.btn_friends_add).performClick();
        FriendAddActivity requests = Cloud.next(bobsHome, FriendAddActivity.class);
        Cloud.until(() -> Cloud.find(requests.getWindow().getDecorView(), "Cat") != null);
        Cloud.png(requests, "friends-requests");
        // Opening the request list clears the unread dot.
        assertEquals(View.GONE, dot.getVisibility());
        Cloud.row(requests, "Ann").findViewById(R.id.btn_friends_accept).performClick();
        Cloud.until(() -> "Friend added".equals(Cloud.toast()));
        Cloud.row(requests, "Cat").findViewById(R.id.btn_friends_reject).performClick();
        Cloud.until(() -> "Request rejected".equals(Cloud.toast()));
        // Accepting and rejecting each remove their row from the request list.
        assertNull(Cloud.find(requests.getWindow().getDecorView(), "Ann"));
        assertNull(Cloud.find(requests.getWindow().getDecorView(), "Cat"));

        // Ann is on Bob's list now; a swipe to the left shows Delete, which removes her
        Cloud.until(() -> Cloud.find(bobsHome.getWindow().getDecorView(), "Ann") != null);
        Cloud.png(bobsHome, "friends-list");
        View row = Cloud.row(bobsHome, "Ann");
        swipeLeft(row);
        Cloud.png(bobsHome, "friends-swiped");
        Cloud.click(bobsHome, "Delete");
        // The empty-list layout means Bob has no friends left.
        Cloud.until(() -> bobsHome.findViewById(R.id.nofriend_layout).getVisibility() == View.VISIBLE);
        // no longer friends: the server finds her again
        assertEquals(1, Cloud.<ArrayList<AccountService>>ok(done -> account.searchUsers("ann", 1, done)).size());
    }

    /**
     * Sends one gesture to the row's list at the row's vertical centre. It goes down at x 600,
     * moves to 500 and then 100, and lifts at 100, a 500 px move to the left on a 720 px wide
     * screen (360dp at xhdpi). Then 100 ms pass.
     */
    private static void swipeLeft(View row) {
        View list = (View) row.getParent();
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] xs = {600, 500, 100, 100};
        for (int i = 0; i < actions.length; i++) {
            // The events share one down time and are 20 ms apart: 0, 20, 40 and 60 ms after it.
            MotionEvent event = MotionEvent.obtain(down, down + 20 * i, actions[i], xs[i], y, 0);
            // The list gets the events so its touch handling sees the whole gesture.
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        Cloud.pass(100);
    }
}
