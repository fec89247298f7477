/*
 * Runs after the interstitial flow and opens the details screen for the chosen pack.
 */
package com.example.samplestickerapp;

import android.content.Intent;

import com.example.samplestickerapp.model.StickerPack;

class ShowPackDetailsCallback implements AdCompletionListener {
    final StickerPackListActivity activity;
    final StickerPack pack;


    ShowPackDetailsCallback(StickerPackListActivity activity, StickerPack pack) {
        this.activity = activity;
        this.pack = pack;
    }

    @Override
    public void onAdFinished() {
        final Intent intent = new Intent(activity, StickerPackDetailsActivity.class);
        // Both extras are keyed by string, so the details activity must read the same keys
        // "show_up_button" and "sticker_pack".
        intent.putExtra("show_up_button", true);
        intent.putExtra("sticker_pack", pack);
        activity.startActivity(intent);
    }
}
