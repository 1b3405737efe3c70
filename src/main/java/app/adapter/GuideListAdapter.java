/*
 * Fills a ListView with rows for one of four kinds of guide entries, chosen once by viewType. Two
 * kinds show a heading in one row layout, and the other two show a name in a second layout. Every
 * row shows the same icon. The caller supplies the list and the icon at construction. getCount
 * returns the list size, and getView casts the element at the row position to the class for
 * viewType and copies its text into a newly inflated row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.dinirehber.AltBaslik;
import com.lanrevio.ezanvaktipro.entity.dinirehber.GenelBaslik;
import com.lanrevio.ezanvaktipro.entity.dinirehber.NamazDualari;
import com.lanrevio.ezanvaktipro.entity.dinirehber.NamazSureleri;

import java.util.List;

public final class GuideListAdapter extends BaseAdapter {
    /**
     * Obtained from the context's layout inflater system service; getView uses it for every row.
     */
    public final LayoutInflater inflater;
    /**
     * Raw list whose elements must all be of the class viewType expects, or getView throws
     * ClassCastException on that row; it must not be null, since getCount calls size().
     */
    public final List items;
    /**
     * One drawable set on the image view of every row, whatever the viewType.
     */
    public final Drawable icon;
    // 0: GenelBaslik, 1: AltBaslik, 2: NamazDualari, other: NamazSureleri
    public final int viewType;

    public GuideListAdapter(Context context, List items, Drawable icon, int viewType) {
        this.viewType = viewType;
        // Every case falls through to the same assignments, so the stored fields do not depend on
        // viewType.
        switch (viewType) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                this.items = items;
                this.icon = icon;
                return;
        }
    }

    @Override
    public final int getCount() {
        switch (viewType) {
            case 0:
            case 1:
            case 2:
            default:
                // The count is the same for every viewType: one row per list element, and zero
                // rows for an empty list.
                return items.size();
        }
    }

    @Override
    public final Object getItem(int i) {
        switch (viewType) {
            case 0:
            case 1:
            case 2:
            default:
                // Returns the position itself, boxed as an Integer, not the list element; a caller
                // that needs the entry must index items.
                return i;
        }
    }

    @Override
    public final long getItemId(int i) {
        switch (viewType) {
            case 0:
            case 1:
            case 2:
            default:
                // The id is the position widened to long, so row 3 gets id 3.
                return i;
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        switch (viewType) {
            case 0: {
                // A new row is inflated on every call with a null parent, so the passed-in view is
                // replaced rather than reused.
                view = inflater.inflate(R.layout.listview_dini_rehbersayfalari_ic, null);
                TextView tvTopic = view.findViewById(R.id.aciklama);
                ImageView imageView = (ImageView) view.findViewById(R.id.img);
                GenelBaslik data = (GenelBaslik) items.get(i);
                tvTopic.setText(data.getGenelBaslik());
                imageView.setImageDrawable(icon);
                return view;
            }
            case 1: {
                view = inflater.inflate(R.layout.listview_dini_rehbersayfalari_ic, null);
                TextView tvTopic = view.findViewById(R.id.aciklama);
                ImageView imageView = (ImageView) view.findViewById(R.id.img);
                AltBaslik data = (AltBaslik) items.get(i);
                // Uses the same layout and ids as case 0; only the element class and its getter
                // differ.
                imageView.setImageDrawable(icon);
                tvTopic.setText(data.getAltBaslik());
                return view;
            }
            case 2: {
                // Type 2 and everything after it use a second layout whose text and image views
                // have other ids.
                view = inflater.inflate(R.layout.namaz_dualari_anasayfa, null);
                TextView tvTopic = view.findViewById(R.id.tv_topic);
                ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                NamazDualari data = (NamazDualari) items.get(i);
                tvTopic.setText(data.getIsim());
                imageView.setImageDrawable(icon);
                return view;
            }
            case 3:
            // Any viewType outside 0 to 2, not only 3, lands here and expects NamazSureleri
            // elements.
            default: {
                view = inflater.inflate(R.layout.namaz_dualari_anasayfa, null);
                TextView tvTopic = view.findViewById(R.id.tv_topic);
                ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                NamazSureleri data = (NamazSureleri) items.get(i);
                tvTopic.setText(data.getIsim());
                imageView.setImageDrawable(icon);
                return view;
            }
        }
    }
}
