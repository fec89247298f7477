/*
 * Shows the single pack passed in the "sticker_pack" extra by reusing the list-row layout and
 * StickerPackListItemViewHolder. It lays the previews out as a three-column grid and shows every
 * sticker instead of one row's worth. The add button goes through InterstitialAdManager with a
 * PackDetailsCallback built from this activity. addStickerPackFromDetails forwards to the
 * inherited WhatsApp request, which the test sees sent after the click.
 */
package com.example.samplestickerapp;

import android.os.Bundle;
import android.widget.GridLayout;

import com.example.samplestickerapp.model.StickerPack;

import wastickerapps.islamic.arabicsticker.R;

public class StickerPackDetailsActivity extends AddStickerPackActivity {
    StickerPack stickerPack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_packs_list_item);
        stickerPack = getIntent().getParcelableExtra("sticker_pack");
        getSupportActionBar().setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("show_up_button", false));
        // android.R.id.content is the root holding the inflated layout, so the holder finds its
        // title, preview row and button there.
        StickerPackListItemViewHolder details = new StickerPackListItemViewHolder(findViewById(android.R.id.content));
        ((GridLayout) details.imageRowView).setColumnCount(3);
        // Passing the full size lifts the row limit; a 4-sticker pack shows all 4.
        details.bind(stickerPack, stickerPack.stickers.size());
        details.addButton.setOnClickListener(
                v -> new InterstitialAdManager().showInterstitialAd(this, new PackDetailsCallback(this)));
    }

    void addStickerPackFromDetails(String identifier, String name) {
        addStickerPackToWhatsApp(identifier, name);
    }
}
