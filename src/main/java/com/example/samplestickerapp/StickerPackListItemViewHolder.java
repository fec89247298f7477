/*
 * Holds the title, preview row and add button of one pack row and fills them from a StickerPack.
 * bind clears the row, then decodes up to maxStickers images from the asset path identifier/file
 * into square ImageViews sized by a dimension resource. Last, it sets the button from the pack's
 * whitelisted flag. Both the list adapter and the details screen use this holder.
 */
package com.example.samplestickerapp;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.samplestickerapp.model.StickerPack;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import wastickerapps.islamic.arabicsticker.R;

public class StickerPackListItemViewHolder extends RecyclerView.ViewHolder {
    final TextView titleView;
    final ViewGroup imageRowView;
    final TextView addButton;

    StickerPackListItemViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.sticker_pack_title);
        imageRowView = itemView.findViewById(R.id.sticker_preview_row);
        addButton = itemView.findViewById(R.id.add_button);
    }

    void bind(StickerPack pack, int maxStickers) {
        titleView.setText(pack.name);
        // Recycled holders still carry the previous pack's images, so they are removed before new
        // ones are added.
        imageRowView.removeAllViews();
        int size = itemView.getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        // Math.min keeps subList in range. With 4 stickers and maxStickers 3 it takes indices 0 to
        // 2; with 0 the row stays empty.
        for (String sticker : pack.stickers.subList(0, Math.min(maxStickers, pack.stickers.size()))) {
            ImageView image = new ImageView(itemView.getContext());
            try (InputStream in = itemView.getContext().getAssets().open(pack.identifier + "/" + sticker)) {
                image.setImageDrawable(Drawable.createFromStream(in, sticker));
            } catch (IOException e) {
                // A missing or unreadable asset aborts binding with an unchecked exception rather
                // than showing a blank image.
                throw new UncheckedIOException(e);
            }
            imageRowView.addView(image, size, size);
        }
        // Disabled once added, so an added pack's button cannot send it again. StartApp reads an
        // enabled button as "not added".
        addButton.setEnabled(!pack.getIsWhitelisted());
        addButton.setText(pack.getIsWhitelisted() ? R.string.added : R.string.add);
    }
}
