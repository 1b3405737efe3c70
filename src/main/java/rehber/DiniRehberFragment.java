/*
 * Builds the guide's topic list each time its view is created by parsing the bundled raw JSON into
 * DiniRehber objects with Gson and handing them to InfoListAdapter. The adapter also gets the
 * parent fragment manager, so opening a topic is done from the adapter rather than here.
 */
package rehber;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.dinirehber.DiniRehber;

import app.content.ui.InfoListAdapter;
import app.ui.AppResources;

import java.util.List;

/**
 * Religious guide: the topics of the raw "dini_rehber" file (InfoListAdapter mode 1); a topic opens
 * its headings or its prayers and surahs.
 */
public class DiniRehberFragment extends Fragment {

    public List<DiniRehber> rehber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dini_rehber, container, false);
        ImageView backButton = view.findViewById(R.id.iv_back_btn);
        TextView title = view.findViewById(R.id.tv_topic);
        ListView listView = view.findViewById(R.id.lv_dini_rehber);

        title.setText(AppResources.getInstance(getContext()).getString(R.string.title_dini_rehber));
        // The whole raw file is read and parsed on the calling thread at every onCreateView; the
        // TypeToken gives Gson the element type, which a bare List.class would lose to erasure.
        rehber = new Gson().fromJson(AppResources.readStream(getResources().openRawResource(R.raw.dini_rehber)),
                TypeToken.getParameterized(List.class, DiniRehber.class).getType());
        listView.setAdapter(new InfoListAdapter(view.getContext(), rehber, getParentFragmentManager()));
        // Back defers entirely to the host activity.
        backButton.setOnClickListener(v -> getActivity().onBackPressed());
        return view;
    }
}
