/*
 * Answers the sign-in prompt shown when a signed-out user taps like. Code 0 swaps
 * DuaKardesligiFragment into main_container through the FragmentManager kept in the adapter's
 * extra, and code 1 only lets the dialog close.
 */
package app.content.ui;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanrevio.ezanvaktipro.alarm.R;

import app.dua.DuaKardesligiFragment;
import helpers.FragmentHelper;

public final class NavigateDuaClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final DuaClickListener owner;

    public NavigateDuaClickListener(DuaClickListener owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                // "YES" button logic
                FragmentManager activity = (FragmentManager) owner.holder.adapter.extra;
                // The cast above needs the adapter to have been built with a FragmentManager as
                // handler.
                FragmentTransaction ft = FragmentHelper.beginTransaction(activity, activity);
                ft.replace(R.id.main_container, new DuaKardesligiFragment(), "DuaKardesligiFragment");
                // The back stack entry lets back return to the list that held the dua.
                ft.addToBackStack(null);
                ft.commit();
                break;
            case 1:
                // "NO" button logic
                // User canceled
                break;
        }
    }
}
