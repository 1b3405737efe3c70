/*
 * Applies one typeface to the spanned text both when drawing and when measuring, so line breaks
 * and widths match what is drawn.
 */
package span;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws the spanned text in the given typeface.
 */
public final class CustomTypefaceSpan extends MetricAffectingSpan {

    public final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    /**
     * Only the typeface is replaced; size, colour and the other paint settings are kept.
     */
    private void apply(Paint paint) {
        paint.setTypeface(typeface);
    }
}
