/*
 * Shows a list of dated entries from another bundled JSON asset in a RecyclerView. onCreateView
 * inflates the shared layout, loads the asset as UTF-8 text and checks the status field. Only on
 * "Success" does it build one seven-key map per data element, in order, and bind them through
 * DiniGunlerAdapter. Otherwise, or on any exception, the view comes back with an empty
 * RecyclerView.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.alarm.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiniGunler25Fragment extends Fragment{

    public RecyclerView recyclerView;
    public DiniGunlerAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.dini_gunler_fragment, container, false);
        recyclerView = view.findViewById(R.id.rv_contact);
        try {
            String json;
            // The fragment must be attached for getActivity() to return a host. A buffer of
            // available() bytes is filled by one read().
            InputStream is = getActivity().getAssets().open("dinigunikibinyirmibes.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

            JSONObject jsonObjectme = new JSONObject(json);
            // A status other than "Success" binds nothing. A missing status field throws and ends
            // in the catch below.
            if (jsonObjectme.getString("status").equals("Success")) {

                JSONArray sonuclar = jsonObjectme.getJSONArray("data");
                List<HashMap<String, String>> ListForAdapter = new ArrayList<HashMap<String, String>>();

                for (int i = 0; i < sonuclar.length(); i++) {

                    // Each of the seven getString calls throws when its key is absent, and that
                    // aborts the entire loop. For example, 5 entries with one lacking miladi_ay
                    // yield no rows.
                    JSONObject jsonObject = sonuclar.getJSONObject(i);
                    String hicri_tarih_get = jsonObject.getString("hicri_tarih");
                    String miladi_yil_get = jsonObject.getString("miladi_yil");
                    String miladi_tarih_get = jsonObject.getString("miladi_tarih");
                    String miladi_ay_get = jsonObject.getString("miladi_ay");
                    String miladi_gun_get = jsonObject.getString("miladi_gun");
                    String dini_gun_get = jsonObject.getString("dini_gun");
                    String aciklama_get = jsonObject.getString("aciklama");

                    HashMap<String, String> JsonKey = new HashMap<>();
                    JsonKey.put("hicri_tarih", hicri_tarih_get.toString());
                    JsonKey.put("miladi_yil", miladi_yil_get.toString());
                    JsonKey.put("miladi_tarih", miladi_tarih_get.toString());
                    JsonKey.put("miladi_ay", miladi_ay_get.toString());
                    JsonKey.put("miladi_gun", miladi_gun_get.toString());
                    JsonKey.put("dini_gun", dini_gun_get.toString());
                    JsonKey.put("aciklama", aciklama_get.toString());
                    ListForAdapter.add(JsonKey);
                }

                // Rows keep the order of the data array.
                adapter = new DiniGunlerAdapter(getActivity(), ListForAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                recyclerView.setAdapter(adapter);
            }

        } catch (Exception e) {
            // Exceptions are printed only, so a bad asset shows an empty list with no message.
            e.printStackTrace();
        }
        return view;
    }
}
