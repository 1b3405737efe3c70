/*
 * Handles the buttons of the download confirmation dialog raised by ConfirmActionListener: the yes
 * button, mode 0, gathers the ayets of the surah named in the fragment's title and starts a
 * DownloadTask for them, while any other mode does nothing.
 */
package app.quran.ui;

import android.content.DialogInterface;

import com.lanrevio.ezanvaktipro.entity.json.MelvatecAyet;

import java.util.ArrayList;

public final class SearchConfirmListener implements DialogInterface.OnClickListener {
    public final ConfirmActionListener owner;



    public SearchConfirmListener(ConfirmActionListener owner, int mode) {
        this.mode=mode;
        this.owner = owner;
    }

    public final int mode;


    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        switch (mode){
            case 0:
                MelvatecSoundFragment mine = this.owner.owner;
                ArrayList matchingAyets=new ArrayList();
                for (Object item : owner.ayets) {
                    MelvatecAyet ayet = (MelvatecAyet) item;
                    // Exact, case-sensitive string match; if no ayet matches, the task still
                    // starts with an empty list.
                    if (mine.titleView.getText().toString().equals(ayet.getSureAdi()))
                        matchingAyets.add(ayet);
                }
                new DownloadTask(owner.owner, owner.owner.sound, matchingAyets, owner.owner.rootView.getContext()).execute(new String[]{""});
                break;

            default:

                break;
        }
    }
}
