/*
 * Holds the three views of one calculation-method row, found once at creation so MethodsAdapter
 * can bind them without looking them up again.
 */
package app.location;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.alarm.R;

import soup.neumorphism.NeumorphCardView;

public final class MethodViewHolder extends RecyclerView.ViewHolder {
    public final CheckBox checkBox;
    public final TextView methodName;
    /**
     * MethodsAdapter puts the row's click handler on this card, not on the checkbox, which only
     * shows the current selection.
     */
    public final NeumorphCardView selectButton;

    public  MethodViewHolder(View itemView) {

        super(itemView);
        this.methodName = (TextView)itemView.findViewById(R.id.methodName);
        this.selectButton = (NeumorphCardView)itemView.findViewById(R.id.selectManuelButton);
        this.checkBox = (CheckBox)itemView.findViewById(R.id.checkb);
    }
}
