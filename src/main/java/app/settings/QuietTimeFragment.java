/*
 * Dialog that lets the user pick one of five options for each of five spinners, prefilled from
 * stored settings. The choices are saved only when OK is pressed, by a ConfirmClickListener in
 * mode 0 that writes each spinner position under the sessiz_* keys. The dismiss button closes the
 * dialog without saving.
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

import com.lanrevio.ezanvaktipro.alarm.R;

import helpers.FragmentHelper;

import java.util.ArrayList;
import java.util.List;

public class QuietTimeFragment extends DialogFragment {

    /**
     * Set only by the one-argument constructor; the no-argument one leaves it null.
     */
    public SettingsFragment parentFragment;
    public ArrayAdapter adapter;

    public QuietTimeFragment(SettingsFragment fragment) {
        parentFragment = fragment;
    }

    public QuietTimeFragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fragment_vaktinde_sesisiz, container, false);


        Spinner spinnerSabah = (Spinner) rootView.findViewById(R.id.sp_sabah);
        Spinner spinnerOgle = (Spinner) rootView.findViewById(R.id.sp_ogle);
        Spinner spinnerIkindi = (Spinner) rootView.findViewById(R.id.sp_ikindi);
        Spinner spinnerAksam = (Spinner) rootView.findViewById(R.id.sp_aksam);
        Spinner spinnerYatsi = (Spinner) rootView.findViewById(R.id.sp_yatsi);

        Button btnOk = (Button) rootView.findViewById(R.id.btn_ok);
        Button btnDismis = (Button) rootView.findViewById(R.id.btn_dismis);

        // The option order defines the stored values: position 0 is R.string.close and 1 to 4
        // follow in this order, matching the ints that ConfirmClickListener saves.
        List<String> list = new ArrayList<String>();
        list.add(getResources().getString(R.string.close));
        list.add(getResources().getString(R.string._15_dk));
        list.add(getResources().getString(R.string._30_dk));
        list.add(getResources().getString(R.string._45_dk));
        list.add(getResources().getString(R.string._60_dk));

        // Each read defaults to 0, so a key that was never saved selects the first entry.
        int sabahSelection = FragmentHelper.readInt(rootView, "sessiz_sabah", 0);
        int ogleSelection = FragmentHelper.readInt(rootView, "sessiz_ogle", 0);
        int ikindiSelection = FragmentHelper.readInt(rootView, "sessiz_ikindi", 0);
        int aksamSelection = FragmentHelper.readInt(rootView, "sessiz_aksam", 0);
        int yatsiSelection = FragmentHelper.readInt(rootView, "sessiz_yatsi", 0);

        // One adapter is shared by all five spinners; each spinner keeps its own selection.
        adapter = new ArrayAdapter(rootView.getContext(), R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinnerSabah.setAdapter(adapter);
        spinnerOgle.setAdapter(adapter);
        spinnerIkindi.setAdapter(adapter);
        spinnerAksam.setAdapter(adapter);
        spinnerYatsi.setAdapter(adapter);

        spinnerSabah.setSelection(sabahSelection);
        spinnerOgle.setSelection(ogleSelection);
        spinnerIkindi.setSelection(ikindiSelection);
        spinnerAksam.setSelection(aksamSelection);
        spinnerYatsi.setSelection(yatsiSelection);

        btnDismis.setOnClickListener(v -> dismiss());
        btnOk.setOnClickListener(new ConfirmClickListener(this, rootView, spinnerSabah, spinnerOgle, spinnerIkindi, spinnerAksam, spinnerYatsi, 0));

        return rootView;
    }

    @Override
    public final void onStart()
    {
        super.onStart();

        Window window = getDialog().getWindow();

        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the dialog spans the width and fits its
        // content height. The size is set in onStart because the dialog window exists by then.
        window.setLayout(-1, -2);

    }

}
