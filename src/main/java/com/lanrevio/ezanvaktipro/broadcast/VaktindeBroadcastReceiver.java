/*
 * Opens VaktindeActivity when its broadcast arrives, passing an EXIT extra set to true. A
 * receiver's context has no activity task, so FLAG_ACTIVITY_NEW_TASK is required. CLEAR_TASK then
 * clears the task the activity would join before the activity starts.
 */
package com.lanrevio.ezanvaktipro.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanrevio.ezanvaktipro.activity.VaktindeActivity;

public class VaktindeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent dialogIntent = new Intent(context, VaktindeActivity.class);
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        dialogIntent.putExtra("EXIT", true);
        context.startActivity(dialogIntent);
        Log.e("Servis", "VaktindeBroadcastReceiver başladı");
    }
}
