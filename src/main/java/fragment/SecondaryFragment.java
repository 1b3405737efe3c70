/*
 * Inflates the tools tab and fills its tool_list container with one TextView per tool. Each row is
 * built from the item_tool layout, with a string title and a click that starts the matching
 * activity. The order of the addTool calls is the order on screen. The rows are rebuilt every time
 * the view is created, because onCreateView inflates a fresh layout each time.
 */
package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanrevio.ezanvaktipro.activity.AyarlarActivity;
import com.lanrevio.ezanvaktipro.activity.DestekActivity;
import com.lanrevio.ezanvaktipro.activity.DiniGunlerActivity;
import com.lanrevio.ezanvaktipro.activity.DiniHikayeActivity;
import com.lanrevio.ezanvaktipro.activity.DiniRadioActivity;
import com.lanrevio.ezanvaktipro.activity.DiniRehberActivity;
import com.lanrevio.ezanvaktipro.activity.DuaKardesligiActivity;
import com.lanrevio.ezanvaktipro.activity.DualarActivity;
import com.lanrevio.ezanvaktipro.activity.EsmaulHusna;
import com.lanrevio.ezanvaktipro.activity.HikmetNameActivity;
import com.lanrevio.ezanvaktipro.activity.ImsakiyeActivity;
import com.lanrevio.ezanvaktipro.activity.KabeCanliActivity;
import com.lanrevio.ezanvaktipro.activity.KazalarActivity;
import com.lanrevio.ezanvaktipro.activity.KuranActivity;
import com.lanrevio.ezanvaktipro.activity.MultiMediaActivity;
import com.lanrevio.ezanvaktipro.activity.SelsatorActivity;
import com.lanrevio.ezanvaktipro.activity.TebrikKartlariActivity;
import com.lanrevio.ezanvaktipro.activity.YakindakiCamilerActivity;
import com.lanrevio.ezanvaktipro.activity.YeniKonumSecActivity;
import com.lanrevio.ezanvaktipro.activity.ZikirlerActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

/**
 * Tools tab of MainActivity: one entry per tool screen.
 */
public final class SecondaryFragment extends Fragment {

    /**
     * Assigned in onCreateView before any addTool call; addTool adds into it, so calling addTool
     * earlier would hit a null container.
     */
    private LinearLayout toolList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_secondary, container, false);
        // Must be set before the addTool calls below, which all add to this container.
        toolList = rootView.findViewById(R.id.tool_list);
        // Each call adds one row in order; to add or reorder a tool, add or move a line in this
        // list.
        addTool(R.string.title_dualar, DualarActivity.class);
        addTool(R.string.title_dini_hikaye, DiniHikayeActivity.class);
        addTool(R.string.title_hikmetname, HikmetNameActivity.class);
        addTool(R.string.title_dini_rehber, DiniRehberActivity.class);
        addTool(R.string.title_esmaul_husna, EsmaulHusna.class);
        addTool(R.string.title_dini_gunler, DiniGunlerActivity.class);
        addTool(R.string.title_multimedya, MultiMediaActivity.class);
        addTool(R.string.title_tebrik_kartlari, TebrikKartlariActivity.class);
        addTool(R.string.title_selsator, SelsatorActivity.class);
        addTool(R.string.title_destek, DestekActivity.class);
        addTool(R.string.title_kuran, KuranActivity.class);
        addTool(R.string.title_dini_radyo, DiniRadioActivity.class);
        addTool(R.string.title_kabe_canli, KabeCanliActivity.class);
        addTool(R.string.ayarlar, AyarlarActivity.class);
        addTool(R.string.location_tool_new_location, YeniKonumSecActivity.class);
        addTool(R.string.location_tool_imsakiye, ImsakiyeActivity.class);
        addTool(R.string.location_tool_nearby_mosques, YakindakiCamilerActivity.class);
        addTool(R.string.tool_zikirler, ZikirlerActivity.class);
        addTool(R.string.tool_kazalar, KazalarActivity.class);
        addTool(R.string.tool_dua_kardesligi, DuaKardesligiActivity.class);
        return rootView;
    }

    private void addTool(int titleRes, Class<?> screen) {
        // Inflated with toolList as the parent but attachToRoot false, so the layout params come
        // from the container while addView below attaches it exactly once. The cast requires
        // item_tool's root to be a TextView.
        TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_tool, toolList, false);
        item.setText(titleRes);
        // The lambda captures screen, so each row opens its own activity; getActivity() supplies
        // the Intent's context.
        item.setOnClickListener(view -> startActivity(new Intent(getActivity(), screen)));
        toolList.addView(item);
    }
}
