/*
 * Shows the page images for one prayer type. onCreate restores the prayer from the arguments when
 * the no-arg constructor was used. onCreateView builds URL arrays for all five prayers, sets the
 * title and calls loadImages for the chosen prayer, then attaches a SelsatorPagerAdapter to the
 * ViewPager. loadImages checks the external cache for files named from the prayer's code and page
 * number, and passes only the missing URLs to a SoundDownloadTask.
 */
package app.selsator;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.content.ui.SoundDownloadTask;

import com.lanrevio.ezanvaktipro.alarm.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.ui.AppResources;
import prayer.PrayerType;

/**
 * Shows the selsator pages for one prayer. Images are fetched only when no cached copy exists on
 * disk, then shown through a ViewPager.
 */
public class SelsatorChildFragment extends Fragment {

    /**
     * Set by the one-argument constructor or by onCreate. If it is still null in onCreateView, no
     * title is set and loadImages is never called, which matters because loadImages reads
     * prayerTime.code without a check.
     */
    public PrayerType prayerTime;

    /**
     * Kept so onCreateView can use its context for the base URL string and AppResources.
     */
    public View rootView;

    /**
     * Filled in onCreateView and given its adapter only after the image check has run.
     */
    public ViewPager viewPager;

    /**
     * The chosen prayer decides the title and which image set is checked and downloaded. It is
     * also kept in the arguments.
     */
    public SelsatorChildFragment(PrayerType prayerTime) {
        this.prayerTime = prayerTime;
        Bundle arguments = new Bundle();
        // The key "prayerTime" must match the one onCreate reads, or a re-created fragment would
        // get no prayer back.
        arguments.putSerializable("prayerTime", prayerTime);
        setArguments(arguments);
    }

