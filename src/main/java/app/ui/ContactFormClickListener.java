/*
 * Validates and submits a contact form. On click it checks that the email, name and message fields
 * are filled, showing a toast and shaking each empty one. It then checks AppResources.isAvailable,
 * disables the submit button and writes the three values to a new document in the Firestore
 * "Istekler" collection. ActionListener and FontGroupListener receive this listener and handle
 * completion and failure of the write.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lanrevio.ezanvaktipro.activity.IletisimActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import java.util.HashMap;

import app.remote.ActionListener;
import firebase.FirebaseHolder;
import app.dispatch2.FontGroupListener;
import app.ui.AppResources;

public final class ContactFormClickListener implements View.OnClickListener {
    public final IletisimActivity activity;
    public final EditText emailField;
    public final EditText nameField;
    public final EditText messageField;
    /**
     * Kept so the button can be disabled before the asynchronous write starts.
     */
    public final Button submitButton;

    public ContactFormClickListener(IletisimActivity activity, EditText emailField, EditText nameField, EditText messageField, Button submitButton) {
        this.activity = activity;
        this.emailField = emailField;
        this.nameField = nameField;
        this.messageField = messageField;
        this.submitButton = submitButton;
    }

    @Override
    public final void onClick(View view) {
        EditText emailField = this.emailField;
        // A field counts as empty only when its text is exactly "", so whitespace-only input
        // passes this check.
        boolean equals = emailField.getText().toString().equals("");
        EditText messageField = this.messageField;
        EditText nameField = this.nameField;
        IletisimActivity activity = this.activity;
        if (equals || nameField.getText().toString().equals("") || messageField.getText().toString().equals("")) {
            // Shake every empty field to point the user at it
            Toast.makeText(activity.activity, activity.getResources().getString(R.string.toast_iletisim_2), Toast.LENGTH_LONG).show();
            if (emailField.getText().toString().equals("")) {
                YoYo.with(Techniques.Shake).duration(250).repeat(2).playOn(activity.findViewById(R.id.et_email));
            }
            if (nameField.getText().toString().equals("")) {
                YoYo.with(Techniques.Shake).duration(250).repeat(2).playOn(activity.findViewById(R.id.et_ad));
            }
            if (messageField.getText().toString().equals("")) {
                YoYo.with(Techniques.Shake).duration(250).repeat(2).playOn(activity.findViewById(R.id.et_mesaj));
                return;
            }
            // Each empty field has been shaken and the click ends here, so nothing is sent while
            // any field is blank.
            return;
        }
        // When this returns false, the user gets a toast, the button stays enabled and no document
        // is created.
        if (!AppResources.getInstance(activity.activity).isAvailable()) {
            Toast.makeText(activity.activity, activity.getResources().getString(R.string.toast_bengin_3), Toast.LENGTH_LONG).show();
            return;
        }
        // Disabled before the write so repeated taps cannot start further writes for the same
        // message.
        this.submitButton.setEnabled(false);
        // document() with no path only creates a reference with a generated ID and writes nothing.
        // The ID is then stored in the map under "id", so the saved document carries its own key.
        String documentId = ((FirebaseFirestore) FirebaseHolder.getInstance().firestore).collection("Istekler").document().getId();
        if (documentId != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("id", documentId);
            hashMap.put("name", nameField.getText().toString());
            hashMap.put("email", emailField.getText().toString());
            hashMap.put("mesaj", messageField.getText().toString());
            ((FirebaseFirestore) FirebaseHolder.getInstance().firestore).collection("Istekler").document(documentId).set(hashMap).addOnCompleteListener(new ActionListener(this, 1)).addOnFailureListener(new FontGroupListener(this, 21));
        }
    }
}
