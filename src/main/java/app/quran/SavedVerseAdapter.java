/*
 * Lists saved bookmarks with a fresh row per call. Each row shows surah name and ayet number, then
 * juz and page, with text taken from AppResources. The delete icon hands the adapter, bookmark and
 * position to ActionClickListener kind 2, which leads to DeleteVerseListener. Tapping the row
 * converts the bookmark's order into a group index for this adapter's mode, stores it on the
 * reader fragment, and goes back.
 */
package app.quran;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecAyet;

import java.util.ArrayList;

import app.content.ui.ActionClickListener;
import app.quran.ui.QuranFragment;
import app.ui.AppResources;

/**
 * Bookmark rows: surah and ayet, juz and page. A tap opens the reader at the bookmark's group for
 * the reader's view mode; the delete icon asks before removing the bookmark.
 */
public final class SavedVerseAdapter extends BaseAdapter {

    public final FragmentActivity activity;
    public final ArrayList<MelvatecAyet> items;
    public final QuranFragment quranFragment;
    /**
     * Passed to QuranFragment.groupIndexOf, so the stored index matches the reader's current view
     * mode.
     */
    public final int mode;

    public SavedVerseAdapter(FragmentActivity activity, ArrayList<MelvatecAyet> items, QuranFragment quranFragment, int mode) {
        this.activity = activity;
        this.items = items;
        this.quranFragment = quranFragment;
        this.mode = mode;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Uses the bookmark's database id, so an id stays with its bookmark after earlier rows are
        // removed.
        return items.get(position).getId();
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // convertView is ignored, so each row is inflated anew with fresh listeners for its
        // current position.
        View row = LayoutInflater.from(activity).inflate(R.layout.list_item_yerimi, parent, false);
        MelvatecAyet ayet = items.get(position);
        AppResources res = AppResources.getInstance(activity);
        ((TextView) row.findViewById(R.id.tv_sure)).setText(ayet.getSureAdi() + " " + ayet.getAyetno() + ". " + res.getString(R.string.melvatec_text_2));
        ((TextView) row.findViewById(R.id.tv_sayfa)).setText(res.getString(R.string.cuz) + ": " + ayet.getCuz() + " " + res.getString(R.string.sayfa) + ": " + ayet.getSayfa());
        ((ImageView) row.findViewById(R.id.iv_sil)).setOnClickListener(new ActionClickListener(this, ayet, position, 2));
        row.setOnClickListener(v -> {
            // The index is stored before going back, so it is already set when the reader comes
            // back into view.
            quranFragment.pageIndex = QuranFragment.groupIndexOf(mode, ayet.getSira());
            activity.onBackPressed();
        });
        return row;
    }
}
