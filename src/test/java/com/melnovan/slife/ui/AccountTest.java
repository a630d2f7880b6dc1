/*
 * Tests the account screen as user Ann. setUp starts a new server and registers Ann with password
 * "pw-Ann", so each test begins logged in as her. One test takes ChangePasswordActivity through a
 * mismatch, a wrong old password and a success, then logs in with the new password. The other
 * renames Ann and sets her avatar from the camera, the gallery and the default. After each change
 * it pauses the screen, waits for the account's avatar URL to change, and checks over plain HTTP
 * which images the server still serves. Gallery answers the app's media-store queries, and screens
 * are saved as PNGs under target/screens/account.
 */
package com.melnovan.slife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.melnovan.common.cloud.AccountService;
import com.melnovan.common.cloud.BaseCloudApi;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The account screen: change password, nickname, and the avatar from camera, gallery or the default. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountTest {

    /**
     * This is the app's account service singleton, taken after Cloud.start has rebound it to this
     * Application.
     */
    private AccountService account;

    @Before
    public void setUp() throws Exception {
        Cloud.start();
        Cloud.register("ann@example.org", "Ann");
        account = SlifeApplication.getAccountService();
    }

    @After
    public void tearDown() {
        Cloud.stop();
    }

    /**
     * Opens UserActivity with no extras.
     */
    private static Intent userScreen() {
        return new Intent(RuntimeEnvironment.getApplication(), UserActivity.class);
    }

    @Test
    public void changePasswordRefusesAMismatchThenChangesIt() throws Exception {
        UserActivity user = Cloud.open(UserActivity.class, userScreen());
        // Clicks by visible text, going up to the nearest clickable view or list row.
        Cloud.click(user, "Change password");
        ChangePasswordActivity change = Cloud.next(user, ChangePasswordActivity.class);
        Cloud.type(change, R.id.et_old_password, "pw-Ann");
        Cloud.type(change, R.id.et_new_password, "new-pw");
        // "new-pv" differs from "new-pw" by one letter, so the match check fails locally; no
        // request is made and Done stays enabled.
        Cloud.type(change, R.id.et_re_new_password, "new-pv");
        Cloud.click(change, R.id.btn_done);
        Cloud.png(change, "change-password");
        assertEquals("Passwords do not match", ((EditText) change.findViewById(R.id.et_re_new_password)).getError());
        assertTrue(change.findViewById(R.id.btn_done).isEnabled());

        Cloud.type(change, R.id.et_old_password, "pw-Bob");
        // The padded confirmation passes the match check this time: the error that follows comes
        // from the server, on the old password.
        Cloud.type(change, R.id.et_re_new_password, " new-pw ");
        Cloud.click(change, R.id.btn_done);
        // The server's answer arrives off the main thread, so the test idles until the error is
        // set.
        Cloud.until(() -> ((EditText) change.findViewById(R.id.et_old_password)).getError() != null);
        assertEquals("The old password is wrong", ((EditText) change.findViewById(R.id.et_old_password)).getError());

        Cloud.type(change, R.id.et_old_password, "pw-Ann");
        Cloud.click(change, R.id.btn_done);
        // A successful change finishes the screen.
        Cloud.until(() -> change.isFinishing());
        assertEquals("Password changed", Cloud.toast());
        account.getAccount().logout();
        // Cloud.ok fails the test on onCloudFailed, so this proves the new password is the one
        // stored.
        Cloud.ok((BaseCloudApi.ResultCallback<AccountService> done) -> account.login("ann@example.org", "new-pw", done));
    }

    @Test
    public void nicknameAndAvatarFromCameraGalleryAndDefault() throws Exception {
        // The controller is kept so the screen can be paused and resumed; the uploads checked
        // below happen after a pause.
        ActivityController<UserActivity> screen = Robolectric.buildActivity(UserActivity.class, userScreen()).setup();
        UserActivity user = screen.get();
        // Clicking the nickname opens its editor; typing updates the title straight away.
        Cloud.click(user, "Ann");
        Cloud.type(user, R.id.editText, "Annie");
        Cloud.png(user, "account-open");
        assertEquals("Annie", Cloud.text(user, R.id.title));
        // Registers Gallery under MediaStore's authority, so the app's media-store query and call
        // reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        // camera: the photo lands where the camera was told, then the crop screen saves the avatar
        Cloud.click(user, "Camera");
        Intent capture = shadowOf(user).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertEquals("content", ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        // Gallery.scanned is the arg of the last call() made to it, the path whose URI the app
        // gave the camera; a red photo is written there.
        photo(new File(Gallery.scanned), Color.RED);
        // The camera result carries no data; the app reads the file it named.
        shadowOf(user).receiveResult(capture, Activity.RESULT_OK, null);
        crop(user);
        Cloud.png(user, "account-camera");
        // A red channel above 200 of 255 allows for JPEG and scaling shifts in the pixel.
        assertTrue(Color.red(avatar(user)) > 200);
        // Pausing the screen sends the new avatar and nickname to the server.
        screen.pause();
        Cloud.until(() -> account.getAccount().getAvatarUrl().startsWith(BaseCloudApi.baseUrl + "avatar/1_"));
        String camera = account.getAccount().getAvatarUrl();
        // 200 means the server serves the uploaded file at that URL.
        assertEquals(200, status(camera));

        // nickname went up with the same pause
        Cloud.login("ann@example.org", "Ann");
        assertEquals("Annie", account.getAccount().getName());
        assertEquals(camera, account.getAccount().getAvatarUrl());

        // gallery: the picked image's file comes from the media provider
        screen = Robolectric.buildActivity(UserActivity.class, userScreen()).setup();
        user = screen.get();
        Cloud.png(user, "account-reopened");
        // The row now shows the saved nickname "Annie".
        Cloud.click(user, "Annie");
        Cloud.click(user, "Gallery");
        Intent pick = shadowOf(user).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        photo(picked, Color.BLUE);
        // Gallery's query returns this path for any URI, so the picked image resolves to the blue
        // file.
        Gallery.path = picked.getPath();
        shadowOf(user).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        crop(user);
        assertTrue(Color.blue(avatar(user)) > 200);
        screen.pause();
        // Waits for an avatar URL of the same form that differs from the camera's.
        Cloud.until(() -> account.getAccount().getAvatarUrl().matches("http.*avatar/1_.*") && !account.getAccount().getAvatarUrl().equals(camera));
        // Replacing the avatar removed the camera upload from the server.
        assertEquals(404, status(camera));
        String gallery = account.getAccount().getAvatarUrl();
        assertEquals(200, status(gallery));

        // default: confirmed in a prompt, the uploaded picture is deleted
        screen.resume();
        Cloud.click(user, "Default");
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        prompt.getContentView().findViewById(R.id.btn_confirm).performClick();
        // The URL is cleared at once on confirm, while the server still has the gallery image
        // until the next pause.
        assertEquals("", account.getAccount().getAvatarUrl());
        screen.pause();
        Cloud.until(() -> status(gallery) == 404);
    }

    /** The crop screen the picker opened: Done saves the cropped photo, and its result goes back. */
    private static void crop(UserActivity user) throws Exception {
        // Cloud.next opens the crop screen from the intent UserActivity started; the 500 ms let it
        // load the photo.
        PhotoEditActivity edit = Cloud.next(user, PhotoEditActivity.class);
        Cloud.pass(500);
        Cloud.click(edit, R.id.btn_right);
        assertTrue(edit.isFinishing());
        // The picker's own startActivityForResult intent is answered with RESULT_OK so the screen
        // takes the saved crop.
        Intent request = shadowOf(user).getNextStartedActivityForResult().intent;
        shadowOf(user).receiveResult(request, Activity.RESULT_OK, null);
    }

    /** The colour in the middle of the avatar that the account screen shows. */
    private static int avatar(UserActivity user) {
        // Lets the main looper run the queued work that sets the new image.
        Cloud.pass(100);
        Bitmap shown = ((BitmapDrawable) ((ImageView) user.findViewById(R.id.userIcon)).getDrawable()).getBitmap();
        // The centre pixel lies inside the image.
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    private static void photo(File file, int color) throws Exception {
        // A 600 by 400 bitmap in one solid colour, stored as JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    private static int status(String url) throws Exception {
        // getResponseCode returns 404 as a value and does not throw, so a deleted upload can be
        // asserted.
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    /** The media store: it gives the camera's output file a content address, and a picked image its file path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can set it for the provider instance that Robolectric creates.
         */
        static String path;
        /**
         * Set by call() to the arg it received.
         */
        static String scanned;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row with one value, so it fits a one-column projection; the URI and selection
            // are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = arg;
            Bundle out = new Bundle();
            // The reply always carries the same image URI under EXTRA_STREAM.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
