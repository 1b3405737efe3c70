package app.content.ui;

import android.content.DialogInterface;

import androidx.fragment.app.y0_2;

import com.lanrevio.ezanvaktipro.alarm.R;

import app.dua.DuaKardesligiFragment;
import helpers.FragmentHelper;

/**
 * Answers the sign-in prompt shown by DuaClickListener; action 0 opens the dua screen.
 */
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
                y0_2 activity = (y0_2) owner.holder.adapter.extra;
                androidx.fragment.app.a_2 ft = FragmentHelper.beginTransaction(activity, activity);
                ft.j(R.id.main_container, new DuaKardesligiFragment(), "DuaKardesligiFragment");
                ft.c();
                ft.e(false);
                break;
            case 1:
                // "NO" button logic
                // User canceled
                break;
        }
    }
}
