/*
 * Robolectric tests that drive the real activities through StartApp. They cover the list contents,
 * search and the info menu, the WhatsApp add flow and its result, the details screen, and ad
 * pacing. BaseActivity's static ad counters are reset before each test. awaitRows polls because
 * filtering finishes off the main thread.
 */
package com.example.samplestickerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.example.samplestickerapp.StartApp.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import wastickerapps.islamic.arabicsticker.R;

@RunWith(RobolectricTestRunner.class)
public class StickerAppTest {
    /**
     * Three packs, each showing 3 of its 4 stickers, none added.
     */
    private static final String ALL = "Greetings 3 not added\nDuas 3 not added\nRamadan 3 not added\n";
    private ActivityController<StickerPackListActivity> controller;
    private StickerPackListActivity list;

    @Before
    public void startApp() {
        BaseActivity.adInterval = 0;
        BaseActivity.adCounter = 0;
        controller = StartApp.start();
        list = controller.get();
    }

    private void awaitRows(String expected) throws InterruptedException {
        // Up to 300 tries of 10 ms, about 3 s. Each try idles the main looper so published filter
        // results and rebinds can run.
        for (int i = 0; i < 300 && !expected.equals(StartApp.rows(list)); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(expected, StartApp.rows(list));
    }

    private static Intent assertSentToWhatsApp(Activity activity, String pack) {
        // Package, id and name are compared as one string, so a failure shows all three.
        Intent sent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp " + pack, sent.getPackage() + " "
                + sent.getStringExtra("sticker_pack_id") + " " + sent.getStringExtra("sticker_pack_name"));
        return sent;
    }

    @Test
    public void startListsTheShippedPacksInOrderWithTheirStickers() {
        // Rows of 304px fit 3 of each pack's 4 stickers, at 100px.
        assertEquals(ALL, StartApp.rows(list));
    }

    @Test
    public void searchNarrowsThePacksByNameAndInfoOpensTheInfoScreen() throws InterruptedException {
        // The search box is the action view of the search menu item; the test expects setting its
        // query to filter the rows.
        SearchView search = (SearchView) shadowOf(list).getOptionsMenu().findItem(R.id.ic_menu_search).getActionView();
        // Mixed case checks case-insensitive matching: "rAMa" lowercases to "rama", found only in
        // Ramadan.
        search.setQuery("rAMa", false);
        awaitRows("Ramadan 3 not added\n");
        // An empty query is contained in every name, restoring all three rows.
        search.setQuery("", false);
        awaitRows(ALL);

        shadowOf(list).clickMenuItem(R.id.ic_menu_info);
        assertEquals(InfoActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyAPackThatWhatsAppAcceptedShowsAsAdded() throws InterruptedException {
        // Row 1 is Duas. idle lets any posted ad step finish before the WhatsApp request is
        // checked.
        StartApp.row(list, 1).findViewById(R.id.add_button).performClick();
        idle();
        Intent sent = assertSentToWhatsApp(list, "duas Duas");
        // Cancelled first, then OK: the cancel must leave every row unchanged, and only the OK
        // result may mark Duas added.
        for (int result : new int[] {Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            // Pausing and resuming around the result imitates returning from WhatsApp; the rows
            // are expected to refresh on resume.
            controller.pause();
            shadowOf(list).receiveResult(sent, result, null);
            controller.resume();
            // For OK, the replace turns "Duas 3 not added" into "Duas 3 added".
            awaitRows(result == Activity.RESULT_OK ? ALL.replace("Duas 3 not", "Duas 3") : ALL);
        }
    }

    @Test
    public void aRowOpensItsPackWhoseAddButtonSendsItAndUpGoesBack() {
        // Row 2 is Ramadan. Tapping the row itself, not its button, opens the details screen.
        StartApp.row(list, 2).performClick();
        idle();
        Activity details = Robolectric.buildActivity(
                StickerPackDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // 4 previews, not 3, because details binds with the pack's full sticker count.
        assertEquals("Ramadan 4 not added", StartApp.shown(details.findViewById(android.R.id.content)));
        details.findViewById(R.id.add_button).performClick();
        idle();
        assertSentToWhatsApp(details, "ramadan Ramadan");
        // Home is the up button, expected to finish the details activity.
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());
    }

    @Test
    public void adPacingShowsAnAdEveryIntervalAndGoesOnAfterIt() {
        // Interval 2 with the counter reset.
        BaseActivity.adInterval = 2;
        int[] finished = {0};
        AdCompletionListener job = () -> finished[0]++;
        Runnable show = () -> list.adManager.showInterstitialAd(list, job);
        // The first call shows an ad. The InterstitialAd here posts its dismiss to the main
        // looper, so the job only runs after idle.
        show.run();
        assertEquals(0, finished[0]);
        idle();
        assertEquals(1, finished[0]);
        // The next two calls run the job with no idle between them, so neither waited on an ad.
        show.run();
        show.run();
        assertEquals(3, finished[0]);
        // With no ad loaded, the job goes on at once and an ad is loaded.
        InterstitialAdManager.interstitialAd = null;
        show.run();
        assertEquals(4, finished[0]);
        // Non-null at once, because the load here calls back synchronously with a new ad.
        assertTrue(InterstitialAdManager.interstitialAd != null);
        // A failed show goes on with the job and loads a new ad.
        InterstitialAd failing = new InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                // Fails as soon as the manager sets its callback, before show is reached, passing
                // null as the error.
                callback.onAdFailedToShowFullScreenContent(null);
            }
        };
        InterstitialAdManager.interstitialAd = failing;
        show.run();
        assertEquals(5, finished[0]);
        // The failing ad must have been dropped and replaced by a newly loaded one.
        assertTrue(InterstitialAdManager.interstitialAd != failing);
    }
}
