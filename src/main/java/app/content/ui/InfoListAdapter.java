/*
 * BaseAdapter with two modes, fixed by the constructor used. The MediaPlayer constructor gives
 * mode 0, which lists AllahName rows that seek and play the player. The FragmentManager
 * constructor gives mode 1, which lists DiniRehber topics with numbered images. The extra field
 * holds whichever object was passed and is cast for its mode. getItem and getItemId both return
 * the position.
 */
package app.content.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.dinirehber.DiniRehber;
import com.lanrevio.ezanvaktipro.entity.json.AllahName;

import app.ui.AppResources;

import java.util.List;

public final class InfoListAdapter extends BaseAdapter {
  public final Object extra;
  public final LayoutInflater inflater;
  public final List items;
  public final Context context;

  public final int viewType;

  public InfoListAdapter(Context context, List gunsResponses, MediaPlayer mediaPlayer) {
    this.viewType = 0;
    this.inflater = (LayoutInflater) context
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    this.items = gunsResponses;
    this.context = context;
    this.extra = mediaPlayer;

  }

  public InfoListAdapter(Context context, List gunsResponses, FragmentManager supportFragmentManager) {
    this.viewType = 1;
    this.inflater = (LayoutInflater) context
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    this.items = gunsResponses;
    this.context = context;
    this.extra = supportFragmentManager;

  }

  @Override
  public final int getCount() {

    switch (viewType) {
      case 0:
        // Modes 0 and 1 both count the whole list; the closing return 0 only applies to another
        // viewType, which neither constructor sets.
        int d1 = items.size();;
        return d1;

      case 1:

        int d2 = items.size();;
        return d2;


    }
    return 0;
  }

  @Override
  public final Object getItem(int position) {
    switch (viewType) {
      case 0:
        return position;
      case 1:
        return position;

    }

    return position;


  }

  @Override
  public final long getItemId(int position) {

    switch (viewType) {
      case 0:
        return position;
      case 1:
        return position;
    }

    return position;

  }

  @Override
  public final View getView(final int position, View view, ViewGroup parent) {

    switch (viewType) {
      case 0:
        // A fresh view is inflated on every call, so the recycled view passed in is never reused.
        // Inflating with a null parent means the root's layout parameters are not applied.
        view = inflater.inflate(R.layout.esmaul_husna_anasayfa, null);
        LinearLayout esmaul = view.findViewById(R.id.ll_esmaul);
        LinearLayout lytgenel = view.findViewById(R.id.lytgenel);
        TextView name = view.findViewById(R.id.tv_allah_name);
        TextView name2 = view.findViewById(R.id.tv_allah_name_mean);
        ImageView pic = view.findViewById(R.id.iv_allah_name_png);

        name.setText(((AllahName) items.get(position)).getAllahName());
        name2.setText(((AllahName) items.get(position)).getMean());
        // The image is a drawable addressed by its resource name, from getPng, inside the app's
        // own package.
        Uri myUri = Uri.parse("android.resource://com.lanrevio.ezanvaktipro.alarm/drawable/"
          + ((AllahName) items.get(position)).getPng());
        pic.setImageURI(myUri);

        // A tap plays the recitation from this name's start time (ms).
        esmaul.setOnClickListener(v -> {
          ((MediaPlayer) extra).seekTo(Integer.parseInt(((AllahName) items.get(position)).getTime()));
          ((MediaPlayer) extra).start();
        });
        // No else branch is needed to undo the highlight, because each row is freshly inflated and
        // starts with the layout's defaults.
        if (((AllahName) items.get(position)).getIsTrue()) {

          pic.setColorFilter(AppResources.from(context).getColor(R.color.yenisariyayakin));
          name2.setTextColor(AppResources.from(context).getColor(R.color.yenisariyayakin));
          lytgenel.setBackground(AppResources.from(context).getDrawable(R.drawable.griborder2));

        }
        break;

      case 1:
        view = inflater.inflate(R.layout.dini_rehber_anasayfa_buton_yazi, null);
        TextView topic = view.findViewById(R.id.tv_dini_rehber_topic);
        View btnClick = view.findViewById(R.id.btnclick);

        ImageView imageView = view.findViewById(R.id.img);
        // The image is chosen by name from the position: position 0 gives "dinirehber1".
        // getIdentifier returns 0 when no drawable has that name.
        imageView.setImageResource(context.getResources().getIdentifier("dinirehber" + (position+1), "drawable", context.getPackageName()));
        topic.setText(((DiniRehber) items.get(position)).getTopic());

        // The listener receives this adapter, the row position and its image view, so it can act
        // for the tapped row.
        btnClick.setOnClickListener(new ActionClickListener(this,position,imageView));

        break;
    }

    return view;

  }
}
