/*
 * Shows AgreementFragment as a dialog over a plain AppCompatActivity and checks that its
 * tv_sozlesme view holds the bundled agreement text.
 */
package com.lanrevio.ezanvaktipro.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.AgreementFragment;

/** The agreement dialog shows the bundled agreement text. */
@RunWith(RobolectricTestRunner.class)
public class AgreementFragmentTest {

    @Test
    public void showsTheAgreementText() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        AgreementFragment dialog = new AgreementFragment();
        dialog.show(host.getSupportFragmentManager(), "AgreementFragment");
        // DialogFragment.show commits its transaction asynchronously; idling the looper attaches
        // the fragment so getDialog is no longer null.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = dialog.getDialog().findViewById(R.id.tv_sozlesme);
        // Only the heading at the start of the text is checked, not the whole agreement.
        assertTrue(text.getText().toString().startsWith("Kullanım Sözleşmesi"));
    }
}
