/*
 * Handles the yes and no buttons of the whole-surah recitation prompt built by
 * SurahDownloadClickListener. For action 0 it walks the source's ayets list in order and keeps
 * each verse from the current verse's surah. It then starts a DownloadTask with the fragment's
 * sound and that list. Any other action does nothing.
 */
package melvatec.ui;

import android.content.DialogInterface;

import com.lanrevio.ezanvaktipro.entity.json.MelvatecAyet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.quran.ui.DownloadTask;

public final class SurahSoundDownloadListener implements DialogInterface.OnClickListener {

    public final SurahDownloadClickListener source;
    public final int action;

    public SurahSoundDownloadListener(SurahDownloadClickListener source, int action) {
        this.source = source;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.action != 0) {
            return;
        }
        ArrayList<MelvatecAyet> surahAyets = new ArrayList<>();
        Iterator<MelvatecAyet> ayets = ((List) this.source.ayets).iterator();
        MelvatecOptionsFragment owner = (MelvatecOptionsFragment) this.source.fragment;
        // Secili ayetle ayni suredeki ayetler toplanir
        while (ayets.hasNext()) {
            MelvatecAyet ayet = ayets.next();
            // Verses match on equal getSureAdi strings, not on surah number.
            if (owner.ayet.getSureAdi().equals(ayet.getSureAdi())) {
                surahAyets.add(ayet);
            }
        }
        new DownloadTask(owner, owner.rootView.getContext(), owner.sound, surahAyets).execute("");
    }
}
