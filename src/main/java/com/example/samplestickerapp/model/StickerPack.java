/*
 * Holds a pack's identifier, name, sticker file names and a mutable whitelisted flag. The class is
 * Parcelable, so a pack can travel in intent extras between activities.
 */
package com.example.samplestickerapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StickerPack implements Parcelable {
    public final String identifier;
    public final String name;
    public final List<String> stickers;
    /**
     * Not set by the constructor, so every new pack starts false. It is carried through the parcel
     * along with the other fields.
     */
    private boolean isWhitelisted;

    public StickerPack(String identifier, String name, List<String> stickers) {
        this.identifier = identifier;
        this.name = name;
        this.stickers = stickers;
    }

    public void setIsWhitelisted(boolean isWhitelisted) {
        this.isWhitelisted = isWhitelisted;
    }

    public boolean getIsWhitelisted() {
        return isWhitelisted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeStringList(stickers);
        // Written as an int, 1 or 0. createFromParcel must read the fields in exactly this order:
        // identifier, name, list, flag.
        dest.writeInt(isWhitelisted ? 1 : 0);
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString gives the identifier
            // and the second the name, matching the write order.
            StickerPack pack = new StickerPack(in.readString(), in.readString(), in.createStringArrayList());
            pack.isWhitelisted = in.readInt() != 0;
            return pack;
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };
}
