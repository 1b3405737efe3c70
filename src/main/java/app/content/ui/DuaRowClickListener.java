/*
 * Shows a yes/no confirmation dialog when a dua row button is tapped, then passes the answer to a
 * dialog listener chosen by kind. The listener passes itself to those dialog listeners, so the
 * chosen action can reach the row's holder and dua item. The positive button always gets action 0
 * and the negative button action 1.
 */
package app.content.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.lanrevio.ezanvaktipro.alarm.R;

import app.content.model.DuaItem;
import app.ui.AppResources;

/**
 * Row buttons of DuaAdapter that ask first: kind 7 cancels one of the user's own duas
 * (DuaActionListener), kind 8 hides a dua the user prayed for (DuaHideListener).
 */
public final class DuaRowClickListener implements View.OnClickListener {
    /**
     * Selects the dialog branch. Only 7 is tested, so every other value, not just 8, gets the hide
     * dialog.
     */
    public final int kind;
    /**
     * Kept untyped so that the dialog listeners can reach the row through this object.
     */
    public final Object holder;
    public final DuaItem item;

    public DuaRowClickListener(int kind, Object holder, DuaItem item) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setTitle(AppResources.getInstance(context).getString(R.string.app_name));
        builder.setIcon(R.drawable.logo);
        // Only the message and the listener class differ between the two branches. The title, icon
        // and yes/no labels are shared.
        if (kind == 7) {
            builder.setMessage(AppResources.getInstance(context).getString(R.string.dua_iptal_onay));
            builder.setPositiveButton(AppResources.getInstance(context).getString(R.string.yes), new DuaActionListener(this, 0));
            builder.setNegativeButton(AppResources.getInstance(context).getString(R.string.no), new DuaActionListener(this, 1));
        } else {
            builder.setMessage(AppResources.getInstance(context).getString(R.string.diaol_10));
            builder.setPositiveButton(AppResources.getInstance(context).getString(R.string.yes), new DuaHideListener(this, 0));
            builder.setNegativeButton(AppResources.getInstance(context).getString(R.string.no), new DuaHideListener(this, 1));
        }
        builder.show();
    }
}
