/*
 * Handles town-level replies for the location screen in two modes chosen by kind. Kind 0 takes the
 * reply to the request that LocationTask sends, parses it into Vakit entries, saves the text and a
 * zero sapma value to SettingDB, schedules alarms and finishes the host activity. Any other kind
 * parses the town list for the chosen city and picks the town whose name equals the address's
 * sub-admin area in Turkish upper case. It records that town in AppState and fills the fragment's
 * town list with coloured entries. Errors in either mode only dismiss the fragment's progress
 * dialog.
 */
package location.setup;

import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.Town;

import app.model.TitledCount;
import app.content.ui.ChildListAdapter;
import alarm.vakit.VakitAlarmScheduler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;
import state.AppState;

public final class TownResponseHandler implements Response.Listener, Response.ErrorListener {
    public final int kind;
    public final LocationSelectFragment fragment;

    public TownResponseHandler(LocationSelectFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * onResponse passes the body here, and the kind chosen at construction decides how it is read.
     */
    public void parseResponse(String vakitResponse) {

        switch (this.kind) {
            case 0:
                // With an empty body nothing is saved and the host activity stays open.
                if (!vakitResponse.equals("")) {
                    // The body arrives as ISO-8859-1 text; re-decode it as UTF-8 before parsing.
                    try {
                        byte b[] = vakitResponse.getBytes("ISO-8859-1");
                        vakitResponse = new String(b, "UTF-8");
                        Type type = TypeToken.getParameterized(List.class, Vakit.class).getType();
                        // If decoding or parsing throws, vakitList keeps its earlier value, which
                        // is the empty list from the fragment constructor unless an earlier reply
                        // set it.
                        fragment.vakitList = new Gson().fromJson(vakitResponse, type);
                    } catch (UnsupportedEncodingException | JsonParseException e) {
                        e.printStackTrace();
                    }
                    // The result must hold more than one entry to be saved. A null result, which
                    // Gson gives for a JSON null, or a list of 0 or 1 entries, is not saved.
                    if (fragment.vakitList != null && fragment.vakitList.size() > 1) {
                        AppState.vakitler = fragment.vakitList;
                        // The decoded text, not the parsed list, is stored under "vakitler", and
                        // "sapma" is reset to 0 alongside it.
                        SettingDB.getInstance(fragment.rootView.getContext()).duzenle("vakitler", vakitResponse);
                        SettingDB.getInstance(fragment.rootView.getContext()).duzenle("sapma", 0);

                        // Without a host activity, the times are still saved, but the saved-town
                        // fields, alarm scheduling and finish are skipped.
                        if (fragment.hostActivity != null) {
                            AppState.savedTownName = AppState.townName;
                            AppState.savedTownCode = AppState.townCode;
                            VakitAlarmScheduler.getInstance(fragment.rootView.getContext()).setAlarms();
                            fragment.hostActivity.finish();
                        }
                    }
                }
                break;
            default:
                // As in the country and city handlers, parsing happens only while towns is null.
                // An empty body skips straight to the final dismiss.
                if (fragment.towns == null && !vakitResponse.equals("")) {
                    try {
                        byte b[] = vakitResponse.getBytes("ISO-8859-1");
                        vakitResponse = new String(b, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        fragment.progressDialog.dismiss();
                        e.printStackTrace();
                    }
                    Type type = TypeToken.getParameterized(List.class, Town.class).getType();
                    try {
                        fragment.towns = new Gson().fromJson(vakitResponse, type);
                    } catch (JsonParseException e) {
                        fragment.progressDialog.dismiss();
                        return;
                    }
                    List<TitledCount> list = new ArrayList<>();
                    for (int i = 0; i < fragment.towns.size(); i++) {
                        if (AppState.address != null) {
                            // The sub-admin area is upper-cased with the Turkish locale for each
                            // town; for example, "kadıköy" becomes "KADIKÖY".
                            String sub = AppState.address.getSubAdminArea().toUpperCase(fragment.turkishLocale);
                            // A matching town becomes the AppState selection and is shown in the
                            // sari colour. If several towns share the name, the last one sets
                            // AppState.
                            if (sub.equals(fragment.towns.get(i).getIlceAdi())) {
                                AppState.townName = fragment.towns.get(i).getIlceAdi();
                                AppState.townCode = fragment.towns.get(i).getIlceID();
                                TitledCount tc = new TitledCount(fragment.towns.get(i).getIlceAdi(), fragment.towns.get(i).getIlceID(), fragment.hostActivity.getResources().getColor(R.color.sari));
                                list.add(tc);
                            } else {
                                fragment.progressDialog.dismiss();
                                TitledCount tc = new TitledCount(fragment.towns.get(i).getIlceAdi(), fragment.towns.get(i).getIlceID(), fragment.hostActivity.getResources().getColor(R.color.colorWight));
                                list.add(tc);
                            }
                        } else {
                            // Without an address no entries are added, so the adapter below
                            // receives an empty list.
                            fragment.progressDialog.dismiss();
                        }
                    }
                    // The adapter is built from the fragment's activity; when there is none, the
                    // town list is left unchanged.
                    if (fragment.getActivity() != null) {
                        ChildListAdapter townListAdapter = new ChildListAdapter(fragment.getActivity(), list, 6);
                        fragment.townList.setAdapter(townListAdapter);
                        townListAdapter.notifyDataSetChanged();
                    } else {
                        fragment.progressDialog.dismiss();
                    }
                }
                // This dismiss runs for every reply in this mode, including those the guard above
                // skipped. Only a JsonParseException returns earlier, after its own dismiss.
                fragment.progressDialog.dismiss();
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.progressDialog.dismiss();
    }

    @Override
    public void onResponse(Object o) {
        parseResponse((String) o);
    }
}
