/*
 * Robolectric tests of the shared zikir flow on the zikir screen: Google sign-in through
 * ScreenHelper, the user document written to Firestore, the list of shared zikirs, joining one,
 * counting, following writes made by others, signing out from the account dialog, and recreation.
 * Before each test the user is signed out, Firestore's local persistence is cleared, one shared
 * zikir "salavat" is written with a target of "100" and a progress document at round "1" and count
 * "7", and then the activity is launched. Counts are stored as strings, and the asserts compare
 * them as strings.
 */
package com.lanrevio.ezanvaktipro.zikirkazadua;

import static com.lanrevio.ezanvaktipro.zikirkazadua.ScreenHelper.answerGoogleSignIn;
import static com.lanrevio.ezanvaktipro.zikirkazadua.ScreenHelper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.ListView;
import android.widget.TextView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lanrevio.ezanvaktipro.activity.ZikirlerActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.ui.AppResources;
import app.ui.zikir.GoogleAccountDialogFragment;
import model.ZikirData;

/** Google sign-in, the shared zikir list and a shared counter that follows other users live. */
@RunWith(RobolectricTestRunner.class)
public class OnlineZikirTest {

    private ActivityController<ZikirlerActivity> controller;
    private ZikirlerActivity activity;
    /**
     * One Firestore instance shared by seeding, reads and the screen under test.
     */
    private final FirebaseFirestore store = FirebaseFirestore.getInstance();

