/*
 * Carries out the share option picked in MelvatecButtonListener's prompt; the action code fixed at
 * construction decides which. Action 0 needs storage write permission and only requests it if it
 * is missing. With permission, it collects the ayet's getMealiTr and getOkunusuTr texts and every
 * extra translation, then wraps them and the Arabic into lines. It draws them centred on a bitmap
 * 1000 pixels wide with a corner motif in each corner, saves the bitmap to the MediaStore and
 * offers it through an ACTION_SEND chooser. Any other action shares the Arabic, the getMealiTr
 * text and the verse reference as plain text.
 */
package melvatec.ui;

import util.Formatter;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecMeal;

import helpers.FragmentHelper;

import androidx.core.content.res.ResourcesCompat;

import app.ui.AppResources;

import java.io.ByteArrayOutputStream;
import java.util.List;

/* Melvatec dialog tıklamalarını yönetir */
public final class ShareListener implements DialogInterface.OnClickListener {

    public final MelvatecButtonListener owner;
    /**
     * Action 0 builds an image share; every other value shares plain text.
     */
    public final int action;

    public ShareListener(MelvatecButtonListener owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MelvatecButtonListener owner = this.owner;
        switch (this.action) {
            case 0:
                // Without WRITE_EXTERNAL_STORAGE this branch only requests it, with request code
                // 1. Nothing in this listener resumes the share once permission is granted.
                if (owner.fragment.rootView.getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    StringBuilder son = new StringBuilder();
                    boolean showReading = true;
                    // Both preferences default to 1, so the meal and the reading are included
                    // unless a preference holds another value.
                    boolean showMeal = FragmentHelper.getIntPref(owner.fragment.rootView, "melvatec_mael", 1) == 1;
                    if (FragmentHelper.getIntPref(owner.fragment.rootView, "melvatec_okunusu", 1) != 1) {
                        showReading = false;
                    }
                    if (showMeal) {
                        son.append(owner.fragment.ayet.getMealiTr());
                        son.append("\n");
                    }
                    if (showReading) {
                        son.append(owner.fragment.ayet.getOkunusuTr());
                        son.append("\n");
                    }
                    // Each entry of meals is itself a list indexed by verse position, and
                    // translationIndex picks this verse's MelvatecMeal from each one. Every list
                    // must therefore hold at least translationIndex + 1 entries.
                    for (int i = 0; i < owner.fragment.meals.size(); i++) {
                        son.append(" ");
                        son.append(((MelvatecMeal)((List) owner.fragment.meals.get(i)).get(owner.fragment.translationIndex)).getMeal());
                        son.append("\n");
                    }
                    StringBuilder mesaj = new StringBuilder();
                    StringBuilder arapcaMesaj = new StringBuilder();
                    // Splitting on single spaces keeps the newlines inside son's words. Those line
                    // breaks therefore survive into mesaj, alongside the breaks added by the
                    // wrapping loop.
                    String[] arabicWords = owner.fragment.ayet.getArapca().split(" ");
                    String[] textWords = son.toString().split(" ");
                    // A newline follows the 6th Arabic word and every 6th word after it. The break
                    // index starts at 5 and grows by 6, so breaks land after indices 5, 11, 17 and
                    // so on.
                    int arabicBreak = 5;
                    for (int j = 0; j < arabicWords.length; j++) {
                        arapcaMesaj.append(arabicWords[j]);
                        arapcaMesaj.append(" ");
                        if (arabicBreak == j) {
                            arapcaMesaj.append("\n");
                            arabicBreak += 6;
                        }
                    }
                    // The text wraps the same way every 4 words, with breaks after indices 3, 7,
                    // 11 and so on.
                    int textBreak = 3;
                    for (int k = 0; k < textWords.length; k++) {
                        mesaj.append(textWords[k]);
                        mesaj.append(" ");
                        if (textBreak == k) {
                            mesaj.append("\n");
                            textBreak += 4;
                        }
                    }

                    // Height is each Arabic and text line at its font's line height plus 500;
                    // the width is fixed at 1000.
                    Paint arabicMeasure = new Paint(1);
                    arabicMeasure.setTextSize(55.0f);
                    arabicMeasure.setTypeface(ResourcesCompat.getFont(owner.fragment.rootView.getContext(), R.font.font8));
                    Paint textMeasure = new Paint(1);
                    textMeasure.setTextSize(35.0f);
                    textMeasure.setTypeface(ResourcesCompat.getFont(owner.fragment.rootView.getContext(), R.font.flexo_bold));
                    int length = (int) Math.ceil((arapcaMesaj.toString().split("\n").length * (arabicMeasure.descent() - arabicMeasure.ascent())) + (mesaj.toString().split("\n").length * (textMeasure.descent() - textMeasure.ascent()))) + 500;
                    // ARGB_8888 takes 4 bytes per pixel, so memory grows with length. For example,
                    // a height of 2000 needs 1000 * 2000 * 4 = 8,000,000 bytes.
                    Bitmap bitmap = Bitmap.createBitmap(1000, length, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(owner.fragment.rootView.getContext().getResources().getColor(R.color.colorMelvatecBackground));
                    // Each corner motif is scaled to 238 by 230. The right pair starts at x 762,
                    // which is 1000 - 238, and the bottom pair at length - 230, so all four sit
                    // flush in the corners.
                    Bitmap topLeft = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(owner.fragment.rootView.getContext().getResources(), R.drawable.motif_top_left), 238, 230, false);
                    Bitmap topRight = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(owner.fragment.rootView.getContext().getResources(), R.drawable.motif_top_right), 238, 230, false);
                    Bitmap bottomLeft = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(owner.fragment.rootView.getContext().getResources(), R.drawable.motif_bottom_left), 238, 230, false);
                    Bitmap bottomRight = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(owner.fragment.rootView.getContext().getResources(), R.drawable.motif_bottom_right), 238, 230, false);
                    canvas.drawBitmap(topLeft, 0.0f, 0.0f, null);
                    canvas.drawBitmap(topRight, 762.0f, 0.0f, null);
                    canvas.drawBitmap(bottomLeft, 0.0f, (float)(length - 230), null);
                    canvas.drawBitmap(bottomRight, 762.0f, (float)(length - 230), null);
                    Typeface font = ResourcesCompat.getFont(owner.fragment.rootView.getContext(), R.font.font8);
                    Typeface font2 = ResourcesCompat.getFont(owner.fragment.rootView.getContext(), R.font.flexo_bold);
                    Typeface font3 = ResourcesCompat.getFont(owner.fragment.rootView.getContext(), R.font.flexo_thin);
                    // paint and paint2 use the same sizes and typefaces as the measuring paints,
                    // so drawn lines match the heights used for length. paint3 uses flexo_thin for
                    // the reference line.
                    Paint paint = new Paint(1);
                    paint.setColor(Color.BLACK);
                    paint.setTextSize(55.0f);
                    paint.setTypeface(font);
                    Paint paint2 = new Paint(1);
                    paint2.setColor(Color.BLACK);
                    paint2.setTextSize(35.0f);
                    paint2.setTypeface(font2);
                    Paint paint3 = new Paint(1);
                    paint3.setColor(Color.BLACK);
                    paint3.setTextSize(35.0f);
                    paint3.setTypeface(font3);
                    Rect textBounds = new Rect();
                    // This append also changes arapcaMesaj. The height was computed earlier, so it
                    // is unaffected, and split drops the trailing empty piece.
                    String[] arabicLines = arapcaMesaj.append("\n").toString().split("\n");
                    int length2 = arabicLines.length;
                    int m = 0;
                    while (m < length2) {
                        String s = arabicLines[m];
                        paint.getTextBounds(s, 0, s.length(), textBounds);
                        // Each Arabic line is centred from its measured bounds and drawn one line
                        // height below the previous, starting at baseline 170. After the loop, m
                        // equals the number of Arabic lines.
                        canvas.drawText(arabicLines[m], (float)((bitmap.getWidth() - textBounds.width()) / 2), (m * (paint.descent() - paint.ascent())) + 170.0f, paint);
                        ++m;
                    }
                    Rect textBounds2 = new Rect();
                    String[] textLines = mesaj.toString().split("\n");
                    int length3 = textLines.length;
                    int l = 0;
                    while (l < length3) {
                        String s2 = textLines[l];
                        paint2.getTextBounds(s2, 0, s2.length(), textBounds2);
                        // Text lines continue below the Arabic block. Their offset adds m Arabic
                        // line heights to 170, so the two blocks do not overlap.
                        canvas.drawText(textLines[l], (float)((bitmap.getWidth() - textBounds2.width()) / 2), (l * (paint2.descent() - paint2.ascent())) + ((m * (paint.descent() - paint.ascent())) + 170.0f), paint2);
                        ++l;
                    }

