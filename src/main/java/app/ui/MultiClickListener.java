/*
 * Routes one click to one of four unrelated tasks, chosen by the action code fixed at
 * construction, and casts the three untyped objects to whatever that task needs. The media branch
 * asks for media or storage permissions and then shows an icon popup anchored on a card. The
 * prayer branch turns a matched time into one or two tracker database records and closes the
 * activity. The Quran branch writes settings through SettingDB and adds QuranFragment, and the
 * remaining branch stores the chosen positions as JSON and starts a DownloadTask.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;
import android.view.MenuInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.quran.ui.DownloadTask;
import app.quran.ui.MelvatecStartFragment;
import app.quran.ui.MealSelectionDialogFragment;
import app.quran.ui.QuranFragment;
import com.google.gson.Gson;
import app.content.model.KazaEntry;
import ja.TrackerDatabase;
import prayer.PrayerType;
import media.MediaPermissions;

import com.lanrevio.ezanvaktipro.activity.MultimedyaTamekranActivity;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.activity.VaktindeActivity;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.llollox.CompoundButtonGroup;

import java.util.List;

/**
 * Shared click handler whose behaviour and meaning of object/object2/object3 depend on action. 0
 * is the media popup (MultimedyaTamekranActivity, ViewPager, CardView). 1 is the missed-prayer
 * record (VaktindeActivity, time String, Vakit). 2 saves Quran start settings (MelvatecStartFragment,
 * two CheckBoxes). Any other value is meal selection (MealSelectionDialogFragment,
 * CompoundButtonGroup, Gson). A wrong type for the action throws ClassCastException.
 */
public final class MultiClickListener implements View.OnClickListener{

    public final int action;
    public final Object object;
    public final Object object2;
    public final Object object3;


