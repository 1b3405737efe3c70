/*
 * Handles clicks on the Vaktinde screen by mode. Mode 0 shows a long toast, stops the activity's
 * media player if one exists and finishes the activity. Modes 1, 2 and any other value share two
 * text views joined by a newline through shareText.
 */
package app.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.lanrevio.ezanvaktipro.activity.VaktindeActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

public final class VaktindeClickListener implements View.OnClickListener {
    public final int mode;
    public final VaktindeActivity activity;

    public VaktindeClickListener(VaktindeActivity vaktindeActivity, int i10) {
        this.mode = i10;
        this.activity = vaktindeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i10 = this.mode;
        VaktindeActivity vaktindeActivity = this.activity;
        switch (i10) {
            case 0:
                Toast.makeText(vaktindeActivity.mainActivity, vaktindeActivity.getString(R.string.toast_vaktinde_1), Toast.LENGTH_LONG).show();
                MediaPlayer mediaPlayer = vaktindeActivity.mediaPlayer;
                // With no player set, only the toast and finish take place.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                vaktindeActivity.finish();
                return;
            case 1:
                // The text is the body view's content, a newline, then the author view's content;
                // mode 2 and the default follow the same pattern.
                VaktindeActivity.shareText(vaktindeActivity, vaktindeActivity.hadisText.getText() + "\n" + vaktindeActivity.hadisAuthorText.getText());
                return;
            case 2:
                VaktindeActivity.shareText(vaktindeActivity, vaktindeActivity.ayetText.getText() + "\n" + vaktindeActivity.ayetAuthorText.getText());
                return;
            default:
                VaktindeActivity.shareText(vaktindeActivity, vaktindeActivity.ilmihalTitleText.getText() + "\n" + vaktindeActivity.ilmihalTopicText.getText());
                return;
        }
    }
}
