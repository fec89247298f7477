/*
 * Loads one interstitial ad into a shared static slot and shows it on a paced schedule before
 * running a completion callback. Loading happens only when a connected network exists. Showing
 * checks the shared counter in BaseActivity, and the callback runs whether or not an ad appears.
 * After a dismissal, a failure to show or a missing ad, the manager requests a new ad, so at most
 * one ad is buffered at a time.
 */
package com.example.samplestickerapp;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import wastickerapps.islamic.arabicsticker.R;

public class InterstitialAdManager {
    /**
     * Shared by all instances; null until a load succeeds, after a load fails, and once the
     * current ad has been shown or has failed to show.
     */
    static InterstitialAd interstitialAd;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // False when there is no active network or it is not connected.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }
    public static void loadInterstitialAd(Context context) {
        if (isNetworkAvailable(context)) {
            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                // Loading is asynchronous and the slot is filled later by the callback, so a show
                // call made right after this may still find it null.
                InterstitialAd.load(context, context.getString(R.string.interstitialAdmob_Id), adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd ad) {
                                InterstitialAdManager.interstitialAd = ad;
                                Log.i("TAG", "onAdLoaded");
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                InterstitialAdManager.interstitialAd = null;
                            }
                        });
            } catch (Exception ignore) {
            }
        }
    }


    public void showInterstitialAd(Activity activity, AdCompletionListener callback) {


        // With an interval of 3, counter values 1 and 2 skip the ad and only increment, while 0 or
        // 3 take the show path.
        if (BaseActivity.adCounter % BaseActivity.getAdInterval() == 0) {
            // The counter stays 0 unless an ad is dismissed, so while no ad is loaded every call
            // retries the show path.
            BaseActivity.adCounter=0;

            if (interstitialAd != null) {
                interstitialAd.show(activity);
                InterstitialAdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        BaseActivity.adCounter++;
                        callback.onAdFinished();
                        loadInterstitialAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        interstitialAd = null;
                        callback.onAdFinished();
                        loadInterstitialAd(activity);
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing the slot here stops the same ad from being shown twice.
                        InterstitialAdManager.interstitialAd = null;
                        // Called when fullscreen content is shown.

                        Log.d("TAG", "The ad was shown.");
                    }
                });
            } else {
                callback.onAdFinished();
                loadInterstitialAd(activity);
            }

        } else {
            callback.onAdFinished();
            BaseActivity.adCounter++;
        }


    }

}
