/*
 * Answers the re-download dialog raised by SoundCheckedListener. Code 0 starts DownloadTask kind 2
 * for the owner's Sound with its download URL, the same call the row's download icon makes. Code 1
 * only lets the dialog close.
 */
package app.content.ui;

import android.content.DialogInterface;

import app.ui.DownloadTask;

import com.lanrevio.ezanvaktipro.entity.Sound;

public final class SoundDownloadClickListener implements DialogInterface.OnClickListener {
        public final int action;
        /**
         * The listener whose adapter and position identify the sound.
         */
        public final SoundCheckedListener owner;

        public SoundDownloadClickListener(SoundCheckedListener owner, int action) {
            this.action = action;
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (action) {
                case 0:
                    // "YES" button logic
                    new DownloadTask(2, owner.adapter, (Sound) owner.adapter.sounds.get(owner.position))
                        .execute(((Sound) owner.adapter.sounds.get(owner.position)).getDowlandUrl());
                    break;
                case 1:
                    // "NO" button logic
                    // User canceled
                    break;
            }
        }
    }
