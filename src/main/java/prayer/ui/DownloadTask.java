/*
 * Fetches one file into the app's external cache on a worker thread, then uses it on the main
 * thread: either a prayer recording that the owning pager's media player plays, or a surah's
 * tafsir text shown in a dialog. The type field is fixed by whichever constructor ran, and it
 * picks the branch in every AsyncTask step. onPreExecute builds the progress dialog, the
 * notification builder and, from Android O, the channel. downloadInBackground then reuses a cached
 * copy or downloads the file. onDownloadComplete dismisses the dialog, clears notification 10 and
 * hands the file to the owner. A failed download deletes its partial file, so the next run fetches
 * it again.
 */
package prayer.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.notification.NotificationChannelUtils;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecAyet;

import helpers.FragmentHelper;

import melvatec.ui.MelvatecOptionsFragment;
import melvatec.ui.TefsirDialog;

import app.ui.AppResources;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

// Downloads a prayer sound or a tafsir file in the background and shows its progress
public final class DownloadTask extends AsyncTask<String, Integer, String> {

    // type 0: api is the notification channel id, downlandFileName the sound file name
    // type 1: api is the verse, downlandFileName the notification channel id
    public final Context context;
    /**
     * For type 0 this is the cache file's base name. For type 1 it only carries the channel id,
     * because that file is named after the verse's surah number instead.
     */
    public final String downlandFileName;
    /**
     * 0 means a sound download owned by a ZikirPagerAdapter, and 1 means a tafsir download owned
     * by a MelvatecOptionsFragment. Every switch below branches on this value, and casts of owner and
     * api depend on it.
     */
    public final int type;
    /**
     * Holds a ZikirPagerAdapter for type 0 and a MelvatecOptionsFragment for type 1, and it is
     * cast back to that class wherever it is used.
     */
    public final Object owner;
    /**
     * Holds a String channel id for type 0 and a MelvatecAyet for type 1.
     */
    public final Object api;
    /**
     * These three fields are set in onPreExecute, which AsyncTask runs before doInBackground, so
     * downloadInBackground and onDownloadComplete only work when started through execute().
     */
    public ProgressDialog mProgressDialog;
    public NotificationManager mNotificationManager;
    public NotificationCompat.Builder mBuilder;


    /**
     * The fixed string goes into downlandFileName because, in the tafsir type, that field serves
     * as the notification channel id.
     */
    public DownloadTask(MelvatecOptionsFragment fragment, Context context, MelvatecAyet api) {
        this.owner = fragment;
        this.type = 1;
        this.downlandFileName = "DowlandFile";
        this.context = context;
        this.api = api;
    }

