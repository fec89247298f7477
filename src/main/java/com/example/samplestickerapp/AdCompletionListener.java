package com.example.samplestickerapp;

/** Called back by InterstitialAdManager when the ad flow is over. */
interface AdCompletionListener {
    void onAdFinished();
}
