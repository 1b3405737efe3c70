/*
 * Thin BaseAdapter that delegates count, item, id and view to a QuranPageAdapter built in mode 0.
 * The three setters forward display state to that inner adapter. Only a highlight change triggers
 * a redraw. Playing-position and text-colour changes show up at the next redraw of the list.
 */
package app.quran;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the page view: one row per ayet of the page, drawn like the surah and juz rows.
 */
public final class QuranVerseAdapter extends BaseAdapter {

    public final QuranPageAdapter rows;

    public QuranVerseAdapter(Activity activity, List ayets, ArrayList meals, List mealPositions) {
        // The ayets, meals and meal positions are passed straight to the inner adapter in mode 0,
        // the layout this page view uses.
        this.rows = new QuranPageAdapter(activity, ayets, meals, mealPositions, 0);
    }

    public final void setHighlightedPosition(int position) {
        rows.setHighlightedIndex(position);
        // Redraws at once, so the highlight moves as soon as it is set.
        notifyDataSetChanged();
    }

    public final void setPlayingPosition(int position) {
        // No notifyDataSetChanged here, so the new playing row shows up only at the next redraw.
        rows.setPlayingIndex(position);
    }

    public final void setDefaultTextColor(int color) {
        rows.setTextColor(color);
    }

    @Override
    public final int getCount() {
        return rows.getCount();
    }

    @Override
    public final Object getItem(int position) {
        return rows.getItem(position);
    }

    @Override
    public final long getItemId(int position) {
        return rows.getItemId(position);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        return rows.getView(position, view, parent);
    }
}
