/*
 * Holds the six text views of one row in the ImsakiyeAdapter list. They are looked up once when
 * the row view is created, so each bind only sets text and colours on them.
 */
package app.content.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.alarm.R;

public final class CalendarViewHolder extends RecyclerView.ViewHolder {
  public final TextView tvDay;
  public final TextView tvMonth;
  public final TextView tvDayName;
  public final TextView tvHicri;
  public final TextView tvImsak;
  public final TextView tvIftar;

  public CalendarViewHolder(View view) {
    super(view);
    // The casts expect a layout that contains every one of these ids, which is imsakiye_anasayfa
    // when ImsakiyeAdapter creates the row. A missing id leaves its field null, and the later
    // setText call on it would throw.
    this.tvDay = (TextView) view.findViewById(R.id.tv_gun);
    this.tvMonth = (TextView) view.findViewById(R.id.tv_ay);
    this.tvDayName = (TextView) view.findViewById(R.id.tv_gun_text);
    this.tvHicri = (TextView) view.findViewById(R.id.tv_hicri_text);
    this.tvImsak = (TextView) view.findViewById(R.id.tv_imsak);
    this.tvIftar = (TextView) view.findViewById(R.id.tv_iftar);
  }
}
