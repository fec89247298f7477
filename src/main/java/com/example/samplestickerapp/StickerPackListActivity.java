/*
 * Shows the packs passed in by intent as a searchable vertical list with a banner ad, routing add
 * and open taps through the interstitial manager first. Each resume starts a background task that
 * refreshes every pack's whitelist flag and pushes the list into the adapter; pausing cancels it.
 * A layout listener keeps the per-row sticker count matched to the measured preview width.
 */
package com.example.samplestickerapp;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.samplestickerapp.model.StickerPack;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wastickerapps.islamic.arabicsticker.R;

public class StickerPackListActivity extends AddStickerPackActivity implements SearchView.OnQueryTextListener{
    private StickerPackListAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PackImageLoadTask imageLoadTask;
    private ArrayList<StickerPack> stickerPacks;
    InterstitialAdManager adManager;


    /**
     * Derives how many preview images fit in a row from the first visible item's measured preview
     * width; does nothing until that holder exists.
     */
    private void updateSpanCount() {
        int imageSize = getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        StickerPackListItemViewHolder holder = (StickerPackListItemViewHolder) recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);
        if (holder != null) {
            int previewMeasuredWidth = holder.imageRowView.getMeasuredWidth();
            // For example width 700 and image size 150 give 4; width 100 gives 0, raised to 1;
            // width 1000 gives 6, capped at 5.
            int spanCount = Math.max(previewMeasuredWidth / imageSize, 1);
            spanCount = Math.min(5, spanCount);
            adapter.setMaxStickersInRow(spanCount);
        }
    }
    private void setupPackList(List<StickerPack> packs) {
        adapter = new StickerPackListAdapter(packs, addPackListener, packDetailsListener,this);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Recalculates the span count whenever the view tree is laid out.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this::updateSpanCount
        );
    }

    /**
     * Adding a pack waits for the interstitial flow; OpenPackCallback performs the add once the ad
     * finishes or is skipped.
     */
    private final StickerPackListAdapter.OnAddPackListener addPackListener = pack -> {
        adManager.showInterstitialAd(this, new OpenPackCallback(this, pack));


    };

    private final StickerPackListAdapter.OnOpenPackListener packDetailsListener = (pack) -> {
        adManager.showInterstitialAd(this, new ShowPackDetailsCallback(this,pack));
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_list);
        recyclerView = findViewById(R.id.sticker_pack_list);
        // The same list is reused by onResume for the whitelist refresh, so it must be present in
        // the launching intent.
        stickerPacks = getIntent().getParcelableArrayListExtra("sticker_pack_list");
        setupPackList(stickerPacks);
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Banner and interstitial load independently; the interstitial is prefetched now so it may
        // be ready by the first tap.
        adView.loadAd(adRequest);
        adManager = new InterstitialAdManager();
        InterstitialAdManager.loadInterstitialAd(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.entryactivity_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.ic_menu_search).getActionView();
        searchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.ic_menu_info){
            startActivity(new Intent(this, InfoActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled AsyncTask skips onPostExecute, so a paused screen's task never pushes its
        // list into the adapter; onResume starts a fresh one.
        if (imageLoadTask != null && !imageLoadTask.isCancelled()) {
            imageLoadTask.cancel(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        imageLoadTask = new PackImageLoadTask(this);
        // Passes the pack objects themselves, so whitelist state is written onto those same
        // objects.
        imageLoadTask.execute(stickerPacks.toArray(new StickerPack[stickerPacks.size()]));
    }



    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters on every keystroke, including when the text is cleared to an empty string.
        adapter.getFilter().filter(newText);
        return false;
    }

    /**
     * Holds the activity weakly so a pending task does not keep a destroyed activity alive.
     */
    static class PackImageLoadTask extends AsyncTask<StickerPack, Void, List<StickerPack>> {
        private final WeakReference<StickerPackListActivity> activityRef;

        PackImageLoadTask(StickerPackListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected final List<StickerPack> doInBackground(StickerPack... stickerPackArray) {
            StickerPackListActivity activity = activityRef.get();
            if (activity == null) {
                // If the activity is gone the packs are returned unchanged, with no whitelist
                // lookups.
                return Arrays.asList(stickerPackArray);
            }
            for (StickerPack stickerPack : stickerPackArray) {
                stickerPack.setIsWhitelisted(WhitelistCheck.isWhitelisted(activity, stickerPack.identifier));
            }
            return Arrays.asList(stickerPackArray);
        }

        @Override
        protected void onPostExecute(List<StickerPack> stickerPacks) {
            StickerPackListActivity activity = activityRef.get();
            if (activity != null) {
                // Replaces the adapter's list with the updated packs and redraws every row.
                activity.adapter.setStickerPackList(stickerPacks);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
