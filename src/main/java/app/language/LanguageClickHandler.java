/*
 * Handles taps on the language screen in two modes chosen by kind. Kind 0 is a row tap: it stores
 * the row as the selected index, marks it in the static languageList and the shared adapter, and
 * turns on highlight mode. Any other kind applies the language at whatever index was last stored,
 * saves it and restarts MainActivity.
 */
package app.language;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanrevio.ezanvaktipro.App;
import com.lanrevio.ezanvaktipro.activity.MainActivity;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriActivity;

import locale.LanguageHelper;

import java.util.List;

public final class LanguageClickHandler implements View.OnClickListener {
    public final int kind;   // 0: list item click, otherwise: apply the selected language
    public final Object target;
    public final Object languages;   // adapter when kind == 0, otherwise List<LanguageItem>

    public LanguageClickHandler(int kind, Object target, Object languages) {
        this.kind = kind;
        this.target = target;
        this.languages = languages;
    }

    @Override
    public final void onClick(final View view) {
        Object _this = target;
        switch (kind) {
            case 0:
                // Row taps do nothing until LanguageAdapter.selection has been set elsewhere.
                if (LanguageAdapter.selection == null) {
                     return;
                }

                int position = ((LanguageViewHolder) _this).getAdapterPosition();
                DilCeviriActivity.selectedIndex = position;
                // Clearing first leaves only this position in the list, so the full rebind
                // highlights just this row.
                DilCeviriActivity.languageList.clear();
                DilCeviriActivity.languageList.add(position);
                DilCeviriActivity.languageAdapter.selectionMode = true;
                DilCeviriActivity.languageAdapter.notifyDataSetChanged();

                LanguageAdapter languageAdapter = DilCeviriActivity.languageAdapter;
                // Toggles this row's checked flag: a first tap on row 3 stores true, and a second
                // tap removes the entry, so get falls back to false.
                if (languageAdapter.checkedStates.get(position, false)) {
                    languageAdapter.checkedStates.delete(position);
                } else {
                    languageAdapter.checkedStates.put(position, true);
                } languageAdapter.notifyItemChanged(position);
                DilCeviriActivity.languageList.add(Integer.valueOf(position));
                break;

            default:
                App.manager.editor.putBoolean("FIRST_APP", false).commit();
                DilCeviriActivity dilSec = (DilCeviriActivity) _this;
                // Here target is the activity and languages is the full item list; selectedIndex
                // must be a valid index into that list, or get throws.
                List<LanguageItem> altStr = (List<LanguageItem>) languages;
                int index = DilCeviriActivity.selectedIndex;
                String query = altStr.get(index).code;
                LanguageHelper.applyLanguage(dilSec, query);
                DilCeviriActivity.selectedIndex = index;
                DilCeviriActivity.prefsEditor.putBoolean("lockedState", true);
                // The code is saved in two places: under selectedLanguage through the activity's
                // static editor, and under LANG_KEY in the LanguagePrefs file, which
                // LanguageAdapter reads back through getSavedLanguage.
                DilCeviriActivity.prefsEditor.putString("selectedLanguage", query);
                DilCeviriActivity.prefsEditor.apply();
                dilSec.getSharedPreferences(LanguagePrefs.PREF_NAME, 0).edit().putString(LanguagePrefs.LANG_KEY, query).apply();
                Toast.makeText(dilSec, "" + dilSec.getResources().getString(R.string.language_set), Toast.LENGTH_SHORT).show();
                // Starts MainActivity with two launch flags and finishes this screen, so Back does
                // not return to the language list.
                Intent intent = new Intent(dilSec, MainActivity.class);
                intent.addFlags(67108864).addFlags(268435456);
                dilSec.startActivity(intent);
                dilSec.finish();
                break;
        }
    }
}
