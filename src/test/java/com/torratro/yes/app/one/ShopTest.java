/*
 * Tests the shop screen EkGhantaOver, reached from the Shop tab or from a locked row. Before each
 * test a new DetailList with zero coins is written to the save file, and the shop is built, set up
 * and idled. Billing.paid is reset after each test, so an unpaid purchase is the default. Helpers
 * bind rows afresh, tap a row and return whatever it started, press a button in the latest dialog,
 * and run a started purchase screen before pausing and resuming the shop so it reads the result.
 * Rows: 0 rate, 1 buy coins, 2 and 4 play, 3 remove ads, 5 share.
 */
package com.torratro.yes.app.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billing.Billing;
import com.dorraro.jyoti.indianlanguages.StaticVariablesStatus;
import com.example.samplesettingskohli.JsonParser;
import com.photozoa.gamelibrary.main.GameActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Text a row shows once its action is done: rated, ads removed or shared.
     */
    private static final String DASHES = "---------------";
    private String file;
    private ActivityController<EkGhantaOver> shop;

    @Before
    public void newUserWithNoCoins() {
        File dir = new File(Environment.getExternalStorageDirectory(), ".important");
        // The directory must exist before Serialize can write the file there.
        dir.mkdirs();
        file = new File(dir, StaticVariables.getFileName(RuntimeEnvironment.getApplication().getPackageName())).getPath();
        // A new DetailList starts at a zero balance; unpaidCoinsLeaveTheBalance relies on this.
        new JsonParser<DetailList>().Serialize(new DetailList(), file);
        shop = Robolectric.buildActivity(EkGhantaOver.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void unpaid() {
        // paid is static, so leaving it true would leak into later tests in the same run.
        Billing.paid = false;
    }

    private DetailList saved() {
        return new JsonParser<DetailList>().DeSerialize(file, DetailList.class);
    }

    private ListView list() {
        return shop.get().findViewById(R.id.earnCoinsList);
    }

    /** Row i as the shop binds it when opened. */
    private String row(int i) {
        View v = list().getAdapter().getView(i, null, list());
        return ((TextView) v.findViewById(R.id.shopTextView)).getText().toString();
    }

    private Intent tap(int i) {
        // The view is not needed. The result is null when the tap starts nothing, such as when it
        // shows a dialog or the row is already done.
        list().performItemClick(null, i, 0);
        return shadowOf(shop.get()).getNextStartedActivity();
    }

    private static void assertStarts(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Asserts the dialog is showing before the click and dismissed after it.
     */
    private void pressInDialog(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Runs the purchase screen the shop started, then comes back to the shop. */
    private void purchase(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(screen, intent).setup().get().isFinishing());
        // Pausing and resuming stands for returning to the shop, so its resume logic reads the new
        // balance or ad state.
        shop.pause().resume();
    }

    @Test
    public void shopTabOpensShopWithTitleBalanceAndSixRows() {
        DetailList visitors = new DetailList();
        // Five visitors give the tab screen a list to show before its Shop tab is pressed.
        for (int i = 0; i < 5; i++) visitors.getDetailList().add(new DetailList.Detail("V" + i, i));
        new JsonParser<DetailList>().Serialize(visitors, file);
        Activity tabs = Robolectric.setupActivity(TabListActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        tabs.getWindow().getDecorView().findViewWithTag("Shop").performClick();
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertStarts(EkGhantaOver.class, intent);
        shop = Robolectric.buildActivity(EkGhantaOver.class, intent).setup();
        assertEquals("Your free look is over", ((TextView) shop.get().findViewById(R.id.trialExpired)).getText().toString());
        // The balance text has two spaces before the number.
        assertEquals("Coin balance:  0", ((TextView) shop.get().findViewById(R.id.coinBalFloating)).getText().toString());
        assertEquals(6, list().getAdapter().getCount());
        assertEquals("Buy coins", row(1));
        assertEquals("Remove ads", row(3));
    }

    @Test
    public void rateUsOkOpensStoreAndRowTurnsToDashes() {
        // Both preferences are set so that row 0 offers rating. The tap opens a dialog rather than
        // an activity; OK then opens the market URI, records RATED_US_PREFERENCE and turns the row
        // to dashes.
        shop.get().getSharedPreferences(StaticVariables.SHARED_PREF_NAME, 0).edit()
                .putBoolean(StaticVariables.TO_SHOW_RATE_US_CALIBRATED, true)
                .putBoolean(StaticVariables.TO_SHOW_RATE_US, true).commit();
        assertEquals("Rate us", row(0));
        assertNull(tap(0));
        pressInDialog(R.id.alertOK);
        Intent store = shadowOf(shop.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + shop.get().getPackageName(), store.getDataString());
        assertTrue(shop.get().getSharedPreferences(StaticVariables.SHARED_PREF_NAME, 0)
                .getBoolean(StaticVariables.RATED_US_PREFERENCE, false));
        assertEquals(DASHES, row(0));
    }

    @Test
    public void unpaidCoinsLeaveTheBalance() throws Exception {
        // An unpaid purchase shows the not-completed toast, keeps the balance at 0, and starts
        // nothing on resume.
        Intent buy = tap(1);
        assertStarts(ItemPurchaseActivity.class, buy);
        purchase(buy);
        assertEquals("The purchase was not completed.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved().getCoinBalance());
        assertNull(shadowOf(shop.get()).getNextStartedActivity());
    }

    @Test
    public void paidCoinsUnlockTheListOnResume() throws Exception {
        // A paid purchase lifts the balance to at least the unlock amount; on resume the shop
        // starts the list and finishes.
        Billing.paid = true;
        purchase(tap(1));
        assertTrue(saved().getCoinBalance() >= StaticVariables.coinsNeededToUnlock);
        assertStarts(TabListActivity.class, shadowOf(shop.get()).getNextStartedActivity());
        assertTrue(shop.get().isFinishing());
    }

    @Test
    public void removeAdsHidesBannersOnlyWhenPaid() throws Exception {
        // The ad remover runs twice: unpaid leaves ads on and the row unchanged, while paid turns
        // ads off and the row to dashes.
        Intent buy = tap(3);
        assertStarts(ItemPurchaseActivityAdRemover.class, buy);
        purchase(buy);
        assertTrue(StaticVariablesStatus.showAds(shop.get()));
        assertEquals("Remove ads", row(3));

        Billing.paid = true;
        purchase(tap(3));
        assertFalse(StaticVariablesStatus.showAds(shop.get()));
        assertEquals(DASHES, row(3));
    }

    @Test
    public void playRowsStartTheGame() {
        // Row 2 opens the game in levels mode and row 4 in endless mode.
        Intent levels = tap(2);
        assertStarts(GameActivity.class, levels);
        assertEquals("levels", levels.getStringExtra("modeType"));
        assertEquals("endless", tap(4).getStringExtra("modeType"));
    }

    @Test
    public void shareSendsStoreLinkAndRowTurnsToDashes() {
        Intent intent = tap(5);
        assertStarts(MainActivityShareJyoti.class, intent);
        Activity share = Robolectric.buildActivity(MainActivityShareJyoti.class, intent).setup().get();
        // The share screen starts an intent that carries the plain-text send intent, with the
        // store link, in EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + share.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
        // After sharing, row 5 shows dashes and tapping it again starts nothing.
        assertEquals(DASHES, row(5));
        assertNull(tap(5));
    }

    @Test
    public void skipDialogOkOpensListAndCancelJustCloses() {
        // Cancel closes the skip dialog and leaves the shop open with nothing started; OK starts
        // the tab list.
        shop.get().findViewById(R.id.skipFloating).performClick();
        pressInDialog(R.id.alertCancel);
        assertNull(shadowOf(shop.get()).getNextStartedActivity());
        assertFalse(shop.get().isFinishing());

        shop.get().findViewById(R.id.skipFloating).performClick();
        pressInDialog(R.id.alertOK);
        assertStarts(TabListActivity.class, shadowOf(shop.get()).getNextStartedActivity());
    }
}
