/*
 * Shows a dialog whose text comes from a bundled raw JSON resource. The view is inflated, and the
 * resource is read to a string through AppResources.readStream. Gson parses that string as a list
 * of Sozlesme, and the first element's text is put into the TextView. onStart then resizes the
 * dialog window.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lanrevio.ezanvaktipro.activity.Sozlesme;
import com.lanrevio.ezanvaktipro.alarm.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.util.List;

public class AgreementFragment extends DialogFragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_gizlilik_soz, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_sozlesme);
        Gson jsonMapper = new Gson();
        AppResources instance = AppResources.getInstance(inflate.getContext());
        InputStream openRawResource = getResources().openRawResource(R.raw.sozlesme);
        // The parameterized List<Sozlesme> type token makes Gson build Sozlesme objects instead of
        // generic maps. Only element 0 is read, so an empty JSON array throws here.
        Sozlesme sozlesme = (Sozlesme) ((List) jsonMapper.fromJson(instance.readStream(openRawResource), TypeToken.getParameterized(List.class, Sozlesme.class).getType())).get(0);
        textView.setText(sozlesme.getText());
        return inflate;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width window whose height
        // fits the content. This is done in onStart, after the dialog has been created.
        requireDialog().getWindow().setLayout(-1, -2);
    }
}
