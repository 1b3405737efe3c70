/*
 * Pairs the picker activity with its untyped language list in two final fields for code that needs
 * both; it has no behaviour of its own.
 */
package selection;

import com.lanrevio.ezanvaktipro.ceviri.DilCeviriActivity;

import java.util.List;

/**
 * The language picker screen whose rows are selectable, with the languages it lists.
 */
public final class LanguageSelector {
    public final DilCeviriActivity activity;
    public final List languages;

    public LanguageSelector(DilCeviriActivity activity, List languages) {
        this.activity = activity;
        this.languages = languages;
    }
}
