/*
 * Click handler for the mosque screen. Mode 0 acts as back. Any other mode builds a maps
 * directions URI from activity.mosqueData's location, echoes it in a short toast and opens it with
 * an ACTION_VIEW intent.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.lanrevio.ezanvaktipro.activity.YakindakiCamilerActivity;

public final class MosqueMapClickListener implements View.OnClickListener {
    public final int mode;
    public final YakindakiCamilerActivity activity;

    public MosqueMapClickListener(YakindakiCamilerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        YakindakiCamilerActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                // Opens directions to the selected mosque in the maps app
                Uri intentUri = Uri.parse("http://maps.google.com/maps?daddr=" + activity.mosqueData.location.latitude + "," + activity.mosqueData.location.longitude);
                Toast.makeText(activity, "" + intentUri, Toast.LENGTH_SHORT).show();
                // startActivity throws ActivityNotFoundException if no installed app handles the
                // VIEW intent.
                activity.startActivity(new Intent("android.intent.action.VIEW", intentUri));
                return;
        }
    }
}
