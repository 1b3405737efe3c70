/*
 * Supplies three text pages built from the okunusu, meal and arapca entries of the shared data
 * map. Each page build also rewires the owning fragment's play, share and font-size controls.
 * Playback goes through the fragment's single MediaPlayer: the play button either pauses it, or
 * resets it and starts a DownloadTask that plays the cached or downloaded sound when done. The
 * playing flag and textSize live here, so rebuilt pages restore the button icon and the text size.
 */
package prayer.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanrevio.ezanvaktipro.alarm.R;

import icegroup.textviewjustify.TextViewJustify;

import listeners.FontSizeSeekListener;

import androidx.viewpager.widget.PagerAdapter;

import app.ui.AppResources;

import app.ui.zikir.ZikirActionClickListener;

import java.util.Map;

public final class ZikirPagerAdapter extends PagerAdapter {

    public final ZikirFragment fragment;
    public final Context context;
    public final Map data;

    /**
     * This is true while the play icon is showing, meaning a tap should start the sound. It starts
     * true because nothing is playing yet.
     */
    public boolean playing = true;
    /**
     * Each page applies this size when it is built. Because getItemPosition returns POSITION_NONE,
     * a data-set refresh rebuilds every page, so a new value reaches all of them.
     */
    public float textSize = 18;

    public ZikirPagerAdapter(ZikirFragment fragment, Context context, Map data) {
        this.fragment = fragment;
        this.context = context;
        this.data = data;
        // An existing player is reused, so one MediaPlayer per fragment survives adapter rebuilds.
        // The fragment releases it in onDestroy.
        if (fragment.mediaPlayer == null) {
            fragment.mediaPlayer = new MediaPlayer();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE: pages are rebuilt whenever the adapter is refreshed
        return -2;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        @SuppressLint("InflateParams") View layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_pager_zikir_layout, container, false);
        @SuppressWarnings("unchecked") final String isim = (String) data.get("isim");
        @SuppressWarnings("unchecked") final String okunusu = (String) data.get("okunusu");
        @SuppressWarnings("unchecked") final String meal = (String) data.get("meal");
        @SuppressWarnings("unchecked") final String arapca = (String) data.get("arapca");
        @SuppressWarnings("unchecked") String ses = (String) data.get("ses");
        TextView tv = (TextViewJustify) layout.findViewById(R.id.tv_text);
        // Every page build resets the fragment's shared buttons. All pages capture the same map,
        // so whichever page was built last owns the listeners and the behavior is the same.
        if (playing) {
            fragment.playButton.setImageDrawable(AppResources.getInstance(context).getDrawable(R.drawable.ic_play));
        } else {
            fragment.playButton.setImageDrawable(AppResources.getInstance(context).getDrawable(R.drawable.ic_pause));
        }
        // set the play / pause button
        fragment.playButton.setOnClickListener(v -> {
            if (fragment.mediaPlayer.isPlaying()) {
                playing = true;
                fragment.mediaPlayer.pause();
                fragment.playButton.setImageDrawable(AppResources.getInstance(context).getDrawable(R.drawable.ic_play));
            } else {
                playing = false;
                // reset returns the player to its idle state, which setDataSource in DownloadTask
                // needs. As a result, resuming after a pause restarts the sound from the
                // beginning.
                fragment.mediaPlayer.reset();
                DownloadTask trash = new DownloadTask(ZikirPagerAdapter.this, context, ses);
                trash.execute();
                fragment.playButton.setImageDrawable(AppResources.getInstance(context).getDrawable(R.drawable.ic_pause));
            }
        });
        // set the share button
        fragment.shareButton.setOnClickListener(new ZikirActionClickListener(this, isim, okunusu, meal, arapca, 2));
        // set the prayer text size
        tv.setTextSize(textSize);
        // set the seekbar listener
        fragment.seekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this, 1));
        switch (position) {
            case 0: // Okunuşu
                tv.setText(okunusu);
                break;
            case 1: // Türkçe
                tv.setText(meal);
                break;
            case 2: // Arapça
                tv.setText(arapca);
                break;
            default:
                break;
        }
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
