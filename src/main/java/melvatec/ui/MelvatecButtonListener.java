/*
 * Dispatches taps on the verse options dialog by the action code fixed at construction. Code 0
 * opens the cached tafsir or offers to download it, and 1 inserts the verse's identifiers as a row
 * in table tablo. Code 2 plays the cached recitation or offers to download it, 3 goes straight to
 * a recitation download prompt, and any other code asks whether to share an image or text. Every
 * branch reads its state from the owning MelvatecOptionsFragment, including rootView, ayet, sound,
 * player, mode and the adapters. Each prompt hands this listener to a DialogInterface listener
 * whose own action code tells its buttons apart.
 */
package melvatec.ui;

import util.Formatter;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanrevio.ezanvaktipro.alarm.R;

import helpers.FragmentHelper;

import ja.TrackerDatabase;

import app.util.ViewModeUtils;

import app.ui.AppResources;

import java.io.File;
import java.io.IOException;

/**
 * Melvatec secenek butonlari
 */
public final class MelvatecButtonListener implements View.OnClickListener {

    /**
     * Owning dialog. Each branch reads its rootView, so taps are only valid after onCreateView has
     * inflated it.
     */
    public final MelvatecOptionsFragment fragment;
    /**
     * Chooses the branch in onClick. Codes 0 to 3 have their own cases, and any other value, such
     * as the 4 given to the sixth button, reaches the share prompt.
     */
    public final int action;

