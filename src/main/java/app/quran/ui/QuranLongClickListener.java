package app.quran.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanrevio.ezanvaktipro.entity.json.MelvatecAyet;

import helpers.FragmentHelper;
import app.util.ViewModeUtils;
import melvatec.ui.MelvatecOptionsFragment;

/**
 * A long press opens the options dialog for the pressed ayet, using the list and adapter that
 * match the current mode.
 */
public final class QuranLongClickListener implements AdapterView.OnItemLongClickListener {
    public final MelvatecPageFragment owner;

    public QuranLongClickListener(MelvatecPageFragment owner) {
        this.owner = owner;
    }


    /**
     * Callback method to be invoked when an item in this AdapterView has
     * been clicked and held.
     *
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     * @return true if the callback consumed the long click, false otherwise.
     */
    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentManager fragmentManager = this.owner.getFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
        MelvatecOptionsFragment melvatecSeceneklerFragment;
        switch(ViewModeUtils.ordinal(this.owner.mode)) {
            case 0:
                // The argument order of the constructor differs by mode and selects which overload
                // is called, so the order must be kept.
                melvatecSeceneklerFragment = new MelvatecOptionsFragment(this.owner.mode, (MelvatecAyet)this.owner.ayetSourceB.ayets.get(position), this.owner.meals, this.owner.sound, position, this.owner.singleAdapter);
                break;
            case 1:
                melvatecSeceneklerFragment = new MelvatecOptionsFragment(this.owner.mode, (MelvatecAyet)this.owner.ayetSourceC.ayets.get(position), this.owner.meals, this.owner.sound, this.owner.arabicAdapter, position);
                break;
            case 2:
                melvatecSeceneklerFragment = new MelvatecOptionsFragment(this.owner.mode, (MelvatecAyet)this.owner.ayetSourceA.ayets.get(position), this.owner.meals, this.owner.sound, position, this.owner.translationAdapter);
                break;
            default:
                // An unknown mode leaves the fragment null, and the show call below would then
                // fail.
                melvatecSeceneklerFragment = null;
        }

        Fragment fragment = fragmentManager.findFragmentByTag("MelvatecSeceneklerFragment");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }

        fragmentTransaction.addToBackStack(null);
        melvatecSeceneklerFragment.show(fragmentTransaction, "MelvatecSeceneklerFragment");
        // Returning true consumes the long click, so no normal item click fires after the dialog
        // opens.
        return true;
    }
}
