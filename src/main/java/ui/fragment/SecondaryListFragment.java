/*
 * Same flow as the other ayet group list, but with its own layout and adapter mode 8. A tapped
 * row's first ayet is mapped through QuranFragment.groupIndexOf, using the view mode in position,
 * into the listener's pageIndex before going back.
 */
package ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.content.ui.ChildListAdapter;
import app.quran.model.AyetGroup;
import app.quran.ui.QuranFragment;

import com.lanrevio.ezanvaktipro.entity.json.MelvatecAyet;

import com.lanrevio.ezanvaktipro.alarm.R;

import java.util.ArrayList;
import java.util.List;

public class SecondaryListFragment extends Fragment {

    public int position;
    public List items;
    public QuranFragment listener;
    /**
     * position is passed unchanged to groupIndexOf; items must hold AyetGroup objects that start
     * with a MelvatecAyet.
     */
    public SecondaryListFragment(int position, ArrayList items, QuranFragment listener) {
        this.position = position;
        this.items = items;
        this.listener = listener;
    }


    @Override public final View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState ) {
        View view = inflater.inflate(R.layout.fragment_sureler_child, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_list);
        ChildListAdapter adapter = new ChildListAdapter((Activity) getActivity(),items,8);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, row, index, id) -> {
            // The reader opens at the group of its own view mode that holds the chosen one's first ayet.
            listener.pageIndex = QuranFragment.groupIndexOf(position, ((MelvatecAyet) ((AyetGroup) items.get(index)).ayets.get(0)).getSira());
            // Navigating back only after pageIndex is written means the returning screen sees the
            // new value.
            getActivity().onBackPressed();
        });
        return view;
    }

    /**
     * All fields stay unset here, so items and listener are null when the view is built this way.
     */
    public SecondaryListFragment() {}

}
