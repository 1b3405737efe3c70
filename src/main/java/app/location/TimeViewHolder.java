/*
 * Looks up the time, name and icon views of one timings row once, so TimesAdapter can fill them on
 * every bind.
 */
package app.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.alarm.R;

public final class TimeViewHolder extends RecyclerView.ViewHolder {

    public final TextView timeView;
    public final TextView nameView;
    public final ImageView iconView;

    public TimeViewHolder(View timeView) {
        super(timeView);
        // The constructor argument is the row's root view; super stores it as itemView, which the
        // lookups search.
        this.timeView = itemView.findViewById(R.id.time);
        this.nameView = itemView.findViewById(com.lanrevio.ezanvaktipro.alarm.R.id.timesName);
        this.iconView = itemView.findViewById(com.lanrevio.ezanvaktipro.alarm.R.id.imageViewIcon);

    }
}
