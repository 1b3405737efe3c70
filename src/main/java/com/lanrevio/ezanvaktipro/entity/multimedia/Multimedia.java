/*
 * Holds the two media lists that Gson reads from JSON. The "MultimediaImage" key fills the image
 * list and the "MultimediaSound" key fills the sound list.
 */
package com.lanrevio.ezanvaktipro.entity.multimedia;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Multimedia {
    @Keep
    @SerializedName("MultimediaImage")
    private List<MultimediaImage> multimediaImageList;

    @Keep
    @SerializedName("MultimediaSound")
    private List<MultimediaSound> multimediaSoundList;

    /**
     * Returns null when the JSON had no "MultimediaImage" key, because this field has no setter
     * and only deserialization fills it.
     */
    public final List<MultimediaImage> getMultimediaImageList() {
        return multimediaImageList;
    }

    public final List<MultimediaSound> getMultimediaSoundList() {
        return multimediaSoundList;
    }
}
