/*
 * Holds the flag, name and layout views of one language row. Taps on the whole row go to a
 * LanguageClickHandler in mode 0, with this holder as its target.
 */
package app.language;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.alarm.R;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView flagIcon;
    public final TextView langName;
    public final RelativeLayout langLayout;

    public LanguageViewHolder(LanguageAdapter _this, View view) {
        super(view);
        this.flagIcon = (ImageView) view.findViewById(R.id.flag_icon);
        this.langName = (TextView) view.findViewById(R.id.lang_name);
        // The row layout must use a RelativeLayout with id lang_lay, or this cast throws
        // ClassCastException.
        this.langLayout = (RelativeLayout) view.findViewById(R.id.lang_lay);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView_lan);
        view.setOnClickListener(new LanguageClickHandler(0, this, _this));
    }
}
