/*
 * Full-screen dialog for entering a new zikir. It inflates a form of five text fields and hands
 * them, with a shared timestamp format, to the save button's ConfirmClickListener. The close icon
 * gets a NavigationClickListener. Nothing is read or stored here, and onStart only resizes the
 * dialog window once it exists.
 */
package app.ui.zikir;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanrevio.ezanvaktipro.alarm.R;

import app.quran.ui.NavigationClickListener;
import app.settings.ConfirmClickListener;

import java.text.SimpleDateFormat;

public class AddZikirDialogFragment extends androidx.fragment.app.DialogFragment {

    public AddZikirDialogFragment() {

    }

    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, because the DialogFragment adds the returned view itself;
        // the view is also kept in the public rootView field.
        rootView = inflater.inflate(R.layout.fragment_add_zikir_dialog, container, false);

        // Created once per view and passed to the save listener, so every record made from this
        // dialog shares one timestamp pattern; with no Locale argument it follows the device's
        // default locale.
        SimpleDateFormat outputFormatTime = new SimpleDateFormat("HH:mm:ss / dd.MM.yyyy");

        ImageView kapat = rootView.findViewById(R.id.iv_cancel);

        EditText et_zikir_adi = rootView.findViewById(R.id.et_adi);
        EditText et_zikir_okunusu = rootView.findViewById(R.id.et_okunusu);
        EditText et_zikir_meali = rootView.findViewById(R.id.et_meali);
        EditText et_zikir_arapcasi = rootView.findViewById(R.id.et_arapcasi);
        EditText et_zikir_adet = rootView.findViewById(R.id.et_adet);

        Button saveZikir = rootView.findViewById(R.id.btn_kaydet);

        kapat.setOnClickListener(new NavigationClickListener(this,9));
        // The arguments are positional, so swapping any two EditTexts here would send one field's
        // text to another field's slot when the record is built.
        saveZikir.setOnClickListener(new ConfirmClickListener(this,
                                                                 et_zikir_adi,
                                                                 et_zikir_okunusu,
                                                                 et_zikir_adet,
                                                                 outputFormatTime,
                                                                 et_zikir_meali,
                                                                 et_zikir_arapcasi,1));


        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // This runs in onStart because the dialog's window only exists once the dialog has been
        // created; MATCH_PARENT in both directions makes it cover the screen.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // An all-zero ARGB value has zero alpha, so the window background is transparent and only
        // the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }

}
