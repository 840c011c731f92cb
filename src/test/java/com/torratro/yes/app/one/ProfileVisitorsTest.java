/*
 * Drives the app under Robolectric from its entry screens to the visitor list, then checks what
 * each tab shows. Before each test, setUp registers a contacts provider and works out the path of
 * the JSON save file. The app writes that file; tests read it back with saved(), or rewrite it and
 * reopen the list so the list binds again from the file. Helpers chain started activities, idle
 * the main looper before reading the list fragment, and press tabs by view tag. Expected row text
 * comes from the saved data, so the tests hold whatever entries and shown positions the app picks.
 */
package com.torratro.yes.app.one;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.*;
import android.provider.ContactsContract;
import android.support.v4.app.ListFragment;
import android.view.ViewGroup;
import android.widget.*;

import com.app.cam.wvm.frontpage.WVM_FrontPage;
import com.example.samplesettingskohli.JsonParser;
import com.photozoa.gamelibrary.main.GameActivity;

import java.io.File;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ProfileVisitorsTest {

    /** Contacts provider with three people; answers both the contacts and the phone_lookup queries. */
    public static class Contacts extends ContentProvider {
        /**
         * Each entry is a name and a number; a query returns only the name as the row value.
         */
        static final String[][] PEOPLE = {{"Alice", "5551"}, {"Bob", "5552"}, {"Carol", "5553"}};
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] cols, String s, String[] a, String o) {
            // Columns come from the caller's projection, but each row carries one value, the name.
            MatrixCursor c = new MatrixCursor(cols);
            // For a phone_lookup URI, only the person whose number equals the last path segment is
            // returned; for example, .../phone_lookup/5552 yields only Bob. Any other URI yields
            // all three people.
            for (String[] p : PEOPLE)
                if (!uri.getPath().startsWith("/phone_lookup") || uri.getLastPathSegment().equals(p[1])) c.addRow(new Object[]{p[0]});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    Context app = RuntimeEnvironment.getApplication();
    String file;

    @Before
    public void setUp() {
        // Runs before every test, so the app's contacts and phone_lookup queries always reach this
        // provider.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        // The app and the tests share this path: the external storage root, the hidden .important
        // directory, and a file name derived from the package name.
        file = Environment.getExternalStorageDirectory() + "/.important/" + StaticVariables.getFileName(app.getPackageName());
    }

    /**
     * Registers a MAIN/LAUNCHER activity for package com.whatsapp, so a launch lookup for that
     * package succeeds; the checks screen only moves on once that lookup succeeds.
     */
    void installWhatsApp() {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName main = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, f);
    }

    /**
     * Asserts that the next intent started by from targets to, then builds that activity from the
     * same intent so its extras carry over. It fails with a NullPointerException if nothing was
     * started.
     */
    static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> to) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(to, i).setup().get();
    }

    /**
     * Each call builds fresh activities, so a save file rewritten between calls is read again.
     */
    TabListActivity openList() {
        return next(Robolectric.setupActivity(MainActivity.class), TabListActivity.class);
    }

    DetailList saved() { return new JsonParser<DetailList>().DeSerialize(file, DetailList.class); }

    /**
     * Read, modify and write keeps every entry and changes only the balance.
     */
    void setCoins(int coins) {
        DetailList d = saved();
        d.setCoinBalance(coins);
        new JsonParser<DetailList>().Serialize(d, file);
    }

    static ListView list(TabListActivity a) {
        // Idling runs pending fragment transactions and posted work first; without it the list
        // fragment may not be attached yet.
        shadowOf(Looper.getMainLooper()).idle();
        return ((ListFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)).getListView();
    }

    static String name(ListView l, int row) { return text(l, row, R.id.textView1); }

    /**
     * Passing no recycled view makes the adapter bind the row anew, so the text shows the
     * adapter's current binding.
     */
    static String text(ListView l, int row, int id) {
        return ((TextView) l.getAdapter().getView(row, null, l).findViewById(id)).getText().toString();
    }

    static void tab(TabListActivity a, String tag) {
        // Calling list first lets the fragment container and its tab views settle before the tag
        // lookup.
        list(a);
        a.findViewById(R.id.fragmentContainer).findViewWithTag(tag).performClick();
    }

    /**
     * Text that takes the place of a locked name.
     */
    String mask() { return "** " + app.getString(R.string.xxx_coins) + " **"; }

    @Test
    public void frontPageRowOneLeadsThroughChecksToFiveVisitors() {
        // Without this launcher entry, the checks screen stops at its refresh button (see the last
        // test).
        installWhatsApp();
        WVM_FrontPage front = Robolectric.setupActivity(WVM_FrontPage.class);
        ((ViewGroup) front.findViewById(R.id.bottomContainer)).getChildAt(0).performClick();
        InternetCheckActivity check = next(front, InternetCheckActivity.class);
        TabListActivity tabs = next(next(check, MainActivity.class), TabListActivity.class);

        ListView l = list(tabs);
        // The footer (load more) is excluded, so exactly five data rows remain.
        assertEquals(5, l.getAdapter().getCount() - l.getFooterViewsCount());
        for (DetailList.Detail d : saved().getDetailList())
            assertTrue(Arrays.asList("Alice", "Bob", "Carol").contains(d.getName()));
    }

    @Test
    public void withoutCoinsOnlyChosenPositionsShowNames() {
        ListView l = list(openList());
        DetailList d = saved();
        // With no coins, row i shows the saved name only when i is in getPositionsToShow; every
        // other row is masked.
        for (int i = 0; i < 5; i++)
            assertEquals(d.getPositionsToShow().contains(i) ? d.getDetailList().get(i).getName() : mask(), name(l, i));
    }

    @Test
    public void firstThreeRowsShowHoursLaterRowsWholeDays() {
        // The first open creates the save file. Rows 3 and 4 are then set to times 72 and 20, and
        // the balance is set high enough to unlock. On reopening, row 0 reads "<time> hours_ago",
        // 72 reads as "3 days_ago", and 20 (under a whole day) reads as today.
        openList();
        DetailList d = saved();
        d.getDetailList().set(3, new DetailList.Detail("Dan", 72));
        d.getDetailList().set(4, new DetailList.Detail("Eve", 20));
        d.setCoinBalance(StaticVariables.coinsNeededToUnlock);
        new JsonParser<DetailList>().Serialize(d, file);
        ListView l = list(openList());
        assertEquals(d.getDetailList().get(0).getTime() + " " + app.getString(R.string.hours_ago), text(l, 0, R.id.textView2));
        assertEquals("3 " + app.getString(R.string.days_ago), text(l, 3, R.id.textView2));
        assertEquals(app.getString(R.string.today), text(l, 4, R.id.textView2));
    }

    @Test
    public void loadMoreAddsFiveRowsThenFooterGoes() {
        ListView l = list(openList());
        // Position 5 follows the five data rows, so it is the load-more footer.
        TextView more = (TextView) l.getAdapter().getView(5, null, l);
        assertEquals(app.getString(R.string.loadmore), more.getText().toString());
        more.performClick();
        // One click gives 10 data rows plus the footer, 11 in all. A second click removes the
        // footer, and the count then equals the full saved list.
        assertEquals(11, l.getAdapter().getCount());
        more.performClick();
        assertEquals(0, l.getFooterViewsCount());
        assertEquals(saved().getDetailList().size(), l.getAdapter().getCount());
    }

    @Test
    public void laterRunKeepsCoinsAndEnoughCoinsShowEveryName() {
        openList();
        // The second open must keep the balance written between the runs, not reset it.
        setCoins(StaticVariables.coinsNeededToUnlock);
        ListView l = list(openList());
        DetailList d = saved();
        assertEquals(StaticVariables.coinsNeededToUnlock, d.getCoinBalance());
        for (int i = 0; i < 5; i++)
            assertEquals(d.getDetailList().get(i).getName(), name(l, i));
    }

    @Test
    public void tappingLockedRowOpensShop() {
        TabListActivity tabs = openList();
        ListView l = list(tabs);
        // With no coins, tapping row 0 starts the shop screen instead of showing details.
        l.performItemClick(l.getAdapter().getView(0, null, l), 0, 0);
        assertEquals(EkGhantaOver.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileVisitedTabListsFallbackRowsThenPhotoNames() throws Exception {
        TabListActivity tabs = openList();
        // With no photos directory, the tab shows four rows: two masked, the error text, then
        // admirer entry 3.
        tab(tabs, "ProfileVisited");
        ListView l = list(tabs);
        assertEquals(Arrays.asList(mask(), mask(), app.getString(R.string.error), saved().getAdmirerList().get(3)),
                Arrays.asList(name(l, 0), name(l, 1), name(l, 2), name(l, 3)));
        assertEquals(4, l.getAdapter().getCount());

        File photos = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Profile Photos");
        photos.mkdirs();
        // 5552 matches Bob through phone_lookup, and the dashed name is expected to show as "Group
        // 1". The row order is not fixed, so names are compared as sets.
        new File(photos, "5552.jpg").createNewFile();
        new File(photos, "12-34.jpg").createNewFile();
        tab(tabs, "ProfileVisited");
        l = list(tabs);
        assertEquals(2, l.getAdapter().getCount());
        assertEquals(new HashSet<>(Arrays.asList("Bob", "Group 1")), new HashSet<>(Arrays.asList(name(l, 0), name(l, 1))));
    }

    @Test
    public void manyPhotosSharingTimesListNewestFirst() throws Exception {
        File photos = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Profile Photos");
        photos.mkdirs();
        // The fixed seed makes the times reproducible. Each time is the base plus 0 to 4 whole
        // minutes, so many of the 200 files share a time; no number matches a contact, so row
        // names are the file stems.
        Random r = new Random(1);
        for (int i = 0; i < 200; i++) {
            File f = new File(photos, (9000 + i) + ".jpg");
            f.createNewFile();
            f.setLastModified(1_600_000_000_000L + r.nextInt(5) * 60_000L);
        }
        TabListActivity tabs = openList();
        tab(tabs, "ProfileVisited");
        ListView l = list(tabs);
        assertEquals(200, l.getAdapter().getCount());
        // Times must not increase down the list; rows with equal times may come in any order.
        for (int i = 1; i < 200; i++)
            assertTrue(new File(photos, name(l, i - 1) + ".jpg").lastModified() >= new File(photos, name(l, i) + ".jpg").lastModified());
    }

    @Test
    public void tabsKeepTheHandedListWhenTheFileIsGone() {
        TabListActivity tabs = openList();
        DetailList d = saved();
        // The file is deleted after the list opens, so switching tabs must reuse the list already
        // handed to the fragments instead of reading it again.
        new File(file).delete();
        tab(tabs, "Admirer");
        assertEquals(5, list(tabs).getAdapter().getCount());
        tab(tabs, "ProfileStalker");
        ListView l = list(tabs);
        for (int i = 0; i < 5; i++)
            assertEquals(d.getPositionsToShow().contains(i) ? d.getDetailList().get(i).getName() : mask(), name(l, i));
    }

    @Test
    public void admirerTabListsAdmirersOnceUnlocked() {
        TabListActivity tabs = openList();
        tab(tabs, "Admirer");
        // With no coins the first admirer is masked; after the balance is rewritten, tapping again
        // binds every admirer in saved order.
        assertEquals(mask(), name(list(tabs), 0));
        setCoins(StaticVariables.coinsNeededToUnlock);
        tab(tabs, "Admirer");
        ListView l = list(tabs);
        List<String> admirers = saved().getAdmirerList();
        for (int i = 0; i < admirers.size(); i++) assertEquals(admirers.get(i), name(l, i));
    }

    @Test
    public void gameTabOpensGameInLevelsMode() {
        TabListActivity tabs = openList();
        tab(tabs, "Game");
        assertEquals("levels", next(tabs, GameActivity.class).getIntent().getStringExtra("modeType"));
    }

    @Test
    public void withoutWhatsAppRefreshWaitsUntilItIsThere() {
        // Without the com.whatsapp launcher entry, the screen shows a toast and a visible refresh
        // button and starts nothing; after the install, a refresh click goes on to MainActivity.
        InternetCheckActivity check = Robolectric.setupActivity(InternetCheckActivity.class);
        Button refresh = check.findViewById(R.id.refresh);
        assertEquals("No Whatsapp found", ShadowToast.getTextOfLatestToast());
        assertEquals(Button.VISIBLE, refresh.getVisibility());
        assertNull(shadowOf(check).getNextStartedActivity());

        installWhatsApp();
        refresh.performClick();
        next(check, MainActivity.class);
    }
}
