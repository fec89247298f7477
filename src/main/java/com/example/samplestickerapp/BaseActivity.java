/*
 * Base for the app's activities: static fields hold ad-pacing state shared with the interstitial
 * manager, and Up navigation behaves like Back.
 */
package com.example.samplestickerapp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    public static int adInterval;
    public static int adCounter;

    /**
     * Any negative interval yields 1; for example adInterval 2 gives 3.
     */
    public static int getAdInterval() {
        if (adInterval >= 0) {
            return adInterval + 1;
        }
        return 1;
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
