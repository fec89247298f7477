/*
 * Runs after the interstitial flow and asks the list activity to add the chosen pack, passing its
 * identifier and name.
 */
package com.example.samplestickerapp;

import com.example.samplestickerapp.model.StickerPack;

class OpenPackCallback implements AdCompletionListener {
    final StickerPackListActivity activity;
    final StickerPack pack;


    OpenPackCallback(StickerPackListActivity activity, StickerPack pack) {
        this.activity = activity;
        this.pack = pack;
    }

    @Override
    public void onAdFinished() {
        activity.addStickerPackToWhatsApp(pack.identifier, pack.name);
    }
}
