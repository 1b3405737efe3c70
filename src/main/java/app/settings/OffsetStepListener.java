/*
 * Steps the offset shown in a DeviationFragment label by one, up for mode 0 and down for any other
 * mode, keeping it within -15 to 15. A step that stays in range also shifts the fragment's prayer
 * times by the same amount. Either way, the label's value is saved under "sapma".
 */
package app.settings;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;

public final class OffsetStepListener implements View.OnClickListener {

	public final int mode;
	public final DeviationFragment owner;
	public final TextView offsetText;

	public OffsetStepListener(DeviationFragment owner, TextView offsetText, int mode) {
		this.mode = mode;
		this.owner = owner;
		this.offsetText = offsetText;
	}

	@Override
	public void onClick(View v) {
		switch (mode) {
			case 0:
				// The label must hold an integer, or Integer.valueOf throws. For example, 15
				// becomes 16, is set back to 15 with a short toast, and no shift happens.
				offsetText.setText(String.valueOf((Integer.valueOf(offsetText.getText().toString()) + 1)));
				if (offsetText.getText().toString().equals("16")) {
					offsetText.setText("15");
					Toast.makeText(owner.rootView.getContext(), owner.getResources().getString(R.string.toast_ayarlar_5), 0).show();
				} else {
					DeviationFragment.shiftPrayerTimes(owner, 1);
				}
				SettingDB.getInstance(owner.rootView.getContext()).duzenle("sapma", Integer.valueOf(offsetText.getText().toString()));
				break;
			default:
				offsetText.setText(String.valueOf((Integer.valueOf(offsetText.getText().toString()) - 1)));
				if (offsetText.getText().toString().equals("-16")) {
					offsetText.setText("-15");
					Toast.makeText(owner.rootView.getContext(), owner.getResources().getString(R.string.toast_ayarlar_6), 0).show();
				} else {
					DeviationFragment.shiftPrayerTimes(owner, -1);
				}
				SettingDB.getInstance(owner.rootView.getContext()).duzenle("sapma", Integer.valueOf(offsetText.getText().toString()));
				break;
		}
	}
}
