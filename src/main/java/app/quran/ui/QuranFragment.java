/*
 * Builds the ayet groupings and meal data held in static fields, so onCreateView must run before
 * groupIndexOf or any other reader of those lists. It parses the bundled ayet and meal-config JSON
 * with Gson. It then makes three single passes that cut the ayet list wherever the page, surah or
 * juz number changes. Next it reads one downloaded meal file per stored meal position from the
 * external cache. Finally it builds the pager adapter for the chosen grouping, and onResume
 * restores the saved page.
 */
package app.quran.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecAyet;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecMeal;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecMealConfig;

import app.content.ui.DuaPagerAdapter;
import helpers.FragmentHelper;
import com.google.gson.Gson;
import app.ui.AppResources;
import app.quran.model.AyetGroup;
import app.quran.model.JuzGroup;
import app.quran.model.PageGroup;
import app.quran.model.SurahGroup;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Main Quran screen. Parses every ayet from the bundled raw resource, groups them three ways
 * (page, surah, juz) into static lists, loads any downloaded meal files, and shows one grouping in
 * a ViewPager chosen by the "melvatec_yazi" setting (0 page, 1 surah, 2 juz).
 */
public class QuranFragment extends Fragment {
    /**
     * Written by the play handler when an ayet starts playing.
     */
    public static int currentAyetIndex;
    public View rootView;
    public static boolean enabled = true;
    public static boolean flagged;
    public ViewPager viewPager;
    public DuaPagerAdapter pagerAdapter;
    public int pageIndex;
    /**
     * The three grouping lists are rebuilt on every onCreateView and replace the previous ones.
     */
    public static ArrayList surahGroups;
    public static ArrayList juzGroups;
    public static ArrayList pageGroups;
    public static List mealConfigs;
    public static ArrayList loadedMeals;
    public static List mealPositions;
    public static int lastIndex;

    public QuranFragment() {
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_melvatec_main, viewGroup, false);
        this.viewPager = this.rootView.findViewById(R.id.vp_melvatec);
        Gson jsonMapper = new Gson();
        List list = (List) jsonMapper.fromJson(AppResources.getInstance(this.rootView.getContext()).readStream(this.getResources().openRawResource(R.raw.melvatec)), TypeToken.getParameterized(List.class, MelvatecAyet.class).getType());
        List list2 = (List) jsonMapper.fromJson(AppResources.getInstance(this.rootView.getContext()).readStream(this.rootView.getContext().getResources().openRawResource(R.raw.melvatec_meal)), TypeToken.getParameterized(List.class, MelvatecMealConfig.class).getType());
        mealConfigs = list2;
        // Group the ayets by page
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        int i = 0;
        int i2 = 1;
        // Ayets must arrive in page order: each change of page number flushes the current group
        // and starts a new one. For pages 1,1,2 the step at index 2 flushes [a0,a1] and starts
        // [a2].
        while(i < list.size()) {
            if (i2 == Integer.valueOf(((MelvatecAyet)list.get(i)).getSayfa()).intValue()) {
                arrayList2.add(list.get(i));
            } else {
                i2 = Integer.valueOf(((MelvatecAyet)list.get(i)).getSayfa()).intValue();
                arrayList.add(new PageGroup(arrayList2));
                arrayList2 = new ArrayList();
                arrayList2.add(list.get(i));
            }

            ++i;
            // The last group is flushed only when the final ayet is on page 604, so a list ending
            // on any other page drops its last group. If the first ayet is not on page 1, the
            // first flush adds an empty group.
            if (i == list.size() && i2 == 604) {
                arrayList.add(new PageGroup(arrayList2));
            }
        }

        pageGroups = arrayList;
        // Group the ayets by surah
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        i = 1;
        i2 = 0;

        int i3;
        // Same cut-on-change pass keyed on surah number, starting from surah 1 and flushing the
        // last group only when the list ends on surah 114; i3 is just the look-ahead count.
        for(i3 = 0; i2 < list.size(); ++i2) {
            if (i == Integer.valueOf(((MelvatecAyet)list.get(i2)).getSureno()).intValue()) {
                arrayList4.add(list.get(i2));
            } else {
                i = Integer.valueOf(((MelvatecAyet)list.get(i2)).getSureno()).intValue();
                arrayList3.add(new SurahGroup(arrayList4));
                arrayList4 = new ArrayList();
                arrayList4.add(list.get(i2));
            }

            i3 = i2 + 1;
            if (i3 == list.size() && i == 114) {
                arrayList3.add(new SurahGroup(arrayList4));
            }
        }

