/*
 * Robolectric tests of the contact form. Each test fills the three fields and taps send through
 * fill. It then reads the "Istekler" Firestore collection back through requests to see whether a
 * document was written, and checks the latest toast. Before each test, open resets shared state
 * and Firestore persistence, builds the activity, and gives the active network internet
 * capability, so the form takes its online path unless a test removes the networks.
 */
package com.lanrevio.ezanvaktipro.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.lanrevio.ezanvaktipro.activity.IletisimActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.ui.AppResources;

@RunWith(RobolectricTestRunner.class)
public class IletisimActivityTest {

    private IletisimActivity activity;

    @Before
    public void open() {
        // AppResources.instance is static and outlives a test in the same JVM; clearing it makes
        // each new activity load its resources afresh.
        AppResources.instance = null;
        // Clears Firestore's local store so documents written by an earlier test are not counted
        // by requests.
        FirebaseFirestore.getInstance().clearPersistence();
        activity = Robolectric.buildActivity(IletisimActivity.class).setup().visible().get();
        // Robolectric's default network has no INTERNET capability: give it one (the device is online).
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are attached to whatever getActiveNetwork returns at this moment;
        // withoutNetworkWritesNothing later clears all networks, so this setting no longer reaches
        // the activity there.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    }

    private void fill(String name, String email, String message) {
        ((EditText) activity.findViewById(R.id.et_ad)).setText(name);
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.et_mesaj)).setText(message);
        activity.findViewById(R.id.btn_send).performClick();
        // Idling the main looper runs the callbacks queued by the click, so the toast and the
        // field reset are in place before the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<DocumentSnapshot> requests() {
        // Queries the whole collection; the looper is idled before getResult, which throws if the
        // task has not completed.
        Task<QuerySnapshot> task = FirebaseFirestore.getInstance().collection("Istekler").get();
        shadowOf(Looper.getMainLooper()).idle();
        return task.getResult().getDocuments();
    }

    @Test
    public void filledFormStoresOneRequest() {
        fill("Ali", "ali@example.com", "Kıble pusulası çok güzel.");

        List<DocumentSnapshot> docs = requests();
        assertEquals(1, docs.size());
        DocumentSnapshot doc = docs.get(0);
        // The stored "id" field must equal the document's own id.
        assertEquals(doc.getId(), doc.get("id"));
        assertEquals("Ali", doc.get("name"));
        assertEquals("ali@example.com", doc.get("email"));
        assertEquals("Kıble pusulası çok güzel.", doc.get("mesaj"));
        assertEquals(activity.getString(R.string.toast_iletisim_1), ShadowToast.getTextOfLatestToast());
        // After a successful send the message field is emptied and the button is enabled again;
        // the name and email are not checked.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_mesaj)).getText().toString());
        assertTrue(activity.findViewById(R.id.btn_send).isEnabled());
    }

    @Test
    public void emptyEmailWritesNothing() {
        fill("Ali", "", "Merhaba");

        // An empty email must be rejected before any write, with toast_iletisim_2 shown instead.
        assertEquals(0, requests().size());
        assertEquals(activity.getString(R.string.toast_iletisim_2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkWritesNothing() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the default-network flag and the network list are cleared, so the activity sees no
        // connection at all and shows toast_bengin_3.
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).clearAllNetworks();
        fill("Ali", "ali@example.com", "Merhaba");

        assertEquals(0, requests().size());
        assertEquals(activity.getString(R.string.toast_bengin_3), ShadowToast.getTextOfLatestToast());
    }
}
