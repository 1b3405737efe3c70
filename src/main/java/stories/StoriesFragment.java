/*
 * Parses the bundled story list with Gson at every view creation and shows it in a RecyclerView
 * through ContentAdapter, passing this fragment as the click listener. The adapter reports taps
 * through onItemClick, whose position indexes the same stories list, and each tap opens a dialog
 * with the story's title and full text.
 */
package stories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.DiniHikaye;

import app.content.ui.ContentAdapter;
import app.ui.AppResources;

import java.util.List;

/**
 * Religious stories: the topics from the raw "dini_hikaye" file (ContentAdapter type 0); a tap
 * shows the story's text.
 */
public class StoriesFragment extends Fragment implements AdapterView.OnItemClickListener {

    public List<DiniHikaye> stories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stories, container, false);
        ImageView backButton = view.findViewById(R.id.iv_back_btn);
        TextView title = view.findViewById(R.id.tv_topic);
        RecyclerView recyclerView = view.findViewById(R.id.rv_stories);

        title.setText(AppResources.getInstance(getContext()).getString(R.string.title_dini_hikaye));
        // Parsed on the calling thread each time the view is created; the TypeToken keeps the
        // DiniHikaye element type that List.class alone would lose.
        stories = new Gson().fromJson(AppResources.readStream(getResources().openRawResource(R.raw.dini_hikaye)),
                TypeToken.getParameterized(List.class, DiniHikaye.class).getType());
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The fragment itself is the listener, so the adapter must call onItemClick with positions
        // into this same list.
        recyclerView.setAdapter(new ContentAdapter(view.getContext(), stories, this, 0));
        backButton.setOnClickListener(v -> getActivity().onBackPressed());
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // stories is reassigned on each onCreateView, so a position is resolved against the list
        // the current adapter shows.
        DiniHikaye story = stories.get(position);
        // A null listener on the OK button simply closes the dialog.
        new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme)
                .setTitle(story.getTopic())
                .setMessage(story.getText())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
