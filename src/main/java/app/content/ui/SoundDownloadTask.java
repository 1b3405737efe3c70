/*
 * Downloads files in the background behind a horizontal progress dialog that cannot be cancelled,
 * in one of two modes fixed by the constructor. Mode 0 saves one sound's mp3 to the Zil Sesleri
 * cache folder and reports percent. On success it plays the file in the shared player with a
 * PlaybackProgressTask, as a click on a downloaded row does. Mode 1 saves each given image URL as
 * a PNG in the Namaz Vakti Pro cache folder and reports how many images are done, then gives the
 * fragment's pager a new SelsatorPagerAdapter. Each callback switches on mode and casts host and
 * payload to that mode's types.
 */
package app.content.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.multimedia.MultimediaSoundModel;

import app.selsator.SelsatorChildFragment;
import app.selsator.SelsatorPagerAdapter;
import app.ui.AppResources;
import prayer.PrayerType;
import splash.SplashRunnable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Mode 0 downloads one sound mp3 for a SoundViewHolder. Mode 1 downloads selsator images for a
 * fragment, and in that mode position is the image count used as the progress maximum.
 */
public final class SoundDownloadTask extends AsyncTask
{
    public final int mode;
    public final int position;
    /**
     * Created in onPreExecute, which AsyncTask runs before any progress update.
     */
    public ProgressDialog progressDialog;
    /**
     * A SoundViewHolder in mode 0, a SelsatorChildFragment in mode 1.
     */
    public final Object host;
    /**
     * In mode 0, a MultimediaSoundModel whose name becomes the file name; in mode 1, a PrayerType
     * whose code prefixes each image file.
     */
    public final Object payload;

    public SoundDownloadTask(SoundViewHolder holder, MultimediaSoundModel multimediaSoundModel, int position)
    {
        super();
        this.mode = 0;

        this.host = holder;
        this.payload = multimediaSoundModel;
        this.position = position;
    }

    public SoundDownloadTask(SelsatorChildFragment fragment, int position, PrayerType prayerType)
    {
        super();
        this.mode = 1;

        this.host = fragment;
        this.position = position;
        this.payload = prayerType;
    }

