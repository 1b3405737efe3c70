/*
 * Hosts a three-page ViewPager whose pages are built once from one layout, each with its own
 * RecyclerView. Tab texts and page swipes drive page changes through listeners that share the
 * three tab cards. reload snapshots the signed-in user, builds a fresh DuaListLoader, binds
 * adapters over the loader's three lists, and only then starts the Firestore read. Sign-in and
 * sign-out prompts go through one dialog helper, and each button carries a numeric mode to
 * DialogActionListener. The back key is caught on the root view, which therefore must hold focus.
 */
package app.dua;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdSize;
import com.google.firebase.auth.FirebaseUser;
import com.lanrevio.ezanvaktipro.alarm.R;

import ads.AdManager;
import app.content.ui.ContentAdapter;
import app.content.ui.DuaAdapter;
import app.dispatch2.FontGroupListener;
import app.ui.AppResources;
import firebase.FirebaseHolder;
import soup.neumorphism.NeumorphCardView;

/**
 * The shared-prayer list: three pages (the user's own requests, duas waiting for a prayer, duas
 * the user prayed for), the sign-in menu and the write-a-dua button.
 */
public class DuaListFragment extends Fragment {
    public View rootView;
    public Context context;
    public FirebaseUser currentUser;
    public TextView tab1Text, tab2Text, tab3Text;
    public ViewPager viewPager;
    /**
     * votedHeader lives only on the third page. progressView covers the pages while a load is
     * running.
     */
    public View votedHeader, progressView;
    public RecyclerView.Adapter votedAdapter, unvotedAdapter, otherAdapter;
    /**
     * Reset to zero on every reload, so each fresh set of adapters starts counting from zero.
     */
    public int votedAdCounter, unvotedAdCounter, otherAdCounter;
    /**
     * Replaced on each reload. The adapters are bound to this loader's lists, so an older loader's
     * results never reach the new adapters.
     */
    public DuaListLoader loader;
    /**
     * Index 0 shows the user's own duas, 1 duas not yet prayed for, and 2 duas already prayed for,
     * as bound in reload.
     */
    public final RecyclerView[] lists = new RecyclerView[3];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dua_listesi, container, false);
        context = rootView.getContext();
        tab1Text = rootView.findViewById(R.id.tv_tab_1);
        tab2Text = rootView.findViewById(R.id.tv_tab_2);
        tab3Text = rootView.findViewById(R.id.tv_tab_3);
        NeumorphCardView card1 = rootView.findViewById(R.id.neo1);
        NeumorphCardView card2 = rootView.findViewById(R.id.neo2);
        NeumorphCardView card3 = rootView.findViewById(R.id.neo3);
        viewPager = rootView.findViewById(R.id.vp_page);
        progressView = rootView.findViewById(R.id.fl_progress);
        // Three pages are inflated with viewPager as parent but not attached. The pager adapter
        // attaches them itself.
        View[] pages = new View[3];
        for (int i = 0; i < 3; i++) {
            pages[i] = inflater.inflate(R.layout.dua_listesi_sayfa, viewPager, false);
            lists[i] = pages[i].findViewById(R.id.rv_dualar);
            lists[i].setLayoutManager(new LinearLayoutManager(context));
        }
        votedHeader = pages[2].findViewById(R.id.tv_header);
        // The adapter hands out the prebuilt page views rather than creating new ones. A page that
        // is destroyed and instantiated again is the same view, so its list and adapter survive
        // swipes.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public Object instantiateItem(ViewGroup pager, int position) {
                pager.addView(pages[position]);
                return pages[position];
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The key returned by instantiateItem is the page view itself, so identity is the
                // right match.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup pager, int position, Object object) {
                pager.removeView((View) object);
            }
        });
        // The same three cards go to the page listener and to the three tab listeners. Each tab
        // listener gets its page index 0, 1 or 2.
        viewPager.addOnPageChangeListener(new PagerPageChangeListener(this, card1, card2, card3, 0));
        tab1Text.setOnClickListener(new PagerTabListener(this, card1, card2, card3, 0));
        tab2Text.setOnClickListener(new PagerTabListener(this, card1, card2, card3, 1));
        tab3Text.setOnClickListener(new PagerTabListener(this, card1, card2, card3, 2));

        ImageView back = rootView.findViewById(R.id.iv_back_btn);
        ImageView add = rootView.findViewById(R.id.iv_add_btn);
        ImageView menu = rootView.findViewById(R.id.iv_menu_btn);
        // Back closes the whole hosting activity, not just this fragment.
        back.setOnClickListener(view -> getActivity().finish());
        // Writing a dua needs an account; signed out, the user is offered the sign-in screen.
        add.setOnClickListener(view -> {
            if (FirebaseHolder.getInstance().auth.getCurrentUser() != null) {
                getFragmentManager().beginTransaction().replace(R.id.main_container, new DuaAddFragment(), "DuaAddFragment").addToBackStack(null).commit();
            } else {
                // Signed out: the yes button carries mode 2 and the no button mode 3.
                ask(R.string.dua_giris_onay, 2, 3);
            }
        });
        // Signed in, the menu button offers to sign out; signed out, its menu leads to sign-in.
        menu.setOnClickListener(view -> {
            if (FirebaseHolder.getInstance().auth.getCurrentUser() != null) {
                // Signed in: the yes button carries mode 0 and the no button mode 1.
                ask(R.string.dua_cikis_onay, 0, 1);
            } else {
                PopupMenu popupMenu = new PopupMenu(context, menu);
                popupMenu.getMenuInflater().inflate(R.menu.popup_dua, popupMenu.getMenu());
                // The items of the signed-out popup are handled by FontGroupListener with kind 25.
                popupMenu.setOnMenuItemClickListener(new FontGroupListener(this, 25));
                popupMenu.show();
            }
        });
        // The root view must be focusable in touch mode and hold focus. Otherwise BackKeyListener
        // would receive no key events.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new BackKeyListener(this));

        LinearLayout admob = rootView.findViewById(R.id.ll_admob);
        if (!AdManager.getInstance(context).isAdFree()) {
            AdManager.getInstance(context).loadBanner(context, AdSize.BANNER, admob);
        } else {
            // INVISIBLE rather than GONE keeps the ad strip's space, so the layout does not shift
            // for ad-free users.
            admob.setVisibility(View.INVISIBLE);
        }
        // The first load runs before the view is returned, so the progress overlay is already
        // showing on first draw.
        reload();
        return rootView;
    }

    /**
     * One builder for all four confirmations. The yes and no modes are passed through to
     * DialogActionListener unchanged.
     */
    private void ask(int message, int yesMode, int noMode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setTitle(AppResources.getInstance(context).getString(R.string.app_name));
        builder.setMessage(AppResources.getInstance(context).getString(message));
        builder.setIcon(R.drawable.logo);
        builder.setPositiveButton(AppResources.getInstance(context).getString(R.string.yes), new DialogActionListener(this, yesMode));
        builder.setNegativeButton(AppResources.getInstance(context).getString(R.string.no), new DialogActionListener(this, noMode));
        builder.show();
    }

    /** Reads the list again, for the user signed in now. */
    public void reload() {
        // Snapshotted here, because DuaListLoader reads currentUser to decide which duas are the
        // user's own. A sign-in or sign-out needs another reload to take effect.
        currentUser = FirebaseHolder.getInstance().auth.getCurrentUser();
        votedAdCounter = 0;
        unvotedAdCounter = 0;
        otherAdCounter = 0;
        loader = new DuaListLoader(this);
        // The adapters wrap the loader's lists before anything is loaded, so the lists fill in
        // after binding. Page 0 uses DuaAdapter mode 0, page 1 ContentAdapter mode 1, and page 2
        // DuaAdapter mode 1.
        otherAdapter = new DuaAdapter(getActivity(), loader.otherDuas, 0);
        unvotedAdapter = new ContentAdapter(getActivity(), loader.unvotedDuas, getFragmentManager(), 1);
        votedAdapter = new DuaAdapter(getActivity(), loader.votedDuas, 1);
        lists[0].setAdapter(otherAdapter);
        lists[1].setAdapter(unvotedAdapter);
        lists[2].setAdapter(votedAdapter);
        // The header is hidden and the progress shown before load starts. The loader itself hides
        // the progress at once when it starts no vote reads.
        votedHeader.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        loader.load();
    }
}
