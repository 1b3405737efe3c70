/*
 * Fills a RecyclerView from a JSON asset. onCreateView reads the whole asset into a string. If its
 * status field is Success, it copies the seven string fields of each entry in the data array into
 * a HashMap under the same keys. The resulting list goes to a DiniGunlerAdapter set on the
 * RecyclerView with a LinearLayoutManager. Any read or parse error is only printed, and the
 * inflated layout is returned without an adapter.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.alarm.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HolyDaysFragment extends Fragment {
    public RecyclerView recyclerView;
    public DiniGunlerAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays null if the asset cannot be read; building the JSONObject below then fails, and
        // that error is printed as well.
        String json = null;
        View rootView = inflater.inflate(R.layout.dini_gunler_fragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_contact);
        try {
            InputStream is = getActivity().getAssets().open("dinigunikibinyirmiiki.json");
            // The buffer is sized by available() and filled by a single read call, so the whole
            // asset is taken to arrive at once.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            JSONObject obj = new JSONObject(json);
            String status=obj.getString("status");
            // Any other status value leaves the list unbuilt and the RecyclerView without an
            // adapter.
            if(status.equals("Success")){
                JSONArray m_jArry = obj.getJSONArray("data");
                ArrayList<HashMap<String, String>> formList = new ArrayList<>();
                HashMap<String, String> m_li;
                for (int i = 0; i < m_jArry.length(); i++) {
                    JSONObject jo_inside = m_jArry.getJSONObject(i);
                    // getString throws when a key is missing, so one incomplete entry abandons the
                    // whole list.
                    String hijriDate = jo_inside.getString("hicri_tarih");
                    String miladiYear = jo_inside.getString("miladi_yil");
                    String miladiDate = jo_inside.getString("miladi_tarih");
                    String miladiMonth = jo_inside.getString("miladi_ay");
                    String miladiDay = jo_inside.getString("miladi_gun");
                    String dayName=jo_inside.getString("dini_gun");
                    String dayNameDesc=jo_inside.getString("aciklama");
                    m_li = new HashMap<>();
                    m_li.put("hicri_tarih", hijriDate);
                    m_li.put("miladi_yil", miladiYear);
                    m_li.put("miladi_tarih", miladiDate);
                    m_li.put("miladi_ay", miladiMonth);
                    m_li.put("miladi_gun", miladiDay);
                    m_li.put("dini_gun", dayName);
                    m_li.put("aciklama", dayNameDesc);
                    formList.add(m_li);
                }
                FragmentActivity activity = getActivity();
                adapter = new DiniGunlerAdapter(activity, formList);
                RecyclerView recyclerView = this.recyclerView;
                this.getContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                this.recyclerView.setAdapter(adapter);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rootView;
    }

}