    /**
     * With this constructor prayerTime starts null. When the system re-creates the fragment,
     * onCreate reads it back from the arguments, so the same title and images are shown.
     */
    public SelsatorChildFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps a value already set by the one-argument constructor, so the
        // arguments are read only for an instance built through the no-arg constructor.
        if (prayerTime == null) {
            prayerTime = (PrayerType) getArguments().getSerializable("prayerTime");
        }
    }


    /**
     * These stay null until onCreateView fills them. Only the array for the current prayer is
     * passed to loadImages, and the others are built but never read here.
     */
    public String[] sabahImages;
    public String[] ogleImages;
    public String[] ikindiImages;
    public String[] aksamImages;
    public String[] yatsiImages;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_selsator_child, container, false);

        ImageView backBtn = (ImageView) rootView.findViewById(R.id.iv_back_btn);
        TextView title = (TextView) rootView.findViewById(R.id.tv_baslik);

        viewPager = (ViewPager) rootView.findViewById(R.id.vp_selsator);

        // Each URL is the api_selsator base, a per-prayer folder, and a 1-based page number, e.g.
        // base + "sabah/3.png" for page 3. The arrays hold 15, 10, 13, 13 and 10 pages. They are
        // rebuilt every time the view is created.
        sabahImages = new String[]{
                rootView.getContext().getString(R.string.api_selsator) + "sabah/" + 1 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "sabah/" + 2 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "sabah/" + 3 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "sabah/" + 4 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "sabah/" + 5 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "sabah/" + 6 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "sabah/" + 7 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "sabah/" + 8 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "sabah/" + 9 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "sabah/" + 10 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "sabah/" + 11 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "sabah/" + 12 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "sabah/" + 13 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "sabah/" + 14 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "sabah/" + 15 + ".png"
        };

        ogleImages = new String[]{
                rootView.getContext().getString(R.string.api_selsator) + "oglen/" + 1 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "oglen/" + 2 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "oglen/" + 3 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "oglen/" + 4 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "oglen/" + 5 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "oglen/" + 6 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "oglen/" + 7 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "oglen/" + 8 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "oglen/" + 9 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "oglen/" + 10 + ".png"
        };

        ikindiImages = new String[]{
                rootView.getContext().getString(R.string.api_selsator) + "ikindi/" + 1 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "ikindi/" + 2 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "ikindi/" + 3 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "ikindi/" + 4 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "ikindi/" + 5 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "ikindi/" + 6 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "ikindi/" + 7 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "ikindi/" + 8 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "ikindi/" + 9 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "ikindi/" + 10 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "ikindi/" + 11 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "ikindi/" + 12 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "ikindi/" + 13 + ".png"

        };

        aksamImages = new String[]{
                rootView.getContext().getString(R.string.api_selsator) + "aksam/" + 1 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "aksam/" + 2 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "aksam/" + 3 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "aksam/" + 4 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "aksam/" + 5 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "aksam/" + 6 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "aksam/" + 7 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "aksam/" + 8 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "aksam/" + 9 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "aksam/" + 10 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "aksam/" + 11 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "aksam/" + 12 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "aksam/" + 13 + ".png",
        };

        yatsiImages = new String[]{
                rootView.getContext().getString(R.string.api_selsator) + "yatsi/" + 1 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "yatsi/" + 2 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "yatsi/" + 3 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "yatsi/" + 4 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "yatsi/" + 5 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "yatsi/" + 6 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "yatsi/" + 7 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "yatsi/" + 8 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "yatsi/" + 9 + ".png",
                rootView.getContext().getString(R.string.api_selsator) + "yatsi/" + 10 + ".png"
        };


        // requireNonNull throws a NullPointerException when the fragment has no activity, instead
        // of calling onBackPressed on null.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        });

        // The switch has no default, so a null prayer or one not listed leaves the title as the
        // layout sets it and downloads nothing, but the adapter below is still attached.
        if (prayerTime != null) {
            switch (prayerTime) {
                case SABAH_NAMAZI:
                    title.setText(AppResources.getInstance(rootView.getContext()).getString(R.string.t_sabah));
                    loadImages(sabahImages);
                    break;
                case OGLE_NAMAZI:
                    title.setText(AppResources.getInstance(rootView.getContext()).getString(R.string.t_ogle));
                    loadImages(ogleImages);
                    break;
                case IKINDI_NAMAZI:
                    title.setText(AppResources.getInstance(rootView.getContext()).getString(R.string.t_ikindi));
                    loadImages(ikindiImages);
                    break;
                case AKSAM_NAMAZI:
                    title.setText(AppResources.getInstance(rootView.getContext()).getString(R.string.t_aksam));
                    loadImages(aksamImages);
                    break;
                case YATSI_NAMAZI:
                    title.setText(AppResources.getInstance(rootView.getContext()).getString(R.string.t_yatsi));
                    loadImages(yatsiImages);
                    break;
            }
        }

        // The adapter gets this fragment, the view's context and 0. It is attached after
        // loadImages has checked the cache and handed any missing URLs to the download task.
        SelsatorPagerAdapter adapter = new SelsatorPagerAdapter(this, rootView.getContext(), 0);
        viewPager.setAdapter(adapter);

        return rootView;
    }


    /**
     * Needs an attached activity and a non-null prayerTime. For example, with a 10-page array
     * where files 1, 2, 3 and 7 are cached, the task gets six URLs, for pages 4, 5, 6, 8, 9 and
     * 10, along with the count 6. The file names use prayerTime.code, while the URLs use the
     * folder names above, so array entry i - 1 is matched to file code_i.png.
     */
    public final void loadImages(String[] images) {

        // Collect only the images that are not cached on disk yet
        ArrayList<String> selsatorImg = new ArrayList<>();
        selsatorImg.clear();
        // The loop counts from 1 so i equals the page number in the file name, and images[i - 1]
        // turns it back into an array index.
        for (int i = 1; i <= images.length; i++) {
            // The cache path is the external cache directory, then the "Namaz Vakti Pro" folder,
            // then code_page.png. It must match the name the download task writes, or every page
            // would count as missing on each visit.
            File f = new File(getActivity().getExternalCacheDir(), "Namaz Vakti Pro/" + prayerTime.code + "_" + i + ".png");
            if (!f.exists()) {
                selsatorImg.add(images[i - 1]);
                // Both outcomes are logged at error level under the tag "Veri", so the cache state
                // of each page shows in the log.
                Log.e("Veri", "dosya yok " + f.getPath());
            } else {
                Log.e("Veri", "dosya var " + f.getPath());
            }
        }

        // The copy keeps list order, so the task receives the missing URLs in rising page order.
        String[] imgList = new String[selsatorImg.size()];
        for (int i = 0; i < selsatorImg.size(); i++) {
            imgList[i] = selsatorImg.get(i);
        }

        // No task is created when every page is already cached. When one is created, the count it
        // gets always equals the number of URLs passed to execute.
        if (imgList.length > 0)
            new SoundDownloadTask(this, imgList.length, prayerTime).execute(imgList);
    }
}
