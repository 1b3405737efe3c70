/*
 * Builds the list rows for a page of ayahs: the constructor reads display settings from SettingDB
 * (font choice, section switches, text sizes) and loads typefaces, and getView then inflates
 * melvatec_sure_sayfasi for each position and appends newly created text views to its ll_container
 * in a fixed order. That order is the Arabic text with its bracketed ayah number, then one header
 * and text per translation source in meals, then the Turkish meal, then the transliteration, and
 * last a centered footer with the sure name and ayah number. Emphasis comes from shared state that
 * is read when a row is built: highlightTerms colors a matching word, highlightedIndex together
 * with highlighted turns one row's Arabic red, and playingIndex together with the static
 * QuranFragment.flagged paints one row green. setHighlightedIndex redraws the list itself, while
 * setPlayingIndex and setTextColor only store values that show after the next redraw.
 */
package app.quran;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecAyet;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecMeal;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecMealConfig;

import app.quran.ui.QuranFragment;

import span.CustomTypefaceSpan;

import androidx.core.content.res.ResourcesCompat;

import app.ui.AppResources;

import icegroup.textviewjustify.TextViewJustify;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for one page of Quran ayahs. Each row is built from a MelvatecAyet in items, plus optional
 * translation rows taken from meals. Every method switches on variant. In getView, variant 0 and
 * every other value differ only in which text views use the yenisariyayakin color.
 */
public final class QuranPageAdapter extends BaseAdapter {
    /**
     * Fixed at construction. The value 0 takes the first getView branch, and every other value, 1
     * included, takes the default branch. The constructor and the other methods run identical code
     * for every value.
     */
    public final int variant;
    public final Activity activity;
    /**
     * getView reads each element as a MelvatecAyet. getCount reports this list's size, so it also
     * fixes how many rows the list shows.
     */
    public final List items;
    /**
     * Obtained from the activity's LAYOUT_INFLATER_SERVICE in the constructor, and used once per
     * getView call.
     */
    public final LayoutInflater inflater;
    /**
     * Set by loadTypefaces from the font picked by the melvatec_font setting and used for the
     * Arabic text. It stays null when that setting is outside 0 to 7, because no case then calls
     * loadTypefaces.
     */
    public Typeface bodyTypeface;
    /**
     * Used for the bodies of the per-source translations, the Turkish meal and the
     * transliteration.
     */
    public Typeface thinTypeface;
    /**
     * Used for every section label and for the footer line.
     */
    public Typeface boldTypeface;
    /**
     * Applied only as a span over the bracketed ayah number.
     */
    public Typeface accentTypeface;
    /**
     * True only when the melvatec_mael setting is exactly 1. When true, each row gets the Turkish
     * meal label and text.
     */
    public final boolean showMeal;
    /**
     * True only when the melvatec_okunusu setting is exactly 1. When true, each row gets the
     * transliteration label and text.
     */
    public final boolean showTransliteration;
    /**
     * Passed to the one-argument TextView.setTextSize, which treats the value as scaled pixels.
     */
    public final int arabicTextSize;
    public final int latinTextSize;
    /**
     * Starts as colorSiyah and is replaced by setTextColor. getView reads it only while building a
     * row, so rows already built keep their old color.
     */
    public int textColor;
    /**
     * Holds one Integer per inner list of meals, at the same position, naming the mealConfigs
     * entry that labels that source.
     */
    public final List mealSourceIndices;
    public final List mealConfigs;
    /**
     * May be null, and then rows get no per-source translation block.
     */
    public final List meals;
    /**
     * Defaults to 0. Before any setPlayingIndex call, row 0 therefore gets the green background
     * whenever QuranFragment.flagged is true.
     */
    public int playingIndex;
    /**
     * Also defaults to 0, but it has no effect until highlighted becomes true.
     */
    public int highlightedIndex;
    /**
     * Only setHighlightedIndex sets this to true, and nothing in this class sets it back to false.
     */
    public boolean highlighted;
    /**
     * This class only reads this list; it is filled from outside. Each element is cast to String,
     * and list order sets which term wins in highlightFirstTerm.
     */
    public final ArrayList highlightTerms = new ArrayList();

    /**
     * Indexed by digit value: the entry at position n replaces the ASCII digit n, so '7' becomes
     * element 7.
     */
    private static final char[] ARABIC_DIGITS = {
        '\u0660','\u0661','\u0662','\u0663','\u0664','\u0665','\u0666','\u0667','\u0668','\u0669'
    };

