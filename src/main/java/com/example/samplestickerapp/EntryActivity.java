/*
 * Parses the bundled contents.json asset into StickerPack objects and passes them to
 * StickerPackListActivity in the "sticker_pack_list" extra. It then finishes, so Back from the
 * list does not return to this empty screen. Any read or parse failure stops startup with an
 * IllegalStateException.
 */
package com.example.samplestickerapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.samplestickerapp.model.StickerPack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

public class EntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<StickerPack> packs = new ArrayList<>();
        try (InputStream in = getAssets().open("contents.json")) {
            // The \\A delimiter matches only the start of input, so next() returns the whole file
            // as one token.
            JSONArray json = new JSONArray(new Scanner(in).useDelimiter("\\A").next());
            for (int i = 0; i < json.length(); i++) {
                JSONObject pack = json.getJSONObject(i);
                JSONArray files = pack.getJSONArray("stickers");
                ArrayList<String> stickers = new ArrayList<>();
                for (int j = 0; j < files.length(); j++) {
                    stickers.add(files.getString(j));
                }
                // Each entry needs "identifier", "name" and a "stickers" array of file names. A
                // missing key throws JSONException. New packs start with the whitelisted flag
                // false.
                packs.add(new StickerPack(pack.getString("identifier"), pack.getString("name"), stickers));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
        startActivity(new Intent(this, StickerPackListActivity.class).putParcelableArrayListExtra("sticker_pack_list", packs));
        finish();
    }
}
