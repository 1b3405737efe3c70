package com.lanrevio.ezanvaktipro.broadcast.radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import radio.RadioHolder;

/**
 * Toggles play/pause on the service held by RadioHolder, if that service is set.
 */
public class PlayBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        RadioHolder holder = RadioHolder.getInstance(context);
        if (holder.service != null) {
            holder.service.togglePlayback();
        }
    }
}
