/*
 * Summary screen of six cards, each showing how many kaza entries are stored for one prayer type,
 * plus a back button, a popup menu and an ad area. onCreateView inflates the layout, binds the six
 * count views and only then calls updateKazaCounts, which reads every entry from TrackerDatabase
 * and writes the totals per type. Each card gets a KazaNavClickListener with a code from 1 to 6
 * that opens the matching KazaListFragment, and the back button gets code 0. Menu item clicks go
 * to a CompassCallback built with code 17.
 */
package app.kaza.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.lanrevio.ezanvaktipro.alarm.R;

import ads.AdManager;

import callbacks.CompassCallback;

import com.google.android.gms.ads.AdSize;

import app.content.model.KazaEntry;

import app.ui.AppResources;

import ja.TrackerDatabase;

import java.util.ArrayList;
import java.util.Iterator;

import util.AdVisibilityUtils;

public class KazaSummaryFragment extends Fragment {
    /**
     * Replaced with a fresh readAll result on every updateKazaCounts call.
     */
    public ArrayList kazaList;
    public TextView sabahCountView;
    public TextView ogleCountView;
    public TextView ikindiCountView;
    public TextView aksamCountView;
    public TextView yatsiCountView;
    public TextView vitrCountView;
    public View rootView;

    /**
     * Needs rootView and all six count views already assigned, because it takes its context from
     * rootView and writes to each view. The totals are recounted from zero on every call, so
     * calling it again after the stored entries change refreshes the screen.
     */
    public final void updateKazaCounts() {
        int sabahCount = 0;
        int ogleCount = 0;
        int ikindiCount = 0;
        int aksamCount = 0;
        int yatsiCount = 0;
        int vitrCount = 0;
        this.kazaList = TrackerDatabase.openKaza(this.rootView.getContext()).readAll();
        Iterator it = this.kazaList.iterator();
        while (it.hasNext()) {
            // Example: entries with ordinals 0, 0 and 3 give sabahCount 2, aksamCount 1 and zero
            // for the other four counters.
            KazaEntry kazaEntry = (KazaEntry) it.next();
            // The prayer type's ordinal selects the counter; unknown ordinals are skipped.
            int iOrdinal = kazaEntry.prayerType.ordinal();
            // The counters follow the declaration order of PrayerType, whereas
            // KazaNavClickListener names the constants; reordering the enum would move these
            // counts onto other cards.
            if (iOrdinal == 0) {
                sabahCount++;
            } else if (iOrdinal == 1) {
                ogleCount++;
            } else if (iOrdinal == 2) {
                ikindiCount++;
            } else if (iOrdinal == 3) {
                aksamCount++;
            } else if (iOrdinal == 4) {
                yatsiCount++;
            } else if (iOrdinal == 5) {
                vitrCount++;
            }
        }
        // Each line is the localized kaza_sayisi string, a space and the number, and a type with
        // no entries shows 0.
        this.sabahCountView.setText(AppResources.from(this.rootView.getContext()).getString(R.string.kaza_sayisi) + " " + sabahCount);
        this.ogleCountView.setText(AppResources.from(this.rootView.getContext()).getString(R.string.kaza_sayisi) + " " + ogleCount);
        this.ikindiCountView.setText(AppResources.from(this.rootView.getContext()).getString(R.string.kaza_sayisi) + " " + ikindiCount);
        this.aksamCountView.setText(AppResources.from(this.rootView.getContext()).getString(R.string.kaza_sayisi) + " " + aksamCount);
        this.yatsiCountView.setText(AppResources.from(this.rootView.getContext()).getString(R.string.kaza_sayisi) + " " + yatsiCount);
        this.vitrCountView.setText(AppResources.from(this.rootView.getContext()).getString(R.string.kaza_sayisi) + " " + vitrCount);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_kazalar, viewGroup, false);
        // The tv_*_namazi ids are looked up as CardViews, which are the tappable cards, while the
        // *_kaza_sayisi ids are the TextViews that receive the counts.
        CardView cardView = (CardView) this.rootView.findViewById(R.id.tv_sabah_namazi);
        CardView cardView2 = (CardView) this.rootView.findViewById(R.id.tv_ogle_namazi);
        CardView cardView3 = (CardView) this.rootView.findViewById(R.id.tv_ikindi_namazi);
        CardView cardView4 = (CardView) this.rootView.findViewById(R.id.tv_aksam_namazi);
        CardView cardView5 = (CardView) this.rootView.findViewById(R.id.tv_yatsi_namazi);
        CardView cardView6 = (CardView) this.rootView.findViewById(R.id.tv_vitr_namazi);
        ImageView imageView = (ImageView) this.rootView.findViewById(R.id.iv_back_btn);
        ImageView imageView2 = (ImageView) this.rootView.findViewById(R.id.iv_menu_btn);
        TextView textView = (TextView) this.rootView.findViewById(R.id.tv_sabah_namazi_kaza_sayisi);
        this.sabahCountView = textView;
        View viewFindViewById = this.rootView.findViewById(R.id.tv_ogle_namazi_kaza_sayisi);
        this.ogleCountView = (TextView) viewFindViewById;
        this.ikindiCountView = (TextView) this.rootView.findViewById(R.id.tv_ikindi_namazi_kaza_sayisi);
        this.aksamCountView = (TextView) this.rootView.findViewById(R.id.tv_aksam_namazi_kaza_sayisi);
        this.yatsiCountView = (TextView) this.rootView.findViewById(R.id.tv_yatsi_namazi_kaza_sayisi);
        this.vitrCountView = (TextView) this.rootView.findViewById(R.id.tv_vitr_namazi_kaza_sayisi);
        // This call must stay after the six count views are assigned, or updateKazaCounts would
        // call setText on null fields.
        updateKazaCounts();
        imageView.setOnClickListener(new KazaNavClickListener(this, 0));
        imageView2.setOnClickListener(view -> {
            PopupMenu popupMenu = new PopupMenu(view.getContext(), imageView2);
            popupMenu.getMenuInflater().inflate(R.menu.popup_kazalar, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new CompassCallback(this, 17));
            popupMenu.show();
        });
        cardView.setOnClickListener(new KazaNavClickListener(this, 1));
        cardView2.setOnClickListener(new KazaNavClickListener(this, 2));
        cardView3.setOnClickListener(new KazaNavClickListener(this, 3));
        cardView4.setOnClickListener(new KazaNavClickListener(this, 4));
        cardView5.setOnClickListener(new KazaNavClickListener(this, 5));
        // Code 6 has no case of its own in KazaNavClickListener and falls to the default branch,
        // which opens the VITR_NAMAZI list.
        cardView6.setOnClickListener(new KazaNavClickListener(this, 6));
        LinearLayout linearLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_admob);
        // Either a fallback ad with code 4 fills ll_admob, or a banner of standard size is loaded
        // into it.
        if (AdVisibilityUtils.usesFallbackAd(this.rootView)) {
            AdVisibilityUtils.showFallbackAd(this.rootView, linearLayout, 4);
        } else {
            AdManager.getInstance(this.rootView.getContext());
            AdManager.loadBanner(this.rootView.getContext(), AdSize.BANNER, linearLayout);
        }
        return this.rootView;
    }
}