    @Before
    public void open() {
        AppResources.instance = null;
        FirebaseAuth.getInstance().signOut();
        store.clearPersistence();
        // Every sound loaded by the screen reports 200 ms of duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // a shared zikir as the service holds it
        Map<String, Object> zikir = new HashMap<>();
        zikir.put("zikir_adi", "Salavat");
        zikir.put("zikir_sayisi", "100");
        zikir.put("turkce_okunusu", "Allâhümme salli alâ seyyidinâ Muhammed");
        zikir.put("turkce_meali", "Allah'ım, efendimiz Muhammed'e salât eyle.");
        zikir.put("arapcasi", "اللّٰهُمَّ صَلِّ عَلٰى سَيِّدِنَا مُحَمَّدٍ");
        store.collection("Zikirs").document("salavat").set(zikir);
        // The live progress sits in the "icerik/zikir" subdocument, apart from the zikir's own
        // fields.
        Map<String, Object> progress = new HashMap<>();
        progress.put("guncel_tur", "1");
        progress.put("guncel_zikir", "7");
        store.collection("Zikirs").document("salavat").collection("icerik").document("zikir").set(progress);
        controller = Robolectric.buildActivity(ZikirlerActivity.class).setup().visible();
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Map<String, Object> read(String path) {
        // getResult() returns a value only once the get task has completed, so callers idle before
        // reading.
        DocumentSnapshot snapshot = store.document(path).get().getResult();
        // getData() is null when the document does not exist.
        return snapshot.getData();
    }

    @Test
    public void signedInWithGoogleTheUserJoinsASharedZikirAndCountsWithOthers() throws Exception {
        activity.findViewById(R.id.btn_online).performClick();
        idle();
        answerGoogleSignIn(activity, "ayse@example.com", "Ayşe");

        String uid = FirebaseAuth.getInstance().getUid();
        assertNotNull(uid);
        // Sign-in writes the account's email and name to Users/<uid>.
        assertEquals("ayse@example.com", read("Users/" + uid).get("email"));
        assertEquals("Ayşe", read("Users/" + uid).get("name"));
        assertEquals(activity.getString(R.string.toast_zikirler_5), ShadowToast.getTextOfLatestToast());

        ListView list = activity.findViewById(R.id.lv_zikirler_list);
        assertEquals(1, list.getAdapter().getCount());
        ZikirData shared = (ZikirData) list.getAdapter().getItem(0);
        assertEquals("Salavat", shared.text);
        // The list shows the current count "7" from the progress document, not the target "100".
        assertEquals("7", shared.count);

        // Tapping the row joins the zikir: is_katil is set under the zikir's Users collection and
        // the participant count reads 1.
        list.getAdapter().getView(0, null, list).performClick();
        idle();
        assertEquals(true, read("Zikirs/salavat/Users/" + uid).get("is_katil"));
        assertEquals("1", text(R.id.tv_katilimci_sayisi));
        assertEquals("7", text(R.id.tv_current_zikir));
        assertEquals("100", text(R.id.tv_max_zikir));

        // btn_okudum raises the shared count from 7 to 8, both in Firestore and on screen.
        activity.findViewById(R.id.btn_okudum).performClick();
        idle();
        assertEquals("8", read("Zikirs/salavat/icerik/zikir").get("guncel_zikir"));
        assertEquals("8", text(R.id.tv_current_zikir));

        // another participant counts: the screen follows
        store.document("Zikirs/salavat/icerik/zikir").update("guncel_zikir", "20");
        // Idling delivers the change to the screen's snapshot listener.
        idle();
        assertEquals("20", text(R.id.tv_current_zikir));
        // fl_add counts from the live value, so 20 becomes 21 rather than 9.
        activity.findViewById(R.id.fl_add).performClick();
        idle();
        assertEquals("21", read("Zikirs/salavat/icerik/zikir").get("guncel_zikir"));
    }

    @Test
    public void aSharedZikirWithoutTargetFillsItsRingUpToTenMoreThanTheCount() throws Exception {
        // A copy of the stored zikir without its target, written back over the original.
        Map<String, Object> openEnded = new HashMap<>(read("Zikirs/salavat"));
        openEnded.remove("zikir_sayisi");
        store.collection("Zikirs").document("salavat").set(openEnded);
        activity.findViewById(R.id.btn_online).performClick();
        idle();
        answerGoogleSignIn(activity, "ayse@example.com", "Ayşe");
        ListView list = activity.findViewById(R.id.lv_zikirler_list);
        list.getAdapter().getView(0, null, list).performClick();
        idle();
        // With no target, the ring's maximum is the current count plus ten: 7 + 10 = 17.
        assertEquals(17, ((CircularProgressIndicator) activity.findViewById(R.id.cpb_sayac)).getMaxProgress(), 0);
    }

    @Test
    public void theAccountButtonShowsTheSignedInUserAndSignsOut() throws Exception {
        // The account button also starts sign-in when no one is signed in.
        activity.findViewById(R.id.iv_google_btn).performClick();
        idle();
        answerGoogleSignIn(activity, "ayse@example.com", "Ayşe");
        activity.onBackPressed();
        idle();

        activity.findViewById(R.id.iv_google_btn).performClick();
        idle();
        // The dialog's tag is "GoogleHesapDialogFragment", not its class name.
        GoogleAccountDialogFragment account = (GoogleAccountDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GoogleHesapDialogFragment");
        assertEquals("Ayşe", ((TextView) account.rootView.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("ayse@example.com", ((TextView) account.rootView.findViewById(R.id.tv_user_email)).getText().toString());
        // btn_exit signs out and dismisses the dialog.
        account.rootView.findViewById(R.id.btn_exit).performClick();
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("GoogleHesapDialogFragment"));
    }

    @Test
    public void aRotatedSharedZikirShowsTheSameCounterAndStillCounts() throws Exception {
        // Recreated once before signing in, so the whole flow runs on a recreated activity.
        activity = controller.recreate().get();
        idle();
        activity.findViewById(R.id.btn_online).performClick();
        idle();
        answerGoogleSignIn(activity, "ayse@example.com", "Ayşe");
        ListView list = activity.findViewById(R.id.lv_zikirler_list);
        list.getAdapter().getView(0, null, list).performClick();
        idle();

        // Recreated again while joined: the name, the current count 7 and the target 100 are shown
        // again.
        activity = controller.recreate().get();
        idle();
        assertEquals("Salavat", text(R.id.tv_zikir));
        assertEquals("7", text(R.id.tv_current_zikir));
        assertEquals("100", text(R.id.tv_max_zikir));
        activity.findViewById(R.id.btn_okudum).performClick();
        idle();
        // Counting after recreation still writes to the same progress document, raising 7 to 8.
        assertEquals("8", read("Zikirs/salavat/icerik/zikir").get("guncel_zikir"));
    }
}
