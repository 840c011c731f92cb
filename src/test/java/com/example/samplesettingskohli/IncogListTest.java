/*
 * Runs Robolectric tests on the incognito chat list. Notifications are fed straight into
 * WhatsAppNotificationListener. The listener stores them and broadcasts them, and MainListActivity
 * shows one row per chat, newest first. The tests read rows back as "name|message|time" strings
 * and compare them with strings built by row(). Reopening the list, or building a new activity,
 * checks what was saved to the list file and the database. Other checks cover opening a chat,
 * group summaries, an empty saved file and the delete dialog.
 */
package com.example.samplesettingskohli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.support.v4.content.LocalBroadcastManager;
import android.service.notification.StatusBarNotification;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.app.cam.wvm.frontpage.WVM_FrontPage;
import com.torratro.yes.app.one.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IncogListTest {

    /**
     * A fixed base time in milliseconds; each later message adds whole minutes to it so the rows
     * sort in a known order.
     */
    static final long T = 1_700_000_000_000L;
    /**
     * JUnit makes a new test instance per test, so every test gets its own listener service.
     */
    WhatsAppNotificationListener listener = Robolectric.setupService(WhatsAppNotificationListener.class);

    // LocalBroadcastManager is a process-wide singleton: drop receivers of earlier tests' activities
    @Before
    public void freshBroadcastManager() throws Exception {
        java.lang.reflect.Field f = LocalBroadcastManager.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        // Setting the static instance to null makes the next getInstance build a new manager, with
        // no receivers from earlier tests.
        f.set(null, null);
    }

    // Group titles are "Group: Sender", see WhatsAppNotificationListener
    void post(String pkg, String title, String text, long time) {
        // The "c" channel id only satisfies the builder; idling afterwards delivers the broadcasts
        // to any open list.
        arrive(new Notification.Builder(listener, "c").setContentTitle(title).setContentText(text), pkg, time);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Hands the notification to the listener without delivering the broadcasts it sends
    void arrive(Notification.Builder b, String pkg, long time) {
        // Every notification uses id 1 and passes null for tag and group key; only the package,
        // the built notification and the post time change.
        listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, b.build(), Process.myUserHandle(), null, time));
    }

    static String row(String name, String message, long time) {
        // Uses the same date pattern as the chatTime view, so the expected strings match the rows
        // exactly.
        return name + "|" + message + "|" + DateFormat.format("dd/MM/yy HH:mm", time);
    }

    static List<String> rows(MainListActivity a) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < a.getListAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row, which is read field by
            // field.
            View v = a.getListAdapter().getView(i, null, a.getListView());
            rows.add(((TextView) v.findViewById(R.id.chatName)).getText() + "|" + ((TextView) v.findViewById(R.id.chatMessage)).getText()
                    + "|" + ((TextView) v.findViewById(R.id.chatTime)).getText());
        }
        return rows;
    }

    static MainListActivity open() {
        return Robolectric.buildActivity(MainListActivity.class).setup().get();
    }

    static MainListActivity openFromFrontPage() {
        WVM_FrontPage page = Robolectric.setupActivity(WVM_FrontPage.class);
        // View 102 is the front-page row that this test expects to open MainListActivity.
        page.findViewById(102).performClick();
        return Robolectric.buildActivity(MainListActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    @Test
    public void frontPageRowOpensEmptyList() {
        assertEquals(0, openFromFrontPage().getListAdapter().getCount());
    }

    @Test
    public void whatsAppMessagesShowNewestFirstAndOtherAppsAreIgnored() {
        MainListActivity a = open();
        post("com.whatsapp", "Asha", "hi", T);
        post("com.whatsapp", "Ravi", "hello", T + 60_000);
        post("com.whatsapp", "Family: Asha", "dinner?", T + 120_000);
        post("com.example.other", "Spam", "buy now", T + 180_000);
        // The other app's notification is dropped, "Family: Asha" is listed under the group name
        // "Family", and the newest message comes first.
        assertEquals(List.of(row("Family", "dinner?", T + 120_000), row("Ravi", "hello", T + 60_000), row("Asha", "hi", T)), rows(a));

        post("com.whatsapp", "Ravi", "again", T + 240_000);
        // Ravi's new message replaces his earlier row and moves it to the top, so there are still
        // three rows.
        assertEquals(List.of(row("Ravi", "again", T + 240_000), row("Family", "dinner?", T + 120_000), row("Asha", "hi", T)), rows(a));
    }

    @Test
    public void messagesArrivingTogetherKeepEveryChatOnceNewestFirst() {
        MainListActivity a = openFromFrontPage();
        post("com.whatsapp", "Asha", "hi", T);
        post("com.whatsapp", "Family: Asha", "dinner?", T + 60_000);
        post("com.whatsapp", "Ravi", "hello", T + 120_000);

        // Two notifications arrive before the looper runs, so their broadcasts are delivered
        // together on the next idle.
        arrive(new Notification.Builder(listener, "c").setContentTitle("Bela").setContentText("new chat"), "com.whatsapp", T + 180_000);
        arrive(new Notification.Builder(listener, "c").setContentTitle("Asha").setContentText("again"), "com.whatsapp", T + 240_000);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> expected = List.of(row("Asha", "again", T + 240_000), row("Bela", "new chat", T + 180_000),
                row("Ravi", "hello", T + 120_000), row("Family", "dinner?", T + 60_000));
        // Asha appears once, with her newer message, and stays separate from the "Family" group
        // chat, in which she also wrote.
        assertEquals(expected, rows(a));
        // A newly opened activity shows the same rows, so the merged order was also saved.
        assertEquals(expected, rows(open()));
    }

    @Test
    public void summaryNotificationAddsNoChatAndNoDatabaseRow() {
        MainListActivity a = open();
        post("com.whatsapp", "Asha", "hi", T);
        arrive(new Notification.Builder(listener, "c").setContentTitle("WhatsApp").setContentText("3 messages from 2 chats")
                .setGroup("g").setGroupSummary(true), "com.whatsapp", T + 60_000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(row("Asha", "hi", T)), rows(a));
        assertEquals(List.of(row("Asha", "hi", T)), rows(open()));
        WhatsAppDataBaseHelper db = new WhatsAppDataBaseHelper(a);
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db.getReadableDatabase(), WhatsAppDataBaseHelper.TableName));
        db.close();
    }

    @Test
    public void emptySavedFileOpensEmptyListThatStillTakesMessages() throws Exception {
        File folder = new File(listener.getExternalCacheDir(), StaticVariablesIncog.hiddenFolder);
        folder.mkdirs();
        // An empty file at the save path has to load as an empty list, not stop the activity from
        // opening.
        new File(folder, StaticVariablesIncog.fileName).createNewFile();
        MainListActivity a = open();
        assertEquals(0, a.getListAdapter().getCount());
        post("com.whatsapp", "Asha", "hi", T);
        assertEquals(List.of(row("Asha", "hi", T)), rows(a));
    }

    @Test
    public void reopenedListKeepsChatsAndShowsMessagesThatCameWhileClosed() {
        ActivityController<MainListActivity> c = Robolectric.buildActivity(MainListActivity.class).setup();
        post("com.whatsapp", "Asha", "hi", T);
        post("com.whatsapp", "Family: Ravi", "hello", T + 60_000);
        // After the activity is destroyed, messages still go to storage through the listener and
        // appear when the list is reopened.
        c.pause().stop().destroy();

        post("com.whatsapp", "Bela", "new chat", T + 120_000);
        post("com.whatsapp", "Asha", "while closed", T + 180_000);
        assertEquals(List.of(row("Asha", "while closed", T + 180_000), row("Bela", "new chat", T + 120_000), row("Family", "hello", T + 60_000)), rows(open()));
    }

    @Test
    public void tappedRowOpensItsChat() {
        MainListActivity a = open();
        post("com.whatsapp", "Family: Asha", "one", T);
        post("com.whatsapp", "Family: Ravi", "two", T + 60_000);
        post("com.whatsapp", "Asha", "single", T + 120_000);

        // With newest first, row 0 is Asha's single chat, so row 1 is the "Family" group with two
        // messages.
        a.getListAdapter().getView(1, null, a.getListView()).performClick();
        Intent in = shadowOf(a).getNextStartedActivity();
        ListAdapter chat = Robolectric.buildActivity(ChatActivity.class, in).setup().get().getListAdapter();
        assertEquals(2, chat.getCount());
        // The chat shows "sender: text" lines, newest first, so Ravi's later message comes before
        // Asha's.
        assertTrue(chat.getItem(0).toString().startsWith("Ravi: two\n"));
        assertTrue(chat.getItem(1).toString().startsWith("Asha: one\n"));
    }

    @Test
    public void deleteDialogCancelKeepsAndOkEmptiesListFileAndDatabase() {
        MainListActivity a = open();
        post("com.whatsapp", "Asha", "hi", T);
        File file = new File(a.getExternalCacheDir(), StaticVariablesIncog.hiddenFolder + "/" + StaticVariablesIncog.fileName);

        a.delete.performClick();
        // Cancel has to keep the row and the saved file.
        ShadowDialog.getLatestDialog().findViewById(R.id.alertCancel).performClick();
        assertEquals(1, a.getListAdapter().getCount());
        assertTrue(file.exists());

        a.delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alertOK).performClick();
        assertEquals(0, a.getListAdapter().getCount());
        assertFalse(file.exists());
        // OK removes the list file and the KohliDB1.db database as well, so a newly opened list is
        // empty too.
        assertFalse(a.getDatabasePath("KohliDB1.db").exists());
        assertEquals(0, rows(open()).size());
    }
}
