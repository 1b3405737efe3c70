/*
 * Handles three buttons on the counter screen by action code. Code 0 opens a popup menu anchored
 * to the given image, and its item clicks go to a CityDialogHandler built with the fragment and
 * code 3. Code 1 flips the sound setting and any other code flips the vibration setting. Each flip
 * rereads the stored flag, writes the opposite to the fragment field and to shared preferences,
 * then swaps the button icon to match.
 */
package app.ui.zikir;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lanrevio.ezanvaktipro.alarm.R;

import app.prefs.ErrorReporter;
import app.location2.CityDialogHandler;

public final class ZikirToggleListener implements View.OnClickListener {
   public final int actionType;
   public final ZikirmatikFragment zikirFragment;
   public final ImageView imageView;

   public ZikirToggleListener(ZikirmatikFragment zikirFragment, ImageView view, int actionType) {
      this.actionType = actionType;
      this.zikirFragment = zikirFragment;
      this.imageView = view;
   }

   @Override
   public final void onClick(View view) {
      int index = this.actionType;
      ImageView imageView = this.imageView;
      ZikirmatikFragment fragment = this.zikirFragment;
      switch(index) {
         case 0: {
            androidx.appcompat.widget.PopupMenu popup = new androidx.appcompat.widget.PopupMenu(fragment.rootView.getContext(), imageView);
            popup.getMenuInflater().inflate(R.menu.popup_zikirler, popup.getMenu());
            // The popup is inflated from popup_zikirler. The fragment itself is passed as the
            // handler's source.
            popup.setOnMenuItemClickListener(new CityDialogHandler(fragment, 3));
            popup.show();
            break;
         }
         case 1: {
            SharedPreferences preferences = (SharedPreferences)ErrorReporter.getInstance(view.getContext()).preferences;
            // The flag is reread from preferences before flipping, so the toggle follows the
            // stored value even if the field has drifted. The default of true matches the default
            // the fragment uses on load.
            fragment.soundEnabled = preferences.getBoolean("zikir_ses", true);
            Resources resources;
            int imageVal;
            // The fragment field is updated first because ZikirCountListener reads the field, not
            // preferences, on each tap.
            if(fragment.soundEnabled) {
               fragment.soundEnabled = false;
               ((SharedPreferences.Editor)ErrorReporter.getInstance(view.getContext()).editor).putBoolean("zikir_ses",false);
               ((SharedPreferences.Editor)ErrorReporter.getInstance(view.getContext()).editor).commit();
               resources = fragment.getResources();
               // ayeni96 is the icon for sound off and ayeni88 for sound on, the same pairing the
               // fragment uses when it sets up the button.
               imageVal = R.drawable.ayeni96;
            } else {
               fragment.soundEnabled = true;
               ((SharedPreferences.Editor)ErrorReporter.getInstance(view.getContext()).editor).putBoolean("zikir_ses",true);
               ((SharedPreferences.Editor)ErrorReporter.getInstance(view.getContext()).editor).commit();
               resources = fragment.getResources();
               imageVal = R.drawable.ayeni88;
            }
            // Resources.getDrawable without a theme is the deprecated single-argument form. It
            // still resolves the drawable from the fragment's resources.
            Drawable imageDrawable = resources.getDrawable(imageVal);

            imageView.setImageDrawable(imageDrawable);
            break;
         }
         default: {
            SharedPreferences preferences = (SharedPreferences)ErrorReporter.getInstance(view.getContext()).preferences;
            // The vibration branch mirrors the sound branch, using the zikir_titresim key with the
            // same default of true.
            fragment.vibrationEnabled = preferences.getBoolean("zikir_titresim", true);
            Resources resources;
            int imageVal;
            if(fragment.vibrationEnabled) {
               fragment.vibrationEnabled = false;
               ((SharedPreferences.Editor)ErrorReporter.getInstance(view.getContext()).editor).putBoolean("zikir_titresim",false);
               ((SharedPreferences.Editor)ErrorReporter.getInstance(view.getContext()).editor).commit();
               resources = fragment.getResources();
               // ayeni97 marks vibration off and ayeni89 marks it on, matching the icons chosen in
               // onCreateView.
               imageVal = R.drawable.ayeni97;
            } else {
               fragment.vibrationEnabled = true;
               ((SharedPreferences.Editor)ErrorReporter.getInstance(view.getContext()).editor).putBoolean("zikir_titresim",true);
               ((SharedPreferences.Editor)ErrorReporter.getInstance(view.getContext()).editor).commit();
               resources = fragment.getResources();
               imageVal = R.drawable.ayeni89;
            }
            Drawable imageDrawable = resources.getDrawable(imageVal);

            imageView.setImageDrawable(imageDrawable);
            break;
         }
      }
   }
}