    /**
     * items must hold MelvatecAyet objects, because getView casts every element. meals, when not
     * null, is a list of lists of MelvatecMeal, one inner list per translation source.
     * mealSourceIndices.get(j) is the index into QuranFragment.mealConfigs for inner list j.
     */
    public QuranPageAdapter(Activity activity, List items, List meals, List mealSourceIndices, int variant) {
        this.variant = variant;
        switch (this.variant) {
            default: {
                this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                this.items = items;
                // This must be assigned before the font switch below, because loadTypefaces passes
                // this.activity to ResourcesCompat.getFont.
                this.activity = activity;
                int fontRes;
                // Setting values 0 to 7 pick font1 to font8; for example, a stored 3 loads font4.
                // Any other value matches no case, so loadTypefaces is not called and all four
                // typeface fields stay null.
                switch (SettingDB.getInstance(activity).getSetting("melvatec_font", 1).getValue_int()) {
                    case 0:
                        fontRes = R.font.font1;
                        loadTypefaces(fontRes);
                        break;
                    case 1:
                        fontRes = R.font.font2;
                        loadTypefaces(fontRes);
                        break;
                    case 2:
                        fontRes = R.font.font3;
                        loadTypefaces(fontRes);
                        break;
                    case 3:
                        fontRes = R.font.font4;
                        loadTypefaces(fontRes);
                        break;
                    case 4:
                        fontRes = R.font.font5;
                        loadTypefaces(fontRes);
                        break;
                    case 5:
                        fontRes = R.font.font6;
                        loadTypefaces(fontRes);
                        break;
                    case 6:
                        fontRes = R.font.font7;
                        loadTypefaces(fontRes);
                        break;
                    case 7:
                        fontRes = R.font.font8;
                        loadTypefaces(fontRes);
                        break;
                }
                // Through isFlagOn only an exact 1 counts as on, so stored values such as 2 or -1
                // hide the section just like 0 does.
                this.showMeal = isFlagOn(SettingDB.getInstance(activity).getSetting("melvatec_mael", 1).getValue_int());
                this.showTransliteration = isFlagOn(SettingDB.getInstance(activity).getSetting("melvatec_okunusu", 1).getValue_int());
                this.arabicTextSize = SettingDB.getInstance(activity).getSetting("melvatec_size_arapca", 20).getValue_int();
                this.latinTextSize = SettingDB.getInstance(activity).getSetting("melvatec_size_latin", 20).getValue_int();
                // This is the starting row text color; setTextColor can replace it later.
                this.textColor = activity.getResources().getColor(R.color.colorSiyah);
                this.mealSourceIndices = mealSourceIndices;
                // Copies the reference held by the static QuranFragment.mealConfigs at this
                // moment, so a later reassignment of that static field is not seen by this
                // adapter.
                this.mealConfigs = QuranFragment.mealConfigs;
                this.meals = meals;
                // Returning here keeps control from falling into case 1, which would assign the
                // final fields a second time and would not compile.
                return;
            }
            // Identical to the default branch. Java requires each final field to be assigned
            // exactly once on every path, so both branches assign all of them.
            case 1: {
                this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                this.items = items;
                this.activity = activity;
                int fontRes;
                switch (SettingDB.getInstance(activity).getSetting("melvatec_font", 1).getValue_int()) {
                    case 0:
                        fontRes = R.font.font1;
                        loadTypefaces(fontRes);
                        break;
                    case 1:
                        fontRes = R.font.font2;
                        loadTypefaces(fontRes);
                        break;
                    case 2:
                        fontRes = R.font.font3;
                        loadTypefaces(fontRes);
                        break;
                    case 3:
                        fontRes = R.font.font4;
                        loadTypefaces(fontRes);
                        break;
                    case 4:
                        fontRes = R.font.font5;
                        loadTypefaces(fontRes);
                        break;
                    case 5:
                        fontRes = R.font.font6;
                        loadTypefaces(fontRes);
                        break;
                    case 6:
                        fontRes = R.font.font7;
                        loadTypefaces(fontRes);
                        break;
                    case 7:
                        fontRes = R.font.font8;
                        loadTypefaces(fontRes);
                        break;
                }
                this.showMeal = isFlagOn(SettingDB.getInstance(activity).getSetting("melvatec_mael", 1).getValue_int());
                this.showTransliteration = isFlagOn(SettingDB.getInstance(activity).getSetting("melvatec_okunusu", 1).getValue_int());
                this.arabicTextSize = SettingDB.getInstance(activity).getSetting("melvatec_size_arapca", 20).getValue_int();
                this.latinTextSize = SettingDB.getInstance(activity).getSetting("melvatec_size_latin", 20).getValue_int();
                this.textColor = activity.getResources().getColor(R.color.colorSiyah);
                this.mealSourceIndices = mealSourceIndices;
                this.mealConfigs = QuranFragment.mealConfigs;
                this.meals = meals;
			}
		}
	}

