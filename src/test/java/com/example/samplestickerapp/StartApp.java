/*
 * Robolectric helpers that start the app as a user would and render the pack list as text. start
 * runs EntryActivity, feeds the intent it started into StickerPackListActivity, and idles the main
 * looper so posted work runs. rows then gives one line per visible row: title, preview count and
 * added state.
 */
package com.example.samplestickerapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import wastickerapps.islamic.arabicsticker.R;

/** Not a test: the README's start command, which prints the pack list. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    static ActivityController<StickerPackListActivity> start() {
        Activity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        ActivityController<StickerPackListActivity> list = Robolectric.buildActivity(
                StickerPackListActivity.class, shadowOf(entry).getNextStartedActivity()).setup();
        idle();
        return list;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String shown(View pack) {
        return ((TextView) pack.findViewById(R.id.sticker_pack_title)).getText() + " "
                + ((ViewGroup) pack.findViewById(R.id.sticker_preview_row)).getChildCount()
                + (pack.findViewById(R.id.add_button).isEnabled() ? " not added" : " added");
    }

    static View row(Activity list, int position) {
        return ((ViewGroup) list.findViewById(R.id.sticker_pack_list)).getChildAt(position);
    }

    static String rows(Activity list) {
        String rows = "";
        // getChildAt returns null past the last child, so only rows actually laid out are listed.
        for (int i = 0; row(list, i) != null; i++) {
            rows += shown(row(list, i)) + "\n";
        }
        return rows;
    }

    @Test
    public void printPackList() {
        System.out.print(rows(start().get()));
    }
}
