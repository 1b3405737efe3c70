/*
 * Runs one of several background jobs chosen by kind, split across the AsyncTask callbacks:
 * onPreExecute may show a ProgressDialog, doInBackground dispatches to downloadFile,
 * fetchInBackground or an inline TebriKarti download, onProgressUpdate forwards percentages to
 * updateProgress, and onPostExecute hands the result to applyResult or showResult. Kinds 0, 1 and
 * 3 fetch a JPEG into app storage, skip the network when the file already exists, and then set it
 * as wallpaper or share it with the app name and icon drawn on it. Kind 2 downloads an MP3 behind
 * a progress bar, kind 4 clears the table from TrackerDatabase.openKaza and zeroes six counters,
 * and other kinds read a text file into a TefsirDialog. The meaning of source, context and payload
 * changes with kind, so each method casts them per branch.
 */
package app.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.lanrevio.ezanvaktipro.activity.MultimedyaTamekranActivity;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.Sound;
import com.lanrevio.ezanvaktipro.entity.hikmetname.HikmetModel;
import com.lanrevio.ezanvaktipro.entity.json.TebriKarti;
import com.lanrevio.ezanvaktipro.entity.multimedia.MultimediaImage;

import app.content.ui.ContentAdapter;
import app.content.ui.DuaAdapter;
import app.content.ui.SoundAdapter;
import app.kaza.ui.KazaSummaryFragment;
import ja.TrackerDatabase;
import app.ui.AppResources;
import melvatec.ui.TefsirDialog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

/**
 * Extends the raw AsyncTask, so every callback takes and returns Object and each branch casts.
 * doInBackground returns a File for kinds 0 and 1 and a String or null for the others.
 */
public final class DownloadTask extends AsyncTask {

    /**
     * Selects the branch in every method, so one value must fit all of them; kind 2, for example,
     * reads context as a Sound while most other kinds cast it to Context.
     */
    public final int kind;
    /**
     * The UI owner per kind: MultimedyaTamekranActivity for 0, ContentAdapter for 1, SoundAdapter
     * for 2, DuaAdapter for 3, KazaSummaryFragment for 4 and TefsirDialog for the rest.
     */
    public final Object source;
    /**
     * A Context for kinds 0, 1, 3, 4 and 5, but a Sound for kind 2, whose name becomes the saved
     * MP3's file name.
     */
    public final Object context;
    /**
     * For kinds 0, 1 and 3 this is the item to download (MultimediaImage, HikmetModel, TebriKarti)
     * and must be set before execute, because the three-argument constructor leaves it null. For
     * kinds 2, 4 and 5 onPreExecute replaces it with a ProgressDialog; other kinds use the dialog
     * passed to the four-argument constructor.
     */
    public Object payload;

    /**
     * Leaves payload null; a kind that needs a model item must have it assigned before execute.
     */
    public DownloadTask(int kind, Object source, Object context) {
        this.kind = kind;
        this.source = source;
        this.context = context;
    }

