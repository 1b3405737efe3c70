/*
 * Asks for confirmation when the save button is tapped. It holds the form's date views and six
 * prayer checkboxes so that KazaSaveListener can read them once the user answers. The positive
 * button gets a KazaSaveListener in mode 0, which checks the form and builds the entries. The
 * negative button gets mode 1, which does nothing.
 */
package app.kaza.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanrevio.ezanvaktipro.alarm.R;

import app.ui.AppResources;

/**
 * Veri ekleme durumunda eklenecek olan veri ile ilgili elemanları tutuyor.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final TextView startDateView;
    public final TextView endDateView;
    public final CheckBox sabahBox;
    public final CheckBox oglBox;
    public final CheckBox ikindiBox;
    public final CheckBox aksamBox;
    public final CheckBox yatsiBox;
    public final CheckBox vitrBox;
    /**
     * The owning form. Its context supplies the dialog and the strings, and KazaSaveListener
     * writes newEntries into it.
     */
    public final KazaAddFragment f;

    /**
     * The arguments come in a different order from the fields: the start view is second and the
     * end view is last.
     */
    public SaveClickListener(KazaAddFragment f, TextView t, CheckBox sabahBox, CheckBox oglBox, CheckBox ikindiBox, CheckBox aksamBox,
                      CheckBox yatsiBox, CheckBox vitrBox, TextView endDateView) {
        this.f = f;
        this.startDateView = t;
        this.sabahBox = sabahBox;
        this.oglBox = oglBox;
        this.ikindiBox = ikindiBox;
        this.aksamBox = aksamBox;
        this.yatsiBox = yatsiBox;
        this.vitrBox = vitrBox;
        this.endDateView = endDateView;
    }

    @Override
    public final void onClick(View v) {

        //Ekle butonuna bastığında bir soru soruyor.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(f.context, R.style.AlertDialogTheme);
        builder1.setTitle(AppResources.resources(f.context).getString(R.string.app_name));
        builder1.setMessage(AppResources.resources(f.context).getString(R.string.diaol_21));
        builder1.setIcon(R.drawable.logo);

        //Hayırı veya Evet'i basınca yapacağı spesifik iş.
        builder1.setPositiveButton(AppResources.resources(f.context).getString(R.string.yes), new KazaSaveListener(this, 0));
        builder1.setNegativeButton(AppResources.resources(f.context).getString(R.string.no), new KazaSaveListener(this, 1));
        builder1.show();


    }
}
