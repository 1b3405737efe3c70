/*
 * Closes the host activity of the dua list screen when the Back key is released and consumes that
 * event; every other key event returns false so other handlers still receive it.
 */
package app.dua;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    public final DuaListFragment owner;
    public BackKeyListener(DuaListFragment owner){
        this.owner=owner;
    }
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            owner.getActivity().finish();
            return true;
        }
        return false;
    }
}
