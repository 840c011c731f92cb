/*
 * Runs Robolectric tests on WVM_FrontPage: it clicks each control and checks the Intent the
 * activity started next. The first test covers the privacy link, the ad image, the three rows
 * under bottomContainer and the back key. The other tests change the locale qualifier and compare
 * the resource id of the ad image. The intents come from the shadow's queue of started activities,
 * so each click is checked straight after it happens.
 */
package com.app.cam.wvm.frontpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorraro.kohli.foreignlanguages.MainActivityStatus;
import com.example.samplesettingskohli.MainListActivity;
import com.photozoa.gamelibrary.main.GameActivity;
import com.torratro.yes.app.one.InternetCheckActivity;
import com.torratro.yes.app.one.R;
import com.torratro.yes.app.one.StaticVariables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class FrontPageTest {

    /**
     * Takes the next Intent off the shadow's queue, so each call consumes one started activity.
     */
    private static Intent next(WVM_FrontPage page) {
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void linkAdRowsAndBackOpenTheirScreens() {
        WVM_FrontPage page = Robolectric.setupActivity(WVM_FrontPage.class);

        // The numeric view id is the one the activity gives its privacy link.
        page.findViewById(1028).performClick();
        Intent link = next(page);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(StaticVariables.privacy_policy_url, link.getData().toString());

        page.findViewById(R.id.adImage).performClick();
        // The ad opens a market: URI built from ad_package, so the store app handles it.
        assertEquals("market://details?id=" + StaticVariables.ad_package, next(page).getData().toString());

        // The order of the screens must match the order of the child rows in bottomContainer.
        Class<?>[] screens = {InternetCheckActivity.class, MainListActivity.class, MainActivityStatus.class};
        ViewGroup rows = page.findViewById(R.id.bottomContainer);
        assertEquals(3, rows.getChildCount());
        for (int i = 0; i < 3; i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            // Each row is an icon followed by a label; the checks need a drawable and a label that
            // is not empty.
            assertNotNull(((ImageView) row.getChildAt(0)).getDrawable());
            assertFalse(((TextView) row.getChildAt(1)).getText().toString().isEmpty());
            row.performClick();
            assertEquals(screens[i].getName(), next(page).getComponent().getClassName());
        }

        // On this page, back does not just close the screen: it launches the game in "levels"
        // mode.
        page.onBackPressed();
        Intent game = next(page);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("levels", game.getStringExtra("modeType"));
    }

    private static int adImage() {
        ImageView ad = Robolectric.setupActivity(WVM_FrontPage.class).findViewById(R.id.adImage);
        // Robolectric records which resource id a drawable was loaded from, so the test can tell
        // which language's ad image was chosen.
        return shadowOf(ad.getDrawable()).getCreatedFromResId();
    }

    @Test
    @Config(qualifiers = "de")
    public void germanDeviceShowsGermanAd() {
        assertEquals(R.drawable.frontpage_ad_de, adImage());
    }

    @Test
    @Config(qualifiers = "ja")
    public void languageNotInListShowsEnglishAd() {
        // Japanese has no ad image of its own, so the English drawable is expected.
        assertEquals(R.drawable.frontpage_ad_en, adImage());
    }
}
