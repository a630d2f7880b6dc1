/*
 * Walks the profile pages that HomeActivity shows with settings content, in imperial units: sex,
 * weight, height, birth year, work type and step goal. It then checks every value stored in
 * AppSettings and the derived distance and calorie formulas. A second test starts from saved
 * settings, opens on the goal page, and uses reset to return to the first page. The helpers open
 * the activity, scroll a ruler, touch the goal bar and read a value row. Scrolling is horizontal
 * for the weight ruler and vertical for the others.
 */
package com.melnovan.slife.ui;

import static com.melnovan.slife.ui.Screens.click;
import static com.melnovan.slife.ui.Screens.idle;
import static com.melnovan.slife.ui.Screens.shot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melnovan.slife.R;
import com.melnovan.slife.metrics.StatsCalculator;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.service.MotionService;
import com.melnovan.slife.ui.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The profile and goal pages: onboarding in imperial units, and the saved profile opened again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileTest {

    @Test
    public void newUserSetsProfileAndGoalInImperialUnitsAndEndsOnHome() throws Exception {
        AppSettings settings = Screens.freshSettings();
        HomeActivity home = open(false);
        // Pressing back on the first page of a new profile does not close the activity.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        shot(home, "profile-1-sex");
        click(home, R.id.img_man_head_big);
        // Imperial units are chosen before the weight ruler is dragged, so it reads pounds.
        click(home, R.id.btn_unit);
        click(home, R.id.text_imperial);
        assertFalse(settings.isMetricUnits());
        // Half the pound ruler's 60 to 450 span is 60 + 0.5 × 390 = 255, checked within 2.
        drag(home, R.id.scroll_ruler_weight, 0.5f);
        assertEquals("lbs", text(home, R.id.layout_value_weight, R.id.text_unit));
        int pounds = Integer.parseInt(text(home, R.id.layout_value_weight, R.id.text_value));
        assertEquals(255, pounds, 2);
        shot(home, "profile-2-weight");
        click(home, R.id.btn_next);
        // The height ruler scrolls vertically, like every ruler except weight.
        drag(home, R.id.scroll_ruler_height, 0.6f);
        String height = text(home, R.id.layout_value_height, R.id.text_value);
        shot(home, "profile-3-height");
        click(home, R.id.btn_next);
        drag(home, R.id.scroll_ruler_age, 0.7f);
        int year = Integer.parseInt(text(home, R.id.layout_value_age, R.id.text_value));
        shot(home, "profile-4-birth");
        click(home, R.id.btn_next);
        click(home, R.id.btn_heavy);
        shot(home, "profile-5-work");
        click(home, R.id.btn_next);
        assertEquals("6000", ((TextView) home.findViewById(R.id.goal_circle)).getText().toString());
        // Touching three quarters of the way along the goal bar changes the goal from 6000 to
        // 15500 steps.
        touch(home.findViewById(R.id.layout_goal_bar), 0.75f);
        assertEquals("15500", ((TextView) home.findViewById(R.id.goal_circle)).getText().toString());
        int calories = Integer.parseInt(((TextView) home.findViewById(R.id.text_cal_value)).getText().toString());
        shot(home, "profile-6-goal");
        // Cleared so the final check sees only services started by the last next tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        click(home, R.id.btn_next);
        idle(1000);
        shot(home, "profile-7-home");

        assertTrue(settings.isProfilesFinished());
        assertEquals(AppSettings.SEX_MALE, settings.getSex());
        // Weight is stored in kilograms: 255 lb × 0.45359237 is about 115.67 kg.
        assertEquals(pounds * 0.45359237f, settings.getWeight(), 0.01f);
        // Height is stored in metres. 1.80 / 0.3048 = 5.906 ft, and the fraction × 12 = 10.87,
        // shown as 5' 10".
        float feet = settings.getHeight() / 0.3048f;
        assertEquals(height, String.format("%d' %d\"", (int) feet, (int) ((feet - (int) feet) * 12)));
        assertEquals(year, settings.getYear());
        // The heavy work button stores type 2.
        assertEquals(2, settings.getType());
        assertEquals(15500, settings.getSteps());
        assertEquals(calories, settings.getCalories());
        // Distance is 0.413 × height per step, so 1000 steps at 1.80 m give 743.4.
        assertEquals(0.413 * settings.getHeight() * 1000, StatsCalculator.distanceForSteps(1000, home), 0.01);
        // For 3600 steps, the two 3600 factors cancel, leaving 0.413 × height × weight × 3.3 /
        // 1.3333. At 1.80 and 115.67 this is about 212.8.
        assertEquals(0.413 * settings.getHeight() * 3600 * settings.getWeight() * 3.3 / 3600 / 1.3333,
                StatsCalculator.caloriesForSteps(3600, home), 0.01);
        assertTrue(home.getCurrentFragment() instanceof HomeFragment);
        assertTrue(settings.isHomeUsageFinished());
        assertEquals(MotionService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void savedProfileReopensOnItsGoalInTheChosenUnitsAndResetStartsOver() throws Exception {
        AppSettings settings = Screens.freshSettings();
        // A finished imperial profile: 68 kg and a goal of 12000 steps.
        settings.setMetricUnits(false);
        settings.setWeight(68);
        settings.setSteps(12000);
        settings.setProfilesFinished(true);
        HomeActivity home = open(true);
        assertEquals("12000", ((TextView) home.findViewById(R.id.goal_circle)).getText().toString());
        // Opened from home on a finished profile, the page shows a back button, and the previous
        // button reads RESET.
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_back).getVisibility());
        assertEquals(home.getString(R.string.RESET), ((TextView) home.findViewById(R.id.btn_prev)).getText().toString());
        shot(home, "profile-8-reopened");

        // Reset goes back to the sex page.
        click(home, R.id.btn_prev);
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_sex).getVisibility());
        click(home, R.id.img_woman_head_big);
        // 68 kg (150 lb) shown on the pound ruler, whose 60-450 span is not 30-200 kg converted.
        assertEquals("lbs", text(home, R.id.layout_value_weight, R.id.text_unit));
        // 68 / 0.45359237 is 149.9 lb, and 5 is allowed for where the ruler settles.
        assertEquals(150, Integer.parseInt(text(home, R.id.layout_value_weight, R.id.text_value)), 5);
        // Going back from weight returns to the sex page, with the woman's label fully opaque and
        // the man's head still visible.
        click(home, R.id.btn_prev);
        assertEquals(1f, home.findViewById(R.id.text_lady).getAlpha(), 0.01f);
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_man_head_big).getVisibility());
    }

    static HomeActivity open(boolean fromHome) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("from_home", fromHome).putExtra("home_content", HomeActivity.CONTENT_SETTINGS);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idle(500);
        return home;
    }

    /** Drags a ruler's track to the given share of its length. */
    static void drag(HomeActivity home, int track, float ratio) {
        View scroll = home.findViewById(track);
        View content = ((android.view.ViewGroup) scroll).getChildAt(0);
        if (track == R.id.scroll_ruler_weight) {
            // The weight ruler scrolls horizontally by ratio × (content width − view width). For
            // example, 0.5 of a 2000 px track in a 700 px view scrolls to 650.
            scroll.scrollTo(Math.round(ratio * (content.getWidth() - scroll.getWidth())), 0);
        } else {
            // Other rulers scroll vertically by the same share of their extra height.
            scroll.scrollTo(0, Math.round(ratio * (content.getHeight() - scroll.getHeight())));
        }
        idle(100);
    }

    static void touch(View bar, float ratio) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same time and position, x = ratio × width and y = 1, act as a tap at
        // that share of the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, ratio * bar.getWidth(), 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, ratio * bar.getWidth(), 1, 0));
    }

    static String text(HomeActivity home, int row, int id) {
        // The row is found first and then the text inside it, because each row holds its own
        // text_value and text_unit views.
        return ((TextView) home.findViewById(row).findViewById(id)).getText().toString();
    }
}
