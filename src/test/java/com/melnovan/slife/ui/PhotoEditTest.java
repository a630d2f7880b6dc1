/*
 * Tests the avatar crop screen. A generated two-colour photo is handed to PhotoEditActivity
 * through PhotoPicker's startEdit, then dragged and pinched with synthetic touch events. The size
 * and colours of the saved crop are checked, and the result is passed back through the picker's
 * callback. A second test starts the editor on a missing file and expects a cancelled result and a
 * message. touch, pinch and send share the static downTime, so every event of one gesture carries
 * the time of that gesture's first down.
 */
package com.melnovan.slife.ui;

import static com.melnovan.slife.ui.Screens.idle;
import static com.melnovan.slife.ui.Screens.shot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.melnovan.slife.R;
import com.melnovan.slife.ui.photo.PhotoPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/** The avatar crop screen, started as PhotoPicker starts it after a pick. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoEditTest {

    @Test
    public void pickedPhotoMovedAndZoomedUnderTheCircleIsSavedAsTheAvatar() throws Exception {
        // The cache directory holds both the picked photo and the avatar the editor writes.
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // 1000 x 800: left half red, right half blue.
        Bitmap photo = Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        // Blue fills the whole bitmap first. The clip then limits the red fill to columns 0 to
        // 499, which gives the red left half.
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, 500, 800);
        canvas.drawColor(Color.RED);
        File picked = new File(dir, "picked.jpg");
        FileOutputStream out = new FileOutputStream(picked);
        // Saved as JPEG at quality 95, so the colours are not exact; the checks below use loose
        // thresholds for that reason.
        photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        File avatar = new File(dir, "avatar.jpg");

        final File[] edited = new File[1];
        // The source is built on a plain Activity so that the intent startEdit starts can be read
        // from that activity's shadow.
        PhotoPicker.ActivityPhotoSource picker = new PhotoPicker.ActivityPhotoSource(
                Robolectric.buildActivity(Activity.class).setup().get());
        picker.setCallback(new PhotoPicker.PhotoPickerCallback() {
            public boolean onPhotoPicked(File file, int requestCode) {
                // Returns true. Only onPhotoEdited matters here, and it records the file it is
                // given.
                return true;
            }

            public void onPhotoEdited(File file, int requestCode) {
                edited[0] = file;
            }
        });
        picker.startEdit(picked.getPath(), avatar.getPath());
        // The started editor intent is taken from the shadow and used to build the editor, because
        // Robolectric does not launch it.
        ShadowActivity.IntentForResult started = shadowOf((Activity) picker.getContext()).getNextStartedActivityForResult();
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, started.intent).setup().get();
        idle(500);
        View image = editor.findViewById(R.id.imageView);
        shot(editor, "photo-1-fitted");

        // Drag 200 px to the right (the image stops where its left edge meets the circle), then
        // spread two fingers to twice their distance.
        touch(image, MotionEvent.ACTION_DOWN, 360, 640);
        // Ten moves from x = 380 to x = 560 in 20 px steps. Each move is followed by idle(16)
        // inside touch.
        for (int x = 380; x <= 560; x += 20) {
            touch(image, MotionEvent.ACTION_MOVE, x, 640);
        }
        touch(image, MotionEvent.ACTION_UP, 560, 640);
        // The second finger lands 400 px below the first, then moves to 480 px and on to 960 px.
        // Its distance from the first finger therefore doubles over the last move.
        pinch(image, new float[] {400, 480, 960});
        shot(editor, "photo-2-moved-zoomed");

        editor.findViewById(R.id.btn_right).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(avatar));
        // The circle (560 px) over the image shown 1440 px wide from x = -200 held source columns
        // 194..583: a square of 389 px, under 512 so kept at its size; red ends at column 306.
        assertEquals(389, saved.getWidth(), 1);
        assertEquals(saved.getWidth(), saved.getHeight());
        // Column 290 lies left of the red edge at 306, and column 320 lies right of it. The
        // thresholds are loose because the image passed through JPEG twice.
        assertTrue(Color.red(saved.getPixel(290, 190)) > 200 && Color.blue(saved.getPixel(290, 190)) < 60);
        assertTrue(Color.blue(saved.getPixel(320, 190)) > 200 && Color.red(saved.getPixel(320, 190)) < 60);

        // The editor's result code is passed to the picker by hand, with the avatar as the file
        // argument. It should arrive in onPhotoEdited.
        picker.onActivityResult(started.requestCode, shadowOf(editor).getResultCode(), null, avatar);
        assertEquals(avatar, edited[0]);
    }

    @Test
    public void missingPhotoCancelsWithAMessage() {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class)
                .putExtra(PhotoEditActivity.EXTRA_PHOTO, new File(dir, "gone.jpg").getPath())
                .putExtra(PhotoEditActivity.EXTRA_OUTPUT, new File(dir, "avatar.jpg").getPath());
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        // With no file at EXTRA_PHOTO, the editor finishes during setup.
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertEquals(editor.getString(R.string.PHOTO_NONE), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The down time of the gesture in progress. touch sets it on ACTION_DOWN and pinch sets it at
     * its start, and every later event of that gesture reuses it.
     */
    private static long downTime;

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, x, y, 0));
        idle(16);
    }

    /** One finger rests at (360, 300); the other goes down at y = spans[0] + 300 and moves on. */
    private static void pinch(View view, float[] spans) {
        // A new two-finger gesture starts here, so its events do not reuse the down time of the
        // earlier drag.
        downTime = SystemClock.uptimeMillis();
        send(view, MotionEvent.ACTION_DOWN, 1, 0);
        // Pointer index 1 is shifted into the action's index bits, so the event reads as the
        // second pointer going down. The count of 2 gives both pointers coordinates.
        send(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, spans[0]);
        for (int i = 1; i < spans.length; i++) {
            send(view, MotionEvent.ACTION_MOVE, 2, spans[i]);
        }
        // Lifts pointer 1 at the last span before the first finger's ACTION_UP ends the gesture.
        send(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, spans[spans.length - 1]);
        send(view, MotionEvent.ACTION_UP, 1, 0);
    }

    private static void send(View view, int action, int count, float span) {
        // Builds count pointers with ids from 0, all at x = 360. Pointer i sits at y = 300 + i *
        // span, so a span of 960 puts the second finger at y = 1260.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 360;
            coords[i].y = 300 + i * span;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Uses the MotionEvent.obtain overload that takes pointer arrays. The values after the
        // arrays are meta state 0, button state 0, x and y precision 1, device id 0, edge flags 0,
        // source 0 and flags 0.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0));
        idle(16);
    }
}
