/*
 * Runs one of several background jobs chosen by mode, showing progress in a ProgressDialog for
 * modes 0 to 2. Mode 0 inserts a KazaEntry list into the kaza database, then refreshes and closes
 * the KazaAddFragment owner. Mode 1 deletes the listed entries by id and empties the
 * KazaListFragment owner's list. Mode 2 downloads each named file into a cache folder and notifies
 * the SanalHalakaFragment owner. Any other mode downloads a bitmap from the first execute argument
 * for the owner's sendNotification. Every cast of owner, payload and dialog depends on the mode
 * set by the constructor.
 */
package app.kaza.ui;

import android.app.ProgressDialog;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.content.ui.ChildListAdapter;
import app.ui.zikir.SanalHalakaFragment;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.servis.MyFirebaseMessagingService;

import app.content.model.KazaEntry;

import app.ui.AppResources;

import ja.TrackerDatabase;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public final class KazaBackgroundTask extends AsyncTask<String, Integer, Object> {

    /**
     * The object that receives the results. It is cast to KazaAddFragment, KazaListFragment,
     * SanalHalakaFragment or MyFirebaseMessagingService, depending on mode.
     */
    public final ComponentCallbacks owner;
    /**
     * Input that depends on mode: a List of KazaEntry for modes 0 and 1, a String[] of file names
     * for mode 2, and the notification message text for mode 3.
     */
    public final Object payload;
    public final int mode;
    public final Context con;
    /**
     * Holds the ProgressDialog for modes 0 to 2, created in onPreExecute. In mode 3 the
     * constructor stores the notification title here instead.
     */
    public Object dialog;

    /**
     * Insert mode. Entries are written one at a time, and each one advances the progress bar.
     */
    public KazaBackgroundTask(KazaAddFragment f, List entries, Context c) {
        mode = 0;
        this.owner = f;
        this.con = c;
        this.payload = entries;
    }

    /**
     * Notification mode 3. The image URL is not stored here; it arrives later as the first execute
     * argument.
     */
    public KazaBackgroundTask(MyFirebaseMessagingService msg, Context con, String title, String message) {
        mode = 3;

        this.owner = msg;
        this.con = con;
        this.dialog = title;
        this.payload = message;
    }

    /**
     * General constructor. Mode 1 expects a KazaListFragment and an entry list, and mode 2 expects
     * a SanalHalakaFragment and a file name array.
     */
    public KazaBackgroundTask(final Fragment f, final Context con, Object payload, int mode) {
        this.mode = mode;
        this.owner = f;
        this.con = con;
        this.payload = payload;
    }

    @Override
    public final void onPreExecute() {

        switch (mode) {
            case 0:
                super.onPreExecute();

                // The maximum is the entry count, while doInBackground reports the zero-based
                // index. The last value shown is therefore size - 1; for example, 10 entries end
                // at 9 of 10.
                dialog = new ProgressDialog(con);

                ((ProgressDialog) dialog).setMax(((List) payload).size());
                ((ProgressDialog) dialog).setTitle(AppResources.resources(con).getString(R.string.app_name));
                ((ProgressDialog) dialog).setMessage(AppResources.resources(con).getString(R.string.progress_dialog8));
                ((ProgressDialog) dialog).setProgress(0);
                ((ProgressDialog) dialog).setCancelable(false);
                ((ProgressDialog) dialog).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                ((ProgressDialog) dialog).show();

                break;

            case 1:
                super.onPreExecute();
                // Same setup as insert mode, but with the delete message.
                dialog = new ProgressDialog(con);
                ((ProgressDialog) dialog).setMax(((List) payload).size());
                ((ProgressDialog) dialog).setTitle(AppResources.resources(con).getString(R.string.app_name));
                ((ProgressDialog) dialog).setMessage(AppResources.resources(con).getString(R.string.progress_dialog9));
                ((ProgressDialog) dialog).setProgress(0);
                ((ProgressDialog) dialog).setCancelable(false);
                ((ProgressDialog) dialog).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                ((ProgressDialog) dialog).show();
                break;

            case 2:
                super.onPreExecute();
                // The maximum is 100 because mode 2 reports a percentage. That percentage starts
                // again from zero for each file in the array.
                dialog = new ProgressDialog(con);
                ((ProgressDialog) dialog).setMax(100);
                ((ProgressDialog) dialog).setTitle(AppResources.resources(con).getString(R.string.app_name));
                ((ProgressDialog) dialog).setMessage(AppResources.resources(con).getString(R.string.progress_dialog2));
                ((ProgressDialog) dialog).setProgress(0);
                ((ProgressDialog) dialog).setCancelable(false);
                ((ProgressDialog) dialog).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                ((ProgressDialog) dialog).show();
                break;

            default:
                // Mode 3 shows no dialog, so the dialog field keeps the title string.
                super.onPreExecute();
                break;
        }
    }

    @Override
    public final Object doInBackground(String... sUrl) {

        switch (mode) {
            case 0:
                for (int i = 0; i < ((List) payload).size(); i++) {
                    // On each iteration, opens the database through the owner's context and
                    // inserts one entry. publishProgress then passes the index to the UI thread.
                    TrackerDatabase.openKaza(((KazaAddFragment) owner).context).insertKaza((KazaEntry) ((List) payload).get(i));
                    publishProgress(i);
                }
                return null;

            case 1:
                for (int i = 0; i < ((List) payload).size(); i++) {
                    // Deletes each entry by its id, using the task's own context rather than the
                    // owner's.
                    TrackerDatabase.openKaza(con).deleteRow(((KazaEntry) ((List) payload).get(i)).id);
                    publishProgress(i);
                }
                return null;
            case 2:
                for (int i = 0; i < ((String[]) payload).length; i++) {

                    InputStream stream = null;
                    FileOutputStream fos;

                    try {

                        // Ensures the Zikirler folder exists under the external cache before each
                        // file is written. The result of mkdirs is not checked; if creation fails,
                        // opening the output file throws an IOException, which the catch handles.
                        File externalCacheDirPath = new File(con.getExternalCacheDir(), "Zikirler");

                        if (!externalCacheDirPath.exists()) {
                            externalCacheDirPath.mkdirs();
                        }

                        // The download URL is the api_zikir string resource followed by the file
                        // name.
                        URL url = new URL(AppResources.resources(con).getString(R.string.api_zikir) + ((String[]) payload)[i]);
                        // This connection is used only to read the content length. The bytes
                        // themselves come from a second stream, opened by url.openStream().
                        URLConnection connection = url.openConnection();
                        connection.connect();
                        int fileSize = connection.getContentLength();
                        stream = new BufferedInputStream(url.openStream(), 8192);

                        File fileName = new File(con.getExternalCacheDir(), "Zikirler/" + ((String[]) payload)[i]);


                        fos = new FileOutputStream(fileName);
                        byte data[] = new byte[1024];
                        long total = 0;
                        int count;

                        while ((count = stream.read(data)) != -1) {
                            total += count;
                            // Percentage of bytes read so far; for example, 4096 of 16384 bytes
                            // gives 25. Computing total * 100 as a long keeps large files from
                            // overflowing an int.
                            int percent = (int) ((total * 100) / fileSize);
                            publishProgress(percent);

                            fos.write(data, 0, count);
                        }

                        fos.flush();
                        fos.close();
                        stream.close();

                    } catch (IOException e) {
                        e.printStackTrace();

                        // On any read or write failure, deletes the partly written file if it
                        // exists and clears the owner's player field. The loop then moves on to
                        // the next name.
                        File file = new File(con.getExternalCacheDir(), "Zikirler/" + ((String[]) payload)[i]);

                        if (file.exists()) {
                            boolean deleted = file.delete();
                            Log.e("Silindi", "Zikirler/" + ((String[]) payload)[i] + " " + deleted);
                            ((SanalHalakaFragment) owner).player = null;
                        }
                    }
                }

                return null;
            default:


                // Stays null if the URL is malformed, the connection fails, or BitmapFactory
                // cannot decode the stream.
                Bitmap result = null;

                try {
                    // Only the first execute argument is used, as the image address.
                    URL url = new URL(sUrl[0]);

                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    result = BitmapFactory.decodeStream(input);


                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return result;
        }
    }

    @Override
    public final void onProgressUpdate(Integer... index) {


        switch (mode) {
            case 0:

                super.onProgressUpdate(index);
                ((ProgressDialog) dialog).setProgress(index[0]);

                break;

            case 1:
                super.onProgressUpdate(index);
                ((ProgressDialog) dialog).setProgress(index[0]);
                break;

            case 2:
                super.onProgressUpdate(index);
                ((ProgressDialog) dialog).setProgress(index[0]);
                break;

            default:
                super.onProgressUpdate(index);
                break;
        }


    }

    @Override
    public final void onPostExecute(Object result) {


        switch (mode) {
            case 0:
                // After the insert, the list is refreshed through the owner's refresher, and then
                // the form is dismissed.
                if (dialog != null) {
                    ((ProgressDialog) dialog).dismiss();

                    ((KazaAddFragment) owner).refresher.refresh();
                    ((KazaAddFragment) owner).dismiss();


                }
                break;
            case 1:
                // Replaces the owner's filtered list with a new empty one and sets a new adapter
                // over it, so no entries are shown after the delete.
                if (dialog != null) {
                    ((ProgressDialog) dialog).dismiss();
                    ((KazaListFragment) owner).filteredKazas = new ArrayList<KazaEntry>();
                    ((KazaListFragment) owner).listView.setAdapter(new ChildListAdapter(con, ((KazaListFragment) owner).filteredKazas));
                }
                break;

            // Dismisses the dialog and signals completion even if some files failed, because
            // doInBackground only logs those failures.
            case 2:
                ((ProgressDialog) dialog).dismiss();

                ((SanalHalakaFragment) owner).onDownloadFinished();
                break;

            default:
                // The bitmap may be null. sendNotification gets the title kept in dialog and the
                // message from payload, and any exception it throws is printed rather than passed
                // on.
                Bitmap bitmap = (Bitmap) result;
                super.onPostExecute(bitmap);

                try {
                    ((MyFirebaseMessagingService) owner).sendNotification((String) dialog, (String) payload, bitmap);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
