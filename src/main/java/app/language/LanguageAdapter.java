/*
 * Binds language rows (flag and name) for a RecyclerView and highlights the chosen row once one
 * has been tapped. Taps arrive through each LanguageViewHolder at LanguageClickHandler. That
 * handler updates DilCeviriActivity.languageList, checkedStates and selectionMode on the
 * activity's shared adapter, then asks for a rebind. onBindViewHolder reads that state back.
 */
package app.language;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriActivity;

import java.util.ArrayList;
import java.util.List;

import selection.LanguageSelector;

public final class LanguageAdapter extends RecyclerView.Adapter {
    public final DilCeviriActivity activity;
    public final List<LanguageItem> items;
    /**
     * Flags are matched to items by index, so this array needs at least as many entries as items,
     * or binding throws.
     */
    public final int[] flagResIds;

    /**
     * Static and not assigned here; LanguageClickHandler ignores every row tap while it is null.
     */
    public static LanguageSelector selection;
    /**
     * Stays false until the first row tap, so rows keep the layout's default background and text
     * color until then.
     */
    public boolean selectionMode = false;
    public final SparseBooleanArray checkedStates;

    public LanguageAdapter(DilCeviriActivity activity, ArrayList<LanguageItem> items, int[] flagResIds) {
        this.activity = activity;
        this.items = items;
        this.flagResIds = flagResIds;
        this.checkedStates = new SparseBooleanArray();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder langViewHolder = (LanguageViewHolder) holder;
        LanguageItem item = items.get(position);
        int flagResId = flagResIds[position];

        langViewHolder.flagIcon.setImageResource(flagResId);
        TextView textView = langViewHolder.langName;

        textView.setText(item.name);
        String savedLanguage = LanguagePrefs.getSavedLanguage(activity);
        if (savedLanguage != null) LanguagePrefs.getSavedLanguage(activity).equals(item.code);

        // A row is highlighted when DilCeviriActivity.languageList holds its position. After
        // tapping row 2 the list holds 2, so row 2 gets the hilight background with colorWight
        // text, and every other row gets light with black.
        if (selectionMode) {
            int backgroundResId;
            if (DilCeviriActivity.languageList.contains(position)) {
                backgroundResId = R.drawable.hilight;
            } else {
                backgroundResId = R.drawable.light;
            }
            langViewHolder.langLayout.setBackgroundResource(backgroundResId);

            int colorResId;
            if (DilCeviriActivity.languageList.contains(position)) {
                colorResId = R.color.colorWight;
            } else {
                colorResId = R.color.black;
            }
            textView.setTextColor(activity.getResources().getColor(colorResId));
        } else if (LanguagePrefs.getSavedLanguage(activity) != null) LanguagePrefs.getSavedLanguage(activity).equals(item.code);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        return new LanguageViewHolder(this, view);
    }
}
