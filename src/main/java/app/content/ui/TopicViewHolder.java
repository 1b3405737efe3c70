/*
 * Shows one topic title and makes the whole row clickable, forwarding taps to the
 * OnItemClickListener held in the adapter's extra, if there is one.
 */
package app.content.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.alarm.R;

public final class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ContentAdapter adapter;
    public final TextView topicText;

    public TopicViewHolder(ContentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        topicText = (TextView) view.findViewById(R.id.tv_topic);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if ((AdapterView.OnItemClickListener) adapter.extra != null) {
            int position = getAdapterPosition();
            // NO_POSITION means the holder is no longer bound to an item, so the tap is dropped.
            // The AdapterView argument is null, and getItemId gives NO_ID because ContentAdapter
            // does not use stable ids.
            if (position != RecyclerView.NO_POSITION) {
                ((AdapterView.OnItemClickListener) adapter.extra).onItemClick(null, itemView, position, getItemId());
            }
        }
    }
}
