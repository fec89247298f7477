/*
 * Stores a per-pack "added" flag in the private "added_packs" preferences, keyed by pack
 * identifier. An identifier never set reads as false. apply() writes to disk in the background,
 * but the new value is visible to readers at once.
 */
package com.example.samplestickerapp;

import android.content.Context;

class WhitelistCheck {
    static boolean isWhitelisted(Context context, String identifier) {
        return context.getSharedPreferences("added_packs", Context.MODE_PRIVATE).getBoolean(identifier, false);
    }

    static void setWhitelisted(Context context, String identifier) {
        context.getSharedPreferences("added_packs", Context.MODE_PRIVATE).edit().putBoolean(identifier, true).apply();
    }
}