    /**
     * Downloads the image for kinds 0 and 1 and returns its target File whether or not the
     * download succeeded. Callers tell success from failure with exists(), because a failed
     * download deletes the file. A cached copy is reused when present, and progress is then
     * reported as a single 100.
     */
    public final File downloadFile() {
        switch ( kind ) {
            case 0: {
                File path2 = null;
                try {
                    // Kind 0 caches under the external cache dir. mkdirs must run before
                    // FileOutputStream, which cannot create missing parent directories.
                    final File dir = new File(((Context)context).getExternalCacheDir(), "Wallpager/");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    path2 = new File(((Context)context).getExternalCacheDir(), "Wallpager/" + ((MultimediaImage)this.payload).getLink() + ".jpg");
                    // An existing file counts as complete because the catch below removes partial
                    // downloads; skipping here avoids fetching the large image again on later
                    // runs.
                    if (!path2.exists()) {
                        final URL url = new URL(AppResources.getInstance(((Context)context)).getString(R.string.api_multi_meadia2) + "3200x2560/3200x2560_" + ((MultimediaImage)this.payload).getLink() + ".jpg");
                        final URLConnection conexion = url.openConnection();
                        conexion.connect();
                        // Total size in bytes, used only as the denominator of the percentage
                        // below.
                        final int lenghtOfFile = conexion.getContentLength();
                        final InputStream is = new BufferedInputStream(url.openStream(), 8192);
                        final FileOutputStream output = new FileOutputStream(path2);
                        final byte[] dados = new byte[4096];
                        long total = 0L;
                        int count;
                        while ((count = is.read(dados)) != -1) {
                            total += count;
                            // Percentage of bytes written so far, computed in long so that total
                            // times 100 cannot overflow an int: 2048 of 8192 bytes gives
                            // 2048*100/8192 = 25.
                            this.publishProgress(new Integer[] { (int)(total * 100L / lenghtOfFile) });
                            output.write(dados, 0, count);
                        }
                        output.flush();
                        output.close();
                        is.close();
                    }
                    else {
                        this.publishProgress(new Integer[] { 100 });
                    }
                }
                catch (IOException e2) {
                    // Deleting the partial file stops the exists() check above from treating a
                    // truncated image as cached. It also makes applyResult see a missing file and
                    // show the tebrik_toast_1 message.
                    e2.printStackTrace();
                    path2 = new File(((Context)context).getExternalCacheDir(), "Wallpager/" + ((MultimediaImage)this.payload).getLink() + ".jpg");
                    if (path2.exists()) {
                        final boolean file = path2.delete();
                        Log.d("Silindi", "Wallpager/" + ((MultimediaImage)this.payload).getLink() + ".jpg " + file);
                    }
                }
                return path2;
            }
            default: {
                File path = null;
                try {
                    // Kind 1 stores under the external files dir rather than the cache. The
                    // adapter's extra string prefixes the directory, the local file path and the
                    // remote path alike.
                    final File dir = new File(((Context)context).getExternalFilesDir(null), "Hikmetname/" + ((ContentAdapter)this.source).extra);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    path = new File(((Context)context).getExternalFilesDir(null), "Hikmetname/" + ((ContentAdapter)this.source).extra + ((HikmetModel)this.payload).getLink() + ".jpg");
                    if (!path.exists()) {
                        final URL url = new URL(AppResources.getInstance(((Context)context)).getString(R.string.api_hikmetname) + ((ContentAdapter)this.source).extra + ((HikmetModel)this.payload).getLink() + ".jpg");
                        final URLConnection conexion = url.openConnection();
                        conexion.connect();
                        final int lenghtOfFile = conexion.getContentLength();
                        final InputStream is = new BufferedInputStream(url.openStream(), 8192);
                        final FileOutputStream output = new FileOutputStream(path);
                        final byte[] dados = new byte[4096];
                        long total = 0L;
                        int count;
                        while ((count = is.read(dados)) != -1) {
                            total += count;
                            // Same percentage as kind 0; for kind 1, updateProgress only forwards
                            // to super, so no dialog displays it.
                            this.publishProgress(new Integer[] { (int)(total * 100L / lenghtOfFile) });
                            output.write(dados, 0, count);
                        }
                        output.flush();
                        output.close();
                        is.close();
                    }
                    else {
                        this.publishProgress(new Integer[] { 100 });
                    }
                }
                catch (IOException e) {
                    e.printStackTrace();
                    // Same cleanup as kind 0, so a truncated image is neither reused nor shared.
                    path = new File(((Context)context).getExternalFilesDir(null), "Hikmetname/" + ((ContentAdapter)this.source).extra + ((HikmetModel)this.payload).getLink() + ".jpg");
                    if (path.exists()) {
                        final boolean file2 = path.delete();
                        Log.d("Silindi", "Hikmetname/" + ((ContentAdapter)this.source).extra + ((HikmetModel)this.payload).getLink() + ".jpg " + file2);
                    }
                }
                return path;
            }
        }
    }