    /**
     * The fixed string goes into api as the channel id, and the caller's string becomes the base
     * name, so a name X is fetched and cached as X.mp3.
     */
    public DownloadTask(ZikirPagerAdapter adapter, Context context, String api) {
        this.owner = adapter;
        this.type = 0;
        this.api = "DowlandFile";
        this.context = context;
        this.downlandFileName = api;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        switch (type) {
            case 0:
                mProgressDialog = new ProgressDialog(context);
                // The sound download reports no byte progress, so this bar only goes from 0 (not
                // ready) to 1 (file ready).
                mProgressDialog.setMax(1);
                mProgressDialog.setTitle(AppResources.getInstance(context).getString(R.string.app_name));
                mProgressDialog.setMessage(AppResources.getInstance(context).getString(R.string.progress_dialog2));
                mProgressDialog.setProgress(0);
                mProgressDialog.setCancelable(false);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.show();

                mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                mBuilder = new NotificationCompat.Builder(context, (String) api);
                mBuilder.setContentTitle(AppResources.getInstance(context).getString(R.string.app_name));
                mBuilder.setContentText(AppResources.getInstance(context).getString(R.string.progress_dialog2));
                mBuilder.setSmallIcon(R.drawable.ic_stat_vaktinde_notifi);
                mBuilder.setColor(ContextCompat.getColor(context, R.color.black));
                // Channels exist only from API 26. The channel's id and its visible name are both
                // the same string, and low importance keeps the progress notification from making
                // a sound.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannelUtils.ensureLoaded();
                    NotificationChannel notificationChannel = NotificationChannelUtils.createChannel((String) api, (String) api, NotificationManager.IMPORTANCE_LOW);
                    mNotificationManager.createNotificationChannel(notificationChannel);
                }
                break;
            case 1:
                mProgressDialog = new ProgressDialog(context);
                // The tafsir bar counts in percent, matching the 0 to 100 values that
                // downloadInBackground publishes.
                mProgressDialog.setMax(100);
                mProgressDialog.setTitle(AppResources.getInstance(((MelvatecOptionsFragment) owner).rootView.getContext()).getString(R.string.app_name));
                mProgressDialog.setMessage(AppResources.getInstance(((MelvatecOptionsFragment) owner).rootView.getContext()).getString(R.string.progress_dialog3));
                mProgressDialog.setProgress(0);
                mProgressDialog.setCancelable(false);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.show();

                mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                mBuilder = new NotificationCompat.Builder(context, downlandFileName);
                mBuilder.setContentTitle(AppResources.getInstance(((MelvatecOptionsFragment) owner).rootView.getContext()).getString(R.string.app_name));
                mBuilder.setContentText(AppResources.getInstance(((MelvatecOptionsFragment) owner).rootView.getContext()).getString(R.string.progress_dialog4));
                mBuilder.setSmallIcon(R.drawable.ic_stat_vaktinde_notifi);
                mBuilder.setColor(ContextCompat.getColor(context, R.color.black));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannelUtils.ensureLoaded();
                    NotificationChannel notificationChannel = NotificationChannelUtils.createChannel(downlandFileName, downlandFileName, NotificationManager.IMPORTANCE_LOW);
                    mNotificationManager.createNotificationChannel(notificationChannel);
                }
        }
    }

    @Override
    protected String doInBackground(String... v) {
        // The execute parameters are ignored because the fields already say what to fetch, and
        // onPostExecute does not read the null result.
        downloadInBackground();
        return null;
    }

    @Override
    protected void onPostExecute(String v) {
        // This runs on the main thread even after a failed download, because the exception is
        // caught in the background step, so onDownloadComplete checks for the file before using
        // it.
        onDownloadComplete();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // update the AsyncTasks progress updates to individual lables
        updateProgressBar(values);
    }

    /**
     * Runs on the worker thread. A file already in the cache is reused with no network access.
     * Otherwise the file is streamed to disk in 4,096-byte chunks through an 8 KB buffered input.
     */
    public final void downloadInBackground() {
        switch (type) {
            case 0:
                try {
                    // check if the files has already been downloaded.
                    File myDirectory = new File(context.getExternalCacheDir(), "DiniRehber/");
                    // If mkdirs fails, opening the output file below throws, and the catch block
                    // handles it like any other download error.
                    if (!myDirectory.exists()) {
                        myDirectory.mkdirs();
                    }
                    File file = new File(context.getExternalCacheDir(), "DiniRehber/" + downlandFileName + ".mp3");
                    if (!file.exists()) {
                        // download the file for the first time.
                        URL url = new URL(context.getResources().getString(R.string.api_dini_rehber) + downlandFileName + ".mp3");
                        URLConnection conection = url.openConnection();
                        conection.connect();
                        // input stream to read file - with 8k buffer
                        InputStream input = new BufferedInputStream(url.openStream(), 8192);
                        // Output stream to write file
                        file = new File(context.getExternalCacheDir(), "DiniRehber/" + downlandFileName + ".mp3");
                        OutputStream output = new FileOutputStream(file);
                        byte[] data = new byte[4096];
                        int count;
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }
                        // flushing output
                        output.flush();
                        // closing streams
                        output.close();
                        input.close();
                    }
                    // This is reached after a fresh download and also on a cache hit, and it fills
                    // the 0-to-1 bar and the notification. The catch path skips it.
                    publishProgress(1);
                    mBuilder.setProgress(1, 1, false);
                    // Both types post under notification id 10, so a second running download would
                    // replace this one's notification.
                    mNotificationManager.notify(10, mBuilder.build());
                } catch (Exception e) {
                    e.printStackTrace();
                    // If anything goes wrong :P
                    File file = new File(context.getExternalCacheDir(),
                            "DiniRehber/" + downlandFileName + ".mp3");
                    // Deleting a partly written file stops the exists check above from treating it
                    // as cached on the next attempt.
                    if (file.exists()) {
                        boolean deletet = file.delete();
                        Log.e("SoundDowland", e.getMessage() + " " + deletet);
                    }
                }
                break;
            case 1:
                try {
                    // check if the files has already been downloaded.
                    File myDirectory = new File(context.getExternalCacheDir(), "MelvatecTefsir/");
                    if (!myDirectory.exists()) {
                        myDirectory.mkdirs();
                    }
                    // Tafsir files are named by the verse's surah number, so every verse of one
                    // surah shares one cached file.
                    File file = new File(context.getExternalCacheDir(), "MelvatecTefsir/" + ((MelvatecAyet) api).getSureno() + ".txt");
                    if (!file.exists()) {
                        // download the file for the first time.
                        URL url = new URL(context.getResources().getString(R.string.api_tefsir) + ((MelvatecAyet) api).getSureno() + ".txt");
                        URLConnection conection = url.openConnection();
                        conection.connect();
                        // For Progerss
                        int lenghtOfFile = conection.getContentLength();
                        // input stream to read file - with 8k buffer
                        InputStream input = new BufferedInputStream(url.openStream(), 8192);
                        // Output stream to write file
                        file = new File(context.getExternalCacheDir(), "MelvatecTefsir/" + ((MelvatecAyet) api).getSureno() + ".txt");
                        OutputStream output = new FileOutputStream(file);
                        byte[] data = new byte[4096];
                        long total = 0;
                        int count;
                        while ((count = input.read(data)) != -1) {
                            // Percent is computed in long arithmetic before the int cast. For
                            // example, 3,000 of 12,000 bytes gives 3000*100/12000 = 25 for both
                            // the dialog and the notification.
                            total += count;
                            // publishing the progress....
                            publishProgress((int) (total * 100 / lenghtOfFile));
                            mBuilder.setProgress(100, (int) (total * 100 / lenghtOfFile), false);
                            // The notification is rebuilt and reposted on every chunk read, so a
                            // 12,000-byte file read in chunks of at most 4,096 bytes updates it at
                            // least three times.
                            mNotificationManager.notify(10, mBuilder.build());
                            output.write(data, 0, count);
                        }
                        // flushing output
                        output.flush();
                        // closing streams
                        output.close();
                        input.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    File file = new File(context.getExternalCacheDir(),
                            "MelvatecTefsir/" + ((MelvatecAyet) api).getSureno() + ".txt");
                    if (file.exists()) {
                        boolean deletet = file.delete();
                        Log.e("TefsirDowland", e.getMessage() + " " + deletet);
                    }
                }
        }
    }

    /**
     * Runs on the main thread. After closing the dialog it posts the finished text and then
     * cancels notification 10 straight away, so no download notification is left behind.
     */
    public final void onDownloadComplete() {
        switch (type) {
            case 0:
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mBuilder.setContentText(AppResources.getInstance(context).getString(R.string.progress_dialog7));
                    mBuilder.setProgress(0, 0, false);
                    mNotificationManager.notify(10, mBuilder.build());
                    mNotificationManager.cancel(10);
                }
                // play the downloaded file
                File file = new File(context.getExternalCacheDir(),
                        "DiniRehber/" + downlandFileName + ".mp3");
                // Failed downloads delete their file, so the file exists only after a complete
                // download or when a cached copy was found.
                if (file.exists()) {
                    // setDataSource is accepted because the adapter reset the player before
                    // starting this task. prepare() runs synchronously, so playback starts as soon
                    // as it returns.
                    try {
                        ((ZikirPagerAdapter) owner).fragment.mediaPlayer.setDataSource(context, Uri.parse(file.getPath()));
                        ((ZikirPagerAdapter) owner).fragment.mediaPlayer.prepare();
                        ((ZikirPagerAdapter) owner).fragment.mediaPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mBuilder.setContentText(AppResources.getInstance(context).getString(R.string.progress_dialog7));
                    mBuilder.setProgress(0, 0, false);
                    mNotificationManager.notify(10, mBuilder.build());
                    mNotificationManager.cancel(10);
                    // This is the same surah-numbered path the download wrote. It is checked again
                    // because a failed download leaves no file.
                    File newFile = new File(((MelvatecOptionsFragment) owner).rootView.getContext().getExternalCacheDir(), "MelvatecTefsir/" + ((MelvatecAyet) api).getSureno() + ".txt");
                    if (newFile.exists()) {
                        FragmentManager manager = ((MelvatecOptionsFragment) owner).getFragmentManager();
                        FragmentTransaction transaction = FragmentHelper.beginTransaction(manager, manager);
                        // Any dialog already shown under this tag is removed in the same
                        // transaction, so repeated taps show one tafsir dialog instead of a stack
                        // of them.
                        Fragment prev = manager.findFragmentByTag("TefsirDialogFragment");
                        DialogFragment dialogFragment = new TefsirDialog(newFile, ((MelvatecAyet) api));
                        if (prev != null) {
                            transaction.remove(prev);
                        }
                        // DialogFragment.show commits this transaction, so pressing back undoes
                        // both the new dialog and the removal of the previous one.
                        transaction.addToBackStack(null);
                        dialogFragment.show(transaction, "TefsirDialogFragment");
                    }
                }
        }
    }

    /**
     * Both branches do the same thing. values[0] is 1 for sounds and a 0 to 100 percent for
     * tafsir, each matching the max set in onPreExecute.
     */
    public final void updateProgressBar(Integer... values) {
        switch (type) {
            case 0:
                super.onProgressUpdate(values);
                mProgressDialog.setProgress(values[0]);
                break;
            case 1:
                super.onProgressUpdate(values);
                mProgressDialog.setProgress(values[0]);
        }
    }
}
