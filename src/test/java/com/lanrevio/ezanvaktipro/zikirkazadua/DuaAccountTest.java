/*
 * Tests the account flows of DuaKardesligiActivity against the Firebase Auth and Firestore
 * instances of the test run. Before each test the user is signed out, Firestore persistence is
 * cleared and a fresh activity is built. openSignIn goes through the menu popup to the sign-in
 * fragment. register and signIn pick their tab by clicking its text and share one submit button.
 * Outcomes are checked through toasts, the current auth user and user documents under Users/<uid>.
 */
package com.lanrevio.ezanvaktipro.zikirkazadua;

import static com.lanrevio.ezanvaktipro.zikirkazadua.ScreenHelper.answer;
import static com.lanrevio.ezanvaktipro.zikirkazadua.ScreenHelper.answerGoogleSignIn;
import static com.lanrevio.ezanvaktipro.zikirkazadua.ScreenHelper.idle;
import static com.lanrevio.ezanvaktipro.zikirkazadua.ScreenHelper.latestAlert;
import static com.lanrevio.ezanvaktipro.zikirkazadua.ScreenHelper.pickPopupItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lanrevio.ezanvaktipro.activity.DuaKardesligiActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.ui.AppResources;

/** Register, sign in and out, forgot password, Google sign-in. */
@RunWith(RobolectricTestRunner.class)
public class DuaAccountTest {

    private DuaKardesligiActivity activity;
    /**
     * getInstance returns a shared instance, so a user signed in by one test would carry into the
     * next without the signOut in open.
     */
    private final FirebaseAuth auth = FirebaseAuth.getInstance();

    @Before
    public void open() {
        AppResources.instance = null;
        auth.signOut();
        // Clearing persistence removes locally cached documents from earlier tests.
        FirebaseFirestore.getInstance().clearPersistence();
        activity = Robolectric.buildActivity(DuaKardesligiActivity.class).setup().visible().get();
    }

    /** Signed out, the list's menu leads to the sign-in screen. */
    private void openSignIn() {
        activity.findViewById(R.id.iv_menu_btn).performClick();
        idle();
        pickPopupItem(activity.getString(R.string.giri_yap));
        // The presence of the fragment tag shows the sign-in screen is open.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("DuaKardesligiFragment"));
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void register(String name, String email, String password) {
        activity.findViewById(R.id.txtkayittasarim).performClick();
        type(R.id.et_ad, name);
        type(R.id.et_mail, email);
        type(R.id.et_password, password);
        // The same password goes into the confirmation field, so only the mail and name decide the
        // outcome.
        type(R.id.et_password_tekrar, password);
        // The one submit button acts on whichever tab the preceding text click selected.
        activity.findViewById(R.id.buton).performClick();
        idle();
    }

    private void signIn(String email, String password) {
        activity.findViewById(R.id.txtgiristasarim).performClick();
        type(R.id.et_mail_giris, email);
        type(R.id.et_password_giris, password);
        activity.findViewById(R.id.buton).performClick();
        idle();
    }

    private Map<String, Object> userDoc(String uid) {
        // Reads the user document's fields as a map, keyed as name, email and token in the
        // assertions.
        return FirebaseFirestore.getInstance().document("Users/" + uid).get().getResult().getData();
    }

    @Test
    public void registeringStoresTheUserAndTheSameMailIsRefusedTheSecondTime() {
        openSignIn();
        register("Fatma", "fatma@example.com", "gizli123");
        // Success shows toast_hesap_3 and leaves the new user signed in, so getUid is that user's
        // id.
        assertEquals(activity.getString(R.string.toast_hesap_3), ShadowToast.getTextOfLatestToast());
        String uid = auth.getUid();
        assertEquals("Fatma", userDoc(uid).get("name"));
        assertEquals("fatma@example.com", userDoc(uid).get("email"));
        // The sign-in fragment is gone after a successful registration.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DuaKardesligiFragment"));

        // the menu now signs out
        activity.findViewById(R.id.iv_menu_btn).performClick();
        idle();
        // While signed in, the menu opens a confirmation alert; answering yes signs out.
        answer(true);
        assertNull(auth.getCurrentUser());

        openSignIn();
        register("Fatma", "fatma@example.com", "gizli123");
        // A mail already registered gives toast_hesap_4, a malformed mail gives toast_hesap_5, and
        // neither signs anyone in.
        assertEquals(activity.getString(R.string.toast_hesap_4), ShadowToast.getTextOfLatestToast());
        register("Fatma", "fatma-at-example", "gizli123");
        assertEquals(activity.getString(R.string.toast_hesap_5), ShadowToast.getTextOfLatestToast());
        assertNull(auth.getCurrentUser());
    }

    @Test
    public void aWrongPasswordIsRefusedTheRightOneSignsInAndAResetMailCanBeAsked() {
        // The account is created directly through auth and then signed out, so the screen starts
        // signed out with a known user.
        auth.createUserWithEmailAndPassword("ali@example.com", "dogru123");
        auth.signOut();
        openSignIn();

        signIn("ali@example.com", "yanlis12");
        // The failure message is a literal string, not a resource.
        assertEquals("Giriş Başarısız.", ShadowToast.getTextOfLatestToast());
        assertNull(auth.getCurrentUser());

        activity.findViewById(R.id.ll_sifremi_unuttum).performClick();
        // The reset alert's view is the EditText that takes the mail.
        AlertDialog reset = latestAlert();
        ((EditText) shadowOf(reset).getView()).setText("ali@example.com");
        answer(true);
        // A known mail gives toast_dua_5 and an unknown one toast_dua_6.
        assertEquals(activity.getString(R.string.toast_dua_5), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ll_sifremi_unuttum).performClick();
        ((EditText) shadowOf(latestAlert()).getView()).setText("kimse@example.com");
        answer(true);
        assertEquals(activity.getString(R.string.toast_dua_6), ShadowToast.getTextOfLatestToast());

        signIn("ali@example.com", "dogru123");
        // The correct password gives toast_dua_4 and signs that user in.
        assertEquals(activity.getString(R.string.toast_dua_4), ShadowToast.getTextOfLatestToast());
        assertEquals("ali@example.com", auth.getCurrentUser().getEmail());
    }

    @Test
    public void googleSignInStoresTheUserWithItsPushToken() throws Exception {
        openSignIn();
        activity.findViewById(R.id.btn_google_sing).performClick();
        // answerGoogleSignIn supplies the account result for the sign-in the button started.
        answerGoogleSignIn(activity, "zeynep@example.com", "Zeynep");

        assertEquals(activity.getString(R.string.toast_dua_8), ShadowToast.getTextOfLatestToast());
        Map<String, Object> user = userDoc(auth.getUid());
        assertEquals("Zeynep", user.get("name"));
        assertEquals("zeynep@example.com", user.get("email"));
        // Google sign-in also stores a push token in the user document.
        assertNotNull(user.get("token"));
    }
}
