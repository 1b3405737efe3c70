/*
 * Builds one tab of the Hikmetname pager. The position picks which of the four item lists on the
 * shared Hikmetname is turned into HikmetModel cards of name and link. The cards are shown in a
 * vertical RecyclerView through ContentAdapter, which is given the same position as its mode.
 */
package app.hikmet.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.hikmetname.EnAyet;
import com.lanrevio.ezanvaktipro.entity.hikmetname.EnHadis;
import com.lanrevio.ezanvaktipro.entity.hikmetname.HikmetModel;
import com.lanrevio.ezanvaktipro.entity.hikmetname.Hikmetname;
import com.lanrevio.ezanvaktipro.entity.hikmetname.TrAyet;
import com.lanrevio.ezanvaktipro.entity.hikmetname.TrHadis;

import app.content.ui.ContentAdapter;

import java.util.ArrayList;

/**
 * One Hikmetname tab: the picture cards of one group, 0 TR verses, 1 TR hadiths, 2 EN verses,
 * 3 EN hadiths.
 */
public class HikmetPageFragment extends Fragment {

    public Hikmetname hikmetname;
    public int position;

    /**
     * Empty constructor for the framework's recreation path. The page then has no hikmetname and
     * shows empty.
     */
    public HikmetPageFragment() {
    }

    /**
     * The normal path. The data object and the tab index are stored for onCreateView.
     */
    public HikmetPageFragment(Hikmetname hikmetname, int position) {
        this.hikmetname = hikmetname;
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hikmet_page, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_hikmet);

        ArrayList<HikmetModel> cards = new ArrayList<>();
        // Without data the view is returned before a layout manager or adapter is set, so the list
        // draws nothing.
        if (hikmetname == null) {
            return view;
        }
        // Only 0, 1 and 2 are matched. Any other position, including a negative one, shows the EN
        // hadith list.
        switch (position) {
            case 0:
                // A missing group list leaves cards empty, so the tab still gets an adapter and
                // shows no rows.
                if (hikmetname.getTrAyet() != null) {
                    for (TrAyet item : hikmetname.getTrAyet()) {
                        // Each card keeps only the item's name and link.
                        cards.add(new HikmetModel(item.getName(), item.getLink()));
                    }
                }
                break;
            case 1:
                if (hikmetname.getTrHadis() != null) {
                    for (TrHadis item : hikmetname.getTrHadis()) {
                        cards.add(new HikmetModel(item.getName(), item.getLink()));
                    }
                }
                break;
            case 2:
                if (hikmetname.getEnAyet() != null) {
                    for (EnAyet item : hikmetname.getEnAyet()) {
                        cards.add(new HikmetModel(item.getName(), item.getLink()));
                    }
                }
                break;
            default:
                if (hikmetname.getEnHadis() != null) {
                    for (EnHadis item : hikmetname.getEnHadis()) {
                        cards.add(new HikmetModel(item.getName(), item.getLink()));
                    }
                }
                break;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The tab index is reused as ContentAdapter's mode, so the adapter can tell the four
        // groups apart.
        recyclerView.setAdapter(new ContentAdapter(getActivity(), cards, position));
        return view;
    }
}
