/*
 * Shows a full-screen dialog with a checkable list of translation options, built from a JSON array
 * bundled as a raw resource. Any positions saved earlier as a JSON list of integers are checked
 * before the dialog appears. onCreateView builds and fills the views, then hands the group and its
 * Gson instance to a MultiClickListener on the confirm button. onStart runs once the dialog window
 * exists, and resizes that window and clears its background.
 */
package app.quran.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecMealConfig;
import com.lanrevio.llollox.CompoundButtonGroup;

import java.util.ArrayList;
import java.util.List;

import app.ui.MultiClickListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.ui.AppResources;

public class MealSelectionDialogFragment extends DialogFragment {




    public static final int DEFAULT_INDEX = 0;

    public View rootView;


    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_mealler_dialog, container, false);


        CompoundButtonGroup cbgMeallers=(CompoundButtonGroup)rootView.findViewById(R.id.cbg_mealler);
        Button btnOnayla=(Button)rootView.findViewById(R.id.btn_onayla);

        Gson jsonMapper = new Gson();
        AppResources appResources = AppResources.getInstance(rootView.getContext());
        String jsonString = appResources.readText(rootView.getContext().getResources().openRawResource(R.raw.melvatec_meal));

        // The cast is unchecked because Gson builds the list from the runtime type made by
        // TypeToken.getParameterized, since List<MelvatecMealConfig>.class cannot be written in
        // Java.
        List<MelvatecMealConfig> entries = (List<MelvatecMealConfig>) jsonMapper.fromJson(jsonString, TypeToken.getParameterized(List.class, MelvatecMealConfig.class).getType());


        //Seçimleri burda yaptıracağız.
        ArrayList<String> values = new ArrayList<>();
        // Each label is the config's name followed by its language in parentheses. The order of
        // this list fixes the positions that are saved and restored below.
        for (MelvatecMealConfig c : entries) {
            values.add(c.getMealAdi() + " (" + c.getDil() + ")");
        }
        cbgMeallers.setEntries(values);

        cbgMeallers.reDraw();


        // With no stored setting the default is the empty string, so the block below is skipped
        // and no position is pre-checked.
        String jsonStr = SettingDB.getInstance(rootView.getContext()).getSetting("melvatec_mealler_positions","").getValue_str();


        if (!jsonStr.equals("")){
            List<Integer> positions=(List<Integer>) jsonMapper.fromJson(jsonStr,TypeToken.getParameterized(List.class, Integer.class).getType());
            cbgMeallers.setCheckedPositions(positions);

        }


        // The confirm button is given this dialog, the group and the same Gson instance, so saving
        // the selection works with the positions restored above.
        btnOnayla.setOnClickListener(new MultiClickListener(this, cbgMeallers, jsonMapper, 3));
        return rootView;

    }
    public void onStart() {
        super.onStart();

        int dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        int dialogHeight = ViewGroup.LayoutParams.MATCH_PARENT ;



        // MATCH_PARENT in both directions makes the dialog cover the whole window. This has to run
        // in onStart, because the dialog's window is only available from that point.
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);

        // The color string has alpha zero, so the window background is fully transparent and only
        // the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }









}
