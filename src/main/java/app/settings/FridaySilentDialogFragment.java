/*
 * Shows a frameless dialog where the user picks two Friday silencing values from the same
 * five-entry list, one for the spinner read from "cuma_sessiz_once" and one for
 * "cuma_sessiz_sure". Both spinners start at their stored positions. The OK button writes both
 * positions back through SettingDB and asks VakitAlarmScheduler to set alarms again, while the
 * other button only closes the dialog.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;

import alarm.vakit.VakitAlarmScheduler;

import helpers.FragmentHelper;

import java.util.ArrayList;
import java.util.List;

public class FridaySilentDialogFragment extends DialogFragment {
    public Spinner onceSp,sureSp;
    public SettingsFragment parent;

    public FridaySilentDialogFragment(){

    }

    public FridaySilentDialogFragment(SettingsFragment sf){
        parent=sf;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_cuma_sessiz, container, false);

        onceSp=v.findViewById(R.id.sp_once);
        sureSp=v.findViewById(R.id.sp_sure);


        Button bttnOk=v.findViewById(R.id.btn_ok);
        Button bttnDismis=v.findViewById(R.id.btn_dismis);

        // Order matters here, because the list position is stored rather than a minute count:
        // choosing the 30-minute entry stores 2, and position 0 is the close entry.
        List<String> dkListesi=new ArrayList<>();
        dkListesi.add(getResources().getString(R.string.close));
        dkListesi.add(getResources().getString(R.string._15_dk));
        dkListesi.add(getResources().getString(R.string._30_dk));
        dkListesi.add(getResources().getString(R.string._45_dk));
        dkListesi.add(getResources().getString(R.string._60_dk));

        // 0 is passed as the default, which selects the first entry.
        int defaultOnce= FragmentHelper.getSettingInt(v,"cuma_sessiz_once",0);
        int defaultSure=FragmentHelper.getSettingInt(v,"cuma_sessiz_sure",0);


        ArrayAdapter dataAdapter = new ArrayAdapter(v.getContext(),R.layout.simple_spinner_item, dkListesi);

        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        // One adapter backs both spinners, and each spinner still keeps its own selection.
        onceSp.setAdapter(dataAdapter);
        sureSp.setAdapter(dataAdapter);
        onceSp.setSelection(defaultOnce);
        sureSp.setSelection(defaultSure);

        bttnDismis.setOnClickListener(view -> dismiss());
        bttnOk.setOnClickListener(view -> {
            SettingDB.getInstance(v.getContext()).duzenle("cuma_sessiz_once", onceSp.getSelectedItemPosition());
            SettingDB.getInstance(v.getContext()).duzenle("cuma_sessiz_sure", sureSp.getSelectedItemPosition());
            // This runs after both values are written, so the scheduler is called with the new
            // settings already saved.
            VakitAlarmScheduler.getInstance(v.getContext()).setAlarms();
            dismiss();
        });

        setStyle(DialogFragment.STYLE_NO_FRAME, 0);

        return v;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // By onStart the dialog has a window; its width is set to fill the available width and its
        // height follows the content.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