    public MelvatecButtonListener(MelvatecOptionsFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    /**
     * Melvatec secenek buton islemlerini gerceklestirir.
     */
    @Override
    public final void onClick(View v) {
        switch (this.action) {

            case 0:
                // Tafsir is cached per surah, not per verse, under the external cache dir. For
                // example, surah 2 maps to MelvatecTefsir/2.txt.
                File melvatecTefsir = new File(fragment.rootView.getContext().getExternalCacheDir(),"MelvatecTefsir/" + fragment.ayet.getSureno() + ".txt");
                // A missing file means the tafsir is not cached. With no network, only a message
                // is shown and nothing is downloaded.
                if (!melvatecTefsir.exists()) {
                    if (MelvatecOptionsFragment.isOnline(fragment)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.rootView.getContext(),R.style.AlertDialogTheme);
                        builder.setTitle(AppResources.getInstance(fragment.rootView.getContext()).getString(R.string.app_name));
                        builder.setMessage(AppResources.getInstance(fragment.rootView.getContext()).getString(R.string.diaol_17));
                        builder.setIcon(R.drawable.main_icon);
                        // The positive button gets action 0, so DownloadConfirmListener starts the
                        // download. The negative button gets 1, which that listener ignores, so
                        // the dialog just closes.
                        builder.setPositiveButton(Formatter.getString(fragment.rootView, R.string.yes), new DownloadConfirmListener(this, 0));
                        builder.setNegativeButton(Formatter.getString(fragment.rootView, R.string.no), new DownloadConfirmListener(this, 1));
                        builder.show();
                    } else {
                        FragmentHelper.showMessage(fragment.rootView, R.string.vakit_update_2, fragment.rootView.getContext(), 0);
                    }
                } else {
                    // With the file cached, the tafsir dialog is shown instead. Any earlier dialog
                    // with the same tag is removed in the same transaction, so two copies never
                    // stack.
                    DialogFragment tefsirFrag = new TefsirDialog(melvatecTefsir, fragment.ayet);
                    FragmentManager manager = fragment.getFragmentManager();
                    FragmentTransaction beginTransaction = FragmentHelper.beginTransaction(manager, manager);
                    String tag = "TefsirDialogFragment";
                    Fragment prev = manager.findFragmentByTag(tag);
                    if (prev != null) {
                        beginTransaction.remove(prev);
                    }
                    // Putting the transaction on the back stack lets Back undo it and remove the
                    // dialog.
                    beginTransaction.addToBackStack(null);
                    tefsirFrag.show(beginTransaction, tag);
                }
                break;
            case 1:
                TrackerDatabase db = new TrackerDatabase(fragment.rootView.getContext(), 2);
                SQLiteDatabase dbWrite = db.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("sure_adi", fragment.ayet.getSureAdi());
                cv.put("sayfa_no", fragment.ayet.getSayfa());
                cv.put("sira_no", fragment.ayet.getSira());
                cv.put("cuz_no", fragment.ayet.getCuz());
                cv.put("sure_no", fragment.ayet.getSureno());
                cv.put("ayet_no", fragment.ayet.getAyetno());
                // No lookup for an existing row is made before the insert. Whether the same verse
                // can be stored twice depends on the table's schema in TrackerDatabase.
                dbWrite.insert("tablo", null, cv);
                // The write handle is closed right after the insert. The options dialog is
                // dismissed only after the toast is queued.
                dbWrite.close();
                Toast.makeText(fragment.rootView.getContext(), AppResources.getInstance(fragment.rootView.getContext()).getString(R.string.toast_melvatec_1), Toast.LENGTH_SHORT).show();
                fragment.dismiss();
                break;
            case 2:
                // Audio is cached per reciter link and verse. For example, surah 2 verse 255 maps
                // to MelvatecSound/<link>/2_255.mp3.
                File melvatecSound = new File(fragment.rootView.getContext().getExternalCacheDir(), "MelvatecSound/" + fragment.sound.getLink() + "/" + fragment.ayet.getSureno() + "_" + fragment.ayet.getAyetno() + ".mp3");
                // A cached file plays at once. Otherwise the user is asked to download it, or told
                // there is no connection.
                if (melvatecSound.exists()) {
                    try {
                        // The same MediaPlayer serves every tap. reset returns it to the idle
                        // state, the only state in which setDataSource is allowed.
                        fragment.player.reset();
                        fragment.player.setDataSource(fragment.rootView.getContext(), Uri.parse(melvatecSound.getPath()));
                        // prepare runs synchronously, reading the local file on the calling thread
                        // before start.
                        fragment.player.prepare();
                        fragment.player.start();
                        // The ordinal of mode picks the adapter that highlights the verse: 0 uses
                        // progressCallback, 1 uses stopCallback and 2 uses queueCallback. Each
                        // constructor sets only one of these fields, so mode must select the one
                        // that constructor filled. Any other ordinal highlights nothing.
                        switch (ViewModeUtils.ordinal(fragment.mode)) {
                            case 0:
                                fragment.progressCallback.setHighlightedPosition(fragment.translationIndex);
                                break;
                            case 1:
                                fragment.stopCallback.setHighlightedIndex(fragment.translationIndex);
                                break;
                            case 2:
                                fragment.queueCallback.setHighlightedIndex(fragment.translationIndex);
                                break;
                        }
                        // The dialog is dismissed only after playback starts. On an IOException
                        // the stack trace is printed and the dialog stays open.
                        fragment.dismiss();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (MelvatecOptionsFragment.isOnline(fragment)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.rootView.getContext(),R.style.AlertDialogTheme);
                        builder.setTitle(AppResources.getInstance(fragment.rootView.getContext()).getString(R.string.app_name));
                        builder.setMessage(AppResources.getInstance(fragment.rootView.getContext()).getString(R.string.diaol_17));
                        builder.setIcon(R.drawable.main_icon);
                        // SoundDownloadListener with action 0 starts the recitation download for
                        // fragment.sound; action 1 does nothing.
                        builder.setPositiveButton(Formatter.getString(fragment.rootView, R.string.yes), new SoundDownloadListener(this, 0));
                        builder.setNegativeButton(Formatter.getString(fragment.rootView, R.string.no), new SoundDownloadListener(this, 1));
                        builder.show();
                    } else {
                        FragmentHelper.showMessage(fragment.rootView, R.string.vakit_update_2, fragment.rootView.getContext(), 0);
                    }
                }
                break;
            case 3:
                // Unlike action 2, this branch does not check the cache and goes straight to the
                // download prompt, which SoundRetryListener handles.
                if (MelvatecOptionsFragment.isOnline(fragment)) {
                    AlertDialog.Builder AlertDialog = new AlertDialog.Builder(fragment.rootView.getContext(),R.style.AlertDialogTheme);
                    AlertDialog.setTitle(AppResources.getInstance(fragment.rootView.getContext()).getString(R.string.app_name));
                    AlertDialog.setMessage(AppResources.getInstance(fragment.rootView.getContext()).getString(R.string.diaol_17));
                    AlertDialog.setIcon(R.drawable.main_icon);
                    AlertDialog.setPositiveButton(Formatter.getString(fragment.rootView, R.string.yes), new SoundRetryListener(this, 0));
                    AlertDialog.setNegativeButton(Formatter.getString(fragment.rootView, R.string.no), new SoundRetryListener(this, 1));
                    AlertDialog.show();
                } else {
                    FragmentHelper.showMessage(fragment.rootView, R.string.vakit_update_2, fragment.rootView.getContext(), 0);
                }
                break;
            default:
                // The positive button, labelled with R.string.foto, gives ShareListener action 0
                // and an image share. The negative button, labelled with R.string.text, gives
                // action 1 and a plain text share.
                AlertDialog.Builder AlertDialog = new AlertDialog.Builder(fragment.rootView.getContext(), R.style.AlertDialogTheme);
                AlertDialog.setTitle(AppResources.getInstance(fragment.rootView.getContext()).getString(R.string.app_name));
                AlertDialog.setMessage(AppResources.getInstance(fragment.rootView.getContext()).getString(R.string.diaol_19));
                AlertDialog.setIcon(R.drawable.main_icon);
                AlertDialog.setPositiveButton(Formatter.getString(fragment.rootView, R.string.foto), new ShareListener(this, 0));
                AlertDialog.setNegativeButton(Formatter.getString(fragment.rootView, R.string.text), new ShareListener(this, 1));
                AlertDialog.show();
        }
    }
}
