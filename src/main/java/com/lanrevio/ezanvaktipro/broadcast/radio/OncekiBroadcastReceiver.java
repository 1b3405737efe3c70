/*
 * Moves the radio held by RadioHolder back one station, wrapping from the first station to the
 * last; does nothing when there is no service or station list.
 */
package com.lanrevio.ezanvaktipro.broadcast.radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrevio.ezanvaktipro.servis.RadioService;

import radio.RadioHolder;

import java.util.List;

public class OncekiBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        RadioHolder holder = RadioHolder.getInstance(context);
        RadioService radioService = holder.service;
        List list = radioService == null ? null : radioService.radioList;
        if (list != null) {
            // With five stations, currentIndex 0 gives -1, so station 4 plays.
            int i = radioService.currentIndex - 1;
            if (i < 0) {
                radioService.playStation(list.size() - 1, false);
            } else {
                radioService.playStation(i, false);
            }
        }
    }
}
