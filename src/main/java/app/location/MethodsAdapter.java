/*
 * Binds the list of calculation methods to rows in CalculationMethodFragment's RecyclerView. Each
 * row shows a method's name and a checkbox that is ticked when that name matches
 * ContentFragment.lastCityName. It also shows a card whose tap passes the method to the fragment's
 * onMethodSelected.
 */
package app.location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.Methods;

import java.util.ArrayList;

public final class MethodsAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose items are read as Methods; its size is the row count, and adapter positions
     * index it directly.
     */
    public final ArrayList methods;
    public final MethodSelectionListener listener;
    /**
     * Static, so all instances share one inflater, and each new adapter replaces it with one built
     * from its own activity.
     */
    public static LayoutInflater inflater;

    public MethodsAdapter(FragmentActivity context, ArrayList methods, CalculationMethodFragment listener) {

        super();
        this.methods = methods;
        this.inflater = LayoutInflater.from(context);
        this.listener = (MethodSelectionListener)listener;
    }

    public int getItemCount() {

        return this.methods.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MethodViewHolder viewHolder = (MethodViewHolder)holder;
        viewHolder.methodName.setText(((Methods)this.methods.get(position)).methodName());
        // Only the row whose name is the selected method's name is checked; with no method
        // selected (an empty name) none is.
        boolean isSelected = ((Methods)this.methods.get(position)).methodName().equals(ContentFragment.lastCityName);
        viewHolder.checkBox.setChecked(isSelected);

        // A tap hands the row's method to the listener.
        viewHolder.selectButton.setOnClickListener(v -> this.listener.onMethodSelected((Methods) this.methods.get(position)));

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = this.inflater.inflate(R.layout.item_calculation_method, parent, false);

        // Every row uses the same layout, and viewType is ignored.
        return (RecyclerView.ViewHolder)(new MethodViewHolder(itemView));
    }


}
