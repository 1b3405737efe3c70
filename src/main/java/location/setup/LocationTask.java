/*
 * Runs one of several unrelated background jobs through the AsyncTask callbacks, chosen by kind.
 * Each callback switches on kind and forwards to runTask, fetchInBackground, loadResult or
 * publishProgressValue. Kind 0 sends a request for args[0] to TownResponseHandler kind 0 behind a
 * horizontal progress dialog, kind 1 queues a request answered by CompassCallback, and kind 2
 * queues the api_countries request for CountryResponseListener. Kind 3 downloads tebrikkarti.json
 * into the external cache and lists the distinct topics of its TebriKarti entries, and kind 4 sets
 * args[0] on RadioService's player and then updates DiniRadioActivity. The target and holder
 * fields are cast to what each kind expects, so a task must be built with the constructor that
 * fits its kind.
 */
package location.setup;

import android.app.ProgressDialog;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.StringRequest;
import com.lanrevio.ezanvaktipro.activity.DiniRadioActivity;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.Radio;
import com.lanrevio.ezanvaktipro.entity.json.TebriKarti;
import com.lanrevio.ezanvaktipro.servis.RadioService;

import com.google.gson.Gson;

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

import app.greetingcard.GreetingCardListFragment;
import app.content.ui.ChildListAdapter;
import app.location2.CountryResponseListener;
import player.PreparedListener;
import app.dispatch2.FontGroupListener;
import callbacks.CompassCallback;
import requests.RequestQueues;
import app.ui.AppResources;
import com.google.gson.reflect.TypeToken;

// The kind passed at construction selects which job this task runs.
public final class LocationTask extends AsyncTask {
    /**
     * Holds the fragment or the RadioService given at construction. runTask, loadResult and
     * onPreExecute cast it to the type their kind expects.
     */
    public final ComponentCallbacks target;
    /**
     * Holds a Context for kinds built with the general constructor and the DiniRadioActivity for
     * kind 4. The kind 0 constructor leaves it null, and onPreExecute then replaces it with the
     * progress dialog.
     */
    public Object holder;
    public final int kind;

    /**
     * The context becomes holder, which kinds 1, 2 and 3 cast back to Context.
     */
    public LocationTask(Fragment fragment, Context context, int kind) {
        this.kind = kind;
        this.target=fragment;
        this.holder=context;
    }



