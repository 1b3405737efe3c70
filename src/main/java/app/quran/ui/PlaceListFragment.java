/*
 * Lists the rows returned by TrackerDatabase.readAll in a ListView through a SavedVerseAdapter,
 * passing on mode and the QuranFragment data source. The back button uses NavigationClickListener
 * case 0.
 */
package app.quran.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lanrevio.ezanvaktipro.alarm.R;

import app.quran.SavedVerseAdapter;

import ja.TrackerDatabase;

import java.util.ArrayList;

public class PlaceListFragment extends Fragment {

public int mode;
public QuranFragment dataSource;

public PlaceListFragment(int mode, QuranFragment dataSource) {
        this.mode = mode;
        this.dataSource=dataSource;
        }

public View rootView;


public View onCreateView(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        rootView = inflater.inflate(R.layout.fragment_yerimi, container, false);

        ImageView backBtn=(ImageView) rootView.findViewById(R.id.iv_back_btn);
        ListView lvJson = (ListView) rootView.findViewById(R.id.lv_list);

        // readAll returns a raw ArrayList, which is passed to the adapter as it is.
        TrackerDatabase db=new TrackerDatabase(rootView.getContext(),2);
        ArrayList entries = db.readAll();



        lvJson.setAdapter(new SavedVerseAdapter(getActivity(),entries,dataSource,mode));
        // Case 0 casts the owner to PlaceListFragment and calls its activity's onBackPressed.
        backBtn.setOnClickListener(new NavigationClickListener(this,0));

        return rootView;
        }


/**
 * A fragment the system creates through this constructor has mode 0 and a null dataSource, and
 * these values reach the adapter as they are.
 */
public PlaceListFragment() {}

}
