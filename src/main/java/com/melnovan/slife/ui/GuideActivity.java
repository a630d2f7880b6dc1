/*
 * Shows a four-page guide in a dotted pager and records, at creation, that the guide was shown.
 * Skip and back share one path: the activity finishes first. When it was launched with from_home
 * false, it then starts the next setup step, chosen from stored settings.
 */
package com.melnovan.slife.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnovan.slife.R;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.ui.adapter.GuidePagerAdapter;
import com.melnovan.slife.ui.widget.DotViewPager;

public class GuideActivity extends BaseActivity {

    private DotViewPager pager;

    private boolean fromHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide);

        initPager();

        // mark the guide is displayed.
        AppSettings.getInstance(this).setHomeGuideFinished(true);

        // A missing extra counts as coming from home, so finishing just returns.
        fromHome = getIntent().getBooleanExtra("from_home", true);
    }

    private void initPager() {
        pager = (DotViewPager) findViewById(R.id.pager_guide);

        GuidePagerAdapter adapter = new GuidePagerAdapter(this,
                new int[] {
                        R.layout.guide_page_1,
                        R.layout.guide_page_2,
                        R.layout.guide_page_3,
                        R.layout.guide_page_4
                });

        pager.setAdapter(adapter);
    }

    public void onSkipClicked(View view) {
        // Reuses the back path so skipping and backing out behave the same.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // super.onBackPressed finishes this activity first; the next screen starts afterwards.
        if (!fromHome) {
            navigateAfterGuide();
        }
    }

    /**
     * Picks the first unfinished step: the sensor test if it is not done; otherwise home opened on
     * CONTENT_SETTINGS with from_home false; otherwise plain home.
     */
    private void navigateAfterGuide() {
        AppSettings settings = AppSettings.getInstance(this);
        if (!settings.isSensorTestFinished()) {
            Intent intent = new Intent(this, SensorTestActivity.class);
            startActivity(intent);
        } else if (!settings.isProfilesFinished()) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("from_home", false);
            intent.putExtra("home_content", HomeActivity.CONTENT_SETTINGS);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, HomeActivity.class));
        }
    }
}
