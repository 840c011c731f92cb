/*
 * Runs Robolectric tests on the Indian-language status screens. Each test checks one step of the
 * flow from MainActivityDB's language tabs and category lists, to StatusActivity's list of
 * statuses, to ExpandedStatusActivity's pager. The static helpers either build an activity
 * straight from intent extras or follow the Intent the last screen started, so a test can begin at
 * any of the three screens. Several controls are found by numeric view ids. The tests check them
 * only by their effect on the counter, the pager position, the clipboard or the started Intent.
 */
package com.dorraro.jyoti.indianlanguages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.torratro.yes.app.one.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndianStatusTest {

    /**
     * Checks the class the started Intent points to, then builds the activity from that same
     * Intent so its extras arrive as they would in the app.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    static void click(ListView list, int row) {
        // Passes the adapter's view for the row, and the row number again as position and id, just
        // as a real tap on a list item would.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /**
     * The idle lets the ViewPager attach its fragments first. The loop then picks the page whose
     * lang_pos matches, and throws an AssertionError if none matches.
     */
    static ListView page(MainActivityDB main, int lang) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (((StatusPagerAdapter.CategoryFragment) f).lang_pos == lang) {
                ListView list = ((StatusPagerAdapter.CategoryFragment) f).getListView();
                // A height of zero would mean the list was never laid out, and then clicks and
                // counts would not match what the user sees.
                assertTrue("page laid out", list.getHeight() > 0);
                return list;
            }
        throw new AssertionError("no page " + lang);
    }

    /**
     * The action bar tab and the pager page are kept in step separately, so both are checked.
     */
    static void assertTab(MainActivityDB main, int tab) {
        assertEquals(tab, main.getActionBar().getSelectedNavigationIndex());
        assertEquals(tab, main.mViewPager.getCurrentItem());
    }

    /**
     * Skips the category screen by passing the language and category positions that StatusActivity
     * reads from its extras.
     */
    static StatusActivity statuses(int lang, int cat) {
        return Robolectric.buildActivity(StatusActivity.class, new Intent()
                .putExtra(StaticVariablesStatus.tabLanguagePosition, lang)
                .putExtra(StaticVariablesStatus.categoryClickedPosition, cat)).setup().get();
    }

    /**
     * Taps the row on the status list, then follows the Intent, so the pager opens at that row as
     * it would from a tap.
     */
    static ExpandedStatusActivity expanded(int lang, int cat, int row) {
        StatusActivity list = statuses(lang, cat);
        click(list.getListView(), row);
        return next(list, ExpandedStatusActivity.class);
    }

    /**
     * View 91 shows a one-based "current/total" counter, while mPager counts pages from zero.
     */
    static String counter(ExpandedStatusActivity e) {
        return ((TextView) e.findViewById(91)).getText().toString();
    }

    /**
     * Reads the first item of the primary clip; if nothing was copied, getPrimaryClip returns null
     * and this throws.
     */
    static String clip(Activity a) {
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Activity.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    // The English hand-on from MainActivityStatus is checked in ForeignStatusTest.
    @Test
    public void opensWithOneTabPerLanguageAndFirstTabsCategories() {
        MainActivityDB main = Robolectric.setupActivity(MainActivityDB.class);
        assertEquals(2, main.getActionBar().getTabCount());
        assertEquals("हिन्दी", main.getActionBar().getTabAt(1).getText());
        assertTab(main, 0);
        ListView english = page(main, 0);
        // The English page (lang 0) lists four categories, starting with "Love".
        assertEquals(4, english.getCount());
        assertEquals("Love", english.getItemAtPosition(0));
    }

    @Test
    public void tabAndSwipeKeepTabAndPageInStep() {
        MainActivityDB main = Robolectric.setupActivity(MainActivityDB.class);
        // Choosing a tab must move the pager, and the setCurrentItem calls below check the other
        // direction.
        main.getActionBar().setSelectedNavigationItem(1);
        assertTab(main, 1);
        assertEquals("प्यार", page(main, 1).getItemAtPosition(0));
        main.mViewPager.setCurrentItem(0);
        assertTab(main, 0);
        main.mViewPager.setCurrentItem(1);
        assertTab(main, 1);
    }

    @Test
    public void tappingCategoryListsItsStatuses() {
        MainActivityDB main = Robolectric.setupActivity(MainActivityDB.class);
        main.getActionBar().setSelectedNavigationItem(1);
        click(page(main, 1), 1);
        // Tapping a category finishes the main screen before StatusActivity starts.
        assertTrue(main.isFinishing());
        ListView list = next(main, StatusActivity.class).getListView();
        assertEquals(3, list.getCount());
        assertEquals("अच्छे दोस्त मुश्किल दिन आसान बना देते हैं।", list.getItemAtPosition(0));
    }

    @Test
    public void tappingThirdStatusOpensPagerAtThree() {
        ExpandedStatusActivity e = expanded(0, 0, 2);
        // Row 2 gives counter 3/4 and pager item 2, because the counter is the pager position plus
        // one.
        assertEquals("3/4", counter(e));
        assertEquals(2, e.mPager.getCurrentItem());
    }

    @Test
    public void nextPreviousAndShuffleStayInRange() {
        ExpandedStatusActivity e = expanded(0, 0, 2);
        // From 3/4, two clicks on 82 give 4/4 and then stay there, so forward movement stops at
        // the last status.
        for (int i = 0; i < 2; i++) e.findViewById(82).performClick();
        assertEquals("4/4", counter(e));
        assertEquals(3, e.mPager.getCurrentItem());
        // Four clicks on 80 from 4/4 go 3, 2, 1, 1, so backward movement stops at the first
        // status.
        for (int i = 0; i < 4; i++) e.findViewById(80).performClick();
        assertEquals("1/4", counter(e));
        assertEquals(0, e.mPager.getCurrentItem());
        for (int i = 0; i < 20; i++) {
            e.findViewById(81).performClick();
            // Shuffle can land on any page, so the test checks only that the counter agrees with
            // the pager each time.
            assertEquals(e.mPager.getCurrentItem() + 1 + "/4", counter(e));
        }
    }

    @Test
    public void copyIconAndPageTextCopyTheStatus() {
        ExpandedStatusActivity e = expanded(1, 2, 1);
        e.findViewById(90).performClick();
        assertEquals("हर सुबह एक नई शुरुआत है।", clip(e));
        // Moving forward one page from row 1 makes page 2 current, and its own text view is tapped
        // below.
        e.findViewById(82).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // instantiateItem is how the test gets hold of the fragment for page 2; the idle above
        // makes sure the pager has created it.
        ExpandedFragment shown = (ExpandedFragment) e.mPagerAdapter.instantiateItem(e.mPager, 2);
        shown.getView().findViewById(R.id.statusText).performClick();
        assertEquals("चाय के साथ ज़िंदगी और अच्छी लगती है।", clip(e));
    }

    @Test
    public void recreatedPagerShowsTheSameStatus() {
        StatusActivity list = statuses(0, 0);
        click(list.getListView(), 2);
        ActivityController<ExpandedStatusActivity> c = Robolectric.buildActivity(ExpandedStatusActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        // recreate destroys and rebuilds the activity, so the status shown must still match the
        // row that was tapped.
        c.recreate();
        ExpandedStatusActivity e = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandedFragment shown = (ExpandedFragment) e.mPagerAdapter.instantiateItem(e.mPager, 2);
        assertEquals(e.status_Msg.get(2), ((TextView) shown.getView().findViewById(R.id.statusText)).getText().toString());
    }

    @Test
    public void shareSendsTheStatus() {
        ExpandedStatusActivity e = expanded(0, 3, 0);
        e.findViewById(92).performClick();
        Intent send = shadowOf(e).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Keep going, you are closer than you think.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backFromListAndPagerReturnsToSameTab() {
        StatusActivity list = statuses(1, 0);
        // Back does more than close the screen: it finishes and restarts MainActivityDB on the tab
        // for the list's language.
        list.onBackPressed();
        assertTrue(list.isFinishing());
        assertTab(next(list, MainActivityDB.class), 1);
        ExpandedStatusActivity e = expanded(1, 0, 0);
        e.onBackPressed();
        assertTab(next(e, MainActivityDB.class), 1);
    }
}
