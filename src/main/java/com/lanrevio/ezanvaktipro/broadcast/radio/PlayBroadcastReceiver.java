package com.lanrevio.ezanvaktipro.broadcast.radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import radio.RadioHolder;

/**
 * Toggles play/pause on the service held by RadioHolder; assumes that service is already set.
 */
public class PlayBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        RadioHolder.getInstance(context).service.togglePlayback();
    }
}
