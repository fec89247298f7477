/*
 * RecyclerView adapter that binds each pack row through StickerPackListItemViewHolder. Add-button
 * taps go to OnAddPackListener and row taps go to OnOpenPackListener. It keeps two lists:
 * allPacks, the full list, and stickerPacks, the list on screen. The filter always searches
 * allPacks and then replaces stickerPacks, so widening a query after narrowing it brings packs
 * back.
 */
package com.example.samplestickerapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.example.samplestickerapp.model.StickerPack;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import wastickerapps.islamic.arabicsticker.R;

public class StickerPackListAdapter extends RecyclerView.Adapter<StickerPackListItemViewHolder> implements Filterable {
    interface OnAddPackListener {
        void onAddPack(StickerPack pack);
    }

    interface OnOpenPackListener {
        void onOpenPack(StickerPack pack);
    }

    private final List<StickerPack> allPacks;
    /**
     * The list getItemCount and onBindViewHolder read. It starts as the same object as allPacks.
     */
    private List<StickerPack> stickerPacks;
    private final OnAddPackListener onAddPackListener;
    private final OnOpenPackListener onOpenPackListener;
    private final Context context;
    /**
     * Preview stickers per row. It stays 0 until setMaxStickersInRow is called, and rows bound
     * while it is 0 show no previews.
     */
    private int maxStickersInRow;

    StickerPackListAdapter(List<StickerPack> stickerPacks, OnAddPackListener onAddPackListener,
                           OnOpenPackListener onOpenPackListener, Context context) {
        this.allPacks = stickerPacks;
        this.stickerPacks = stickerPacks;
        this.onAddPackListener = onAddPackListener;
        this.onOpenPackListener = onOpenPackListener;
        this.context = context;
    }

    void setMaxStickersInRow(int maxStickersInRow) {
        // Rebinding every row is skipped when the count is unchanged, so calling this again with
        // the same value costs nothing.
        if (this.maxStickersInRow != maxStickersInRow) {
            this.maxStickersInRow = maxStickersInRow;
            notifyDataSetChanged();
        }
    }

    void setStickerPackList(List<StickerPack> stickerPacks) {
        // Does not notify the RecyclerView, so the caller must do so. allPacks stays the list
        // given to the constructor, so a later filter searches that list, not this one.
        this.stickerPacks = stickerPacks;
    }

    @Override
    public StickerPackListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerPackListItemViewHolder(
                LayoutInflater.from(context).inflate(R.layout.sticker_packs_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerPackListItemViewHolder holder, int position) {
        StickerPack pack = stickerPacks.get(position);
        holder.bind(pack, maxStickersInRow);
        // The lambdas capture this position's pack. A recycled holder gets new listeners on its
        // next bind, so taps never reach an old pack.
        holder.addButton.setOnClickListener(v -> onAddPackListener.onAddPack(pack));
        holder.itemView.setOnClickListener(v -> onOpenPackListener.onOpenPack(pack));
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                // Query and names are both lowercased with Locale.ROOT, so matching ignores case
                // the same on every device locale. For example, "rAMa" becomes "rama" and matches
                // "Ramadan". An empty query is contained in every name, so all packs pass.
                String query = text.toString().toLowerCase(Locale.ROOT);
                FilterResults results = new FilterResults();
                // Filter runs performFiltering on a worker thread, so this only reads allPacks and
                // builds a new list. The shown list is swapped in publishResults on the main
                // thread.
                results.values = allPacks.stream().filter(pack -> pack.name.toLowerCase(Locale.ROOT).contains(query))
                        .collect(Collectors.toList());
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                // results.values is typed Object, hence the unchecked cast to the list built
                // above.
                stickerPacks = (List<StickerPack>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
