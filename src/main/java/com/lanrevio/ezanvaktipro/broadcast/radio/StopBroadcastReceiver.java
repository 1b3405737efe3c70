/*
 * Stops the radio when RadioHolder reports a running, bound service. It sends the service an
 * intent with "isOpen" false, then clears RadioHolder's static state and unbinds.
 */
package com.lanrevio.ezanvaktipro.broadcast.radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lanrevio.ezanvaktipro.servis.RadioService;

import radio.RadioHolder;

import state.AppState;

import app.notification.NotificationChannelUtils;

public class StopBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        RadioHolder holder = RadioHolder.getInstance(context);
        if (RadioHolder.serviceRunning) {
            RadioService radioService = holder.service;
            if (radioService != null) {
                Context context2 = holder.appContext;
                Intent intent2 = new Intent(context2, RadioService.class);
                intent2.putExtra("isOpen", false);
                int i = Build.VERSION.SDK_INT;
                // Below API 26 a plain startService is used, and API 26 to 30 always uses the
                // foreground variant. From API 31 the intent is sent only if AppState allows a
                // foreground start.
                if (i < 26) {
                    context2.startService(intent2);
                } else if (i < 31 || AppState.canStartForegroundService()) {
                    NotificationChannelUtils.startForegroundCompat(context2, intent2);
                }
                // These are cleared even when no intent was sent, so afterwards RadioHolder
                // reports no service either way.
                RadioHolder.activeService = null;
                RadioHolder.serviceRunning = false;
                holder.unbind();
                return;
            }
            return;
        }
        holder.getClass();
    }
}
