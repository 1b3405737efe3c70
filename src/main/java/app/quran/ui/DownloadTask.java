/*
 * Downloads Quran audio or meal JSON into the external cache and shows progress in a modal
 * ProgressDialog and in notification 10. The mode, fixed by the constructor used, picks the branch
 * in every callback. onPreExecute builds the dialog and notification on the main thread.
 * doInBackground runs downloadFiles, whose publishProgress calls reach updateProgress through
 * onProgressUpdate. onPostExecute runs onDownloadComplete, which dismisses the dialog, clears the
 * notification and updates the owning fragment. Mode 0 fetches an ayet list through Volley, mode 1
 * fetches meal JSON files, mode 2 fetches one ayet's mp3 and mode 3 fetches an ayet list one at a
 * time.
 */
package app.quran.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecAyet;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecMeal;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecSound;
import com.google.gson.Gson;
import alarm.vakit.BinaryRequest;
import app.ui.AppResources;
import com.google.gson.reflect.TypeToken;
import app.notification.NotificationChannelUtils;
import app.util.ViewModeUtils;
import melvatec.ui.MelvatecOptionsFragment;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class DownloadTask extends AsyncTask {
    /**
     * Created in onPreExecute, and every completion branch checks it for null before dismissing
     * it.
     */
    public ProgressDialog progressDialog;
    /**
     * These two are set in onPreExecute and then used from the background thread by downloadFiles,
     * so onPreExecute must run first.
     */
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Holds a value from 0 to 3, set by the constructor. It selects the branch in onPreExecute,
     * downloadFiles, onProgressUpdate, updateProgress and onDownloadComplete.
     */
    public final int mode;
    /**
     * This is the fragment that started the task. It is cast to MelvatecSoundFragment in mode 0,
     * MealSelectionDialogFragment in mode 1 and MelvatecOptionsFragment in modes 2 and 3.
     */
    public final DialogFragment owner;
    /**
     * Used both as the channel id and as the channel name on API 26 and later, and passed to every
     * notification builder.
     */
    public final String channelId = "DowlandFile";
    public final Context context;
    /**
     * In modes 0, 2 and 3 this is the MelvatecSound, whose link names both the cache subfolder and
     * a URL segment. In mode 1 it is the second MealSelectionDialogFragment, which is dismissed on
     * completion.
     */
    public final Object payload;
    /**
     * Holds a List of MelvatecAyet in modes 0 and 3 and a List of Integer positions in mode 1. In
     * mode 2 it starts unset, and downloadFiles stores the target File here for onDownloadComplete
     * to play.
     */
    public Object items;

    /**
     * Mode 1. The list holds zero-based meal positions, and each file is named position + 1, so
     * position 0 becomes 1.json. The second dialog is dismissed at the end.
     */
    public DownloadTask(MealSelectionDialogFragment mealDialog, Context context, List list, MealSelectionDialogFragment callbackDialog) {
        this.mode = 1;
        this.owner = mealDialog;
        this.context = context;
        items = list;
        payload = callbackDialog;
    }

    /**
     * Called only from doInBackground, so it runs off the main thread and may block on sleep,
     * latch or network. Each branch ends by reporting progress through both the dialog and the
     * notification builder.
     */
    public final void downloadFiles() {
        int modeValue = this.mode;
        Context context = this.context;
        Object dataSource = this.payload;

        try {
            switch (modeValue) {
                case 0: {
                    // The folder must exist before any write, because the Volley listeners open
                    // files inside it without creating parent folders.
                    File melvatecFolder = new File(context.getExternalCacheDir(), "MelvatecSound/" + ((MelvatecSound) dataSource).getLink());
                    if (!melvatecFolder.exists()) {
                        melvatecFolder.mkdirs();
                    }
                    int index = 0;
                    // One request queue serves every ayet and is stopped once all requests finish.
                    RequestQueue requestQueue = Volley.newRequestQueue(context, new HurlStack());
                    // The latch holds one count per item and is counted down by each finished
                    // request, whether it succeeded or failed. The await below therefore waits for
                    // every queued request.
                    CountDownLatch pending = new CountDownLatch(((List) items).size());
                    requestQueue.addRequestFinishedListener(request -> pending.countDown());
                    while (index < ((List) items).size()) {
                        // Builds the URL as api_melvatec + link + "/" + sureno + "_" + ayetno +
                        // ".mp3", so sure 2, ayet 255 ends in "2_255.mp3". Progress advances once
                        // the request is queued, not once it finishes.
                        Request stringRequest = new BinaryRequest(
                                context.getResources().getString(R.string.api_melvatec) +
                                        ((MelvatecSound) dataSource).getLink() +
                                        "/" +
                                        ((MelvatecAyet) ((List) items).get(index)).getSureno() +
                                        "_" +
                                        ((MelvatecAyet) ((List) items).get(index)).getAyetno() +
                                        ".mp3",
                                soundWriter(index),
                                error -> error.printStackTrace()
                        );
                        // Allows up to 5 retries per file. A final failure only prints through the
                        // error listener and leaves no file for that ayet.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 5, 1.0f));
                        requestQueue.add(stringRequest);
                        // Waits 250 ms between enqueues, so queuing 100 ayets takes at least 25 s
                        // before the wait for completion begins.
                        Thread.sleep(250L);
                        // Progress is 1-based: once the first item is queued, the dialog shows 1
                        // of size.
                        publishProgress(new Integer[]{index + 1});
                        notificationBuilder.setProgress(((List) items).size(), index + 1, false);
                        // Each update reposts notification 10 with the builder's new progress and
                        // replaces the previous one.
                        notificationManager.notify(10, notificationBuilder.build());
                        index++;
                    }
                    // Volley writes each file in the response listener before the request counts
                    // as finished. Waiting here therefore means onPostExecute only runs once every
                    // response has been handled. Stopping the queue afterwards ends its dispatcher
                    // threads.
                    pending.await();
                    requestQueue.stop();
                    break;
                }
                case 1: {
                    // Meal files are kept flat under MelvatecMeal, with no per-sound subfolder.
                    File mealFolder = new File(context.getExternalCacheDir(), "MelvatecMeal/");
                    if (!mealFolder.exists()) {
                        mealFolder.mkdirs();
                    }
                    int index = 0;
                    while (index < ((List) items).size()) {
                        // The file name is position + 1, so position 4 maps to 5.json both on disk
                        // and in the api_meal URL.
                        File mealFile = new File(context.getExternalCacheDir(), "MelvatecMeal/" + (((Integer) ((List) items).get(index)).intValue() + 1) + ".json");
                        // Existing files are skipped but still count towards progress, so a fully
                        // cached selection runs straight to the maximum.
                        if (!mealFile.exists()) {
                            URL url = new URL(context.getResources().getString(R.string.api_meal) + (((Integer) ((List) items).get(index)).intValue() + 1) + ".json");
                            URLConnection urlConnection = url.openConnection();
                            urlConnection.connect();
                            // Reads through an 8192-byte buffer and writes in 4096-byte chunks.
                            InputStream inputStream = new BufferedInputStream(url.openStream(), 8192);
                            FileOutputStream outputStream = new FileOutputStream(new File(context.getExternalCacheDir(), "MelvatecMeal/" + (((Integer) ((List) items).get(index)).intValue() + 1) + ".json"));
                            byte[] data = new byte[4096];
                            // Copies 4096 bytes at a time until read returns -1. An exception here
                            // deletes the partial file, so a later run fetches it again.
                            try {
                                while (true) {
                                    int count = inputStream.read(data);
                                    if (count == -1) break;
                                    outputStream.write(data, 0, count);
                                }
                                outputStream.flush();
                            } catch (IOException e) {
                                // The stream is closed before the delete to release the file. The
                                // rethrow reaches the outer catch, which ends the loop, so later
                                // positions are not fetched in this run.
                                outputStream.close();
                                mealFile.delete();
                                throw e;
                            }
                            outputStream.close();
                            inputStream.close();
                        }
                        // Progress is published once per position, whether the file was downloaded
                        // or already cached.
                        publishProgress(new Integer[]{index + 1});
                        notificationBuilder.setProgress(((List) items).size(), index + 1, false);
                        notificationManager.notify(10, notificationBuilder.build());
                        index++;
                    }
                    break;
                }
                // Fetches only the options fragment's current ayet, using its sure and ayet
                // numbers, into the sound's link folder.
                case 2: {
                    DialogFragment download = owner;
                    File melvatecFolder = new File(context.getExternalCacheDir(), "MelvatecSound/" + ((MelvatecSound) dataSource).getLink());
                    if (!melvatecFolder.exists()) {
                        melvatecFolder.mkdirs();
                    }
                    // Uses the same MelvatecSound/link/sure_ayet.mp3 layout as modes 0 and 3, so a
                    // file cached by any of them is reused here.
                    File audioFile = new File(context.getExternalCacheDir(), "MelvatecSound/" + ((MelvatecSound) dataSource).getLink() + "/" + ((MelvatecOptionsFragment) download).ayet.getSureno() + "_" + ((MelvatecOptionsFragment) download).ayet.getAyetno() + ".mp3");
                    // Stored before the existence check so that onDownloadComplete can play the
                    // file whether it was just downloaded or already cached.
                    items = audioFile;
                    if (!audioFile.exists()) {
                        URL url = new URL(context.getResources().getString(R.string.api_melvatec) + ((MelvatecSound) dataSource).getLink() + "/" + ((MelvatecOptionsFragment) download).ayet.getSureno() + "_" + ((MelvatecOptionsFragment) download).ayet.getAyetno() + ".mp3");
                        URLConnection urlConnection = url.openConnection();
                        urlConnection.connect();
                        InputStream inputStream = new BufferedInputStream(url.openStream(), 8192);
                        FileOutputStream outputStream = new FileOutputStream(new File(context.getExternalCacheDir(), "MelvatecSound/" + ((MelvatecSound) dataSource).getLink() + "/" + ((MelvatecOptionsFragment) download).ayet.getSureno() + "_" + ((MelvatecOptionsFragment) download).ayet.getAyetno() + ".mp3"));
                        byte[] data = new byte[4096];
                        try {
                            while (true) {
                                int count = inputStream.read(data);
                                if (count == -1) break;
                                outputStream.write(data, 0, count);
                            }
                            outputStream.flush();
                        } catch (IOException e) {
                            outputStream.close();
                            // Removing the partial mp3 stops the existence check above from
                            // treating it as cached on the next attempt.
                            audioFile.delete();
                            throw e;
                        }
                        outputStream.close();
                        inputStream.close();
                    }
                    // Always reports 1 of 1, matching the maximum of 1 that onPreExecute set for
                    // this mode.
                    publishProgress(new Integer[]{1});
                    notificationBuilder.setProgress(1, 1, false);
                    notificationManager.notify(10, notificationBuilder.build());
                    break;
                }
                // Uses the same layout as mode 0, but downloads one ayet at a time on this thread
                // with URL streams and skips files already cached.
                case 3: {
                    File melvatecFolder = new File(context.getExternalCacheDir(), "MelvatecSound/" + ((MelvatecSound) dataSource).getLink());
                    if (!melvatecFolder.exists()) {
                        melvatecFolder.mkdirs();
                    }
                    int index = 0;
                    while (index < ((List) items).size()) {
                        // A file written by mode 0 has exactly this name, so mode 3 does not fetch
                        // it again.
                        File audioFile = new File(context.getExternalCacheDir(), "MelvatecSound/" + ((MelvatecSound) dataSource).getLink() + "/" + ((MelvatecAyet) ((List) items).get(index)).getSureno() + "_" + ((MelvatecAyet) ((List) items).get(index)).getAyetno() + ".mp3");
                        if (!audioFile.exists()) {
                            URL url = new URL(context.getResources().getString(R.string.api_melvatec) + ((MelvatecSound) dataSource).getLink() + "/" + ((MelvatecAyet) ((List) items).get(index)).getSureno() + "_" + ((MelvatecAyet) ((List) items).get(index)).getAyetno() + ".mp3");
                            URLConnection urlConnection = url.openConnection();
                            urlConnection.connect();
                            InputStream inputStream = new BufferedInputStream(url.openStream(), 8192);
                            FileOutputStream outputStream = new FileOutputStream(new File(context.getExternalCacheDir(), "MelvatecSound/" + ((MelvatecSound) dataSource).getLink() + "/" + ((MelvatecAyet) ((List) items).get(index)).getSureno() + "_" + ((MelvatecAyet) ((List) items).get(index)).getAyetno() + ".mp3"));
                            byte[] data = new byte[4096];
                            try {
                                while (true) {
                                    int count = inputStream.read(data);
                                    if (count == -1) break;
                                    outputStream.write(data, 0, count);
                                }
                                outputStream.flush();
                            } catch (IOException e) {
                                outputStream.close();
                                // A failure here stops the whole list, but ayets already saved
                                // stay cached for the next run.
                                audioFile.delete();
                                throw e;
                            }
                            outputStream.close();
                            inputStream.close();
                        }
                        // The count covers both cached and downloaded ayets, so the dialog reaches
                        // its maximum only if the loop completes.
                        publishProgress(new Integer[]{index + 1});
                        notificationBuilder.setProgress(((List) items).size(), index + 1, false);
                        notificationManager.notify(10, notificationBuilder.build());
                        index++;
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            // Every exception, including a bad cast or an interrupted sleep or await, is only
            // printed here. doInBackground still returns, and onPostExecute runs the completion
            // handling even after a partial download.
            e.printStackTrace();
        }
    }

    /**
     * Volley listener of mode 0: writes the bytes of ayet index as its mp3 in the sound folder.
     */
    public final Response.Listener<byte[]> soundWriter(int index) {
        // The lambda captures index, so each response writes its own ayet's file. Volley delivers
        // responses on the main thread by default, so the write happens there.
        return bytes -> {
            MelvatecAyet ayet = (MelvatecAyet) ((List) items).get(index);
            File file = new File(context.getExternalCacheDir(), "MelvatecSound/" + ((MelvatecSound) payload).getLink() + "/" + ayet.getSureno() + "_" + ayet.getAyetno() + ".mp3");
            // try-with-resources closes the stream even when the write fails. An existing file of
            // the same name is overwritten, because mode 0 does not skip cached files.
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                outputStream.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            }
        };
    }

    /**
     * Runs on the main thread from onPostExecute and carries out each mode's follow-up. Where the
     * progress dialog exists, it is dismissed and notification 10 is finished before the owning
     * fragment is updated or closed.
     */
    public final void onDownloadComplete() {
        int modeValue = this.mode;
        DialogFragment owner = this.owner;
        switch (modeValue) {
            case 0: /* Handle download complete for mode 0 */
                // The whole mode-0 follow-up is skipped if onPreExecute never created the dialog.
                if ((ProgressDialog) progressDialog != null) {
                    ((ProgressDialog) progressDialog).dismiss();

                    MelvatecSoundFragment soundFragment = (MelvatecSoundFragment) owner;
                    MelvatecPageFragment pageFragment = soundFragment.soundCallback;
                    // The page's view mode picks the ayet source and adapter. Ordinal 0 uses
                    // ayetSourceB with singleAdapter, 1 uses ayetSourceC with arabicAdapter, and 2
                    // uses ayetSourceA with translationAdapter. Any other ordinal leaves ayets
                    // unchanged.
                    switch (ViewModeUtils.ordinal(pageFragment.mode)) {
                        case 0:
                            pageFragment.markDownloaded(pageFragment.sound, pageFragment.ayetSourceB.ayets);
                            // Replacing pageFragment.ayets matters, because the file path built
                            // below indexes into it at position.
                            pageFragment.ayets = pageFragment.ayetSourceB.ayets;
                            pageFragment.singleAdapter.setHighlightedPosition(pageFragment.position);
                            break;
                        case 1:
                            pageFragment.markDownloaded(pageFragment.sound, pageFragment.ayetSourceC.ayets);
                            pageFragment.ayets = pageFragment.ayetSourceC.ayets;
                            pageFragment.arabicAdapter.setHighlightedIndex(pageFragment.position);
                            break;
                        case 2:
                            pageFragment.markDownloaded(pageFragment.sound, pageFragment.ayetSourceA.ayets);
                            pageFragment.ayets = pageFragment.ayetSourceA.ayets;
                            pageFragment.translationAdapter.setHighlightedIndex(pageFragment.position);
                            break;
                    }

                    // Scrolls the list to the current ayet before playback starts.
                    pageFragment.listView.setSelection(pageFragment.position);
                    // The path rebuilt here must match the MelvatecSound/link/sure_ayet.mp3 layout
                    // used by downloadFiles.
                    pageFragment.currentFile = new File(pageFragment.cacheDir, "MelvatecSound/" + pageFragment.sound.getLink() + "/" + ((MelvatecAyet) pageFragment.ayets.get(pageFragment.position)).getSureno() + "_" + ((MelvatecAyet) pageFragment.ayets.get(pageFragment.position)).getAyetno() + ".mp3");

                    // A missing file means the request for this ayet failed or the ayet was
                    // outside the downloaded list. In that case a long toast is shown instead of
                    // playback.
                    if (pageFragment.currentFile.exists()) {
                        try {
                            // reset returns the player to its idle state, which MediaPlayer needs
                            // before a new data source is set. prepare is synchronous, so the main
                            // thread waits for it.
                            pageFragment.player.reset();
                            pageFragment.player.setDataSource(pageFragment.rootView.getContext(), Uri.parse(pageFragment.currentFile.getPath()));
                            pageFragment.player.prepare();
                            pageFragment.player.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // These lines sit after the try, so they run whether or not playback
                        // started.
                        pageFragment.player.setOnCompletionListener(pageFragment);
                        pageFragment.playButton.setImageDrawable(pageFragment.rootView.getContext().getResources().getDrawable(R.drawable.ayenikuranduraklat));
                    } else {
                        Toast.makeText(pageFragment.activity, AppResources.forContext(pageFragment.rootView.getContext()).getString(R.string.ses_dosyasi_not_found), Toast.LENGTH_LONG).show();
                    }

                    notificationBuilder.setContentText(AppResources.forContext(((MelvatecSoundFragment) owner).rootView.getContext()).getString(R.string.progress_dialog7));
                    // An empty progress removes the bar, and the cancel right after removes
                    // notification 10 itself, leaving the id free for the next task.
                    notificationBuilder.setProgress(0, 0, false);
                    notificationManager.notify(10, notificationBuilder.build());
                    notificationManager.cancel(10);

                    ((MelvatecSoundFragment) owner).dismiss();
                }
                break;

            case 1: /* Handle download complete for mode 1 */
                if ((ProgressDialog) progressDialog != null) {
                    ((ProgressDialog) progressDialog).dismiss();

                    MealSelectionDialogFragment mealDialog = (MealSelectionDialogFragment) owner;
                    int defaultIndex = MealSelectionDialogFragment.DEFAULT_INDEX;

                    Gson jsonMapper = new Gson();
                    // Reloads the saved positions from the setting melvatec_mealler_positions as a
                    // JSON list of Integer. An empty string leaves QuranFragment.mealPositions as
                    // it was.
                    String mealPositionsJson = SettingDB.getInstance(mealDialog.rootView.getContext()).getSetting("melvatec_mealler_positions", "").getValue_str();
                    if (!mealPositionsJson.equals("")) {
                        QuranFragment.mealPositions = (List<Integer>) jsonMapper.fromJson(mealPositionsJson, TypeToken.getParameterized(List.class, Integer.class).getType());
                    }

                    // loadedMeals is rebuilt from scratch with one parsed list per cached
                    // position, in mealPositions order. Missing, empty or unreadable files are
                    // skipped, so its indexes can shift: positions [0, 3] with only 4.json present
                    // give a single entry.
                    QuranFragment.loadedMeals = new ArrayList<>();
                    if (QuranFragment.mealPositions != null) {
                        for (int pos = 0; pos < QuranFragment.mealPositions.size(); ++pos) {
                            // Uses the same position + 1 naming as downloadFiles, so position 0 is
                            // read from 1.json.
                            File mealFile = new File(mealDialog.rootView.getContext().getExternalCacheDir(), "MelvatecMeal/" + (((Integer) QuranFragment.mealPositions.get(pos)).intValue() + 1) + ".json");
                            try {
                                if (mealFile.exists()) {
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(mealFile)));
                                    StringBuilder builder = new StringBuilder();

                                    String line;
                                    while ((line = reader.readLine()) != null) {
                                        builder.append(line);
                                        // Lines are rejoined with newlines, which is enough for
                                        // Gson to parse the whole text as a List of MelvatecMeal.
                                        builder.append("\n");
                                    }

                                    if (!builder.toString().equals("")) {
                                        Type mealType = TypeToken.getParameterized(List.class, MelvatecMeal.class).getType();
                                        List<MelvatecMeal> meals = (List<MelvatecMeal>) jsonMapper.fromJson(builder.toString(), mealType);
                                        QuranFragment.loadedMeals.add(meals);
                                    }
                                }
                            } catch (Exception e) {
                                // A read or parse error for one file is printed, and the loop
                                // moves on to the next position.
                                e.printStackTrace();
                            }
                        }
                    }

                    // Strings come from the owner's root view, while the fragment dismissed below
                    // is payload, the second fragment passed to the constructor.
                    notificationBuilder.setContentText(AppResources.forContext(((MealSelectionDialogFragment) owner).rootView.getContext()).getString(R.string.progress_dialog7));
                    notificationBuilder.setProgress(0, 0, false);
                    notificationManager.notify(10, notificationBuilder.build());
                    notificationManager.cancel(10);

                    ((MealSelectionDialogFragment) payload).dismiss();
                }
                break;

            case 2: /* Handle download complete for mode 2 */
                // Unlike the other modes, the playback after this block runs even when the dialog
                // is null.
                if ((ProgressDialog) progressDialog != null) {
                    ((ProgressDialog) progressDialog).dismiss();

                    notificationBuilder.setContentText(AppResources.forContext(((MelvatecOptionsFragment) owner).rootView.getContext()).getString(R.string.progress_dialog7));
                    notificationBuilder.setProgress(0, 0, false);
                    notificationManager.notify(10, notificationBuilder.build());
                    notificationManager.cancel(10);
                }

                // An IOException skips both the highlight update and the dismiss call.
                try {
                    ((MelvatecOptionsFragment) owner).player.reset();
                    ((MelvatecOptionsFragment) owner).player.setDataSource(((MelvatecOptionsFragment) owner).rootView.getContext(), Uri.parse(((File) items).getPath()));
                    ((MelvatecOptionsFragment) owner).player.prepare();
                    ((MelvatecOptionsFragment) owner).player.start();

                    // The highlight target depends on the view mode: ordinal 0 calls
                    // progressCallback.setHighlightedPosition, 1 calls stopCallback and 2 calls
                    // queueCallback, each with translationIndex.
                    switch (ViewModeUtils.ordinal(((MelvatecOptionsFragment) owner).mode)) {
                        case 0:
                            ((MelvatecOptionsFragment) owner).progressCallback.setHighlightedPosition(((MelvatecOptionsFragment) owner).translationIndex);
                            break;
                        case 1:
                            ((MelvatecOptionsFragment) owner).stopCallback.setHighlightedIndex(((MelvatecOptionsFragment) owner).translationIndex);
                            break;
                        case 2:
                            ((MelvatecOptionsFragment) owner).queueCallback.setHighlightedIndex(((MelvatecOptionsFragment) owner).translationIndex);
                            break;
                    }

                    ((MelvatecOptionsFragment) owner).dismiss();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 3: /* Handle download complete for mode 3 */
                // Mode 3 only closes the dialog, the notification and the owner; nothing is
                // played.
                if ((ProgressDialog) progressDialog != null) {
                    ((ProgressDialog) progressDialog).dismiss();

                    notificationBuilder.setContentText(AppResources.forContext(((MelvatecOptionsFragment) owner).rootView.getContext()).getString(R.string.progress_dialog7));
                    notificationBuilder.setProgress(0, 0, false);
                    notificationManager.notify(10, notificationBuilder.build());
                    notificationManager.cancel(10);

                    ((MelvatecOptionsFragment) owner).dismiss();
                }
                break;
        }
    }

    /**
     * Every mode passes the values to the base onProgressUpdate and sets the dialog to the first
     * value. downloadFiles sends that value as the 1-based count of handled items, so
     * progressDialog must already exist.
     */
    public final void updateProgress(Integer... progressValues) {
        switch (this.mode) {
            case 0:
                super.onProgressUpdate(progressValues);
                progressDialog.setProgress(progressValues[0]);
                break;
            case 1:
                super.onProgressUpdate(progressValues);
                progressDialog.setProgress(progressValues[0]);
                break;
            case 2:
                super.onProgressUpdate(progressValues);
                progressDialog.setProgress(progressValues[0]);
                break;
            case 3:
                super.onProgressUpdate(progressValues);
                progressDialog.setProgress(progressValues[0]);
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // The parameters are never read. Callers pass {""}.
        downloadFiles();
        // Always returns null, so onPostExecute always receives null.
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        // Since doInBackground returns null, resultText is null here.
        String resultText = (String) result;
        onDownloadComplete();
    }

    /**
     * Runs on the main thread before downloadFiles and sets up everything it later uses. It shows
     * a non-cancelable ProgressDialog in style 1, the horizontal bar, with the item count as its
     * maximum (1 in mode 2). It also builds a notification builder on channelId.
     */
    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                super.onPreExecute();
                MelvatecSoundFragment melvatecSoundFragment = (MelvatecSoundFragment) this.owner;
                // Mode 0 builds the dialog from the fragment's root view rather than from the
                // constructor's context.
                progressDialog = new ProgressDialog(melvatecSoundFragment.rootView.getContext());
                ((ProgressDialog) progressDialog).setMax(((List) this.items).size());
                ((ProgressDialog) progressDialog).setTitle(AppResources.forContext(melvatecSoundFragment.rootView.getContext()).getString(R.string.app_name));
                ((ProgressDialog) progressDialog).setMessage(AppResources.forContext(melvatecSoundFragment.rootView.getContext()).getString(R.string.progress_dialog2));
                ((ProgressDialog) progressDialog).setProgress(0);
                ((ProgressDialog) progressDialog).setCancelable(false);
                ((ProgressDialog) progressDialog).setProgressStyle(1);
                ((ProgressDialog) progressDialog).show();
                // The service name notification is the value of Context.NOTIFICATION_SERVICE, so
                // this cast yields the NotificationManager.
                notificationManager = (NotificationManager) melvatecSoundFragment.rootView.getContext().getSystemService("notification");
                notificationBuilder = new NotificationCompat.Builder(melvatecSoundFragment.rootView.getContext(), this.channelId);
                this.notificationBuilder.setContentTitle(AppResources.forContext(melvatecSoundFragment.rootView.getContext()).getString(R.string.app_name));
                this.notificationBuilder.setContentText(AppResources.forContext(melvatecSoundFragment.rootView.getContext()).getString(R.string.progress_dialog2));
                this.notificationBuilder.setSmallIcon(R.drawable.ic_stat_vaktinde_notifi);
                NotificationCompat.Builder builder = this.notificationBuilder;
                // The color is resolved from this.context, even though the builder uses the
                // fragment's context.
                builder.setColor(ContextCompat.getColor(this.context, R.color.black));
                // Notification channels exist only from API 26. Creating a channel with an id that
                // already exists does not add a second one, so each task can repeat this step.
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannelUtils.ensureLoaded();
                    NotificationChannel channel = NotificationChannelUtils.createChannel(this.channelId, this.channelId, NotificationManager.IMPORTANCE_LOW);
                    notificationManager.createNotificationChannel(channel);
                    return;
                }
                return;
            case 1:
                super.onPreExecute();
                // Mode 1 builds the dialog and the notification from the constructor's context,
                // while its strings still come from the owner's root view.
                progressDialog = new ProgressDialog(this.context);
                ((ProgressDialog) progressDialog).setMax(((List) this.items).size());
                ((ProgressDialog) progressDialog).setTitle(AppResources.forContext(((MealSelectionDialogFragment) this.owner).rootView.getContext()).getString(R.string.app_name));
                ((ProgressDialog) progressDialog).setMessage(AppResources.forContext(((MealSelectionDialogFragment) this.owner).rootView.getContext()).getString(R.string.progress_dialog3));
                ((ProgressDialog) progressDialog).setProgress(0);
                ((ProgressDialog) progressDialog).setCancelable(false);
                ((ProgressDialog) progressDialog).setProgressStyle(1);
                ((ProgressDialog) progressDialog).show();
                notificationManager = (NotificationManager) this.context.getSystemService("notification");
                notificationBuilder = new NotificationCompat.Builder(this.context, this.channelId);
                this.notificationBuilder.setContentTitle(AppResources.forContext(((MealSelectionDialogFragment) this.owner).rootView.getContext()).getString(R.string.app_name));
                this.notificationBuilder.setContentText(AppResources.forContext(((MealSelectionDialogFragment) this.owner).rootView.getContext()).getString(R.string.progress_dialog3));
                this.notificationBuilder.setSmallIcon(R.drawable.ic_stat_vaktinde_notifi);
                NotificationCompat.Builder builder2 = this.notificationBuilder;
                builder2.setColor(ContextCompat.getColor(this.context, R.color.black));
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannelUtils.ensureLoaded();
                    NotificationChannel channel2 = NotificationChannelUtils.createChannel(this.channelId, this.channelId, NotificationManager.IMPORTANCE_LOW);
                    notificationManager.createNotificationChannel(channel2);
                    return;
                }
                return;
            case 2:
                super.onPreExecute();
                MelvatecOptionsFragment melvatecOptionsFragment = (MelvatecOptionsFragment) this.owner;
                progressDialog = new ProgressDialog(melvatecOptionsFragment.rootView.getContext());
                ((ProgressDialog) progressDialog).setMax(1);
                ((ProgressDialog) progressDialog).setTitle(AppResources.forContext(melvatecOptionsFragment.rootView.getContext()).getString(R.string.app_name));
                ((ProgressDialog) progressDialog).setMessage(AppResources.forContext(melvatecOptionsFragment.rootView.getContext()).getString(R.string.progress_dialog2));
                ((ProgressDialog) progressDialog).setProgress(0);
                ((ProgressDialog) progressDialog).setCancelable(false);
                ((ProgressDialog) progressDialog).setProgressStyle(1);
                ((ProgressDialog) progressDialog).show();
                notificationManager = (NotificationManager) melvatecOptionsFragment.rootView.getContext().getSystemService("notification");
                notificationBuilder = new NotificationCompat.Builder(melvatecOptionsFragment.rootView.getContext(), this.channelId);
                this.notificationBuilder.setContentTitle(AppResources.forContext(melvatecOptionsFragment.rootView.getContext()).getString(R.string.app_name));
                this.notificationBuilder.setContentText(AppResources.forContext(melvatecOptionsFragment.rootView.getContext()).getString(R.string.progress_dialog2));
                this.notificationBuilder.setSmallIcon(R.drawable.ic_stat_vaktinde_notifi);
                NotificationCompat.Builder builder3 = this.notificationBuilder;
                builder3.setColor(ContextCompat.getColor(this.context, R.color.black));
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannelUtils.ensureLoaded();
                    NotificationChannel channel3 = NotificationChannelUtils.createChannel(this.channelId, this.channelId, NotificationManager.IMPORTANCE_LOW);
                    notificationManager.createNotificationChannel(channel3);
                    return;
                }
                return;
            case 3:
                super.onPreExecute();
                MelvatecOptionsFragment melvatecOptionsFragment2 = (MelvatecOptionsFragment) this.owner;
                progressDialog = new ProgressDialog(melvatecOptionsFragment2.rootView.getContext());
                ((ProgressDialog) progressDialog).setMax(((List) this.items).size());
                ((ProgressDialog) progressDialog).setTitle(AppResources.forContext(melvatecOptionsFragment2.rootView.getContext()).getString(R.string.app_name));
                ((ProgressDialog) progressDialog).setMessage(AppResources.forContext(melvatecOptionsFragment2.rootView.getContext()).getString(R.string.progress_dialog2));
                ((ProgressDialog) progressDialog).setProgress(0);
                ((ProgressDialog) progressDialog).setCancelable(false);
                ((ProgressDialog) progressDialog).setProgressStyle(1);
                ((ProgressDialog) progressDialog).show();
                notificationManager = (NotificationManager) melvatecOptionsFragment2.rootView.getContext().getSystemService("notification");
                notificationBuilder = new NotificationCompat.Builder(melvatecOptionsFragment2.rootView.getContext(), this.channelId);
                this.notificationBuilder.setContentTitle(AppResources.forContext(melvatecOptionsFragment2.rootView.getContext()).getString(R.string.app_name));
                this.notificationBuilder.setContentText(AppResources.forContext(melvatecOptionsFragment2.rootView.getContext()).getString(R.string.progress_dialog2));
                this.notificationBuilder.setSmallIcon(R.drawable.ic_stat_vaktinde_notifi);
                NotificationCompat.Builder builder4 = this.notificationBuilder;
                builder4.setColor(ContextCompat.getColor(this.context, R.color.black));
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannelUtils.ensureLoaded();
                    NotificationChannel channel4 = NotificationChannelUtils.createChannel(this.channelId, this.channelId, NotificationManager.IMPORTANCE_LOW);
                    notificationManager.createNotificationChannel(channel4);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        switch (this.mode) {
            case 0:
                updateProgress((Integer[]) values);
                return;
            case 1:
                updateProgress((Integer[]) values);
                return;
            case 2:
                updateProgress((Integer[]) values);
                return;
            case 3:
                updateProgress((Integer[]) values);
                return;
            default:
                return;
        }
    }

    /**
     * Mode 0. The list holds the MelvatecAyet items and melvatecSound supplies the link folder.
     */
    public DownloadTask(MelvatecSoundFragment soundFragment, MelvatecSound melvatecSound, List list, Context context) {
        this.mode = 0;
        this.owner = soundFragment;
        this.context = context;
        this.payload = melvatecSound;
        // The caller's list is kept as the same reference, so the task downloads what the list
        // holds when downloadFiles runs.
        this.items = list;
    }

    /**
     * Mode 2 downloads the single ayet held by the options fragment. items stays unset until
     * downloadFiles fills it with the target File.
     */
    public DownloadTask(MelvatecOptionsFragment melvatecOptionsFragment, Context context, MelvatecSound melvatecSound) {
        this.mode = 2;
        this.owner = melvatecOptionsFragment;
        this.context = context;
        this.payload = melvatecSound;
    }

    /**
     * Mode 3. The list holds the MelvatecAyet items to fetch and store under the sound's link folder.
     */
    public DownloadTask(MelvatecOptionsFragment melvatecOptionsFragment, Context context, MelvatecSound melvatecSound, ArrayList arrayList) {
        this.mode = 3;
        this.owner = melvatecOptionsFragment;
        this.context = context;
        this.payload = melvatecSound;
        // The same list sets the dialog maximum in onPreExecute and drives the loop in
        // downloadFiles.
        this.items = arrayList;
    }
}