    /**
     * Handles the String-producing jobs: kind 2 downloads an MP3, kind 4 clears the kaza table,
     * and all other kinds read the TefsirDialog file. Only that last branch can return text. Java
     * matches case labels regardless of order, so case 4 is still reached even though it follows
     * default.
     */
    public final String fetchInBackground(final String... aurl) {
        switch ( kind ) {
            case 2: {
                // Kind 2 takes its directory from the adapter's activity and its URL from the
                // execute argument, not from payload, which holds the ProgressDialog by now.
                final File cacheFolder = ((SoundAdapter)source).activity.getExternalCacheDir();
                try {
                    final File dir = new File(((SoundAdapter)source).activity.getExternalCacheDir(), "VaktindeSound");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    final URL url = new URL(aurl[0]);
                    final URLConnection conexion = url.openConnection();
                    conexion.connect();
                    final int lenghtOfFile = conexion.getContentLength();
                    final InputStream is = new BufferedInputStream(url.openStream(), 8192);
                    // Unlike the image kinds there is no exists() check, so an earlier file with
                    // the same Sound name is overwritten on each run.
                    final File path = new File(cacheFolder, "VaktindeSound/" + ((Sound)this.context).getName() + ".mp3");
                    final FileOutputStream output = new FileOutputStream(path);
                    final byte[] dados = new byte[1024];
                    long total = 0L;
                    int count;
                    while ((count = is.read(dados)) != -1) {
                        total += count;
                        // Drives the horizontal dialog from onPreExecute through updateProgress;
                        // with a 1024-byte buffer, a 1 MB file yields about 1024 updates.
                        this.publishProgress(new Integer[] { (int)(total * 100L / lenghtOfFile) });
                        output.write(dados, 0, count);
                    }
                    output.flush();
                    output.close();
                    is.close();
                }
                catch (IOException e) {
                    // Removing the partial MP3 keeps a truncated file from staying under the
                    // Sound's name.
                    e.printStackTrace();
                    final File path = new File(cacheFolder, "VaktindeSound/" + ((Sound)this.context).getName() + ".mp3");
                    if (path.exists()) {
                        final boolean file = path.delete();
                        Log.d("Silindi", "VaktindeSound/" + ((Sound)this.context).getName() + ".mp3 " + file);
                    }
                }
                // Always null; showResult for kind 2 ignores its argument and only dismisses the
                // dialog and refreshes the adapter.
                return null;
            }
            default: {
                StringBuilder leitura = null;
                try {
                    // A missing file leaves leitura null, so null is returned without any read
                    // attempt.
                    if (((TefsirDialog)source).file.exists()) {
                        // Decodes the file as windows-1254 (Turkish) text. readLine drops line
                        // terminators and a \n is appended after each line, so CRLF input comes
                        // back with LF endings and a trailing newline.
                        final BufferedReader bufferReader = new BufferedReader(new InputStreamReader(new FileInputStream(((TefsirDialog)source).file), "windows-1254"), 8192);
                        leitura = new StringBuilder();
                        String linha;
                        while ((linha = bufferReader.readLine()) != null) {
                            leitura.append(linha);
                            leitura.append("\n");
                        }
                    }
                }
                catch (Exception e2) {
                    // keep whatever was read before the failure
                }
                return leitura == null ? null : leitura.toString();
            }
            case 4: {
                // Runs on the background thread. Publishing 1 afterwards fills the dialog built
                // with max 1, since updateProgress passes kind 4 values to setProgress.
                TrackerDatabase.openKaza(((Context)this.context)).clearTable();
                this.publishProgress(new Integer[] { 1 });
                return null;
            }
        }
    }

