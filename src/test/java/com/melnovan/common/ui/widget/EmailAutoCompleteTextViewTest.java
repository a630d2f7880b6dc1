/*
 * Checks that the email field suggests addresses made from the typed name plus domain suffixes,
 * narrows them as the domain is typed, commits a chosen row, and offers nothing for names with
 * other characters. The helpers type and suggestions share the view field. Every text change goes
 * through type, which waits for the adapter count to change before the list is read.
 */
package com.melnovan.common.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.melnovan.common.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmailAutoCompleteTextViewTest {

    private EmailAutoCompleteTextView view;

    /**
     * Polls up to 50 rounds of 20 ms, about one second, and stops early once the count differs.
     * Text that yields the same count as before simply waits out the limit.
     */
    private void type(String text) throws InterruptedException {
        int before = view.getAdapter().getCount();
        view.setText(text);
        // the adapter filters on a worker thread and posts the result back
        for (int i = 0; i < 50 && view.getAdapter().getCount() == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Builds each row and reads its text view, so the check covers what is rendered and not only
     * the adapter's data.
     */
    private List<String> suggestions() {
        ListAdapter adapter = view.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, null);
            shown.add(((TextView) row.findViewById(R.id.text)).getText().toString());
        }
        return shown;
    }

    @Test
    public void offersAddressSuffixesForTypedName() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        // The itemBackground colour given here is why row 0 is expected to have a ColorDrawable
        // background.
        view = new EmailAutoCompleteTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itemBackground, "#FF00FF00").build());
        activity.setContentView(view);
        view.requestFocus();

        type("tom");
        List<String> all = suggestions();
        // For a bare name every suffix matches, giving 13 rows with the qq.com one first.
        assertEquals(13, all.size());
        assertEquals("tom@qq.com", all.get(0));
        assertTrue(all.contains("tom@gmail.com"));
        assertTrue(view.getAdapter().getView(0, null, null).getBackground() instanceof ColorDrawable);

        type("tom@vip.");
        assertEquals(List.of("tom@vip.qq.com", "tom@vip.sina.com"), suggestions());
        // the test window never becomes visible, so the list that the filter fills is opened here
        view.showDropDown();
        // Position 1 of the narrowed two-row list is the second suggestion, so committing it
        // replaces the text with the sina address.
        view.onCommitCompletion(new CompletionInfo(1, 1, null));
        assertEquals("tom@vip.sina.com", view.getText().toString());

        // only letters, digits and _ before the @ are completed
        view.showDropDown();
        // The space makes the name invalid. The filter yields no rows, and the list opened just
        // above is no longer showing.
        type("to m");
        assertFalse(view.isPopupShowing());
    }
}
