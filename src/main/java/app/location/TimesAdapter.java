/*
 * Shows a list of Time entries in a RecyclerView: each row is inflated from one layout, wrapped in
 * a TimeViewHolder, and filled with the entry's name, time and icon drawable.
 */
package app.location;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.Time;

import java.util.ArrayList;

public final class TimesAdapter extends RecyclerView.Adapter {

    /**
     * Raw list stored as passed, not copied; every element must be a Time, or binding throws
     * ClassCastException.
     */
    public final ArrayList times;
    /**
     * Static, so each new adapter replaces the inflater that every instance uses.
     */
    public static LayoutInflater inflater;

    public TimesAdapter(FragmentActivity context, ArrayList times) {
        this.times = times;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View timeView = inflater.inflate(R.layout.item_timings_for_set_location, parent, false);
        return new TimeViewHolder(timeView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position
    ) {

        // The cast holds because onCreateViewHolder only creates TimeViewHolder rows.
        TimeViewHolder timeViewHolder = (TimeViewHolder) holder;
        timeViewHolder.nameView.setText(((Time) times.get(position)).timeName());

        timeViewHolder.timeView.setText(((Time) times.get(position)).time());
        // The icon is resolved through the row's own context from the entry's drawable id.
        Drawable drawable = ContextCompat.getDrawable(timeViewHolder.nameView.getContext(), ((Time) times.get(position)).getIconId());
        timeViewHolder.iconView.setImageDrawable(drawable);

    }
}
