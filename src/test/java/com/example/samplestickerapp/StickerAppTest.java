package com.example.samplestickerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.example.samplestickerapp.StartApp.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import wastickerapps.islamic.arabicsticker.R;

@RunWith(RobolectricTestRunner.class)
public class StickerAppTest {
    private static final String ALL = "Greetings 3 not added\nDuas 3 not added\nRamadan 3 not added\n";
    private ActivityController<StickerPackListActivity> controller;
    private StickerPackListActivity list;

    @Before
    public void startApp() {
        BaseActivity.adInterval = 0;
        BaseActivity.adCounter = 0;
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        controller = StartApp.start();
        list = controller.get();
    }

    private void awaitRows(String expected) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            idle();
            if (expected.equals(StartApp.rows(list))) {
                break;
            }
            Thread.sleep(10);
        }
        assertEquals(expected, StartApp.rows(list));
    }

    private static void assertSentToWhatsApp(Activity activity, String pack) {
        Intent sent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp " + pack, sent.getPackage() + " "
                + sent.getStringExtra("sticker_pack_id") + " " + sent.getStringExtra("sticker_pack_name"));
    }

    @Test
    public void startListsTheShippedPacksInOrderWithTheirStickers() {
        // Rows of 304px fit 3 of each pack's 4 stickers, at 100px.
        assertEquals(ALL, StartApp.rows(list));
    }

    @Test
    public void searchNarrowsThePacksByNameAndInfoOpensTheInfoScreen() throws InterruptedException {
        SearchView search = (SearchView) shadowOf(list).getOptionsMenu().findItem(R.id.ic_menu_search).getActionView();
        search.setQuery("rAMa", false);
        awaitRows("Ramadan 3 not added\n");
        search.setQuery("", false);
        awaitRows(ALL);

        shadowOf(list).clickMenuItem(R.id.ic_menu_info);
        assertEquals(InfoActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyAPackThatWhatsAppAcceptedShowsAsAdded() throws InterruptedException {
        StartApp.row(list, 1).findViewById(R.id.add_button).performClick();
        idle();
        Intent sent = shadowOf(list).peekNextStartedActivityForResult().intent;
        assertSentToWhatsApp(list, "duas Duas");
        for (int result : new int[] {Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            controller.pause();
            shadowOf(list).receiveResult(sent, result, null);
            controller.resume();
            awaitRows(result == Activity.RESULT_OK ? "Greetings 3 not added\nDuas 3 added\nRamadan 3 not added\n" : ALL);
        }
    }

    @Test
    public void aRowOpensItsPackWhoseAddButtonSendsItAndUpGoesBack() {
        StartApp.row(list, 2).performClick();
        idle();
        StickerPackDetailsActivity details = Robolectric.buildActivity(
                StickerPackDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Ramadan 4 not added", StartApp.shown(details.findViewById(android.R.id.content)));
        details.findViewById(R.id.add_button).performClick();
        idle();
        assertSentToWhatsApp(details, "ramadan Ramadan");
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());
    }

    @Test
    public void adPacingShowsAnAdEveryIntervalAndGoesOnAfterIt() {
        BaseActivity.adInterval = 2;
        int[] finished = {0};
        AdCompletionListener job = () -> finished[0]++;
        list.adManager.showInterstitialAd(list, job);
        assertEquals(0, finished[0]);
        idle();
        assertEquals(1, finished[0]);
        list.adManager.showInterstitialAd(list, job);
        list.adManager.showInterstitialAd(list, job);
        assertEquals(3, finished[0]);
        // With no ad loaded, the job goes on at once and an ad is loaded.
        InterstitialAdManager.interstitialAd = null;
        list.adManager.showInterstitialAd(list, job);
        assertEquals(4, finished[0]);
        assertTrue(InterstitialAdManager.interstitialAd != null);
    }
}