    /**
     * Finishes kinds 0 and 1 on the UI thread with the File from downloadFile; a missing file
     * means the download failed, and a toast is shown instead.
     */
    public final void applyResult(final File result) {
        switch ( kind ) {
            case 0: {
                super.onPostExecute((Object)result);
                if (!result.exists()) {
                    Toast.makeText(((Context)context), AppResources.getInstance(((Context)context)).getString(R.string.tebrik_toast_1), 0).show();
                    return;
                }
                // Decoded before the position switch for the three wallpaper branches; the share
                // branch decodes its own copy.
                final Bitmap image = BitmapFactory.decodeFile(result.getPath());
                final MultimedyaTamekranActivity activity = (MultimedyaTamekranActivity)source;
                final WallpaperManager wallManager = WallpaperManager.getInstance(activity.getApplicationContext());
                try {
                    // The activity's position picks the action: 3 calls setBitmap with no which
                    // flag, 2 targets the lock screen, 1 the home screen, 0 shares a marked copy,
                    // and any other value returns with nothing done.
                    final int position = activity.position;
                    final Context toastContext;
                    final String string;
                    switch (position) {
                        default: {
                            return;
                        }
                        case 3: {
                            wallManager.setBitmap(image);
                            toastContext = (Context)context;
                            string = AppResources.getInstance(((Context)context)).getString(R.string.set_kilit_duvar);
                            break;
                        }
                        case 2: {
                            // A null visible crop hint uses the whole bitmap, true allows backup,
                            // and 2 is WallpaperManager.FLAG_LOCK; the branch below passes 1,
                            // FLAG_SYSTEM.
                            wallManager.setBitmap(image, null, true, 2);
                            toastContext = (Context)context;
                            string = AppResources.getInstance(((Context)context)).getString(R.string.set_kilit);
                            break;
                        }
                        case 1: {
                            wallManager.setBitmap(image, null, true, 1);
                            toastContext = (Context)context;
                            string = AppResources.getInstance(((Context)context)).getString(R.string.set_wallpaper);
                            break;
                        }
                        case 0: {
                            // share the image with the app name and icon drawn in the corner
                            final Bitmap image2 = BitmapFactory.decodeFile(result.getPath());
                            final int width = image2.getWidth();
                            final int height = image2.getHeight();
                            // A mutable copy of the same size and config is needed, because Canvas
                            // cannot draw onto the immutable bitmap BitmapFactory returns.
                            final Bitmap bitmap = Bitmap.createBitmap(width, height, image2.getConfig());
                            final Canvas canvas = new Canvas(bitmap);
                            canvas.drawBitmap(image2, 0.0f, 0.0f, null);
                            final Typeface font = ResourcesCompat.getFont(activity.hostActivity, R.font.flexo_bold);
                            // Flag 1 is Paint.ANTI_ALIAS_FLAG, and color -1 is opaque white
                            // (0xFFFFFFFF).
                            final Paint paint = new Paint(1);
                            paint.setColor(-1);
                            paint.setTextSize(30.0f);
                            paint.setTypeface(font);
                            final String todraw = AppResources.getInstance(activity.hostActivity).getString(R.string.app_name);
                            final Rect textBounds = new Rect();
                            paint.getTextBounds(todraw, 0, todraw.length(), textBounds);
                            Bitmap smallGz = BitmapFactory.decodeResource(activity.hostActivity.getResources(), R.drawable.main_icon);
                            smallGz = Bitmap.createScaledBitmap(smallGz, 100, 100, false);
                            // Right-aligns the name 10 px left of the 100 px icon: on a 3200 px
                            // wide image with 200 px of text, x = 3200 - 200 - 100 - 10 = 2890.
                            // The text ends at 3090, the icon spans 3100 to 3200, and the baseline
                            // sits 25 px above the bottom edge.
                            canvas.drawText(todraw, width - textBounds.width() - smallGz.getWidth() - 10, height - 25, paint);
                            canvas.drawBitmap(smallGz, width - 100, height - 100, null);
                            final Intent shareIntent2 = new Intent("android.intent.action.SEND");
                            shareIntent2.setType("image/*");
                            final ByteArrayOutputStream os2 = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os2);
                            // insertImage stores the marked bitmap in the shared MediaStore and
                            // returns its content URI as a string, which the SEND intent carries
                            // as its stream extra.
                            final String path2 = MediaStore.Images.Media.insertImage(activity.hostActivity.getContentResolver(), bitmap, "Title", null);
                            shareIntent2.putExtra("android.intent.extra.STREAM", Uri.parse(path2));
                            activity.hostActivity.startActivity(Intent.createChooser(shareIntent2, AppResources.getInstance(activity.hostActivity).getString(R.string.app_name)));
                            return;
                        }
                    }
                    // Reached only from positions 1 to 3, each of which sets toastContext and
                    // string before breaking out of the switch.
                    Toast.makeText(toastContext, (CharSequence)string, 0).show();
                }
                catch (IOException e2) {
                    e2.printStackTrace();
                }
                return;
            }
            default: {
                super.onPostExecute((Object)result);
                Log.e("Hata", "" + ((ContentAdapter)source).extra + ((HikmetModel)this.payload).getLink());
                // Same failure signal as kind 0: downloadFile deleted the file or never created
                // it.
                if (!result.exists()) {
                    Toast.makeText(((Context)context), (CharSequence)AppResources.getInstance(((Context)context)).getString(R.string.tebrik_toast_1), 0).show();
                    return;
                }
                // Kind 1 always shares. It draws the same corner name and icon as kind 0's share
                // branch, with the same 2890 example offsets, but takes font, strings and content
                // resolver from the adapter's context.
                final Bitmap image3 = BitmapFactory.decodeFile(result.getPath());
                final int width = image3.getWidth();
                final int height = image3.getHeight();
                final Bitmap bitmap = Bitmap.createBitmap(width, height, image3.getConfig());
                final Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(image3, 0.0f, 0.0f, null);
                final Context adapterContext = ((ContentAdapter)source).context;
                final Typeface font3 = ResourcesCompat.getFont(adapterContext, R.font.flexo_bold);
                final Paint paint2 = new Paint(1);
                paint2.setColor(-1);
                paint2.setTextSize(30.0f);
                paint2.setTypeface(font3);
                final String todraw2 = AppResources.getInstance(adapterContext).getString(R.string.app_name);
                final Rect textBounds2 = new Rect();
                paint2.getTextBounds(todraw2, 0, todraw2.length(), textBounds2);
                Bitmap smallGz2 = BitmapFactory.decodeResource(adapterContext.getResources(), R.drawable.main_icon);
                smallGz2 = Bitmap.createScaledBitmap(smallGz2, 100, 100, false);
                canvas.drawText(todraw2, width - textBounds2.width() - smallGz2.getWidth() - 10, height - 25, paint2);
                canvas.drawBitmap(smallGz2, width - 100, height - 100, null);
                final Intent shareIntent3 = new Intent("android.intent.action.SEND");
                shareIntent3.setType("image/*");
                final ByteArrayOutputStream os3 = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os3);
                // Content URI of the stored copy, parsed below for the SEND intent's stream extra.
                final String path3 = MediaStore.Images.Media.insertImage(adapterContext.getContentResolver(), bitmap, "Title", null);
                final Uri uri4 = Uri.parse(path3);
                shareIntent3.putExtra("android.intent.extra.STREAM", uri4);
                adapterContext.startActivity(Intent.createChooser(shareIntent3, AppResources.getInstance(adapterContext).getString(R.string.app_name)));
                return;
            }
        }
    }

    /**
     * Finishes the dialog-backed kinds on the UI thread. It reads the ProgressDialog in payload,
     * so onPreExecute or the four-argument constructor must have set one.
     */
    public final void showResult(final String s) {
        switch ( kind ) {
            case 2: {
                ((ProgressDialog)this.payload).dismiss();
                final SoundAdapter adapter = (SoundAdapter)source;
                adapter.sounds = adapter.sounds;
                // Redraws the sound list now that the download has finished.
                adapter.notifyDataSetChanged();
                break;
            }
            case 4: {
                final Dialog kazaLoad = (ProgressDialog)this.payload;
                // A null dialog skips both the dismiss and the counter reset.
                if (kazaLoad != null) {
                    kazaLoad.dismiss();
                    final KazaSummaryFragment parent = (KazaSummaryFragment)source;
                    // Sets all six count views to the kaza_sayisi label followed by 0, matching
                    // the table cleared in fetchInBackground.
                    parent.sabahCountView.setText((CharSequence)(AppResources.getInstance(parent.rootView.getContext()).getString(R.string.kaza_sayisi) + " 0"));
                    parent.ogleCountView.setText((CharSequence)(AppResources.getInstance(parent.rootView.getContext()).getString(R.string.kaza_sayisi) + " 0"));
                    parent.ikindiCountView.setText((CharSequence)(AppResources.getInstance(parent.rootView.getContext()).getString(R.string.kaza_sayisi) + " 0"));
                    parent.aksamCountView.setText((CharSequence)(AppResources.getInstance(parent.rootView.getContext()).getString(R.string.kaza_sayisi) + " 0"));
                    parent.yatsiCountView.setText((CharSequence)(AppResources.getInstance(parent.rootView.getContext()).getString(R.string.kaza_sayisi) + " 0"));
                    parent.vitrCountView.setText((CharSequence)(AppResources.getInstance(parent.rootView.getContext()).getString(R.string.kaza_sayisi) + " 0"));
                    break;
                }
                break;
            }
            default: {
                final Dialog loadBar = (ProgressDialog)this.payload;
                // For kinds other than 2 and 4 the text is shown only when a dialog exists: kind 5
                // gets one from onPreExecute, other kinds only through the four-argument
                // constructor.
                if (loadBar != null) {
                    loadBar.dismiss();
                    ((TefsirDialog)source).tv_text.setText((CharSequence)s);
                    break;
                }
                break;
            }
        }
    }

    /**
     * Runs off the UI thread and does only file, network and database work; every view and dialog
     * change waits for onPostExecute. Kinds 0 and 1 share downloadFile, which branches on kind
     * again.
     */
    @Override
    public final Object doInBackground(final Object[] arg0) {
    	switch ( kind ) {
            case 0: {
                return this.downloadFile();
            }
            case 1: {
                return this.downloadFile();
            }
            case 2: {
                // execute(url) on the raw AsyncTask hands in an Object[], not a String[]
                return this.fetchInBackground(String.valueOf(arg0[0]));
            }
            case 3: {
                try {
                    // The card link contains a folder part: for a link a/b, directory
                    // TebrikKarti/a/ is created and TebrikKarti/a/b.jpg is written. A link without
                    // '/' makes indexOf return -1 and substring throw; the broad catch below
                    // absorbs that, and onPostExecute finds no file.
                    final File dir = new File(((Context)context).getExternalCacheDir(), "TebrikKarti/" + ((TebriKarti)this.payload).getLink().substring(0, ((TebriKarti)this.payload).getLink().indexOf("/")) + "/");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    final File f = new File(((Context)context).getExternalCacheDir(), "TebrikKarti/" + ((TebriKarti)this.payload).getLink() + ".jpg");
                    // An existing card is reused as is. Both paths return null, because
                    // onPostExecute checks the file itself.
                    if (!f.exists()) {
                        final URL url = new URL(((Context)context).getResources().getString(R.string.api_tebrik_karti) + ((TebriKarti)this.payload).getLink() + ".jpg");
                        final URLConnection conexion = url.openConnection();
                        conexion.connect();
                        final InputStream is = new BufferedInputStream(url.openStream(), 8192);
                        final File path = new File(((Context)context).getExternalCacheDir(), "TebrikKarti/" + ((TebriKarti)this.payload).getLink() + ".jpg");
                        final FileOutputStream output = new FileOutputStream(path);
                        final byte[] dados = new byte[4096];
                        int count;
                        while ((count = is.read(dados)) != -1) {
                            output.write(dados, 0, count);
                        }
                        output.flush();
                        output.close();
                        is.close();
                        return null;
                    }
                }
                catch (Exception e2) {
                    e2.printStackTrace();
                    // Removes a partial card so a later run does not treat it as cached.
                    final File partial = new File(((Context)context).getExternalCacheDir(), "TebrikKarti/" + ((TebriKarti)this.payload).getLink() + ".jpg");
                    if (partial.exists()) {
                        final boolean file3 = partial.delete();
                        Log.d("Silindi", "TebrikKarti/" + ((TebriKarti)this.payload).getLink() + ".jpg " + file3);
                    }
                }
                return null;
            }
            case 4: {
                return this.fetchInBackground();
            }
        }
	// Kinds outside 0 to 4 reach fetchInBackground's default branch, which reads the TefsirDialog
	// file.
	return this.fetchInBackground();
    }
    
    /**
     * Runs on the UI thread with doInBackground's result: a File for kinds 0 and 1, a String or
     * null for the others.
     */
    @Override
    public final void onPostExecute(final Object arg0) {
    	switch ( kind ) {
            case 0: {
                this.applyResult((File) arg0);
                break;
            }
            case 1: {
                this.applyResult((File) arg0);
                break;
            }
            case 2: {
                this.showResult((String) arg0);
                break;
            }
            case 3: {
                // Kind 3 ignores its null result and checks the cached card on disk. When the card
                // exists, it draws the same corner name and icon as the other share paths, using
                // the DuaAdapter's context.
                super.onPostExecute((Void) arg0);
                final File f = new File(((Context)context).getExternalCacheDir(), "TebrikKarti/" + ((TebriKarti)this.payload).getLink() + ".jpg");
                if (f.exists()) {
                    final DuaAdapter adapter = (DuaAdapter)source;
                    final Bitmap image = BitmapFactory.decodeFile(f.getPath());
                    final int width = image.getWidth();
                    final int height = image.getHeight();
                    final Bitmap bitmap = Bitmap.createBitmap(width, height, image.getConfig());
                    final Canvas canvas = new Canvas(bitmap);
                    Uri uri = null;
                    canvas.drawBitmap(image, 0.0f, 0.0f, null);
                    final Context adapterContext = adapter.context;
                    final Typeface font = ResourcesCompat.getFont(adapterContext, R.font.flexo_bold);
                    final Paint paint = new Paint(1);
                    paint.setColor(-1);
                    paint.setTextSize(30.0f);
                    paint.setTypeface(font);
                    final String todraw = AppResources.getInstance(adapterContext).getString(R.string.app_name);
                    final Rect textBounds = new Rect();
                    paint.getTextBounds(todraw, 0, todraw.length(), textBounds);
                    Bitmap smallGz = BitmapFactory.decodeResource(adapterContext.getResources(), R.drawable.main_icon);
                    smallGz = Bitmap.createScaledBitmap(smallGz, 100, 100, false);
                    canvas.drawText(todraw, width - textBounds.width() - smallGz.getWidth() - 10, height - 25, paint);
                    canvas.drawBitmap(smallGz, width - 100, height - 100, null);
                    final Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("image/*");
                    try {
                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        uri = Uri.parse(MediaStore.Images.Media.insertImage(adapterContext.getContentResolver(), bitmap, "Title", null));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    shareIntent.putExtra("android.intent.extra.STREAM", uri);
                    adapterContext.startActivity(Intent.createChooser(shareIntent, AppResources.getInstance(adapterContext).getString(R.string.app_name)));
                }
                else {
                    // No file on disk means the download failed or threw, so the tebrik_toast_1
                    // message replaces the share sheet.
                    Toast.makeText(((Context)context), AppResources.getInstance(((Context)context)).getString(R.string.tebrik_toast_1), 0).show();
                }
                break;
            }
            case 4: {
                this.showResult((String) arg0);
                break;
            }
            default: {
                this.showResult((String) arg0);
                break;
            }
        }
    }
    
    /**
     * Runs on the UI thread before doInBackground. For kinds 2, 4 and 5 it puts a non-cancelable
     * ProgressDialog with style 1 (horizontal bar) into payload. Kind 2 builds it on the adapter's
     * activity because its context field holds a Sound.
     */
    @Override
    public final void onPreExecute() {
    	switch ( kind ) {
            case 2: {
                super.onPreExecute();
                final SoundAdapter adapter = (SoundAdapter)source;
                this.payload = new ProgressDialog(adapter.activity);
                ((ProgressDialog)this.payload).setMax(100);
                ((ProgressDialog)this.payload).setTitle((CharSequence)AppResources.getInstance(adapter.activity).getString(R.string.app_name));
                ((ProgressDialog)this.payload).setMessage((CharSequence)AppResources.getInstance(adapter.activity).getString(R.string.progress_dialog2));
                ((ProgressDialog)this.payload).setProgress(0);
                ((ProgressDialog)this.payload).setCancelable(false);
                ((ProgressDialog)this.payload).setProgressStyle(1);
                ((ProgressDialog)this.payload).show();
                break;
            }
            case 4: {
                super.onPreExecute();
                // Max is 1 because clearing the table is a single step; the one publishProgress(1)
                // in fetchInBackground completes the bar.
                this.payload = new ProgressDialog(((Context)context));
                ((ProgressDialog)this.payload).setMax(1);
                ((ProgressDialog)this.payload).setTitle((CharSequence)AppResources.getInstance(((Context)context)).getString(R.string.app_name));
                ((ProgressDialog)this.payload).setMessage((CharSequence)AppResources.getInstance(((Context)context)).getString(R.string.progress_dialog9));
                ((ProgressDialog)this.payload).setProgress(0);
                ((ProgressDialog)this.payload).setCancelable(false);
                ((ProgressDialog)this.payload).setProgressStyle(1);
                ((ProgressDialog)this.payload).show();
                break;
            }
            case 5: {
                super.onPreExecute();
                // Max 100 like kind 2, although the file-reading branch publishes no progress.
                this.payload = new ProgressDialog(((Context)context));
                ((ProgressDialog)this.payload).setMax(100);
                ((ProgressDialog)this.payload).setProgress(0);
                ((ProgressDialog)this.payload).setTitle((CharSequence)AppResources.getInstance(((Context)context)).getString(R.string.app_name));
                ((ProgressDialog)this.payload).setMessage((CharSequence)AppResources.getInstance(((Context)context)).getString(R.string.progress_dialog5));
                ((ProgressDialog)this.payload).setCancelable(false);
                ((ProgressDialog)this.payload).setProgressStyle(1);
                ((ProgressDialog)this.payload).show();
                break;
            }
            default: {
                super.onPreExecute();
                break;
            }
        }
    }
    
    /**
     * Receives the raw Object[] from publishProgress and hands it to updateProgress as Integer[];
     * kind 3 never publishes and goes straight to super.
     */
    @Override
    public final void onProgressUpdate(Object[] values) {
    	switch ( kind ) {
            case 0: {
                this.updateProgress((Integer[])values);
                break;
            }
            case 1: {
                this.updateProgress((Integer[])values);
                break;
            }
            case 2: {
                this.updateProgress((Integer[])values);
                break;
            }
            case 4: {
                this.updateProgress((Integer[])values);
                break;
            }
            case 5: {
                this.updateProgress((Integer[])values);
                break;
            }
            default: {
                super.onProgressUpdate(values);
                break;
            }
        }
    }

    /**
     * Only kinds 2 and 4 move a dialog; for kinds 0, 1 and 5 it only calls super, so their
     * percentages are computed but not displayed.
     */
    public final void updateProgress(final Integer... progress) {
    	switch ( kind ) {
            case 0: {
                super.onProgressUpdate((Object[])progress);
                break;
            }
            case 1: {
                super.onProgressUpdate((Object[])progress);
                break;
            }
            case 2: {
                super.onProgressUpdate((Object[])progress);
                // Only the first value is used: the percentage computed in fetchInBackground, for
                // example 25 at a quarter of the file.
                final int value = progress[0];
                ((ProgressDialog)this.payload).setProgress(value);
                break;
            }
            case 4: {
                super.onProgressUpdate((Object[])progress);
                final int value = progress[0];
                ((ProgressDialog)this.payload).setProgress(value);
                break;
            }
            default:{
                super.onProgressUpdate((Object[])progress);
                break;
            }
        }
    }

    /**
     * Lets a caller supply the ProgressDialog that the default branch of showResult needs; for
     * kinds 2, 4 and 5 onPreExecute replaces it before it is used.
     */
    public DownloadTask(Object source, Context context, Object loadBar, int kind) {
        this.kind = kind;
        this.source = source;
        this.context = context;
        this.payload = loadBar;
    }
}
