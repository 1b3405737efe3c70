// Stand-in for the Google Places SDK (not served here): one autocomplete suggestion.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private final SpannableString primaryText;
    private final SpannableString secondaryText;

    public AutocompletePrediction(String placeId, SpannableString primaryText, SpannableString secondaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        // The style is ignored; the SDK spans it over the matched parts of the text.
        return primaryText;
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return secondaryText;
    }
}
