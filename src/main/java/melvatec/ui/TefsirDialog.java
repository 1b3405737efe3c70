/*
 * Full-screen dialog for a surah's tafsir. onCreateView puts the surah name in tv_topic and the
 * progress_dialog5 string in tv_text. Each onResume then starts a DownloadTask with code 5, this
 * dialog and its context. The file and ayet fields are set only by the two-argument constructor.
 */
package melvatec.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecAyet;

import java.io.File;

import app.ui.DownloadTask;

import app.ui.AppResources;

/**
 * Melvatec tefsir dialogu Fragmenti
 */
public class TefsirDialog extends DialogFragment {

    public View rootView;

    public TextView tv_topic;
    public TextView tv_text;

    /**
     * Cached tafsir file chosen by MelvatecButtonListener.
     */
    public File file;
    public MelvatecAyet ayet;

    public TefsirDialog() {
    }

    /**
     * Fragments recreated by the system use the no-argument constructor, and in that case file and
     * ayet are null and onCreateView closes the dialog.
     */
    @SuppressLint("ValidFragment")
    public TefsirDialog(File file, MelvatecAyet ayet) {
        this.file = file;
        this.ayet = ayet;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tefsir_dialog, container, false);
        tv_topic = (TextView) rootView.findViewById(R.id.tv_topic);
        tv_text = (TextView) rootView.findViewById(R.id.tv_text);

        if (ayet == null) {
            dismiss();
            return rootView;
        }
        tv_topic.setText(ayet.getSureAdi());
        tv_text.setText(AppResources.getInstance(rootView.getContext()).getString(R.string.progress_dialog5));
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume follows onCreateView in the lifecycle, so rootView is already inflated here. It
        // runs on every return to the foreground, and each run starts a new task.
        new DownloadTask(5, this, rootView.getContext()).execute(new String[]{""});
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Both dimensions are MATCH_PARENT, unlike the options dialog, which wraps its height.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
