/*
 * Screen for writing a new dua. It inflates the add layout and hands the fragment, the text field,
 * the send button and the root view to DuaAddHolder, which becomes the send click handler. The
 * back icon acts like the system Back key.
 */
package app.dua;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.lanrevio.ezanvaktipro.alarm.R;

import shared.DuaAddHolder;

public class DuaAddFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the Fragment layout for this Fragment
        View rootView = inflater.inflate(R.layout.fragment_dua_add, container, false);
        ImageView back = rootView.findViewById(R.id.iv_back_btn);
        EditText duatxt = rootView.findViewById(R.id.et_dua);
        Button send = rootView.findViewById(R.id.btn_send);
        send.setOnClickListener(new DuaAddHolder(this, duatxt, send,rootView));
        // getActivity() is read at click time, while the fragment is attached and showing this
        // view.
        back.setOnClickListener(view -> getActivity().onBackPressed());
        return rootView;
    }

}
