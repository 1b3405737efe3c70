/*
 * Routes clicks from the radio screen to one of four actions, chosen by the mode given at
 * construction. Mode 0 goes back, 1 toggles playback on the shared RadioService, 2 plays the
 * previous station, and any other value plays the next one. Station changes wrap around the
 * service's radio list and disable the previous and next buttons first.
 */
package app.ui;

import android.view.View;

import com.lanrevio.ezanvaktipro.activity.DiniRadioActivity;
import com.lanrevio.ezanvaktipro.servis.RadioService;

import radio.RadioHolder;

import java.util.List;

public final class DiniRadioClickListener implements View.OnClickListener {
    public final int mode;
    public final DiniRadioActivity activity;

    public DiniRadioClickListener(DiniRadioActivity diniRadioActivity, int i10) {
        this.mode = i10;
        this.activity = diniRadioActivity;
    }

    @Override
    public final void onClick(View view) {
        int i10 = this.mode;
        DiniRadioActivity diniRadioActivity = this.activity;
        switch (i10) {
            case 0:
                diniRadioActivity.onBackPressed();
                return;
            case 1:
                RadioHolder.getInstance(diniRadioActivity.self).service.togglePlayback();
                return;
            case 2:
                // Station switching happens only when the activity's loadingBar is set; otherwise
                // the click does nothing.
                if (diniRadioActivity.loadingBar != null) {
                    diniRadioActivity.previousButton.setEnabled(false);
                    diniRadioActivity.nextButton.setEnabled(false);
                    RadioService radioService = RadioHolder.getInstance(diniRadioActivity.self).service;
                    List list = radioService.radioList;
                    // With no radio list, the buttons are left disabled and nothing plays.
                    if (list != null) {
                        // Example: with five stations and currentIndex 0, the previous index is
                        // -1, so playback wraps to station 4.
                        int i11 = radioService.currentIndex - 1;
                        if (i11 < 0) {
                            radioService.playStation(list.size() - 1, false);
                            return;
                        } else {
                            radioService.playStation(i11, false);
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                if (diniRadioActivity.loadingBar != null) {
                    diniRadioActivity.previousButton.setEnabled(false);
                    diniRadioActivity.nextButton.setEnabled(false);
                    RadioService radioService2 = RadioHolder.getInstance(diniRadioActivity.self).service;
                    List list2 = radioService2.radioList;
                    if (list2 != null) {
                        // Example: with five stations and currentIndex 4, the next index is 5,
                        // which equals the size, so playback wraps to station 0.
                        int i12 = radioService2.currentIndex + 1;
                        if (i12 == list2.size()) {
                            radioService2.playStation(0, false);
                            return;
                        } else {
                            radioService2.playStation(i12, false);
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
