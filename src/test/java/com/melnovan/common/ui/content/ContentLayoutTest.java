/*
 * Builds a ContentLayout under two themes and checks that the theme picks the top-bar style, and
 * that the style sets the bar's height and the content's top margin. The helper wraps the
 * application in the given theme, sets the bar before the content, and gives the content a margin
 * of 8. That way each assertion can tell the margin the layout adds apart from the caller's own.
 */
package com.melnovan.common.ui.content;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melnovan.slife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentLayoutTest {

    /**
     * The -1 sizes are MATCH_PARENT on both axes, and the caller's margin of 8 is the baseline
     * that each assertion adds to or returns to.
     */
    private ContentLayout layout(int theme, View bar, View content) {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme);
        ContentLayout layout = new ContentLayout(context);
        layout.setTopBar(bar);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        params.topMargin = 8;
        layout.setContentView(content, params);
        return layout;
    }

    /**
     * Casts to MarginLayoutParams, so the layout has to leave margin-capable params on the view.
     */
    private static int topMargin(View view) {
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin;
    }

    @Test
    public void themeDecidesWhetherTheBarPushesOrOverlaysContent() {
        Context app = RuntimeEnvironment.getApplication();
        int barHeight = app.getResources().getDimensionPixelSize(R.dimen.actionbar_height);

        View bar = new View(app);
        View content = new View(app);
        ContentLayout push = layout(R.style.SlifeTheme_TopBar, bar, content);
        assertEquals(ContentHost.STYLE_PUSH_CONTENT, push.getTopBarStyle());
        // The push style gives the bar the theme's bar height and moves the content down by it.
        // With a bar height of h, the content margin reads 8 + h.
        assertEquals(barHeight, bar.getLayoutParams().height);
        assertEquals(8 + barHeight, topMargin(content));
        // Hiding the bar takes the bar height back out of the margin, leaving only the caller's 8.
        push.setTopBarStyle(ContentHost.STYLE_HIDE_TOP_BAR);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(8, topMargin(content));

        View mapsBar = new View(app);
        View mapsContent = new View(app);
        ContentLayout overlay = layout(R.style.SlifeTheme_TopBar_Maps, mapsBar, mapsContent);
        assertEquals(ContentHost.STYLE_OVERLAY_TOP_BAR, overlay.getTopBarStyle());
        assertEquals(app.getResources().getDimensionPixelSize(R.dimen.actionbar_maps_height),
                mapsBar.getLayoutParams().height);
        // Overlay leaves the content margin at the caller's 8, so the content starts under the
        // bar. The bar is the second child, so it is drawn after the content.
        assertEquals(8, topMargin(mapsContent));
        // the bar is drawn above the content
        assertEquals(mapsBar, overlay.getContainer().getChildAt(1));
    }
}
