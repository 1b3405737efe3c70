/*
 * Holds the six text views of one row and opens an alert dialog when the row is tapped. The dialog
 * has an empty title and one positive button. Its message is the aciklama value of the row's map,
 * taken from the adapter's list at the holder's layout position.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.alarm.R;

import java.util.HashMap;

public final class DiniGunlerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView gregorianDateView;
    public final TextView yearView;
    public final TextView monthView;
    public final TextView hijriDateView;
    public final TextView religiousDayView;
    public final TextView dayView;
    public final DiniGunlerAdapter adapter;

    public DiniGunlerViewHolder(DiniGunlerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The holder itself handles clicks on the whole row view.
        view.setOnClickListener(this);
        this.hijriDateView = view.findViewById(R.id.hicri_tarih);
        this.yearView = view.findViewById(R.id.miladi_yil);
        this.gregorianDateView = view.findViewById(R.id.miladi_tarih);
        this.monthView = view.findViewById(R.id.miladi_ay);
        this.dayView = view.findViewById(R.id.miladi_gun);
        this.religiousDayView = view.findViewById(R.id.dini_gun);
        view.findViewById(R.id.tv_text);
    }

    @Override
    public void onClick(View view) {
        // The layout position picks the map, so it must be a valid index into adapter.items when
        // the click arrives.
        int layoutPosition = getLayoutPosition();
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(), R.style.AlertDialogTheme);
        builder.setTitle("");
        builder.setMessage((CharSequence) ((HashMap) this.adapter.items.get(layoutPosition)).get("aciklama"));
        builder.setPositiveButton("Tamam", new DismissListener(4));
        builder.show();
    }
}
