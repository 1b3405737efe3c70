/*
 * Builds a two-page multimedia screen. It reads a JSON description from a raw resource with Gson,
 * shows its images in a two-column grid and its sounds in a list, and puts both under a ViewPager.
 * Two tab labels on neumorphic cards switch the pager through TabClickListener, and
 * MultimediaPageChangeListener in mode 0 keeps the cards and fonts in step when the user swipes. A
 * banner ad is loaded into the ad container unless AdManager reports the user as ad-free.
 */
package app.multimedia;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.multimedia.Multimedia;
import com.lanrevio.ezanvaktipro.entity.multimedia.MultimediaSound;
import com.lanrevio.ezanvaktipro.entity.multimedia.MultimediaSoundModel;

import ads.AdManager;
import com.google.android.gms.ads.AdSize;
import util.AdVisibilityUtils;
import app.content.ui.ContentAdapter;
import app.content.ui.SoundAdapter2;
import ui.grid.SpacingDecoration;
import app.quran.ui.NavigationClickListener;
import app.ui.ScreenPagerAdapter;
import app.ui.AppResources;

import androidx.core.content.res.ResourcesCompat;

import com.google.gson.Gson;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class DetailFragment extends Fragment {
    /**
     * Set from the inflated view in onCreateView, so it is null before the view exists.
     */
    public Context context;
    /**
     * Used for the ad checks at the end of onCreateView.
     */
    public View rootView;

    /**
     * Replaced with a fresh parse each time the view is created.
     */
    public Multimedia multimedia;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_media, container, false);
        context = view.getContext();
        rootView = view;
        ImageView ivBackBtn = view.findViewById(R.id.iv_back_btn);
        ViewPager vpMultiMedia = view.findViewById(R.id.vp_multi_media);
        LinearLayout llAdmob = view.findViewById(R.id.ll_admob);
        RecyclerView rvImage = view.findViewById(R.id.rv_image);
        RecyclerView rvSound = view.findViewById(R.id.rv_sound);
        TextView tvTab1 = view.findViewById(R.id.tv_tab_1);
        TextView tvTab2 = view.findViewById(R.id.tv_tab_2);
        NeumorphCardView neo1 = view.findViewById(R.id.neo1);
        NeumorphCardView neo2 = view.findViewById(R.id.neo2);
        ivBackBtn.setOnClickListener(new NavigationClickListener(this, 2));
        Gson jsonMapper = new Gson();
        AppResources appResources = AppResources.getInstance(view.getContext());
        // The raw JSON is read to text through AppResources and mapped onto Multimedia; malformed
        // JSON makes Gson throw here and the view is never returned.
        InputStream stream = getResources().openRawResource(R.raw.multimedia);
        appResources.getClass();
        multimedia = (Multimedia) jsonMapper.fromJson(AppResources.readText(stream), Multimedia.class);
        getContext();
        // Two columns, so six images fill three rows.
        rvImage.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvImage.addItemDecoration(new SpacingDecoration());
        getContext();
        rvSound.setLayoutManager(new LinearLayoutManager(getContext()));
        // The pager has its own adapter; the two RecyclerViews are configured separately on the
        // same inflated view.
        vpMultiMedia.setAdapter(new ScreenPagerAdapter(this, 2));
        ContentAdapter contentAdapter = new ContentAdapter(context, multimedia.getMultimediaImageList());
        rvImage.setAdapter(contentAdapter);
        // Each MultimediaSound is turned into a MultimediaSoundModel holding only its name and
        // link, in list order, for SoundAdapter2.
        ArrayList soundModels = new ArrayList();
        for (MultimediaSound sound : (List<MultimediaSound>) multimedia.getMultimediaSoundList()) {
            MultimediaSoundModel multimediaSoundModel = new MultimediaSoundModel(sound.getName(), sound.getLink());
            soundModels.add(multimediaSoundModel);
        }
        SoundAdapter2 soundAdapter = new SoundAdapter2(getActivity(), soundModels);
        rvSound.setAdapter(soundAdapter);
        final Typeface boldTypeface = ResourcesCompat.getFont(context, R.font.avenirbold);
        final Typeface normalTypeface = ResourcesCompat.getFont(context, R.font.avenirnormal);
        // The typeface arguments are swapped between the two listeners so the clicked tab gets the
        // bold font: tab 1 passes bold then normal, tab 2 passes normal then bold.
        // TabClickListener applies them as given.
        tvTab1.setOnClickListener(new TabClickListener(neo1, neo2, tvTab1, boldTypeface, tvTab2, normalTypeface, vpMultiMedia, 0));
        tvTab2.setOnClickListener(new TabClickListener(neo1, neo2, tvTab1, normalTypeface, tvTab2, boldTypeface, vpMultiMedia, 1));
        // Receives bold then normal, which onPageScrolled applies as tab 1 bold at page 0 and
        // swapped at page 1.
        vpMultiMedia.addOnPageChangeListener(new MultimediaPageChangeListener(this, neo1, neo2, tvTab1, boldTypeface, tvTab2, normalTypeface));
        if (!AdManager.getInstance(rootView.getContext()).isAdFree()) {
            AdManager.getInstance(rootView.getContext()).getClass();
            AdManager.loadBanner(rootView.getContext(), AdSize.BANNER, llAdmob);
            return view;
        } else {
            // With ad-free on, no banner is requested and the ad container is passed to
            // AdVisibilityUtils with the value 4.
            AdVisibilityUtils.applyVisibility(rootView, llAdmob, 4);
            return view;
        }
    }
}
