/*
 * Shows a three-level guide drill-down inside one fragment: the topic's headings, then a chosen
 * heading's sub-headings, then a sub-heading's text joined with its sub-topics. The level on
 * screen is tracked only by genelBaslik and altBaslik. When genelBaslik is null the top list is
 * shown. When it is set, that heading's sub-headings are listed, and showText then sets altBaslik
 * and shows the text. The single list click listener and goBack both branch on these fields.
 * onCreate must restore rehber before onCreateView builds the first list.
 */
package prayer.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.adapter.GuideListAdapter;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.dinirehber.AltAltBaslik;
import com.lanrevio.ezanvaktipro.entity.dinirehber.AltBaslik;
import com.lanrevio.ezanvaktipro.entity.dinirehber.DiniRehber;
import com.lanrevio.ezanvaktipro.entity.dinirehber.GenelBaslik;

/**
 * A guide topic: its headings (GuideListAdapter mode 0), a heading's sub-headings (mode 1), then a
 * sub-heading's text with its sub-topics. Back goes up one level.
 */
public class GenelBaslikViewFragment extends Fragment {

    /**
     * The topic whose headings fill the top list; set by the two-argument constructor, or read
     * back from the arguments in onCreate after re-creation.
     */
    public DiniRehber rehber;
    /**
     * Passed to every GuideListAdapter this fragment creates; stays null in a fragment built
     * through the empty constructor.
     */
    public Drawable icon;
    /**
     * The heading whose sub-headings are listed, or null at the top level; the click listener uses
     * it to decide which list a position indexes.
     */
    public GenelBaslik genelBaslik;
    /**
     * The sub-heading whose text is shown, or null while a list is shown; goBack checks it first
     * so back from the text returns to the sub-heading list.
     */
    public AltBaslik altBaslik;
    public TextView title, text;
    public ListView listView;
    /**
     * Each show method makes one of listView and textScroll visible and hides the other.
     */
    public ScrollView textScroll;

    /**
     * Used when the system re-creates the fragment; rehber then comes from the arguments and icon
     * stays null.
     */
    public GenelBaslikViewFragment() {
    }

    /**
     * The topic is also kept in the arguments, so a fragment the system re-creates through the
     * empty constructor reads it back in onCreate and shows the same headings. The icon can't be
     * kept, so such a fragment shows them without it.
     */
    public GenelBaslikViewFragment(DiniRehber rehber, Drawable icon) {
        this.rehber = rehber;
        this.icon = icon;
        Bundle arguments = new Bundle();
        arguments.putSerializable("rehber", rehber);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the two-argument constructor already holds rehber, so the arguments
        // are read only when the empty constructor was used.
        if (rehber == null) {
            rehber = (DiniRehber) getArguments().getSerializable("rehber");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_genel_baslik_view, container, false);
        ImageView backButton = view.findViewById(R.id.iv_back_btn);
        title = view.findViewById(R.id.tv_topic);
        listView = view.findViewById(R.id.lv_baslik);
        textScroll = view.findViewById(R.id.sv_text);
        text = view.findViewById(R.id.tv_text);

        // The position indexes the list currently shown: the topic's headings while genelBaslik is
        // null, otherwise that heading's sub-headings. The text level hides the list, so no clicks
        // arrive there.
        listView.setOnItemClickListener((parent, item, position, id) -> {
            if (genelBaslik == null) {
                showAltBasliklar((GenelBaslik) rehber.getGenelBaslik().get(position));
            } else {
                showText((AltBaslik) genelBaslik.getAltBaslik().get(position));
            }
        });
        backButton.setOnClickListener(v -> goBack());
        // Every new view starts at the top level, so a re-created fragment shows the topic's
        // headings, not the level that was open before.
        showGenelBasliklar();
        return view;
    }

    public void showGenelBasliklar() {
        // Clearing genelBaslik makes the next list click pick a heading rather than a sub-heading.
        genelBaslik = null;
        title.setText(rehber.getTopic());
        listView.setAdapter(new GuideListAdapter(getContext(), rehber.getGenelBaslik(), icon, 0));
        listView.setVisibility(View.VISIBLE);
        textScroll.setVisibility(View.GONE);
    }

    public void showAltBasliklar(GenelBaslik heading) {
        genelBaslik = heading;
        // Clearing altBaslik lets the next goBack from this level reach the top list instead of
        // showing this list again.
        altBaslik = null;
        title.setText(heading.getGenelBaslik());
        listView.setAdapter(new GuideListAdapter(getContext(), heading.getAltBaslik(), icon, 1));
        listView.setVisibility(View.VISIBLE);
        textScroll.setVisibility(View.GONE);
    }

    public void showText(AltBaslik subHeading) {
        altBaslik = subHeading;
        title.setText(subHeading.getAltBaslik());
        // The text is the sub-heading's own text, then for each sub-topic a blank line, its topic,
        // a newline and its text. For example, "A" with one sub-topic "T"/"B" gives "A\n\nT\nB".
        // With no own text, trim removes the leading blank line.
        StringBuilder builder = new StringBuilder();
        if (subHeading.getText() != null) {
            builder.append(subHeading.getText());
        }
        if (subHeading.getAltAltBaslik() != null) {
            for (Object item : subHeading.getAltAltBaslik()) {
                AltAltBaslik topic = (AltAltBaslik) item;
                builder.append("\n\n").append(topic.getTopic()).append("\n").append(topic.getText());
            }
        }
        text.setText(builder.toString().trim());
        // Scrolls back to the top so a newly picked text doesn't open at the previous text's
        // offset.
        textScroll.scrollTo(0, 0);
        listView.setVisibility(View.GONE);
        textScroll.setVisibility(View.VISIBLE);
    }

    /**
     * Steps up exactly one level. From the text it goes to the sub-heading list, from the
     * sub-headings to the top list, and only at the top level does it hand the press to the
     * activity.
     */
    public void goBack() {
        if (altBaslik != null) {
            showAltBasliklar(genelBaslik);
        } else if (genelBaslik != null) {
            showGenelBasliklar();
        } else {
            getActivity().onBackPressed();
        }
    }
}
