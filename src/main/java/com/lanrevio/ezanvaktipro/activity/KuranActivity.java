/*
 * Chooses the first fragment of the Quran screen from the melvatec_first_open setting and adds it
 * to main_container.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanrevio.ezanvaktipro.alarm.R;

import app.quran.ui.MelvatecStartFragment;
import app.quran.ui.QuranFragment;

/**
 * Hosts the Quran screens in main_container: the reading setup until it has been confirmed once
 * (melvatec_first_open), the reader after that.
 */
public class KuranActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuran);
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // Any value other than 1, the default 0 for a missing setting included, opens
            // MelvatecStartFragment.
            Fragment first = SettingDB.getInstance(this).getSetting("melvatec_first_open", 0).getValue_int() == 1 ? new QuranFragment() : new MelvatecStartFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, first).commit();
        }
    }
}
