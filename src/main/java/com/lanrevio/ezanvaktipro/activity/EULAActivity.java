/*
 * Loads the agreement text from a raw JSON resource, takes the first Sozlesme in the parsed list
 * and shows its text in the layout's text view.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrevio.ezanvaktipro.alarm.R;

import java.util.List;

import app.ui.AppResources;
import state.AppState;

/**
 * Shows the user agreement (raw sozlesme). Opened from the first-run screen, it returns there on
 * back.
 */
public class EULAActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_gizlilik_soz);
        TextView textView = findViewById(R.id.tv_sozlesme);
        // The raw file must hold a JSON array with at least one entry; get(0) throws on an empty
        // array.
        Sozlesme sozlesme = (Sozlesme) ((List) new Gson().fromJson(AppResources.readStream(getResources().openRawResource(R.raw.sozlesme)), TypeToken.getParameterized(List.class, Sozlesme.class).getType())).get(0);
        textView.setText(sozlesme.getText());
    }

    @Override
    public void onBackPressed() {
        // The first-run screen finished itself when it opened this one, so it is started again.
        if (!AppState.eulabegin) {
            startActivity(new Intent(this, BaslangicActivity.class));
        }
        finish();
    }
}
