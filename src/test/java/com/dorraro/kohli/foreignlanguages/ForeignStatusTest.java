/*
 * Runs Robolectric tests, in a French locale, on the foreign-language status screens.
 * MainActivityStatus copies one database file per language into the external cache and lists the
 * categories for the device language. StatusActivityKohli lists the statuses of the chosen
 * category, and ExpandedStatusActivityKohli pages through them with a counter and buttons for
 * next, previous, shuffle, copy and share. The AsyncTask executor is swapped in @Before, and the
 * main looper is drained after each step, so the copy and all UI updates finish before the
 * asserts. Every hand-off from one screen to the next is expected to finish the screen it leaves.
 */
package com.dorraro.kohli.foreignlanguages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.dorraro.jyoti.indianlanguages.MainActivityDB;
import com.dorraro.jyoti.indianlanguages.StaticVariablesStatus;
import com.torratro.yes.app.one.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class ForeignStatusTest {

    /**
     * The French statuses of the third category, in list order, which is also the order of the
     * pager pages.
     */
    static final String[] NEW_YEAR = {"Bonne année à tous !", "Une nouvelle année, de nouveaux rêves.",
            "Que cette année soit pleine de joie."};

    /**
     * Runs before each test, so the executor is replaced before any activity is created.
     */
    @Before
    public void runTasksInline() {
        // MainActivityStatus copies the databases in an AsyncTask: run it on the calling thread
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draining the looper lets the inline copy's results reach the list before its rows are read.
     */
    static MainActivityStatus categories() {
        MainActivityStatus main = Robolectric.setupActivity(MainActivityStatus.class);
        idle();
        return main;
    }

    /**
     * Also asserts that the source screen is finishing, because each screen closes itself when it
     * hands off.
     */
    static <T extends Activity> T follow(Activity from, Class<T> next) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        assertTrue(from.isFinishing());
        T activity = Robolectric.buildActivity(next, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Reads rows from the adapter, not from child views, so the result does not depend on how much
     * of the list is laid out.
     */
    static String[] rows(ListActivity screen) {
        ListView list = screen.getListView();
        String[] rows = new String[list.getAdapter().getCount()];
        for (int i = 0; i < rows.length; i++)
            rows[i] = (String) list.getAdapter().getItem(i);
        return rows;
    }

    static <T extends Activity> T tap(ListActivity screen, int pos, Class<T> next) {
        // A null view is enough here; the handler only needs the position.
        screen.getListView().performItemClick(null, pos, pos);
        return follow(screen, next);
    }

    /** Categories, third one, second status. */
    static ExpandedStatusActivityKohli pager() {
        StatusActivityKohli statuses = tap(categories(), 2, StatusActivityKohli.class);
        return tap(statuses, 1, ExpandedStatusActivityKohli.class);
    }

    static String counter(ExpandedStatusActivityKohli screen) {
        return ((TextView) screen.findViewById(91)).getText().toString();
    }

    /**
     * Drains the looper after each click, so pager moves and counter updates are done before the
     * next check.
     */
    static void click(ExpandedStatusActivityKohli screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    @Test
    public void firstLaunchCopiesDatabasesOnceAndListsFrenchCategories() {
        MainActivityStatus main = categories();
        File folder = new File(main.getExternalCacheDir(), "status_dbs");
        // Every one of the six language databases has to exist and be non-empty after the first
        // launch.
        for (String lang : new String[]{"pt", "es", "de", "fr", "it", "ru"})
            assertTrue(lang, new File(folder, "statuses_" + lang).length() > 0);
        assertArrayEquals(new Values().fr, rows(main));
        assertEquals(11, rows(main).length);

        File fr = new File(folder, "statuses_fr");
        // Deleting the French file and launching again checks that the copy is not repeated, while
        // the categories still show.
        assertTrue(fr.delete());
        assertArrayEquals(new Values().fr, rows(categories()));
        assertFalse("copied again on the second launch", fr.exists());
    }

    @Test
    public void thirdCategoryListsItsFrenchStatuses() {
        StatusActivityKohli statuses = tap(categories(), 2, StatusActivityKohli.class);
        assertArrayEquals(NEW_YEAR, rows(statuses));
    }

    @Test
    public void secondStatusOpensPagerAtTwoWithSizedText() {
        // Sets the shared static height to zero first, so the check below shows pages still get a
        // positive text size.
        StaticVariablesStatus.screenHeight = 0;
        ExpandedStatusActivityKohli screen = pager();
        assertEquals("2/3", counter(screen));
        ViewPager pager = screen.findViewById(R.id.expandedPager);
        assertEquals(1, pager.getCurrentItem());
        boolean shown = false;
        // The pager keeps pages next to the current one as children, so the loop searches all of
        // them for the second status.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView page = (TextView) pager.getChildAt(i);
            assertTrue("page text sized from the screen", page.getTextSize() > 0);
            shown |= page.getText().toString().equals(NEW_YEAR[1]);
        }
        assertTrue(shown);
    }

    @Test
    public void nextAndPreviousStopAtTheEnds() {
        ExpandedStatusActivityKohli screen = pager();
        ViewPager pager = screen.findViewById(R.id.expandedPager);
        // Starting from 2/3, clicks go to 3/3, stay at 3/3, then 2/3, 1/3, and stay at 1/3, so the
        // pager never moves past either end.
        String[] expected = {"3/3", "3/3", "2/3", "1/3", "1/3"};
        int[] buttons = {82, 82, 80, 80, 80};
        for (int i = 0; i < buttons.length; i++) {
            click(screen, buttons[i]);
            assertEquals(expected[i], counter(screen));
            // Turns the counter's first digit into a zero-based page, for example '3' - '1' = 2.
            assertEquals(expected[i].charAt(0) - '1', pager.getCurrentItem());
        }
    }

    @Test
    public void shuffleLandsOnAPageInRange() {
        ExpandedStatusActivityKohli screen = pager();
        ViewPager pager = screen.findViewById(R.id.expandedPager);
        for (int i = 0; i < 20; i++) {
            click(screen, 81);
            int page = pager.getCurrentItem();
            assertTrue(page >= 0 && page < 3);
            assertEquals((page + 1) + "/3", counter(screen));
        }
    }

    @Test
    public void copyPutsTheStatusOnTheClipboard() {
        ExpandedStatusActivityKohli screen = pager();
        click(screen, 90);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(NEW_YEAR[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(screen.getString(R.string.text_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheStatusAsPlainText() {
        ExpandedStatusActivityKohli screen = pager();
        // Moving from the second status to the third before sharing shows that share sends the
        // current page, NEW_YEAR[2].
        click(screen, 82);
        click(screen, 92);
        Intent send = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(NEW_YEAR[2], send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backReturnsToTheCategories() {
        StatusActivityKohli statuses = tap(categories(), 2, StatusActivityKohli.class);
        statuses.onBackPressed();
        // Back from the status list restarts the category screen with all 11 categories.
        assertEquals(11, rows(follow(statuses, MainActivityStatus.class)).length);

        ExpandedStatusActivityKohli screen = pager();
        screen.onBackPressed();
        assertArrayEquals(new Values().fr, rows(follow(screen, MainActivityStatus.class)));
    }

    @Test
    @Config(qualifiers = "en")
    public void englishHandsOnToMainActivityDB() {
        // Only create is run, because under "en" the activity passes control to MainActivityDB and
        // finishes in onCreate.
        MainActivityStatus main = Robolectric.buildActivity(MainActivityStatus.class).create().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivityDB.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
