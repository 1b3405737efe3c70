/*
 * Shows a list of multimedia images full screen in a ViewPager. The images arrive as a JSON array
 * in the "image_json" extra and the starting page in "position". The parsed list is kept in images
 * and handed, with this activity, to FullScreenImageAdapter, and the pager opens on that page. A
 * click on the card goes to MultiClickListener, which receives the pager, the card and the index
 * 0.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import app.language.LanguagePrefs;

import app.ui.FullScreenImageAdapter;
import app.ui.MultiClickListener;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;
import com.lanrevio.ezanvaktipro.entity.multimedia.MultimediaImage;

import locale.LanguageHelper;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MultimedyaTamekranActivity extends AppCompatActivity {

    public List<MultimediaImage> images;
    public int position;
    /**
     * Self-reference set in onCreate and passed to the adapter as its host.
     */
    public MultimedyaTamekranActivity hostActivity;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multimedya_tamekran);


        // Writes the saved language into the static DilCeviriSplashActivity.language before
        // applying it; null leaves the locale unchanged.
        DilCeviriSplashActivity.language= LanguagePrefs.getSavedLanguage(this);
        if (DilCeviriSplashActivity.language!= null) {
            LanguageHelper.setLocale(this, DilCeviriSplashActivity.language);
        }

        ViewPager viewPager;
        CardView card;


        viewPager = findViewById(R.id.vp_multi_image);

        card = findViewById(R.id.cv_setting);

        hostActivity=this;


        Intent intent = getIntent();
        // A missing position extra opens the first page.
        int startPosition = intent.getIntExtra("position", 0);
        String jsonString = intent.getStringExtra("image_json");

        Gson jsonMapper = new Gson();

        // Gson returns null when the image_json extra is absent, and the adapter then receives
        // null.
        images = (List<MultimediaImage>) jsonMapper.fromJson(jsonString, TypeToken.getParameterized(List.class, MultimediaImage.class).getType());

        FullScreenImageAdapter fullScreenImageAdapter = new FullScreenImageAdapter(this,hostActivity,images);
        viewPager.setAdapter(fullScreenImageAdapter);
        // Set after the adapter is attached, so the page index refers to the loaded image list.
        viewPager.setCurrentItem(startPosition);
        card.setOnClickListener(new MultiClickListener(MultimedyaTamekranActivity.this, viewPager, card, 0));


    }




}
