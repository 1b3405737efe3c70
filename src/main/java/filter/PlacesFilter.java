/*
 * Connects an Android Filter to PlaceAutocompleteAdapter. performFiltering runs on the filter's
 * worker thread: it starts a fetch for the typed text and reports whatever predictions the adapter
 * holds at that moment.
 */
package filter;

import android.widget.Filter;

import app.location.PlaceAutocompleteAdapter;

/**
 * Filter of the place search: each constraint asks the Places client for new predictions, which
 * the adapter shows when they arrive.
 */
public final class PlacesFilter extends Filter {
    public final PlaceAutocompleteAdapter adapter;

    public PlacesFilter(PlaceAutocompleteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        if (constraint != null) {
            adapter.fetchPredictions(constraint);
        }
        // The results point at the adapter's own list rather than a copy. publishResults ignores
        // them and only redraws.
        results.values = adapter.predictions;
        results.count = adapter.predictions.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.notifyDataSetChanged();
    }
}
