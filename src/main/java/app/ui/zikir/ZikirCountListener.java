/*
 * Handles a tap that counts one recitation of the current zikir. It works on state held by
 * ZikirmatikFragment: the zikir model, the sound and vibration flags, the date format and the
 * counter views. Each tap adds one to the count, may play the supplied sound and gives a short
 * vibration. When the count reaches the target, the round goes up by one, the count returns to
 * zero and the date is restamped. The views are then refreshed from the model and the zikir is
 * written to the database. Code 0 and every other code run the same steps and differ only in the
 * vibration length on reaching the target.
 */
package app.ui.zikir;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;

import com.lanrevio.ezanvaktipro.entity.json.Zikir;

import java.util.Date;

import ja.TrackerDatabase;

public final class ZikirCountListener implements View.OnClickListener {
   public final int actionType;
   public final ZikirmatikFragment zikirFragment;
   public final MediaPlayer player;
   public final Vibrator vibrator;

   public ZikirCountListener(ZikirmatikFragment zikirFragment, MediaPlayer player, Vibrator vibrator, int actionType) {
      this.actionType = actionType;
      this.zikirFragment = zikirFragment;
      this.player = player;
      this.vibrator = vibrator;
   }

   @Override
   public final void onClick(View view) {
      int index = this.actionType;
      MediaPlayer player = this.player;
      Vibrator v = this.vibrator;
      ZikirmatikFragment zikirFragment = this.zikirFragment;
      switch (index) {
         case 0: {
            Zikir counted = zikirFragment.zikir;
            // The count is raised before the target check. With a target of 33, the tap that moves
            // 32 to 33 matches, and the model rolls over to the next round with a count of 0.
            long incremented = counted.getCurrentSayi() + 1L;
            counted.setCurrentSayi(incremented);
            // Sound is played only when the fragment's cached flag is on. The player is the one
            // created in the fragment's onCreateView.
            if (zikirFragment.soundEnabled) {
               player.start();
            }
            if (zikirFragment.vibrationEnabled) {
               // vibrate takes milliseconds, so every tap buzzes for 100 ms when vibration is on.
               v.vibrate(100L);
            }
            Zikir zikir = zikirFragment.zikir;
            long progressValue = zikir.getCurrentSayi();
            String max = zikir.getZikirSayisi();
            // Integer.valueOf throws NumberFormatException on a null or non-numeric target string.
            // The tap then stops with the count already raised in memory but not saved.
            int maxCount = Integer.valueOf(max);
            // The comparison is strict equality. A stored count already above the target, such as
            // 40 with a target of 33, keeps rising and does not roll over.
            if (progressValue == maxCount) {
               if (zikirFragment.vibrationEnabled) {
                  // On reaching the target, this second 100 ms buzz follows the per-tap one.
                  v.vibrate(100L);
               }

               zikir.setTur(zikir.getTur() + 1);
               zikir.setCurrentSayi(0L);
               String date = zikirFragment.dateFormat.format(new Date(System.currentTimeMillis()));
               zikir.setDate(date);
            }
            // The target is parsed again after a possible rollover. The rollover changes only the
            // round, count and date, so the value is the same.
            max = zikir.getZikirSayisi();
            maxCount = Integer.valueOf(max);
            zikirFragment.progressIndicator.setMaxProgress(maxCount);
            long currVal = zikir.getCurrentSayi();
            zikirFragment.progressIndicator.setCurrentProgress(currVal);
            zikirFragment.zikirText.setText(zikir.getZikirAdi());
            zikirFragment.currentCountText.setText("" + zikir.getCurrentSayi());
            zikirFragment.maxCountText.setText(zikir.getZikirSayisi());
            String formattedTur = ZikirmatikFragment.formatTwoDigits(zikir.getTur());
            zikirFragment.typeText.setText(formattedTur);
            Context context = view.getContext();
            TrackerDatabase database = TrackerDatabase.openZikir(context);
            // The zikir is saved on every tap, so the stored count tracks the screen even if the
            // user leaves mid-round.
            database.updateZikir(zikir);
            break;
         }
         default: {
            Zikir counted = zikirFragment.zikir;
            long currentCount2 = counted.getCurrentSayi();
            long newCount = currentCount2 + 1L;
            counted.setCurrentSayi(newCount);
            if (zikirFragment.soundEnabled) {
               player.start();
            }

            if (zikirFragment.vibrationEnabled) {
               v.vibrate(100L);
            }

            Zikir zikir = zikirFragment.zikir;
            long progressValue = zikir.getCurrentSayi();
            String maxCountStr = zikir.getZikirSayisi();
            int maxCount = Integer.valueOf(maxCountStr);
            if (progressValue == maxCount) {
               if (zikirFragment.vibrationEnabled) {
                  // This branch gives a longer 500 ms buzz on reaching the target, compared with
                  // 100 ms in code 0.
                  v.vibrate(500L);
               }

               int tur = zikir.getTur() + 1;
               zikir.setTur(tur);
               zikir.setCurrentSayi(0L);
               String dateStr = zikirFragment.dateFormat.format(new Date(System.currentTimeMillis()));
               zikir.setDate(dateStr);
            }

            // From here the refresh and save steps match code 0.
            String zikirSayisiStr2 = zikir.getZikirSayisi();
            int zikirSayisiInt = Integer.valueOf(zikirSayisiStr2);
            zikirFragment.progressIndicator.setMaxProgress(zikirSayisiInt);
            long currentProgress2 = zikir.getCurrentSayi();
            zikirFragment.progressIndicator.setCurrentProgress(currentProgress2);
            zikirFragment.zikirText.setText(zikir.getZikirAdi());
            zikirFragment.currentCountText.setText("" + zikir.getCurrentSayi());
            zikirFragment.maxCountText.setText(zikir.getZikirSayisi());
            int turVal = zikir.getTur();
            String formattedTur = ZikirmatikFragment.formatTwoDigits(turVal);
            zikirFragment.typeText.setText(formattedTur);
            Context ctx = view.getContext();
            TrackerDatabase database = TrackerDatabase.openZikir(ctx);
            database.updateZikir(zikir);
            break;
         }
      }
   }
}