    /**
     * Copies each char and swaps ASCII digits for their ARABIC_DIGITS entries. For example, "12"
     * gives ARABIC_DIGITS[1] followed by ARABIC_DIGITS[2], "2:5" keeps the colon between the two
     * converted digits, and an empty string gives an empty string.
     */
    public final String toArabicDigits(String value) {
        switch (this.variant) {
            default: {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < value.length(); i++) {
                    char ch = value.charAt(i);
                    if (!Character.isDigit(ch)) {
                        sb.append(ch);
                        continue;
                    }
                    // Subtracting '0' turns the chars '0' to '9' into the indexes 0 to 9.
                    sb.append(ARABIC_DIGITS[ch - '0']);
                }
                return sb.toString();
            }
            case 1: {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < value.length(); i++) {
                    char ch = value.charAt(i);
                    if (!Character.isDigit(ch)) {
                        sb.append(ch);
                        continue;
                    }
                    sb.append(ARABIC_DIGITS[ch - '0']);
                }
                return sb.toString();
            }
        }
	}

    /**
     * Only the exact value 1 gives true; 0, 2 and negative values all give false.
     */
    public final boolean isFlagOn(int value) {
        switch (this.variant) {
            default:
                return value == 1;
            case 1:
                return value == 1;
        }
    }

    // Colors the first search term found in the text red; null if none occurs.
    public final SpannableString highlightFirstTerm(SpannableStringBuilder builder) {
        switch (this.variant) {
            default: {
                SpannableString result = null;
                // Terms are tried in list order, and the first term found anywhere wins even if a
                // later term appears earlier in the text. Only that term's first occurrence is
                // colored. For example, terms [ab, c] on the text "c ab" color "ab" at 2 to 4 and
                // leave "c" plain.
                for (int i = 0; i < this.highlightTerms.size(); i++) {
                    String needle = (String)this.highlightTerms.get(i);
                    if (!builder.toString().contains(needle)) {
                        continue;
                    }
                    int start = builder.toString().indexOf(needle);
                    builder.toString().substring(0, start);
                    builder.toString().substring(start, start + needle.length());
                    builder.toString().substring(start + needle.length(), builder.length());
                    // The new SpannableString copies the builder's text and its spans, so the red
                    // number and the accent face stay and the search color is laid over them. 33
                    // is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                    result = new SpannableString(builder);
                    result.setSpan(new ForegroundColorSpan(Color.RED), start, start + needle.length(), 33);
                    // Stops after the first matching term, so at most one span is added.
                    break;
                }
                // This is null when highlightTerms is empty or no term occurs, and getView then
                // shows the unhighlighted builder.
                return result;
            }
            case 1: {
                SpannableString result = null;
                for (int i = 0; i < this.highlightTerms.size(); i++) {
                    String needle = (String)this.highlightTerms.get(i);
                    if (!builder.toString().contains(needle)) {
                        continue;
                    }
                    int start = builder.toString().indexOf(needle);
                    builder.toString().substring(0, start);
                    builder.toString().substring(start, start + needle.length());
                    builder.toString().substring(start + needle.length(), builder.length());
                    result = new SpannableString(builder);
                    result.setSpan(new ForegroundColorSpan(Color.RED), start, start + needle.length(), 33);
                    break;
                }
                return result;
            }
        }
    }

    public final void loadTypefaces(int fontRes) {
        switch (this.variant) {
            default: {
                // The font chosen in settings becomes the body face, and the other three faces are
                // fixed resources loaded on every call.
                this.bodyTypeface = ResourcesCompat.getFont(this.activity, fontRes);
                this.thinTypeface = ResourcesCompat.getFont(this.activity, R.font.flexo_thin);
                this.boldTypeface = ResourcesCompat.getFont(this.activity, R.font.flexo_bold);
                // The accent face is the font4 resource no matter which body font is chosen, so
                // the ayah number keeps one look across settings.
                this.accentTypeface = ResourcesCompat.getFont(this.activity, R.font.font4);
                return;
            }
            case 1: {
                this.bodyTypeface = ResourcesCompat.getFont(this.activity, fontRes);
                this.thinTypeface = ResourcesCompat.getFont(this.activity, R.font.flexo_thin);
                this.boldTypeface = ResourcesCompat.getFont(this.activity, R.font.flexo_bold);
                this.accentTypeface = ResourcesCompat.getFont(this.activity, R.font.font4);
                return;
			}
        }
    }

    public final void setHighlightedIndex(int index) {
        switch (this.variant) {
            default: {
                // Because highlighted stays true after the first call, each later call moves the
                // red row to the new index instead of toggling it.
                this.highlightedIndex = index;
                this.highlighted = true;
                // notifyDataSetChanged makes the list call getView again, so the new red row shows
                // at once.
                this.notifyDataSetChanged();
                return;
            }
            case 1: {
                this.highlightedIndex = index;
                this.highlighted = true;
                this.notifyDataSetChanged();
                return;
			}
        }
    }

    public final void setPlayingIndex(int index) {
        // Unlike setHighlightedIndex, this does not call notifyDataSetChanged. The green
        // background moves only when the rows are rebuilt by a later redraw.
        this.playingIndex = index;
    }

    public final void setTextColor(int color) {
        // This is read only when getView builds a row, so the new color shows after the next
        // redraw. Like setPlayingIndex, it does not start one.
        this.textColor = color;
    }

    @Override
    public final int getCount() {
        switch (this.variant) {
            default:
                // One row per element of items.
                return this.items.size();
            case 1:
                return this.items.size();
        }
    }

    /**
     * Returns the position boxed as an Integer, not the MelvatecAyet. Callers wanting the ayah must
     * read items themselves.
     */
    @Override
    public final Object getItem(int i) {
        switch (this.variant) {
            default:
                return Integer.valueOf(i);
            case 1:
                return Integer.valueOf(i);
        }
    }

    @Override
    public final long getItemId(int i) {
        switch (this.variant) {
            default:
                // The position doubles as the id, so ids follow the position rather than the ayah
                // shown there.
                return i;
            case 1:
                return i;
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        // Both branches ignore the recycled view argument and inflate a new layout on every call.
        // Rows are appended to ll_container with addView, so reusing a view would stack a second
        // set of rows under the first.
        switch (this.variant) {
            case 0: {
                // Inflating with a null parent means the layout root's own layout_ attributes are
                // not applied.
                View view1 = this.inflater.inflate(R.layout.melvatec_sure_sayfasi, null);
                LinearLayout melvatec_sure_baslik = (LinearLayout)view1.findViewById(R.id.ll_baslik);
                TextView tv_sure_name = (TextView)view1.findViewById(R.id.tv_sure_name);
                LinearLayout ll_container = (LinearLayout)view1.findViewById(R.id.ll_container);
                
                // The green background marks the playing ayah only while the static
                // QuranFragment.flagged is true.
                if (this.playingIndex == i && QuranFragment.flagged) {
                    ll_container.setBackgroundColor(this.activity.getResources().getColor(R.color.colorGreen2));
                }
                
                TextView about = null;
                StringBuilder us = null;
                // "1" marks the first ayah of a sure, which shows the sure header
                if ((((MelvatecAyet)this.items.get(i)).getSureStartEnd()).equals("1")) {
                    melvatec_sure_baslik.setVisibility(View.VISIBLE);
                    tv_sure_name.setText((((MelvatecAyet)this.items.get(i)).getSureAdiArapca()));
                    tv_sure_name.setTextColor(this.textColor);
                    // The ayah number is converted to ARABIC_DIGITS and then wrapped between the
                    // melvatec_parantez_r and melvatec_parantez_l strings, in that order.
                    String rsl = toArabicDigits(((MelvatecAyet)this.items.get(i)).getAyetno());
                    rsl = AppResources.getInstance(this.activity).getString(R.string.melvatec_parantez_r) + rsl + AppResources.getInstance(this.activity).getString(R.string.melvatec_parantez_l);
                    SpannableString srsl = new SpannableString((((MelvatecAyet)this.items.get(i)).getArapca()) + " " + rsl);
                    // The span starts at length + 1 to skip the separating space and runs to the
                    // end, so it covers only the bracketed number. For example, a 10-char ayah and
                    // a 3-char bracketed number give a 14-char string and a span from 11 to 14. 33
                    // is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                    srsl.setSpan(new ForegroundColorSpan(Color.RED), (((MelvatecAyet)this.items.get(i)).getArapca()).length() + 1, srsl.length(), 33);
                    SpannableStringBuilder ssbrsl= new SpannableStringBuilder(srsl);
                    // The accent face covers the same range. 34 is
                    // Spanned.SPAN_EXCLUSIVE_INCLUSIVE, so text appended at the end would take
                    // this span too. The builder copy already carries the red span from srsl.
                    ssbrsl.setSpan(new CustomTypefaceSpan(this.accentTypeface), (((MelvatecAyet)this.items.get(i)).getArapca()).length()+1, srsl.length(), 34);
                    TextViewJustify tvar = new TextViewJustify(this.activity);
                    // Only rows that start a sure set font padding here.
                    tvar.setIncludeFontPadding(true);
                    // Search highlighting runs on the builder that already holds the number spans,
                    // so a match inside the number overlaps the red that is already there.
                    SpannableString highlighted = highlightFirstTerm(ssbrsl);
                    if (highlighted != null) {
                        tvar.setText(highlighted, TextView.BufferType.SPANNABLE);
                    } else {
                        tvar.setText(ssbrsl, TextView.BufferType.SPANNABLE);
                    }
                    tvar.setTypeface(this.bodyTypeface);
                    tvar.setTextSize(this.arabicTextSize);
                    // The view color applies to the Arabic words. The bracketed number stays red
                    // because its ForegroundColorSpan overrides the view color.
                    tvar.setTextColor(this.textColor);
                    ll_container.addView(tvar);
                    // This check runs after the base color is set, so colorRed replaces textColor
                    // on the highlighted row. The view being added already does not change the
                    // final color.
                    if (this.highlightedIndex == i && this.highlighted) {
                        tvar.setTextColor(this.activity.getResources().getColor(R.color.colorRed));
                    }
                    
                    if (this.meals != null) {
                        TextView meal = null;
                        // For each source j, the inner loop matches only k == i, so each source
                        // adds its own i-th entry, and a source with i or fewer entries adds
                        // nothing to this row. For example, sources of 7 and 3 entries at i = 5
                        // add one header and one text, both from the first source.
                        for (int j = 0; j < this.meals.size(); j++) {
                            for (int k = 0; k < ((List)this.meals.get(j)).size(); k++) {
                                if (k == i) {
                                    meal = new TextView(this.activity);
                                    us = new StringBuilder();
                                    // The header is getMealAdi, then " (", then getDil and ")". It
                                    // comes from the mealConfigs entry at index
                                    // mealSourceIndices.get(j); for example, mealSourceIndices [3,
                                    // 0] takes source 0's header from mealConfigs.get(3).
                                    meal.setText(us.append((((MelvatecMealConfig)this.mealConfigs.get(((Integer)this.mealSourceIndices.get(j)).intValue())).getMealAdi())).append(" (").append((((MelvatecMealConfig)this.mealConfigs.get(((Integer)this.mealSourceIndices.get(j)).intValue())).getDil())).append(")").toString());
                                    meal.setTypeface(this.boldTypeface);
                                    // Section labels use a fixed 14 sp, while bodies follow
                                    // latinTextSize.
                                    meal.setTextSize(14.0f);
                                    meal.setTextColor(this.textColor);
                                    ll_container.addView(meal);
                                    // The variable about is reused here for the translation body
                                    // and assigned again for the footer below.
                                    about = new TextView(this.activity);
                                    about.setText((((MelvatecMeal)((List)this.meals.get(j)).get(k)).getMeal()));
                                    about.setTypeface(this.thinTypeface);
                                    about.setTextSize(this.latinTextSize);
                                    about.setTextColor(this.textColor);
                                    ll_container.addView(about);
                                }
                            }
                        }
                    }
                    
                    // The Turkish meal comes after all per-source rows. Its label is fixed text in
                    // the code, and in this branch it is colored yenisariyayakin instead of
                    // textColor.
                    if (this.showMeal) {
                        TextView lm = new TextView(this.activity);
                        lm.setText("Meali (Türkçe)");
                        lm.setTypeface(this.boldTypeface);
                        lm.setTextSize(14.0f);
                        lm.setTextColor(AppResources.getInstance(this.activity).getColor(R.color.yenisariyayakin));
                        ll_container.addView(lm);
                        TextView lm2 = new TextView(this.activity);
                        lm2.setText((((MelvatecAyet)this.items.get(i)).getMealiTr()));
                        lm2.setTypeface(this.thinTypeface);
                        lm2.setTextSize(this.latinTextSize);
                        lm2.setTextColor(this.textColor);
                        ll_container.addView(lm2);
                    }
                    
                    // The transliteration row comes last before the footer. Its label is the
                    // melvatec_text_1 string.
                    if (this.showTransliteration) {
                        TextView lo = new TextView(this.activity);
                        lo.setText(AppResources.getInstance(this.activity).getString(R.string.melvatec_text_1));
                        lo.setTypeface(this.boldTypeface);
                        lo.setTextSize(14.0f);
                        lo.setTextColor(this.textColor);
                        ll_container.addView(lo);
                        TextView lo2 = new TextView(this.activity);
                        lo2.setText((((MelvatecAyet)this.items.get(i)).getOkunusuTr()));
                        lo2.setTypeface(this.thinTypeface);
                        lo2.setTextSize(this.latinTextSize);
                        lo2.setTextColor(this.textColor);
                        ll_container.addView(lo2);
                    }
                    
                    // The footer uses the Latin sure name and the ayah number as stored, not
                    // passed through toArabicDigits. Gravity 17 is Gravity.CENTER.
                    about = new TextView(this.activity);
                    us = new StringBuilder();
                    about.setText(us.append((((MelvatecAyet)this.items.get(i)).getSureAdi())).append(" ").append((((MelvatecAyet)this.items.get(i)).getAyetno())).toString());
                    about.setTypeface(this.boldTypeface);
                    about.setTextSize(14.0f);
                    about.setTextColor(this.textColor);
                    about.setGravity(17);
                    ll_container.addView(about);
                    return view1;
                } else {
                    // Rows that do not start a sure hide the header. tv_sure_name still gets its
                    // text, but its color is not set here.
                    melvatec_sure_baslik.setVisibility(View.GONE);
                    tv_sure_name.setText((((MelvatecAyet)this.items.get(i)).getSureAdiArapca()));
                    String rsl = toArabicDigits(((MelvatecAyet)this.items.get(i)).getAyetno());
                    rsl = AppResources.getInstance(this.activity).getString(R.string.melvatec_parantez_r) + rsl + AppResources.getInstance(this.activity).getString(R.string.melvatec_parantez_l);
                    SpannableString srsl = new SpannableString((((MelvatecAyet)this.items.get(i)).getArapca()) + " " + rsl);
                    srsl.setSpan(new ForegroundColorSpan(Color.RED), (((MelvatecAyet)this.items.get(i)).getArapca()).length() + 1, srsl.length(), 33);
                    SpannableStringBuilder ssbrsl= new SpannableStringBuilder(srsl);
                    ssbrsl.setSpan(new CustomTypefaceSpan(this.accentTypeface), (((MelvatecAyet)this.items.get(i)).getArapca()).length()+1, srsl.length(), 34);
                    // Unlike the first-ayah row, this row does not set font padding.
                    TextViewJustify tvar = new TextViewJustify(this.activity);
                    SpannableString highlighted = highlightFirstTerm(ssbrsl);
                    if (highlighted != null) {
                        tvar.setText(highlighted, TextView.BufferType.SPANNABLE);
                    } else {
                        tvar.setText(ssbrsl, TextView.BufferType.SPANNABLE);
                    }
                    tvar.setTypeface(this.bodyTypeface);
                    tvar.setTextSize(this.arabicTextSize);
                    tvar.setTextColor(this.textColor);
                    ll_container.addView(tvar);
                    // The red override comes after the base color, just as on first-ayah rows.
                    if (this.highlightedIndex == i && this.highlighted) {
                        tvar.setTextColor(this.activity.getResources().getColor(R.color.colorRed));
                    }
                    
                    // This is the same per-source loop, matching k == i for each source.
                    if (this.meals != null) {
                        TextView meal = null;
                        for (int j = 0; j < this.meals.size(); j++) {
                            for (int k = 0; k < ((List)this.meals.get(j)).size(); k++) {
                                if (k == i) {
                                    meal = new TextView(this.activity);
                                    us = new StringBuilder();
                                    meal.setText(us.append((((MelvatecMealConfig)this.mealConfigs.get(((Integer)this.mealSourceIndices.get(j)).intValue())).getMealAdi())).append(" (").append((((MelvatecMealConfig)this.mealConfigs.get(((Integer)this.mealSourceIndices.get(j)).intValue())).getDil())).append(")").toString());
                                    meal.setTypeface(this.boldTypeface);
                                    meal.setTextSize(14.0f);
                                    meal.setTextColor(this.textColor);
                                    ll_container.addView(meal);
                                    about = new TextView(this.activity);
                                    about.setText((((MelvatecMeal)((List)this.meals.get(j)).get(k)).getMeal()));
                                    about.setTypeface(this.thinTypeface);
                                    about.setTextSize(this.latinTextSize);
                                    about.setTextColor(this.textColor);
                                    ll_container.addView(about);
                                }
                            }
                        }
                    }
                    
                    // The meal label is colored yenisariyayakin here too, so in this branch it is
                    // set apart on every row.
                    if (this.showMeal) {
                        TextView lm = new TextView(this.activity);
                        lm.setText("Meali (Türkçe)");
                        lm.setTypeface(this.boldTypeface);
                        lm.setTextSize(14.0f);
                        lm.setTextColor(AppResources.getInstance(this.activity).getColor(R.color.yenisariyayakin));
                        ll_container.addView(lm);
                        TextView lm2 = new TextView(this.activity);
                        lm2.setText((((MelvatecAyet)this.items.get(i)).getMealiTr()));
                        lm2.setTypeface(this.thinTypeface);
                        lm2.setTextSize(this.latinTextSize);
                        lm2.setTextColor(this.textColor);
                        ll_container.addView(lm2);
                    }
                    
                    // The transliteration section comes last before the footer. Its label and its
                    // text both use textColor in this branch.
                    if (this.showTransliteration) {
                        TextView lo = new TextView(this.activity);
                        lo.setText(AppResources.getInstance(this.activity).getString(R.string.melvatec_text_1));
                        lo.setTypeface(this.boldTypeface);
                        lo.setTextSize(14.0f);
                        lo.setTextColor(this.textColor);
                        ll_container.addView(lo);
                        TextView lo2 = new TextView(this.activity);
                        lo2.setText((((MelvatecAyet)this.items.get(i)).getOkunusuTr()));
                        lo2.setTypeface(this.thinTypeface);
                        lo2.setTextSize(this.latinTextSize);
                        lo2.setTextColor(this.textColor);
                        ll_container.addView(lo2);
                    }
                    
                    // The footer is built the same way as on first-ayah rows and centered with
                    // Gravity.CENTER.
                    about = new TextView(this.activity);
                    us = new StringBuilder();
                    about.setText(us.append((((MelvatecAyet)this.items.get(i)).getSureAdi())).append(" ").append((((MelvatecAyet)this.items.get(i)).getAyetno())).toString());
                    about.setTypeface(this.boldTypeface);
                    about.setTextSize(14.0f);
                    about.setTextColor(this.textColor);
                    about.setGravity(17);
                    ll_container.addView(about);
                    return view1;
                }
            }
            // Every variant other than 0, including 1, lands here. The rows match branch 0 except
            // for color: yenisariyayakin goes to the Arabic text and the transliteration text on
            // first-ayah rows, and to the transliteration label on other rows. The Turkish meal
            // label uses textColor instead.
            default: {
                View view1 = this.inflater.inflate(R.layout.melvatec_sure_sayfasi, null);
                LinearLayout melvatec_sure_baslik = (LinearLayout)view1.findViewById(R.id.ll_baslik);
                TextView tv_sure_name = (TextView)view1.findViewById(R.id.tv_sure_name);
                LinearLayout ll_container = (LinearLayout)view1.findViewById(R.id.ll_container);
                
                // The playing check is the same: it needs both the matching index and
                // QuranFragment.flagged.
                if (this.playingIndex == i && QuranFragment.flagged) {
                    ll_container.setBackgroundColor(this.activity.getResources().getColor(R.color.colorGreen2));
                }
                
                TextView about = null;
                StringBuilder us = null;
                // "1" marks the first ayah of a sure, which shows the sure header
                if ((((MelvatecAyet)this.items.get(i)).getSureStartEnd()).equals("1")) {
                    melvatec_sure_baslik.setVisibility(View.VISIBLE);
                    tv_sure_name.setText((((MelvatecAyet)this.items.get(i)).getSureAdiArapca()));
                    String rsl = toArabicDigits(((MelvatecAyet)this.items.get(i)).getAyetno());
                    rsl = AppResources.getInstance(this.activity).getString(R.string.melvatec_parantez_r) + rsl + AppResources.getInstance(this.activity).getString(R.string.melvatec_parantez_l);
                    SpannableString srsl = new SpannableString((((MelvatecAyet)this.items.get(i)).getArapca()) + " " + rsl);
                    srsl.setSpan(new ForegroundColorSpan(Color.RED), (((MelvatecAyet)this.items.get(i)).getArapca()).length() + 1, srsl.length(), 33);
                    SpannableStringBuilder ssbrsl= new SpannableStringBuilder(srsl);
                    // The span ranges are the same as in branch 0: the red color and the accent
                    // face both start one past the Arabic text.
                    ssbrsl.setSpan(new CustomTypefaceSpan(this.accentTypeface), (((MelvatecAyet)this.items.get(i)).getArapca()).length()+1, srsl.length(), 34);
                    TextViewJustify tvar = new TextViewJustify(this.activity);
                    tvar.setIncludeFontPadding(true);
                    SpannableString highlighted = highlightFirstTerm(ssbrsl);
                    if (highlighted != null) {
                        tvar.setText(highlighted, TextView.BufferType.SPANNABLE);
                    } else {
                        tvar.setText(ssbrsl, TextView.BufferType.SPANNABLE);
                    }
                    tvar.setTypeface(this.bodyTypeface);
                    tvar.setTextSize(this.arabicTextSize);
                    // Here the base color of the Arabic text is yenisariyayakin instead of
                    // textColor, so setTextColor does not reach it on first-ayah rows. The red
                    // check below still overrides it.
                    tvar.setTextColor(AppResources.getInstance(this.activity).getColor(R.color.yenisariyayakin));
                    ll_container.addView(tvar);
                    if (this.highlightedIndex == i && this.highlighted) {
                        tvar.setTextColor(this.activity.getResources().getColor(R.color.colorRed));
                    }
                    
                    // This is the same per-source block: each source adds its i-th entry when it
                    // has one.
                    if (this.meals != null) {
                        TextView meal = null;
                        for (int j = 0; j < this.meals.size(); j++) {
                            for (int k = 0; k < ((List)this.meals.get(j)).size(); k++) {
                                if (k == i) {
                                    meal = new TextView(this.activity);
                                    us = new StringBuilder();
                                    meal.setText(us.append((((MelvatecMealConfig)this.mealConfigs.get(((Integer)this.mealSourceIndices.get(j)).intValue())).getMealAdi())).append(" (").append((((MelvatecMealConfig)this.mealConfigs.get(((Integer)this.mealSourceIndices.get(j)).intValue())).getDil())).append(")").toString());
                                    meal.setTypeface(this.boldTypeface);
                                    meal.setTextSize(14.0f);
                                    meal.setTextColor(this.textColor);
                                    ll_container.addView(meal);
                                    about = new TextView(this.activity);
                                    about.setText((((MelvatecMeal)((List)this.meals.get(j)).get(k)).getMeal()));
                                    about.setTypeface(this.thinTypeface);
                                    about.setTextSize(this.latinTextSize);
                                    about.setTextColor(this.textColor);
                                    ll_container.addView(about);
                                }
                            }
                        }
                    }
                    
                    if (this.showMeal) {
                        TextView lm = new TextView(this.activity);
                        lm.setText("Meali (Türkçe)");
                        lm.setTypeface(this.boldTypeface);
                        lm.setTextSize(14.0f);
                        // In this branch the meal label follows textColor.
                        lm.setTextColor(this.textColor);
                        ll_container.addView(lm);
                        TextView lm2 = new TextView(this.activity);
                        lm2.setText((((MelvatecAyet)this.items.get(i)).getMealiTr()));
                        lm2.setTypeface(this.thinTypeface);
                        lm2.setTextSize(this.latinTextSize);
                        lm2.setTextColor(this.textColor);
                        ll_container.addView(lm2);
                    }
                    
                    if (this.showTransliteration) {
                        TextView lo = new TextView(this.activity);
                        lo.setText(AppResources.getInstance(this.activity).getString(R.string.melvatec_text_1));
                        lo.setTypeface(this.boldTypeface);
                        lo.setTextSize(14.0f);
                        lo.setTextColor(this.textColor);
                        ll_container.addView(lo);
                        TextView lo2 = new TextView(this.activity);
                        lo2.setText((((MelvatecAyet)this.items.get(i)).getOkunusuTr()));
                        lo2.setTypeface(this.thinTypeface);
                        lo2.setTextSize(this.latinTextSize);
                        // On first-ayah rows, the transliteration text, not its label, takes
                        // yenisariyayakin.
                        lo2.setTextColor(AppResources.getInstance(this.activity).getColor(R.color.yenisariyayakin));
                        ll_container.addView(lo2);
                    }
                    
                    // This footer uses the sure name and the unconverted ayah number, centered.
                    about = new TextView(this.activity);
                    us = new StringBuilder();
                    about.setText(us.append((((MelvatecAyet)this.items.get(i)).getSureAdi())).append(" ").append((((MelvatecAyet)this.items.get(i)).getAyetno())).toString());
                    about.setTypeface(this.boldTypeface);
                    about.setTextSize(14.0f);
                    about.setTextColor(this.textColor);
                    about.setGravity(17);
                    ll_container.addView(about);
                    return view1;
                } else {
                    // Rows that do not start a sure hide the header, as in branch 0.
                    melvatec_sure_baslik.setVisibility(View.GONE);
                    tv_sure_name.setText((((MelvatecAyet)this.items.get(i)).getSureAdiArapca()));
                    String rsl = toArabicDigits(((MelvatecAyet)this.items.get(i)).getAyetno());
                    rsl = AppResources.getInstance(this.activity).getString(R.string.melvatec_parantez_r) + rsl + AppResources.getInstance(this.activity).getString(R.string.melvatec_parantez_l);
                    SpannableString srsl = new SpannableString((((MelvatecAyet)this.items.get(i)).getArapca()) + " " + rsl);
                    srsl.setSpan(new ForegroundColorSpan(Color.RED), (((MelvatecAyet)this.items.get(i)).getArapca()).length() + 1, srsl.length(), 33);
                    SpannableStringBuilder ssbrsl= new SpannableStringBuilder(srsl);
                    ssbrsl.setSpan(new CustomTypefaceSpan(this.accentTypeface), (((MelvatecAyet)this.items.get(i)).getArapca()).length()+1, srsl.length(), 34);
                    TextViewJustify tvar = new TextViewJustify(this.activity);
                    SpannableString highlighted = highlightFirstTerm(ssbrsl);
                    if (highlighted != null) {
                        tvar.setText(highlighted, TextView.BufferType.SPANNABLE);
                    } else {
                        tvar.setText(ssbrsl, TextView.BufferType.SPANNABLE);
                    }
                    tvar.setTypeface(this.bodyTypeface);
                    tvar.setTextSize(this.arabicTextSize);
                    // On rows that do not start a sure, the Arabic text goes back to textColor.
                    tvar.setTextColor(this.textColor);
                    ll_container.addView(tvar);
                    if (this.highlightedIndex == i && this.highlighted) {
                        tvar.setTextColor(this.activity.getResources().getColor(R.color.colorRed));
                    }
                    
                    // Per-source translations are added the same way as above.
                    if (this.meals != null) {
                        TextView meal = null;
                        for (int j = 0; j < this.meals.size(); j++) {
                            for (int k = 0; k < ((List)this.meals.get(j)).size(); k++) {
                                if (k == i) {
                                    meal = new TextView(this.activity);
                                    us = new StringBuilder();
                                    meal.setText(us.append((((MelvatecMealConfig)this.mealConfigs.get(((Integer)this.mealSourceIndices.get(j)).intValue())).getMealAdi())).append(" (").append((((MelvatecMealConfig)this.mealConfigs.get(((Integer)this.mealSourceIndices.get(j)).intValue())).getDil())).append(")").toString());
                                    meal.setTypeface(this.boldTypeface);
                                    meal.setTextSize(14.0f);
                                    meal.setTextColor(this.textColor);
                                    ll_container.addView(meal);
                                    about = new TextView(this.activity);
                                    about.setText((((MelvatecMeal)((List)this.meals.get(j)).get(k)).getMeal()));
                                    about.setTypeface(this.thinTypeface);
                                    about.setTextSize(this.latinTextSize);
                                    about.setTextColor(this.textColor);
                                    ll_container.addView(about);
                                }
                            }
                        }
                    }
                    
                    if (this.showMeal) {
                        TextView lm = new TextView(this.activity);
                        lm.setText("Meali (Türkçe)");
                        lm.setTypeface(this.boldTypeface);
                        lm.setTextSize(14.0f);
                        // The meal label again follows textColor.
                        lm.setTextColor(this.textColor);
                        ll_container.addView(lm);
                        TextView lm2 = new TextView(this.activity);
                        lm2.setText((((MelvatecAyet)this.items.get(i)).getMealiTr()));
                        lm2.setTypeface(this.thinTypeface);
                        lm2.setTextSize(this.latinTextSize);
                        lm2.setTextColor(this.textColor);
                        ll_container.addView(lm2);
                    }
                    
                    if (this.showTransliteration) {
                        TextView lo = new TextView(this.activity);
                        lo.setText(AppResources.getInstance(this.activity).getString(R.string.melvatec_text_1));
                        lo.setTypeface(this.boldTypeface);
                        lo.setTextSize(14.0f);
                        // On rows that do not start a sure, the transliteration label, not its
                        // text, takes yenisariyayakin.
                        lo.setTextColor(AppResources.getInstance(this.activity).getColor(R.color.yenisariyayakin));
                        ll_container.addView(lo);
                        TextView lo2 = new TextView(this.activity);
                        lo2.setText((((MelvatecAyet)this.items.get(i)).getOkunusuTr()));
                        lo2.setTypeface(this.thinTypeface);
                        lo2.setTextSize(this.latinTextSize);
                        lo2.setTextColor(this.textColor);
                        ll_container.addView(lo2);
                    }
                    
                    // The footer closes the row in the same way in all four paths.
                    about = new TextView(this.activity);
                    us = new StringBuilder();
                    about.setText(us.append((((MelvatecAyet)this.items.get(i)).getSureAdi())).append(" ").append((((MelvatecAyet)this.items.get(i)).getAyetno())).toString());
                    about.setTypeface(this.boldTypeface);
                    about.setTextSize(14.0f);
                    about.setTextColor(this.textColor);
                    about.setGravity(17);
                    ll_container.addView(about);
                    return view1;
                }
            }
        }
    }
}