    /**
     * For kind 0, queues args[0] with replies going to TownResponseHandler kind 0 and errors to
     * CityResponseHandler, whose onErrorResponse does nothing. It then publishes progress 1, which
     * fills the max-1 bar set in onPreExecute, and dismisses the dialog. Any other kind treats
     * holder as a Context and sends args[0] to CompassCallback, dropping errors.
     */
    public final void runTask(String... args) {
        switch (this.kind) {
            case 0:
                LocationSelectFragment selectFragment = (LocationSelectFragment) target;
                RequestQueues.getInstance(selectFragment.rootView.getContext(), null).add(new StringRequest(args[0], new TownResponseHandler(selectFragment,0), new CityResponseHandler(selectFragment)));
                publishProgress(new Integer[]{1});
                ((ProgressDialog)holder).dismiss();
                break;
            default:
                Context ctx = (Context) holder;
                RequestQueues.getInstance(ctx, null).add(new StringRequest(args[0], new CompassCallback(this, 29), error -> { }));
                break;
        }
    }
    /**
     * Kind 3 copies the file at api_tebrik_karti plus "tebrikkarti.json" into
     * TebrikKarti/tebrikkarti.json under the external cache, creating the folder first. Any
     * exception is printed and the job ends. Other kinds set args[0] as the data source of the
     * RadioService player.
     */
    public final void fetchInBackground(String... args) {
        switch (this.kind) {
            case 3:
                try {
                    File tebrikKartiFolder = new File(((Context)holder).getExternalCacheDir(), "TebrikKarti/");
                    if (!tebrikKartiFolder.exists()) {
                        tebrikKartiFolder.mkdirs();
                    }

                    URL tebrikKartiUrl = new URL(((Context)holder).getResources().getString(R.string.api_tebrik_karti) + "tebrikkarti.json");
                    URLConnection urlConnection = tebrikKartiUrl.openConnection();
                    urlConnection.connect();


                    InputStream inputStream = new BufferedInputStream(tebrikKartiUrl.openStream(), 8192);

                    File mFile = new File(((Context)holder).getExternalCacheDir(), "TebrikKarti/tebrikkarti.json");
                    FileOutputStream fileOutputStream = new FileOutputStream(mFile);

                    byte data[] = new byte[4096];


                    int count;
                    // read returns -1 at the end of the stream. Each pass writes only count bytes,
                    // because a chunk can be shorter than the 4096-byte buffer.
                    while ((count = inputStream.read(data)) != -1) {
                        fileOutputStream.write(data, 0, count);
                    }

                    fileOutputStream.flush();
                    fileOutputStream.close();
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Relies on the fresh player installed by the kind 4 constructor. prepareAsync
                // returns at once, so loadResult can run before playback has started.
                RadioService service = (RadioService) target;

                try {
                    service.mediaPlayer.setDataSource(args[0]);
                    // The listener is attached after prepareAsync is called; it starts playback.
                    service.mediaPlayer.prepareAsync();
                    service.mediaPlayer.setOnPreparedListener(new PreparedListener());
                } catch (IllegalArgumentException | IOException | IllegalStateException e) {
                    e.printStackTrace();
                }
                break;

        }
    }
    /**
     * doInBackground returns null for every kind, so result is always null here; kind 3 does not
     * use it.
     */
    public final void loadResult(String result) {
        switch (this.kind) {
            case 3:
                final File mFile = new File(((Context)holder).getExternalCacheDir(), "TebrikKarti/tebrikkarti.json");

                // If no file exists, either from this download or from an earlier run, the list is
                // left unchanged.
                if (mFile.exists()) {
                    try {
                        String str;
                        // The file is read line by line with the windows-1254 charset, and the
                        // lines are rejoined with "\n" before Gson parses the whole text.
                        BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(mFile), "windows-1254"), 8192);
                        StringBuilder builder = new StringBuilder();

                        while ((str = br.readLine()) != null) {
                            builder.append(str).append("\n");
                        }
                        Gson mapper = new Gson();
                        Type type = TypeToken.getParameterized(List.class, TebriKarti.class).getType();
                        GreetingCardListFragment fragment = (GreetingCardListFragment) target;
                        fragment.cardList = mapper.fromJson(builder.toString(), type);
                        fragment.pendingCards = new ArrayList<>();
                        // pendingCards keeps each distinct topic once, in first-seen order. For
                        // example, topics A, B, A give [A, B], with contains using equals.
                        for (TebriKarti tebriKarti : (List<TebriKarti>) fragment.cardList) {
                            if (!fragment.pendingCards.contains(tebriKarti.getTopic()))
                                fragment.pendingCards.add(tebriKarti.getTopic());

                        }
                        ChildListAdapter adapter = new ChildListAdapter(fragment.activity, fragment.pendingCards, 5);
                        fragment.listView.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            default:
                // Kind 4 result: the station is shown (PreparedListener starts the player),
                // assuming currentIndex is within radioList.
                super.onPostExecute(result);
                DiniRadioActivity activity = (DiniRadioActivity) holder;
                RadioService service = (RadioService) target;
                Radio myRadio = (Radio) service.radioList.get(service.currentIndex);
                activity.playButton.setImageDrawable(AppResources.get(activity.self).getDrawable(R.drawable.ayeni122));
                activity.playButton.setVisibility(View.VISIBLE);
                activity.loadingBar.setVisibility(View.GONE);
                activity.previousButton.setEnabled(true);
                activity.nextButton.setEnabled(true);
                activity.radioTitle.setText(myRadio.getName());

                // The entry at currentIndex is fetched again for the notification and the log
                // line, so all of these refer to the same station.
                String radioName = ((Radio) service.radioList.get(service.currentIndex)).getName();
                service.showNotification(service.appContext, radioName);
                Log.e("RadioServiceChannel", ((Radio) service.radioList.get(service.currentIndex)).getName() + " " + ((Radio) service.radioList.get(service.currentIndex)).getUrl());
                break;
        }
    }

    /**
     * Only kind 0 publishes progress, from runTask, and moves the dialog's bar to the value given.
     * Kind 3 reaches the default branch, which only calls super.
     */
    public final void publishProgressValue(Integer... values) {
        switch (this.kind) {
            case 0:
                super.onProgressUpdate(values);
                Integer value = values[0];
                ((ProgressDialog)holder).setProgress(value);
                break;
            default:
                super.onProgressUpdate(values);
                break;
        }
    }

    /**
     * Releases any player the service already holds and installs a new MediaPlayer, so
     * fetchInBackground sets the data source on a player that has not been configured yet.
     */
    public LocationTask(RadioService service, DiniRadioActivity activity) {
        kind = 4;
        this.target = service;
        this.holder=activity;
        if (service.mediaPlayer != null) {
            service.mediaPlayer.release();
            service.mediaPlayer = null;
        }
        service.mediaPlayer = new MediaPlayer();
    }


    /**
     * holder stays null here. onPreExecute fills it with the progress dialog before runTask uses
     * it, since AsyncTask.execute calls onPreExecute first.
     */
    public LocationTask(LocationSelectFragment fragment) {
        this.kind = 0;
        this.target = fragment;
    }

    @Override
    public final Object doInBackground(Object[] args) {
        switch (this.kind) {
            case 0:
                runTask((String[])args);
                return null;
            case 1:
                runTask((String[])args);
                return null;
            case 2:
                Void[] voidArgs = (Void[]) args;
                RequestQueues.getInstance((Context)holder, null).add(
                        new StringRequest(AppResources.get((Context)holder).getString(R.string.api_countries), new CountryResponseListener(this), new FontGroupListener(this, 28))
                );
                return null;
            case 3:
                fetchInBackground((String[])args);
                return null;
            default:
                fetchInBackground((String[])args);
                return null;
        }
    }
    @Override
    public final void onPostExecute(Object result) {
        // Kinds 3 and 4 finish in loadResult on the main thread; kinds 0, 1 and 2 only call super.
        switch (this.kind) {
            case 0:
                super.onPostExecute((Void)result);
                break;
            case 3:
                loadResult((String)result);
                break;
            case 4:
                loadResult((String)result);
                break;
            default:
                super.onPostExecute(result);
                break;
        }
    }
    @Override
    public final void onPreExecute() {
        switch (this.kind) {
            case 0:
                super.onPreExecute();
                LocationSelectFragment selectFragment = (LocationSelectFragment) target;
                // The dialog replaces holder and shows a horizontal bar with max 1 at position 0,
                // so the single progress value 1 from runTask fills it.
                holder=(new ProgressDialog(selectFragment.rootView.getContext()));
                ((ProgressDialog)holder).setMax(1);
                ((ProgressDialog)holder).setTitle(AppResources.get(selectFragment.rootView.getContext()).getString(R.string.app_name));
                ((ProgressDialog)holder).setMessage(AppResources.get(selectFragment.rootView.getContext()).getString(R.string.progress_dialog));
                ((ProgressDialog)holder).setProgress(0);
                ((ProgressDialog)holder).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                ((ProgressDialog)holder).show();
                break;
            case 3:
                super.onPreExecute();
                break;
            default:
                super.onPreExecute();
                break;
        }
    }
    @Override
    public final void onProgressUpdate(Object[] values) {
        switch (this.kind) {
            case 0:
                publishProgressValue((Integer[])values);
                break;
            case 3:
                publishProgressValue((Integer[])values);
                break;
            default:
                super.onProgressUpdate(values);
                break;
        }
    }
}