                    Rect textBounds3 = new Rect();
                    String s = owner.fragment.ayet.getSureAdi() + " " + owner.fragment.ayet.getAyetno() + ". " + AppResources.getInstance(owner.fragment.rootView.getContext()).getString(R.string.melvatec_text_2);
                    paint3.getTextBounds(s, 0, s.length(), textBounds3);
                    // The reference line sits 20 pixels below where a further text line would go,
                    // because it uses 190 in place of 170 with the same l and m terms.
                    canvas.drawText(s, (float) ((bitmap.getWidth() - textBounds3.width()) / 2), (l * (paint2.descent() - paint2.ascent())) + ((m * (paint.descent() - paint.ascent())) + 190.0f), paint3);

                    String appName = Formatter.getString(owner.fragment.rootView, R.string.app_name);
                    paint2.getTextBounds(appName, 0, appName.length(), textBounds2);
                    // appNameX centres the name by itself. The name is drawn 50 pixels right of
                    // that point and the 100 by 100 icon starts 50 pixels left of it, so the icon
                    // ends where the name begins. The name's baseline is 35 pixels above the
                    // bottom and the icon's top is 100 pixels above it.
                    int appNameX = (bitmap.getWidth() - textBounds2.width()) / 2;
                    canvas.drawText(appName, appNameX + 50, bitmap.getHeight() - 35, paint2);
                    Bitmap SharePointIcon = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(owner.fragment.rootView.getContext().getResources(), R.drawable.main_icon), 100, 100, false);
                    canvas.drawBitmap(SharePointIcon, appNameX - 50, bitmap.getHeight() - 100, null);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    // insertImage stores the bitmap in the shared image collection and returns its
                    // content URI as a string, which becomes the stream extra.
                    intent.putExtra("android.intent.extra.STREAM", Uri.parse(MediaStore.Images.Media.insertImage(owner.fragment.rootView.getContext().getContentResolver(), bitmap, "Title", null)));
                    owner.fragment.startActivity(Intent.createChooser(intent, AppResources.getInstance(owner.fragment.rootView.getContext()).getString(R.string.app_name)));
                } else {
                    owner.fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
                break;
            default:
                Fragment fragment = owner.fragment;
                MelvatecOptionsFragment melvatecOptionsFragment = owner.fragment;
                // The text share is one string: the Arabic, the getMealiTr text, then the surah
                // name, the verse number and ". Ayet", separated by newlines. This branch needs no
                // permission.
                String mesaj = melvatecOptionsFragment.ayet.getArapca() + "\n" + melvatecOptionsFragment.ayet.getMealiTr() + "\n" + melvatecOptionsFragment.ayet.getSureAdi() + " " + melvatecOptionsFragment.ayet.getAyetno() + ". Ayet";
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", (CharSequence) mesaj);
                fragment.startActivity(Intent.createChooser((Intent)intent, (CharSequence)fragment.getResources().getString(R.string.app_name)));
                break;
        }
    }
}