    /**
     * Both modes set the dialog to values[0]: a percent from 0 to 100 in mode 0, or the count of
     * images handled, from 1 to n, in mode 1.
     */
    public final void updateProgress(Integer... values)
    {
        switch (mode)
        {
            case 0:
            {
                super.onProgressUpdate(values);
                Integer progress = values[0];
                progressDialog.setProgress(progress);

                return;
            }

            default:
            {
                super.onProgressUpdate(values);
                Integer progress = values[0];
                progressDialog.setProgress(progress);
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] values)
    {
        switch (mode)
        {
            case 0:
            {
                // params[0] is the sound's link; the code puts it between the api_multi_meadia
                // base string and .mp3 to form the URL.
                String[] params = (String[]) values;
                File newFile = null;

                try
                {
                    File sub = new File(((SoundViewHolder) host).adapter.activity.getExternalCacheDir(),
                            "Zil Sesleri");
                    // The output file below is opened inside this folder, so FileOutputStream
                    // would fail if the folder did not exist.
                    if (!sub.exists())
                    {
                        sub.mkdirs();
                    }

                    URL url = new URL(AppResources.getInstance(((SoundViewHolder) host).adapter.activity)
                            .getString(R.string.api_multi_meadia) + params[0] + ".mp3");
                    URLConnection conexion = url.openConnection();
                    conexion.connect();

                    // Content length in bytes, from a first connection. openStream below opens a
                    // second connection to read the body.
                    int lenghtFile = conexion.getContentLength();
                    InputStream input = new BufferedInputStream(url.openStream(), 8192);
                    newFile = new File(((SoundViewHolder) host).adapter.activity.getExternalCacheDir(),
                            "Zil Sesleri/" + ((MultimediaSoundModel) payload).getName() + ".mp3");
                    FileOutputStream output = new FileOutputStream(newFile);
                    byte[] data = new byte[1024];
                    long total = 0;
                    int count;

                    while ((count = input.read(data)) != -1)
                    {
                        total += count;
                        // total is a long, so total * 100 does not overflow for large files. For a
                        // 2,000,000-byte file, once 512000 bytes have been read the dialog shows
                        // 512000 * 100 / 2000000 = 25.
                        publishProgress(new Integer[]{(int)(total * 100 / lenghtFile)});
                        output.write(data, 0, count);
                    }

                    output.flush();
                    output.close();
                    input.close();
                }

                catch (IOException e)
                {
                    e.printStackTrace();
                    newFile = new File(((SoundViewHolder) host).adapter.activity.getExternalCacheDir(),
                            "Zil Sesleri/" + ((MultimediaSoundModel) payload).getName() + ".mp3");

                    // drop a partially downloaded file
                    if (newFile.exists())
                    {
                        boolean deleted = newFile.delete();
                        Log.d("Silindi", "Zil Sesleri/" + ((MultimediaSoundModel) payload).getName() + ".mp3 " + deleted);
                    }
                }

                // The file is returned whether or not the download succeeded; onPostExecute checks
                // exists() to tell which.
                return newFile;
            }

            default:
            {
                // Each value is one image URL. The dialog's maximum comes from position, the image
                // count.
                String[] imageUrls = (String[]) values;
                int count = imageUrls.length;

                // Counts from 1 so progress reads 1 up to n. A failed image is skipped but still
                // advances the progress.
                for (int i = 1; i <= count; i++)
                {
                    try
                    {
                        URL url = new URL(imageUrls[i - 1]);
                        URLConnection connection = url.openConnection();
                        InputStream input = connection.getInputStream();
                        // decodeStream returns null for data it cannot decode. compress then
                        // throws, and the catch below moves on to the next image.
                        Bitmap bmp = BitmapFactory.decodeStream(input);

                        File pictureFolder = new File(((SelsatorChildFragment) host).getActivity().getExternalCacheDir(),
                                "Namaz Vakti Pro");

                        if (!pictureFolder.exists())
                        {
                            pictureFolder.mkdirs();
                        }

                        // The file takes the page number the URL ends with ("<n>.png"): when only
                        // some pages were missing, i is not that page number.
                        File file = new File(((SelsatorChildFragment) host).getActivity().getExternalCacheDir(),
                                "Namaz Vakti Pro/" + ((PrayerType) payload).code + "_" + url.getPath().substring(url.getPath().lastIndexOf('/') + 1));
                        FileOutputStream out = new FileOutputStream(file);
                        // PNG is lossless, so the quality value 90 has no effect.
                        bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                        out.flush();
                        out.close();
                    }

                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    publishProgress(new Integer[]{i});
                }

                // Mode 1 closes its dialog here; mode 0 closes its dialog in onPostExecute.
                progressDialog.dismiss();

            }
        }

        return null;
    }

    @Override
    public final void onPostExecute(Object object)
    {
        switch (mode)
        {
            case 0:
            {
                File file = (File)object;
                progressDialog.dismiss();
                SoundAdapter2 holder = ((SoundViewHolder) host).adapter;
                holder.sounds = holder.sounds;

                SplashRunnable splashRunnable = new SplashRunnable(holder, 8);
                holder.activity.runOnUiThread(splashRunnable);
                // A failed download was deleted in doInBackground, so exists() is false and
                // nothing plays. A download that finished without an IOException leaves the file
                // in place and plays it.
                if (file.exists())
                {
                    holder.player = MediaPlayer.create(holder.activity, Uri.parse(file.getPath()));

                    if (holder.player != null)
                    {
                        holder.player.start();
                        ((MultimediaSoundModel) holder.sounds.get(position)).setMaxProgress(holder.player.getDuration());
                        ((MultimediaSoundModel) holder.sounds.get(position)).setSelected(true);
                    }

                    // Started even if create returned null; in that case the task ends at once and
                    // resets the row.
                    PlaybackProgressTask bar = new PlaybackProgressTask(((SoundViewHolder) host), holder.sounds, position);
                    bar.execute(new String[]{""});
                }

                return;
            }

            default:
            {
                super.onPostExecute(object);
                SelsatorChildFragment frag = (SelsatorChildFragment) host;
                // A fresh adapter built on the fragment's context makes the pager rebuild its
                // pages after the images are saved.
                SelsatorPagerAdapter adapter = new SelsatorPagerAdapter(frag,
                        frag.rootView.getContext(), 0);
                frag.viewPager.setAdapter(adapter);
            }
        }
    }

    @Override
    public final void onPreExecute()
    {
        switch (mode)
        {
            case 0:
            {
                super.onPreExecute();
                progressDialog = new ProgressDialog(((SoundViewHolder) host).adapter.activity);
                // Percent scale, matching the values doInBackground publishes in mode 0.
                progressDialog.setMax(100);

                progressDialog.setTitle(AppResources.getInstance(((SoundViewHolder) host).adapter.activity).getString(R.string.app_name));
                progressDialog.setMessage(AppResources.getInstance(((SoundViewHolder) host).adapter.activity).getString(R.string.progress_dialog2));
                progressDialog.setProgress(0);
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();

                return;
            }

            default:
            {
                super.onPreExecute();
                progressDialog = new ProgressDialog(((SelsatorChildFragment) host).rootView.getContext());
                progressDialog.setMax(position);

                progressDialog.setTitle(AppResources.getInstance(((SelsatorChildFragment) host).rootView.getContext()).getString(R.string.app_name));
                progressDialog.setMessage(AppResources.getInstance(((SelsatorChildFragment) host).rootView.getContext()).getString(R.string.progress_dialog1));
                progressDialog.setProgress(0);
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
            }
        }

    }

    @Override
    public final void onProgressUpdate(Object[] values)
    {
        // Both modes pass the array to updateProgress as Integer[]. Every publishProgress call in
        // this class sends an Integer[].
        switch (mode)
        {
            case 0:
            {
                updateProgress((Integer[]) values);
                return;
            }

            default:
            {
                updateProgress((Integer[]) values);
            }
        }
    }
}
