/*
 * Holds the image view and progress bar of one ContentAdapter row, looked up by id in the row
 * view, together with the adapter that created it.
 */
package app.content.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.alarm.R;

public final class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    public final ImageView image;
    public final ProgressBar progressBar;
    public final ContentAdapter adapter;

    public ImageHolder(ContentAdapter adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        this.image = view.findViewById(R.id.iv_image);
        this.progressBar = view.findViewById(R.id.pb_1);
    }

    @Override
    public final void onClick(View view)
    {

    }
}
