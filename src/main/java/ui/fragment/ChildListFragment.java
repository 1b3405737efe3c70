package ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.ListItemClickListener;
import androidx.fragment.app.Fragment;

import app.content.ui.ChildListAdapter;
import app.quran.ui.QuranFragment;

import com.lanrevio.ezanvaktipro.alarm.R;

import java.util.ArrayList;
import java.util.List;

public class ChildListFragment extends Fragment {

    public List items;
    public int position;
    public QuranFragment listener;

    public ChildListFragment(int position, ArrayList items, QuranFragment listener) {
        this.items = items;
        this.position = position;
        this.listener = listener;
    }


    @Override public final View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState ) {
        View view = inflater.inflate(R.layout.fragment_cuz_child, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_list);
        ChildListAdapter adapter = new ChildListAdapter((Activity) getActivity(),items,7);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ListItemClickListener(this, 8));
        return view;
    }

    public ChildListFragment() {}

}
