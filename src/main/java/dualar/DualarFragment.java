/*
 * Inflates the dua list screen and parses the raw dualar JSON with Gson into a list of Dua2 each
 * time the view is created. It shows one "general title - subtitle" row per dua. A row's position
 * equals its index in dualar, so the click handler picks the same Dua2 the row was built from.
 */
package dualar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.Dua2;

import app.ui.AppResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplications screen: the list of duas from the raw "dualar" file; a tap shows the dua's text.
 */
public class DualarFragment extends Fragment {

    /**
     * Kept in a field so the click listener can look entries up by position; it is replaced on
     * every onCreateView.
     */
    public List<Dua2> dualar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dualar, container, false);
        ImageView backButton = view.findViewById(R.id.iv_back_btn);
        TextView title = view.findViewById(R.id.tv_topic);
        ListView listView = view.findViewById(R.id.lv_dualar);

        title.setText(AppResources.getInstance(getContext()).getString(R.string.title_dualar));
        dualar = new Gson().fromJson(AppResources.readStream(getResources().openRawResource(R.raw.dualar)),
                TypeToken.getParameterized(List.class, Dua2.class).getType());
        List<String> titles = new ArrayList<>();
        for (Dua2 dua : dualar) {
            titles.add(dua.getGenelBaslik() + " - " + dua.getAltBaslik());
        }
        // Each row is inflated from dini_hikaye_anasayfa, and its text goes into that layout's
        // tv_topic view.
        listView.setAdapter(new ArrayAdapter<>(view.getContext(), R.layout.dini_hikaye_anasayfa, R.id.tv_topic, titles));
        listView.setOnItemClickListener((parent, item, position, id) -> showDua(dualar.get(position)));
        backButton.setOnClickListener(v -> getActivity().onBackPressed());
        return view;
    }

    public void showDua(Dua2 dua) {
        // Arabic text, meaning and source are separated by blank lines; a null listener on the OK
        // button means the button only closes the dialog.
        new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme)
                .setTitle(dua.getAltBaslik())
                .setMessage(dua.getArapcasi() + "\n\n" + dua.getAnlami() + "\n\n" + dua.getSoyleyen())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
