/*
 * Asks WhatsApp to enable a sticker pack and records the pack as added when WhatsApp answers with
 * RESULT_OK. addStickerPackToWhatsApp stores the identifier it sent, and onActivityResult reads
 * that field. Only one request can be pending at a time, so a second call before the result
 * overwrites the first identifier.
 */
package com.example.samplestickerapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import wastickerapps.islamic.arabicsticker.R;

public abstract class AddStickerPackActivity extends BaseActivity {
    /**
     * Request code that lets onActivityResult tell this request apart from any other result the
     * activity gets.
     */
    private static final int ADD_PACK = 200;
    private String pendingIdentifier;

    void addStickerPackToWhatsApp(String identifier, String name) {
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK").setPackage("com.whatsapp")
                .putExtra("sticker_pack_id", identifier).putExtra("sticker_pack_name", name);
        try {
            startActivityForResult(intent, ADD_PACK);
            // Set only after startActivityForResult returns. If WhatsApp is missing, the exception
            // skips this line and the earlier pending identifier stays.
            pendingIdentifier = identifier;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.whatsapp_not_installed, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_PACK && resultCode == RESULT_OK) {
            // A cancelled or failed result records nothing, so the pack keeps reading as not
            // added.
            WhitelistCheck.setWhitelisted(this, pendingIdentifier);
        }
    }
}
