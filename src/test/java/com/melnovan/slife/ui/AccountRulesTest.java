/*
 * Tests, against a loopback cloud server, the rules the account screens check before and after a
 * request: the order of the login and register form's field checks, its server and network errors,
 * the reset-password button's email checks and countdown, the change-password form's blank-field
 * errors, and the leaderboard's waiting dialog when loading fails. Each test drives real
 * activities by typing, clicking and idling the main looper. It reads the outcome from toasts,
 * button labels, enabled state and field errors. Steps that wait on the server use Cloud.until,
 * which idles the main looper until a condition holds and fails the test after 20 seconds.
 */
package com.melnovan.slife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.ui.dialog.WaitingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The checks and error paths that the account jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Before
    public void setUp() throws Exception {
        // Creates a new server on a free port, points BaseCloudApi.baseUrl at it, and rebinds the
        // app's service singletons to this test's Application.
        Cloud.start();
    }

    @After
    public void tearDown() {
        Cloud.stop();
    }

    @Test
    public void loginFormChecksInOrderThenShowsTheServersAnswer() throws Exception {
        // Makes the email known to the server so the registration below is refused; the logout
        // then opens the login screen logged out.
        Cloud.register("ann@example.org", "Ann");
        SlifeApplication.getAccountService().getAccount().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Register mode asks for a nickname as well; the two toasts show the password is checked
        // before the nickname.
        Cloud.click(login, R.id.tx_register);
        Cloud.type(login, R.id.et_email, "ann@example.org");
        Cloud.click(login, R.id.btn_login);
        assertEquals("Please enter a password", Cloud.toast());
        Cloud.type(login, R.id.et_password, "secret");
        Cloud.click(login, R.id.btn_login);
        assertEquals("Please enter a nickname", Cloud.toast());

        Cloud.type(login, R.id.et_username, "Ann");
        // no idling here: the server's answer may already wait on the main looper
        login.findViewById(R.id.btn_login).performClick();
        // The busy label is set during the click itself, before any reply is handled.
        assertEquals("Registering…", Cloud.text(login, R.id.btn_login));
        // The button is enabled again once the server's reply has been handled on the main looper.
        Cloud.until(() -> login.findViewById(R.id.btn_login).isEnabled());
        assertEquals("This email is already registered", Cloud.toast());
        assertEquals("Register", Cloud.text(login, R.id.btn_login));

        // back in login mode, with the server gone
        Cloud.click(login, R.id.tx_login);
        // With the server stopped, the login request cannot connect; the screen reports a network
        // error and stays open.
        Cloud.stop();
        Cloud.click(login, R.id.btn_login);
        Cloud.until(() -> login.findViewById(R.id.btn_login).isEnabled());
        assertEquals("Please check your network", Cloud.toast());
        assertEquals("Log in", Cloud.text(login, R.id.btn_login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgetRefusesABadOrUnknownEmailAndLetsTheUserRetry() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the form to the reset-password page.
        Cloud.click(login, R.id.layout_switch);
        // Has no "@", so the local format check refuses it without a request.
        Cloud.type(login, R.id.et_email, "ann at example.org");
        Cloud.click(login, R.id.btn_forget);
        assertEquals("Invalid email address", Cloud.toast());
        Cloud.type(login, R.id.et_email, "ann@example.org");
        Cloud.click(login, R.id.btn_forget);
        // The button stays disabled while the reset request is in flight.
        assertFalse(login.findViewById(R.id.btn_forget).isEnabled());
        Cloud.until(() -> login.findViewById(R.id.btn_forget).isEnabled());
        assertEquals("No account with this email", Cloud.toast());
        assertEquals("Reset password", Cloud.text(login, R.id.btn_forget));

        // a known email starts the countdown; leaving the page during it ends it
        Cloud.register("ann@example.org", "Ann");
        Cloud.click(login, R.id.btn_forget);
        // A known email starts the countdown; waiting for the label with 3 confirms it is running.
        Cloud.until(() -> Cloud.text(login, R.id.btn_forget).equals("Reset password 3"));
        Cloud.click(login, R.id.layout_switch);
        // Three seconds pass on the other page; half a second after switching back, the button is
        // enabled.
        Cloud.pass(3000);
        Cloud.click(login, R.id.layout_switch);
        Cloud.pass(500);
        assertTrue(login.findViewById(R.id.btn_forget).isEnabled());
    }

    @Test
    public void changePasswordNeedsEveryFieldFilled() throws Exception {
        Cloud.register("ann@example.org", "Ann");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // Whitespace alone counts as blank; on this click the empty confirm field shows no error.
        Cloud.type(change, R.id.et_new_password, "   ");
        Cloud.click(change, R.id.btn_done);
        assertEquals("Cannot be blank", error(change, R.id.et_old_password));
        assertEquals("Cannot be blank", error(change, R.id.et_new_password));
        assertNull(error(change, R.id.et_re_new_password));
        // Once old and new are filled, the old field's error clears and the confirm field is
        // flagged.
        Cloud.type(change, R.id.et_old_password, "pw-Ann");
        Cloud.type(change, R.id.et_new_password, "new-pw");
        Cloud.click(change, R.id.btn_done);
        assertNull(error(change, R.id.et_old_password));
        assertEquals("Cannot be blank", error(change, R.id.et_re_new_password));
        // Nothing was sent, so the button is still enabled.
        assertTrue(change.findViewById(R.id.btn_done).isEnabled());
    }

    private static CharSequence error(ChangePasswordActivity change, int id) {
        // This is the error set with setError, or null when the field has none.
        return ((EditText) change.findViewById(id)).getError();
    }

    @Test
    public void leaderboardClosesItsWaitingDialogWhenTheLoadsFail() throws Exception {
        Cloud.register("ann@example.org", "Ann");
        // Ann stays logged in while the server is down, so the home screen's loads fail.
        Cloud.stop();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        // Opens the side pane, draws frames so it slides in, then clicks the row.
        Cloud.menu(home, "Leaderboard");
        // The most recent dialog shown is the one the leaderboard opened.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof WaitingDialog);
        Cloud.until(() -> !waiting.isShowing());
        // only the two separator lines
        assertEquals(2, ((ListView) home.findViewById(R.id.listView)).getAdapter().getCount());
    }
}
