package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanrevio.ezanvaktipro.alarm.R;

/**
 * Tools tab of MainActivity: one entry per tool screen.
 */
public final class SecondaryFragment extends Fragment {

    private LinearLayout toolList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_secondary, container, false);
        toolList = rootView.findViewById(R.id.tool_list);
        // one line per tool screen: addTool(R.string.title, SomeActivity.class);
        addTool(R.string.title_dualar, com.lanrevio.ezanvaktipro.activity.DualarActivity.class);
        addTool(R.string.title_dini_hikaye, com.lanrevio.ezanvaktipro.activity.DiniHikayeActivity.class);
        addTool(R.string.title_hikmetname, com.lanrevio.ezanvaktipro.activity.HikmetNameActivity.class);
        addTool(R.string.title_dini_rehber, com.lanrevio.ezanvaktipro.activity.DiniRehberActivity.class);
        addTool(R.string.title_esmaul_husna, com.lanrevio.ezanvaktipro.activity.EsmaulHusna.class);
        addTool(R.string.title_dini_gunler, com.lanrevio.ezanvaktipro.activity.DiniGunlerActivity.class);
        addTool(R.string.title_multimedya, com.lanrevio.ezanvaktipro.activity.MultiMediaActivity.class);
        addTool(R.string.title_tebrik_kartlari, com.lanrevio.ezanvaktipro.activity.TebrikKartlariActivity.class);
        addTool(R.string.title_selsator, com.lanrevio.ezanvaktipro.activity.SelsatorActivity.class);
        addTool(R.string.title_destek, com.lanrevio.ezanvaktipro.activity.DestekActivity.class);
        addTool(R.string.title_kuran, com.lanrevio.ezanvaktipro.activity.KuranActivity.class);
        addTool(R.string.title_dini_radyo, com.lanrevio.ezanvaktipro.activity.DiniRadioActivity.class);
        addTool(R.string.title_kabe_canli, com.lanrevio.ezanvaktipro.activity.KabeCanliActivity.class);
        addTool(R.string.ayarlar, com.lanrevio.ezanvaktipro.activity.AyarlarActivity.class);
        addTool(R.string.location_tool_new_location, com.lanrevio.ezanvaktipro.activity.YeniKonumSecActivity.class);
        addTool(R.string.location_tool_imsakiye, com.lanrevio.ezanvaktipro.activity.ImsakiyeActivity.class);
        addTool(R.string.location_tool_nearby_mosques, com.lanrevio.ezanvaktipro.activity.YakindakiCamilerActivity.class);
        addTool(R.string.tool_zikirler, com.lanrevio.ezanvaktipro.activity.ZikirlerActivity.class);
        addTool(R.string.tool_kazalar, com.lanrevio.ezanvaktipro.activity.KazalarActivity.class);
        addTool(R.string.tool_dua_kardesligi, com.lanrevio.ezanvaktipro.activity.DuaKardesligiActivity.class);
        return rootView;
    }

    private void addTool(int titleRes, Class<?> screen) {
        TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_tool, toolList, false);
        item.setText(titleRes);
        item.setOnClickListener(view -> startActivity(new Intent(getActivity(), screen)));
        toolList.addView(item);
    }
}
