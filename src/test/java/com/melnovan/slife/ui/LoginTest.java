/*
 * Drives the app from its home screen through registering, logging out, two refused log-ins, one
 * failed log-in, a password-reset request and a final log-in. After each step it checks the toast,
 * the screen state, the account service and the push alias. The single test must run in the order
 * written, because each step starts from the login state the one before it left.
 */
package com.melnovan.slife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.melnovan.common.cloud.AccountService;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.jpush.android.api.JPushInterface;

/** Register, log in, forgotten password and log out, from the home screen's left menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        // Runs before the test. tearDown's Cloud.stop undoes it, and JUnit runs @After methods
        // even when the test fails.
        Cloud.start();
    }

    @After
    public void tearDown() {
        Cloud.stop();
    }

    @Test
    public void registerFromTheMenuThenLogOutAndLogIn() throws Exception {
        // Read once and kept, so every later isLoggedIn and getAccount check goes to this one
        // reference.
        AccountService account = SlifeApplication.getAccountService();
        // setup() takes the activity through create, start and resume before the menu is used. The
        // controller is kept so the home screen can later be paused and resumed.
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeScreen.get();
        Cloud.menu(home, "Log in / Register");
        LoginActivity login = Cloud.next(home, LoginActivity.class);
        Cloud.png(login, "login");

        Cloud.click(login, R.id.tx_register);
        Cloud.type(login, R.id.et_email, "ann@example.org");
        Cloud.type(login, R.id.et_username, "Ann");
        Cloud.type(login, R.id.et_password, "secret");
        Cloud.png(login, "register");
        Cloud.click(login, R.id.btn_login);
        // Cloud.until waits for this condition, so the toast and account checks below run only
        // after the login screen has begun finishing.
        Cloud.until(() -> login.isFinishing());
        assertEquals("Registered", Cloud.toast());
        assertTrue(account.isLoggedIn());
        assertEquals("Ann", account.getAccount().getName());
        assertEquals("1", JPushInterface.lastAlias);

        // the menu now shows the user; the account screen logs out
        homeScreen.pause().resume();
        assertEquals("Ann", Cloud.text(home, R.id.tv_username));
        Cloud.menu(home, "Ann");
        UserActivity user = Cloud.next(home, UserActivity.class);
        Cloud.png(user, "account");
        Cloud.click(user, "Log out");
        assertTrue(user.isFinishing());
        assertFalse(account.isLoggedIn());
        assertEquals("", JPushInterface.lastAlias);
        // Paused and resumed again so the home screen reflects the logout before its login button
        // is checked.
        homeScreen.pause().resume();
        assertEquals(View.VISIBLE, home.findViewById(R.id.loginBtn).getVisibility());

        // logged out, the Friends row asks for a login; a bad email is refused before any request
        Cloud.menu(home, "Friends");
        LoginActivity again = Cloud.next(home, LoginActivity.class);
        // Tapped while the email field is still empty, which gets the same invalid-email toast as
        // the malformed address typed next.
        Cloud.click(again, R.id.btn_login);
        assertEquals("Invalid email address", Cloud.toast());
        Cloud.type(again, R.id.et_email, "ann@example");
        Cloud.type(again, R.id.et_password, "secret");
        Cloud.click(again, R.id.btn_login);
        assertEquals("Invalid email address", Cloud.toast());
        Cloud.type(again, R.id.et_email, "ann@example.org");
        Cloud.type(again, R.id.et_password, "wrong");
        Cloud.click(again, R.id.btn_login);
        // Read straight after the click, while the request is still open: the button shows its
        // in-progress label.
        assertEquals("Logging in…", Cloud.text(again, R.id.btn_login));
        // The button becoming enabled again marks the end of the failed request, so the toast is
        // only read after that.
        Cloud.until(() -> again.findViewById(R.id.btn_login).isEnabled());
        assertEquals("Wrong email or password", Cloud.toast());

        // forgotten password, then back to log in
        Cloud.click(again, R.id.layout_switch);
        // Cloud.pass(500) lets the switch between the two forms finish before the form is captured
        // and typed into.
        Cloud.pass(500);
        Cloud.png(again, "forget");
        Cloud.type(again, R.id.et_email, "ann@example.org");
        Cloud.click(again, R.id.btn_forget);
        // Waits for the reset button to carry the count 3 in its label, which it does after a sent
        // request.
        Cloud.until(() -> Cloud.text(again, R.id.btn_forget).equals("Reset password 3"));
        assertEquals("A reset link was sent to your email", Cloud.toast());
        assertFalse(again.findViewById(R.id.btn_forget).isEnabled());
        // Three seconds, matching the count of 3 in the label. After this the reset button is
        // enabled again.
        Cloud.pass(3000);
        assertTrue(again.findViewById(R.id.btn_forget).isEnabled());
        // Switching back keeps the email already typed, so only the password is entered before
        // logging in.
        Cloud.click(again, R.id.layout_switch);
        Cloud.pass(500);
        Cloud.type(again, R.id.et_password, "secret");
        Cloud.click(again, R.id.btn_login);
        Cloud.until(() -> again.isFinishing());
        assertEquals("Logged in", Cloud.toast());
        assertTrue(account.isLoggedIn());
    }
}
