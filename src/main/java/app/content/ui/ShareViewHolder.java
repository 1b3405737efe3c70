/*
 * Holds the main image and share button views of one DuaAdapter row, keeping the adapter so click
 * code can reach its data.
 */
package app.content.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.alarm.R;

public final class ShareViewHolder extends RecyclerView.ViewHolder {
    public final DuaAdapter adapter;
    public final ImageView imageView;
    public final LinearLayout shareLayout;

    public ShareViewHolder(DuaAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        imageView = (ImageView) view.findViewById(R.id.iv_main_resim);
        shareLayout = (LinearLayout) view.findViewById(R.id.cv_paylas);
    }
}
