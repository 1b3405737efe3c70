/*
 * Handles a click on a list row in one of three ways chosen by kind. Kind 0 asks a yes/no question
 * about a ChildListAdapter row. Kind 1 opens a detail fragment for an InfoListAdapter row. Any
 * other kind asks a yes/no question about a SavedVerseAdapter row. The adapter field is cast to
 * the type that matches the kind, so a listener whose kind does not match its adapter throws a
 * ClassCastException on its first click. For the dialogs, the listener passes itself, with its
 * adapter, target and position, to the button listeners.
 */
package app.content.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.dinirehber.DiniRehber;

import app.quran.DeleteVerseListener;
import app.quran.SavedVerseAdapter;
import helpers.FragmentHelper;
import android.app.AlertDialog;
import app.ui.AppResources;
import prayer.ui.GenelBaslikViewFragment;
import prayer.ui.PrayerListFragment;

import java.util.List;

public final class ActionClickListener implements View.OnClickListener
{
    public final BaseAdapter adapter;
    /**
     * Only kind 1 reads target, as the ImageView whose current drawable is passed to
     * GenelBaslikViewFragment.
     */
    public final Object target;
    /**
     * Index of the row in the adapter's list; kind 1 uses it to fetch the DiniRehber item each
     * time it needs one.
     */
    public final int position;
    public final int kind;

    public ActionClickListener(BaseAdapter adapter, Object target, int position, int kind)
    {
        this.kind = kind;
        this.adapter = adapter;
        this.target = target;
        this.position = position;
    }

    /**
     * Shortcut for kind 1, where target is the row's image view.
     */
    public ActionClickListener(InfoListAdapter adapter, int position, ImageView target)
    {
        this.kind = 1;
        this.adapter = adapter;
        this.position = position;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        switch (kind)
        {
            case 0:
            {
                ChildListAdapter adapter = (ChildListAdapter) this.adapter;
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context, R.style.AlertDialogTheme);
                builder.setTitle(AppResources.getInstance(adapter.context).getString(R.string.app_name));
                builder.setMessage(AppResources.getInstance(adapter.context).getString(R.string.diaol_14));
                builder.setCancelable(false);
                // Yes gets code 0 and No gets code 1. Because the dialog is not cancelable, Back
                // and outside taps do not close it, so the answer goes through one of the two
                // buttons.
                builder.setPositiveButton(AppResources.getInstance(adapter.context).getString(R.string.yes), new ItemRemoveListener(this, 0));
                builder.setNegativeButton(AppResources.getInstance(adapter.context).getString(R.string.no), new ItemRemoveListener(this, 1));
                builder.show();

                return;
            }

            case 1:
            {
                InfoListAdapter adapter = (InfoListAdapter) this.adapter;
                // The item's lists choose the screen in a fixed order: getGenelBaslik first, then
                // getNamazDualari, then getNamazSureleri. The first non-null list wins, even if it
                // is empty.
                List genelBaslik = ((DiniRehber) adapter.items.get(position)).getGenelBaslik();
                FragmentTransaction ft;
                FragmentManager fm;
                Fragment fragment = null;
                String fragmentTag = "";

                if (genelBaslik != null)
                {
                    // The adapter's extra field must hold the FragmentManager of the host screen,
                    // because it is cast here without a check.
                    fm = (FragmentManager) adapter.extra;
                    ft = FragmentHelper.beginTransaction(fm, fm);
                    fragment = new GenelBaslikViewFragment((DiniRehber) adapter.items.get(position), ((ImageView) target).getDrawable());
                    fragmentTag = "GenelBaslikViewFragment";
                }

                else
                {
                    genelBaslik = ((DiniRehber) adapter.items.get(position)).getNamazDualari();

                    if (genelBaslik != null)
                    {
                        fm = (FragmentManager) adapter.extra;
                        ft = FragmentHelper.beginTransaction(fm, fm);
                        Drawable drawable = AppResources.getInstance(adapter.context).getDrawable(R.drawable.ayeni81);
                        // Both namaz branches use PrayerListFragment with the list in one of its
                        // first two argument slots and null in the other, plus a fixed header
                        // drawable, and both use the tag NamazViewFragment.
                        fragment = new PrayerListFragment(null, ((DiniRehber) adapter.items.get(position)).getNamazDualari(), drawable);
                        fragmentTag = "NamazViewFragment";
                    }

                    else if (((DiniRehber) adapter.items.get(position)).getNamazSureleri() != null)
                    {
                        fm = (FragmentManager) adapter.extra;
                        ft = FragmentHelper.beginTransaction(fm, fm);
                        Drawable drawable = AppResources.getInstance(adapter.context).getDrawable(R.drawable.ayeni80);
                        fragment = new PrayerListFragment(((DiniRehber) adapter.items.get(position)).getNamazSureleri(), null, drawable);
                        fragmentTag = "NamazViewFragment";
                    }

                    else
                    {
                        // An item whose three lists are all null opens nothing.
                        return;
                    }
                }

                // ft is set in every branch that reaches this line, because the only branch
                // without a transaction returns. Adding the replacement of main_container to the
                // back stack lets Back return to the list.
                ft.replace(R.id.main_container, fragment, fragmentTag);
                ft.addToBackStack(null);
                ft.commit();

                return;
            }

            default:
            {
                // Every kind other than 0 and 1 lands here. This adapter supplies its activity as
                // the dialog context instead of a context field.
                SavedVerseAdapter adapter = (SavedVerseAdapter) this.adapter;
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity, R.style.AlertDialogTheme);
                builder.setTitle(AppResources.getInstance(adapter.activity).getString(R.string.app_name));
                builder.setMessage(AppResources.getInstance(adapter.activity).getString(R.string.diaol_16));
                builder.setCancelable(false);
                builder.setPositiveButton(AppResources.getInstance(adapter.activity).getString(R.string.yes), new DeleteVerseListener(this, 0));
                builder.setNegativeButton(AppResources.getInstance(adapter.activity).getString(R.string.no), new DeleteVerseListener(this, 1));
                builder.show();

            }
        }

    }
}
