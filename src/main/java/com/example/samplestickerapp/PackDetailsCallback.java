/*
 * Runs after the interstitial flow and adds the pack currently held by the details activity, read
 * at callback time.
 */
package com.example.samplestickerapp;

class PackDetailsCallback implements AdCompletionListener {
    final StickerPackDetailsActivity activity;


    PackDetailsCallback(StickerPackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFinished() {
        activity.addStickerPackFromDetails(activity.stickerPack.identifier, activity.stickerPack.name);
    }
}
