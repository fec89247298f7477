/*
 * Shows the info_text string in one TextView that fills the screen. It is opened from the list's
 * info menu item.
 */
package com.example.samplestickerapp;

import android.os.Bundle;
import android.widget.TextView;

import wastickerapps.islamic.arabicsticker.R;

public class InfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.info_text);
        setContentView(text);
    }
}
