/*
 * Dispatches clicks on the VakittenOnce screen by mode. Modes 0, 5 and any other value each share
 * two text views joined by a newline. Modes 1 to 3 call ertele with 5, 10 or 15 and then finish
 * the activity, and mode 4 stops any media player and finishes it.
 */
package app.ui;

import android.media.MediaPlayer;
import android.view.View;

import com.lanrevio.ezanvaktipro.activity.VakittenOnceActivity;

public final class VakittenOnceClickListener implements View.OnClickListener {
    public final int mode;
    public final VakittenOnceActivity activity;

    public VakittenOnceClickListener(VakittenOnceActivity vakittenOnceActivity, int i10) {
        this.mode = i10;
        this.activity = vakittenOnceActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i10 = this.mode;
        VakittenOnceActivity vakittenOnceActivity = this.activity;
        switch (i10) {
            case 0:
                // The shared text is the title view, a newline, then the topic view; mode 5 and
                // the default follow the same two-line pattern with their own views.
                VakittenOnceActivity.share(vakittenOnceActivity, vakittenOnceActivity.ilmihalBaslikTextView.getText() + "\n" + vakittenOnceActivity.ilmihalKonuTextView.getText());
                return;
            case 1:
                VakittenOnceActivity.ertele(vakittenOnceActivity, 5);
                vakittenOnceActivity.finish();
                return;
            case 2:
                VakittenOnceActivity.ertele(vakittenOnceActivity, 10);
                vakittenOnceActivity.finish();
                return;
            case 3:
                VakittenOnceActivity.ertele(vakittenOnceActivity, 15);
                vakittenOnceActivity.finish();
                return;
            case 4:
                MediaPlayer mediaPlayer = vakittenOnceActivity.mediaPlayer;
                // When no player exists, stop is skipped, and the activity finishes either way.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                vakittenOnceActivity.finish();
                return;
            case 5:
                VakittenOnceActivity.share(vakittenOnceActivity, vakittenOnceActivity.hadisTextView.getText() + "\n" + vakittenOnceActivity.hadisKimTextView.getText());
                return;
            default:
                VakittenOnceActivity.share(vakittenOnceActivity, vakittenOnceActivity.ayetTextView.getText() + "\n" + vakittenOnceActivity.ayetKimTextView.getText());
                return;
        }
    }
}