        surahGroups = arrayList3;
        // Group the ayets by juz
        arrayList3 = new ArrayList();
        arrayList4 = new ArrayList();
        i3 = 0;
        // Same pass keyed on juz number, starting from juz 1, with the final group flushed only
        // when the list ends on juz 30.
        for(i2 = 1; i3 < list.size(); ++i3) {
            if (i2 == Integer.valueOf(((MelvatecAyet)list.get(i3)).getCuz()).intValue()) {
                arrayList4.add(list.get(i3));
            } else {
                i2 = Integer.valueOf(((MelvatecAyet)list.get(i3)).getCuz()).intValue();
                arrayList3.add(new JuzGroup(arrayList4));
                arrayList4 = new ArrayList();
                arrayList4.add(list.get(i3));
            }

            i = i3 + 1;
            if (i == list.size() && i2 == 30) {
                arrayList3.add(new JuzGroup(arrayList4));
            }
        }

        juzGroups = arrayList3;
        jsonMapper = new Gson();
        String str = SettingDB.getInstance(this.rootView.getContext()).getSetting("melvatec_mealler_positions", "").getValue_str();
        // An empty setting leaves the static mealPositions untouched, so it keeps what an earlier
        // call loaded, or null on first use.
        if (!str.equals("")) {
            mealPositions = (List) jsonMapper.fromJson(str, TypeToken.getParameterized(List.class, Integer.class).getType());
        }

        // Rebuilt each time; a missing or empty file adds nothing, so indexes here can drift from
        // mealPositions.
        loadedMeals = new ArrayList();
        if (mealPositions != null) {
            for(i = 0; i < mealPositions.size(); ++i) {
                // Stored positions are zero-based but file names are one-based. For example,
                // position 0 reads MelvatecMeal/1.json from the external cache.
                File file = new File(this.rootView.getContext().getExternalCacheDir(), "MelvatecMeal/" + (Integer.parseInt(((Integer)mealPositions.get(i)).toString()) + 1) + ".json");

                try {
                    if (file.exists()) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                        StringBuilder stringBuilder = new StringBuilder();

                        // Reads the whole file line by line, re-adding the newline that readLine
                        // strips.
                        while(true) {
                            str = bufferedReader.readLine();
                            if (str == null) {
                                break;
                            }

                            stringBuilder.append(str);
                            stringBuilder.append("\n");
                        }

                        if (!stringBuilder.toString().equals("")) {
                            List list3 = (List)jsonMapper.fromJson(stringBuilder.toString(), TypeToken.getParameterized(List.class, MelvatecMeal.class).getType());
                            loadedMeals.add(list3);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The setting is zero-based, so +1 gives 1 page, 2 surah, 3 juz; the three DuaPagerAdapter
        // constructors are told apart only by argument order. Any other value leaves pagerAdapter
        // null.
        int goToType = FragmentHelper.getSettingInt(this.rootView, "melvatec_yazi", 0) + 1;
        switch(goToType) {
            case 1:
                this.pagerAdapter = new DuaPagerAdapter(this.viewPager, this.getChildFragmentManager(), this, pageGroups);
                break;
            case 2:
                this.pagerAdapter = new DuaPagerAdapter(this.viewPager, this.getChildFragmentManager(), surahGroups, this);
                break;
            case 3:
                this.pagerAdapter = new DuaPagerAdapter(this.viewPager, juzGroups, this.getChildFragmentManager(), this);
        }

        this.viewPager.setAdapter(this.pagerAdapter);
        return this.rootView;
    }

    /**
     * Index of the group holding the ayet with this sira, in the group list of view mode 1 (page),
     * 2 (surah) or 3 (juz).
     */
    public static int groupIndexOf(int mode, String sira) {
        // Mode 2 searches surah groups, 3 juz groups and anything else page groups, so the lists
        // must already be built.
        List groups = mode == 2 ? surahGroups : mode == 3 ? juzGroups : pageGroups;
        for (int i = 0; i < groups.size(); i++) {
            for (Object ayet : ((AyetGroup) groups.get(i)).ayets) {
                if (((MelvatecAyet) ayet).getSira().equals(sira)) {
                    return i;
                }
            }
        }
        // No match also returns 0, the same as a match in the first group.
        return 0;
    }

    public final void onResume() {
        super.onResume();
        // Reapplies the stored pageIndex when the screen returns, then refreshes the pages so they
        // redraw from current data.
        this.viewPager.setCurrentItem(this.pageIndex);
        this.pagerAdapter.notifyDataSetChanged();
    }
}