    public MultiClickListener(Object object, Object object2, Object object3, int action) {
        this.action = action;
        this.object = object;
        this.object2 = object2;
        this.object3 = object3;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // From API 31 the media permission set is requested on every click, with a
                // different set from API 33. Below 31, WRITE_EXTERNAL_STORAGE is requested only
                // when checkSelfPermission reports something other than 0, the granted value.
                // Request code 1 is used either way.
                if (Build.VERSION.SDK_INT >= 31) {
                    String[] permissionsArr;
                    if (Build.VERSION.SDK_INT >= 33) {
                        permissionsArr = MediaPermissions.PERMISSIONS_API_33;
                    }else {
                        permissionsArr = MediaPermissions.PERMISSIONS_API_31;
                    }
                    ActivityCompat.requestPermissions(((MultimedyaTamekranActivity) object), permissionsArr, 1);
                } else if (((MultimedyaTamekranActivity) object).hostActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    ((MultimedyaTamekranActivity) object).requestPermissions(new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                }
                // The popup does not wait for the permission result: the current page is read and
                // the menu is shown within the same click.
                int currentItem = ((ViewPager) object2).getCurrentItem();

                // MenuBuilder with MenuPopupHelper is used so that setForceShowIcon can show the
                // item icons, with the popup anchored on the CardView.
                MenuBuilder popupMenu = new MenuBuilder(((MultimedyaTamekranActivity) object).hostActivity);
                MenuInflater inflater = new MenuInflater(((MultimedyaTamekranActivity) object).hostActivity);
                inflater.inflate(R.menu.popup_multi_media_image, popupMenu);

                MenuPopupHelper menuPopupHelper =
                        new MenuPopupHelper(
                                ((MultimedyaTamekranActivity) object).hostActivity,
                                popupMenu,
                                (CardView)object3);

                menuPopupHelper.setForceShowIcon(true);

                // The callback gets the activity, the page index read above and the code 12.
                popupMenu.setCallback(new MediaMenuCallback(((MultimedyaTamekranActivity) object), currentItem, 12));

                menuPopupHelper.show();
                break;
            case 1:
                Toast.makeText(((VaktindeActivity)object).mainActivity, ((VaktindeActivity)object).getString(R.string.toast_vaktinde_2), Toast.LENGTH_SHORT).show();
                // The time string is compared against the day's times in this order, and the first
                // match picks the entry to store. For example, a value equal to getIkindi() stores
                // OGLE_NAMAZI, and one equal to getImsak() stores both YATSI_NAMAZI and
                // VITR_NAMAZI. Every entry carries getMiladiTarihKisa() as its date.
                String vaktiGecenair = (String) object2;
                Vakit vakit = (Vakit) object3;
                KazaEntry kazaEntryTime = null;
                KazaEntry kazaEntryVitr = null;
                // If either value is null or no time matches, nothing is inserted, but the
                // activity still finishes and its media player is still stopped.
                if(vaktiGecenair != null && vakit != null)
                {
                    if(vaktiGecenair.equals(vakit.getImsak()))
                    {
                        kazaEntryTime = new KazaEntry(PrayerType.YATSI_NAMAZI, vakit.getMiladiTarihKisa());
                        kazaEntryVitr = new KazaEntry(PrayerType.VITR_NAMAZI, vakit.getMiladiTarihKisa());
                    }
                    else if(vaktiGecenair.equals(vakit.getOgle()))
                    {
                        kazaEntryTime = new KazaEntry(PrayerType.SABAH_NAMAZI, vakit.getMiladiTarihKisa());
                    }
                    else if(vaktiGecenair.equals(vakit.getIkindi()))
                    {
                        kazaEntryTime = new KazaEntry(PrayerType.OGLE_NAMAZI, vakit.getMiladiTarihKisa());
                    }
                    else if(vaktiGecenair.equals(vakit.getAksam()))
                    {
                        kazaEntryTime = new KazaEntry(PrayerType.IKINDI_NAMAZI, vakit.getMiladiTarihKisa());
                    }
                    else if(vaktiGecenair.equals(vakit.getYatsi()))
                    {
                        kazaEntryTime = new KazaEntry(PrayerType.AKSAM_NAMAZI, vakit.getMiladiTarihKisa());
                    }

                    // Each insert opens the tracker database through openKaza with the clicked
                    // view's context.
                    if(kazaEntryTime != null)  TrackerDatabase.openKaza(v.getContext()).insertKaza(kazaEntryTime);
                    if(kazaEntryVitr != null)  TrackerDatabase.openKaza(v.getContext()).insertKaza(kazaEntryVitr);

                }
                ((VaktindeActivity) object).finish();
                ((VaktindeActivity) object).mediaPlayer.stop();
                break;
            case 2:
                // Sets the first-open flag to 1 and stores the fragment's chosen positions and
                // rounded sizes. The two checkboxes are saved as 1 when ticked and 0 otherwise.
                SettingDB.getInstance(((MelvatecStartFragment)object).rootView.getContext()).duzenle("melvatec_first_open" , 1);
                SettingDB.getInstance(((MelvatecStartFragment)object).rootView.getContext()).duzenle("melvatec_yazi" , ((MelvatecStartFragment)object).yaziPosition);
                SettingDB.getInstance(((MelvatecStartFragment)object).rootView.getContext()).duzenle("melvatec_font" , ((MelvatecStartFragment)object).fontPosition);
                SettingDB.getInstance(((MelvatecStartFragment)object).rootView.getContext()).duzenle("melvatec_hafiz" , ((MelvatecStartFragment)object).hafizPosition);
                SettingDB.getInstance(((MelvatecStartFragment)object).rootView.getContext()).duzenle("melvatec_size_arapca" , Math.round(((MelvatecStartFragment)object).arabicSize));
                SettingDB.getInstance(((MelvatecStartFragment)object).rootView.getContext()).duzenle("melvatec_size_latin" , Math.round(((MelvatecStartFragment)object).arabicSize));
                SettingDB.getInstance(((MelvatecStartFragment)object).rootView.getContext()).duzenle("melvatec_mael" , ((CheckBox)object2).isChecked()?1:0);
                SettingDB.getInstance(((MelvatecStartFragment)object).rootView.getContext()).duzenle("melvatec_okunusu" , ((CheckBox)object3).isChecked()?1:0);

                QuranFragment quranFragment = new QuranFragment();
                // The host activity's support fragment manager is used, so the fragment must be
                // attached when the click arrives.
                FragmentManager fragmentManager =  ((MelvatecStartFragment)object).getActivity().getSupportFragmentManager();
                @SuppressLint("CommitTransaction") FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.main_container, quranFragment);
                fragmentTransaction.commit();
                break;
            default:
                // The checked positions are stored as a JSON array under
                // melvatec_mealler_positions, and the same list is then passed to DownloadTask.
                List<Integer> positions = ((CompoundButtonGroup) object2).getCheckedPositions();
                SettingDB.getInstance(((MealSelectionDialogFragment)object).rootView.getContext()).duzenle("melvatec_mealler_positions" , ((Gson)object3).toJson(positions));
                Log.e("Positions", ((Gson)object3).toJson(positions));

                // The dialog fragment fills two parameter slots, alongside its view's context.
                DownloadTask downloadTask = new DownloadTask(((MealSelectionDialogFragment)object), ((MealSelectionDialogFragment)object).rootView.getContext(), positions, ((MealSelectionDialogFragment)object));
                downloadTask.execute("");
                break;
        }
    }
}
