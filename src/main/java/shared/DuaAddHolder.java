package shared;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.firestore.DocumentReference;
import com.lanrevio.ezanvaktipro.alarm.R;

import java.util.HashMap;
import java.util.Map;

import app.dua.DuaAddFragment;
import app.remote.ActionListener;
import firebase.FirebaseHolder;
import helpers.FragmentHelper;

/**
 * Send button of the write-a-dua screen: stores the dua in Dualar under the signed-in user,
 * waiting for approval; ActionListener kind 2 reports the result.
 */
public final class DuaAddHolder implements View.OnClickListener {
    public final DuaAddFragment fragment;
    public final EditText editText;
    public final Button button;
    public final View view;

    public DuaAddHolder(DuaAddFragment fragment, EditText editText, Button button, View view) {
        this.fragment = fragment;
        this.editText = editText;
        this.button = button;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String text = editText.getText().toString().trim();
        // Whitespace-only input counts as empty because of the trim, and nothing is written.
        if (text.isEmpty()) {
            FragmentHelper.showToast(view, R.string.toast_dua_bos, view.getContext(), Toast.LENGTH_SHORT);
            return;
        }
        // Disabled before the write starts so repeated taps cannot add the same dua twice; this
        // class never enables it again.
        button.setEnabled(false);
        DocumentReference document = FirebaseHolder.getInstance().firestore.collection("Dualar").document();
        Map<String, Object> dua = new HashMap<>();
        // The generated document id is also stored inside the document as id.
        dua.put("id", document.getId());
        dua.put("dua", text);
        // getUid returns null when nobody is signed in, and the map then holds a null user_id.
        dua.put("user_id", FirebaseHolder.getInstance().auth.getUid());
        dua.put("time", System.currentTimeMillis());
        dua.put("is_onay", false);
        document.set(dua).addOnCompleteListener(new ActionListener(this, 2));
    }
}
