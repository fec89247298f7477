/*
 * Work handed to the ad manager, run once its ad step ends.
 */
package com.example.samplestickerapp;

interface AdCompletionListener {
    void onAdFinished();
}
