/*
 * Switches the sign-in screen between its login and register forms. Mode 0 highlights the login
 * tab, shows the login layout, gives the submit button the login label and sets isLoginMode to
 * true. Any other mode does the reverse for registration and sets it to false. Every call sets
 * both tabs' background and text colour, so clicking the same tab again gives the same state.
 */
package app.dua;

import android.view.View;

import com.lanrevio.ezanvaktipro.alarm.R;

import app.ui.AppResources;

public final class TabSwitchListener implements View.OnClickListener {
    public final int mode;
    public final DuaKardesligiFragment owner;
    public TabSwitchListener(DuaKardesligiFragment owner, int mode){
        this.mode=mode;
        this.owner=owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode){
            case 0:
                owner.loginTab.setBackground(AppResources.getInstance(owner.requireContext()).getDrawable(R.drawable.ayenidr13));
                // A null background removes the highlight drawable from the tab that is not
                // selected.
                owner.registerTab.setBackground(null);
                owner.registerTab.setTextColor(AppResources.getInstance(owner.requireContext()).getColor(R.color.yenirenk3));
                owner.loginTab.setTextColor(AppResources.getInstance(owner.requireContext()).getColor(R.color.white));
                owner.registerLayout.setVisibility(View.GONE);
                owner.loginLayout.setVisibility(View.VISIBLE);
                owner.submitButton.setText(AppResources.getInstance(owner.requireContext()).getString(R.string.giri_yap));
                // The flag is set last and always matches whichever layout was just made VISIBLE.
                owner.isLoginMode = true;
                break;
            default:
                owner.loginTab.setBackground(null);
                owner.registerTab.setBackground(AppResources.getInstance(owner.requireContext()).getDrawable(R.drawable.ayenidr13));
                owner.loginTab.setTextColor(AppResources.getInstance(owner.requireContext()).getColor(R.color.yenirenk3));
                owner.registerTab.setTextColor(AppResources.getInstance(owner.requireContext()).getColor(R.color.white));
                owner.loginLayout.setVisibility(View.GONE);
                owner.registerLayout.setVisibility(View.VISIBLE);
                owner.submitButton.setText(AppResources.getInstance(owner.requireContext()).getString(R.string.yenistr21));
                owner.isLoginMode = false;
        }
    }
}
