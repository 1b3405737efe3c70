/*
 * Performs the same launch as VaktindeBroadcastReceiver, but for VakittenOnceActivity, with EXIT
 * set to true. FLAG_ACTIVITY_NEW_TASK is required because a receiver context has no task.
 * CLEAR_TASK clears any existing task for the activity first.
 */
package com.lanrevio.ezanvaktipro.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrevio.ezanvaktipro.activity.VakittenOnceActivity;

public class VaktindenOnceBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent dialogIntent = new Intent(context, VakittenOnceActivity.class);
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        dialogIntent.putExtra("EXIT", true);
        context.startActivity(dialogIntent);
    }
}
