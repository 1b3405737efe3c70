/*
 * Moves the radio held by RadioHolder forward one station, wrapping from the last station to the
 * first; does nothing when there is no service or station list.
 */
package com.lanrevio.ezanvaktipro.broadcast.radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrevio.ezanvaktipro.servis.RadioService;

import radio.RadioHolder;

import java.util.List;

public class SonrakiBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        RadioHolder holder = RadioHolder.getInstance(context);
        RadioService radioService = holder.service;
        List list = radioService == null ? null : radioService.radioList;
        if (list != null) {
            // With five stations, currentIndex 4 gives 5, which equals the size, so station 0
            // plays; the wrap happens only on exact equality.
            int i = radioService.currentIndex + 1;
            if (i == list.size()) {
                radioService.playStation(0, false);
            } else {
                radioService.playStation(i, false);
            }
        }
    }
}
