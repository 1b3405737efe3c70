/*
 * Exercises the dua-sharing screen from start to finish under Robolectric, against a Firestore and
 * Auth that each test clears and fills itself. Each test signs in through openAs, which rebuilds
 * the activity so that the list fragment loads again from the store. It then drives taps through
 * row, writeDua and the ScreenHelper dialog answers. It checks both the documents in the Dualar
 * collection and the loader lists of the fragment. A user's vote on a dua is kept in a document
 * under that dua's Users collection, keyed by the voter's uid.
 */
package com.lanrevio.ezanvaktipro.zikirkazadua;

import static com.lanrevio.ezanvaktipro.zikirkazadua.ScreenHelper.answer;
import static com.lanrevio.ezanvaktipro.zikirkazadua.ScreenHelper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lanrevio.ezanvaktipro.activity.DuaKardesligiActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.content.model.DuaItem;
import app.dua.DuaListFragment;
import app.ui.AppResources;

/** Writing a dua, the three tabs, praying for (liking), hiding and cancelling duas. */
@RunWith(RobolectricTestRunner.class)
public class DuaListTest {

    /**
     * Both are the process-wide default instances, so data written in one test would be seen in
     * the next unless accounts() clears it first.
     */
    private final FirebaseAuth auth = FirebaseAuth.getInstance();
    private final FirebaseFirestore store = FirebaseFirestore.getInstance();
    private DuaKardesligiActivity activity;

    @Before
    public void accounts() {
        // Dropping the cached AppResources instance makes each test's activity build its resources
        // afresh instead of reusing the previous test's.
        AppResources.instance = null;
        // Clearing persistence empties the store, so dua and vote documents from an earlier test
        // cannot change counts such as duas().size().
        store.clearPersistence();
        auth.signOut();
        // Both email accounts must exist before any openAs call can sign in with them; the final
        // signOut leaves every test starting signed out.
        auth.createUserWithEmailAndPassword("hasan@example.com", "hasan123");
        auth.createUserWithEmailAndPassword("meryem@example.com", "meryem123");
        auth.signOut();
    }

    private void openAs(String email, String password) {
        // Signing out first means openAs(null, null) really gives a signed-out screen, even after
        // an earlier sign-in.
        auth.signOut();
        if (email != null) {
            auth.signInWithEmailAndPassword(email, password);
        }
        // A new activity is built on every call, so assertions see what a fresh load from the
        // store yields, not what the previous screen held in memory.
        activity = Robolectric.buildActivity(DuaKardesligiActivity.class).setup().visible().get();
        idle();
    }

    private DuaListFragment list() {
        return (DuaListFragment) activity.getSupportFragmentManager().findFragmentByTag("DuaListesiFragment");
    }

    /** The row of a tab (0 own requests, 1 waiting, 2 prayed for), laid out on screen. */
    private RecyclerView.ViewHolder row(int tab, int position) {
        ((View) new View[]{list().tab1Text, list().tab2Text, list().tab3Text}[tab]).performClick();
        // The tab switch must settle before its recycler is read.
        idle();
        RecyclerView recycler = list().lists[tab];
        // findViewHolderForAdapterPosition only finds rows that have been bound and laid out, so
        // the recycler is measured and laid out by hand at a fixed 480 by 800 before the lookup.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        // Returns null when the position has no bound row, for example past the end of that tab's
        // list.
        return recycler.findViewHolderForAdapterPosition(position);
    }

    private List<DocumentSnapshot> duas() {
        // Reads every document in the collection, approved or not, so it counts what was actually
        // written.
        return store.collection("Dualar").get().getResult().getDocuments();
    }

    private void writeDua(String text) {
        // Each click is followed by idle so that the form is open before typing, and the write has
        // finished before the caller asserts.
        activity.findViewById(R.id.iv_add_btn).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.et_dua)).setText(text);
        activity.findViewById(R.id.btn_send).performClick();
        idle();
    }

    @Test
    public void aDuaWrittenByOneUserWaitsForAnotherWhoPraysForItAndItIsCounted() {
        openAs("hasan@example.com", "hasan123");
        writeDua("Annem için şifa duası istiyorum.");
        assertEquals(activity.getString(R.string.toast_dua_0), ShadowToast.getTextOfLatestToast());
        assertEquals(1, duas().size());
        DocumentSnapshot dua = duas().get(0);
        assertEquals("Annem için şifa duası istiyorum.", dua.get("dua"));
        assertEquals(auth.getUid(), dua.get("user_id"));
        // A new dua is stored unapproved, with the writer's uid, and already shows in the writer's
        // own list (otherDuas) before anyone approves it.
        assertEquals(false, dua.get("is_onay"));
        DuaItem own = (DuaItem) list().loader.otherDuas.get(0);
        assertEquals("Annem için şifa duası istiyorum.", own.text);
        assertFalse(own.approved);

        // not approved yet: nobody else sees it
        openAs("meryem@example.com", "meryem123");
        assertTrue(list().loader.unvotedDuas.isEmpty());

        // the moderator approves it
        store.document("Dualar/" + dua.getId()).update("is_onay", true);
        // Reopening is needed because the previous screen loaded before the approval was written.
        openAs("meryem@example.com", "meryem123");
        RecyclerView.ViewHolder waiting = row(1, 0);
        assertEquals("Annem için şifa duası istiyorum.", ((TextView) waiting.itemView.findViewById(R.id.tv_dua)).getText().toString());
        // Rows in the waiting tab offer the hide control next to the like control.
        assertEquals(View.VISIBLE, waiting.itemView.findViewById(R.id.ll_hide).getVisibility());
        waiting.itemView.findViewById(R.id.ll_like).performClick();
        idle();
        // The second account is now signed in, so getUid gives the voter's id for the vote path
        // below.
        String meryem = auth.getUid();
        DocumentSnapshot vote = store.document("Dualar/" + dua.getId() + "/Users/" + meryem).get().getResult();
        // A like sets both flags true in the voter's document under the dua; the hide flag is only
        // set false by hiding.
        assertEquals(true, vote.get("user_is_rey"));
        assertEquals(true, vote.get("user_is_show_hide"));
        // row() clicks the tab again and lays the list out again, so the counter comes from a
        // freshly bound row: one vote shows "1".
        assertEquals("1", ((TextView) row(1, 0).itemView.findViewById(R.id.tv_user_counter)).getText().toString());

        // reopened, it is among the duas she prayed for; its writer sees the count
        openAs("meryem@example.com", "meryem123");
        // With one vote stored, the header of the prayed-for tab is visible, and that tab's first
        // row is the same dua with the same count.
        assertEquals(View.VISIBLE, list().votedHeader.getVisibility());
        assertEquals("1", ((TextView) row(2, 0).itemView.findViewById(R.id.tv_user_counter)).getText().toString());
        openAs("hasan@example.com", "hasan123");
        // The writer sees the vote count on their own tab, and their loader item is now marked
        // approved.
        assertEquals("1", ((TextView) row(0, 0).itemView.findViewById(R.id.tv_user_counter)).getText().toString());
        assertTrue(((DuaItem) list().loader.otherDuas.get(0)).approved);
    }

    @Test
    public void theWriterCancelsTheirDuaAndAnotherUserHidesOne() {
        // The seeded duas are already approved; d1 has time 2 and d2 time 1, and the hide step
        // below shows that the waiting tab lists d1 first.
        store.collection("Dualar").document("d1").set(dua("d1", "Sınavım için dua edin.", "other-user", 2));
        store.collection("Dualar").document("d2").set(dua("d2", "Yolculuğumuz hayırlı olsun.", "other-user", 1));
        openAs("hasan@example.com", "hasan123");
        String hasan = auth.getUid();
        // The uid is only known after signing in, so the first openAs obtains it and the second
        // reloads the screen with d3 present.
        store.collection("Dualar").document("d3").set(dua("d3", "İşimde hayır olsun.", hasan, 3));
        openAs("hasan@example.com", "hasan123");

        // Only d1 and d2 are waiting: the user's own d3 is kept out of the waiting tab.
        assertEquals(2, list().loader.unvotedDuas.size());
        row(1, 0).itemView.findViewById(R.id.ll_hide).performClick();
        answer(true);
        // Hiding asks for confirmation; answering yes writes user_is_show_hide false in the user's
        // vote document and deletes nothing.
        assertEquals(false, store.document("Dualar/d1/Users/" + hasan).get().getResult().get("user_is_show_hide"));
        // The hidden row stays in the adapter, but its item layout collapses to GONE.
        assertEquals(View.GONE, row(1, 0).itemView.findViewById(R.id.ll_dua_item).getVisibility());

        // Cancelling one's own dua removes the whole d3 document (getData is null) and empties
        // otherDuas.
        row(0, 0).itemView.findViewById(R.id.ll_iptal).performClick();
        answer(true);
        assertNull(store.document("Dualar/d3").get().getResult().getData());
        assertEquals(activity.getString(R.string.progress_done), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list().loader.otherDuas.size());

        openAs("hasan@example.com", "hasan123");
        // After a reload the hidden d1 is filtered out, which leaves only d2.
        assertEquals(1, list().loader.unvotedDuas.size());
        assertEquals("d2", ((DuaItem) list().loader.unvotedDuas.get(0)).id);
    }

    @Test
    public void signedOutALikeOffersTheSignInScreenAndWritingNeedsAnAccount() {
        store.collection("Dualar").document("d1").set(dua("d1", "Sınavım için dua edin.", "other-user", 2));
        openAs(null, null);
        // With nobody signed in, tapping like shows a confirmation dialog instead of writing a
        // vote.
        row(1, 0).itemView.findViewById(R.id.ll_like).performClick();
        assertEquals(activity.getString(R.string.diaol_9), org.robolectric.Shadows.shadowOf(ScreenHelper.latestAlert()).getMessage().toString());
        answer(true);
        // Answering yes opens the sign-in fragment.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("DuaKardesligiFragment"));
        assertNull(store.document("Dualar/d1/Users/x").get().getResult().getData());

        // Back leaves the sign-in fragment and returns to the list, where the add button is.
        activity.onBackPressed();
        idle();
        activity.findViewById(R.id.iv_add_btn).performClick();
        // Writing needs an account too: the add button asks first, and answering no opens no add
        // form.
        assertEquals(activity.getString(R.string.dua_giris_onay), org.robolectric.Shadows.shadowOf(ScreenHelper.latestAlert()).getMessage().toString());
        answer(false);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DuaAddFragment"));
    }

    @Test
    public void anEmptyDuaIsNotSent() {
        openAs("hasan@example.com", "hasan123");
        // Text made only of spaces counts as empty: a toast is shown and no document is written.
        writeDua("   ");
        assertEquals(activity.getString(R.string.toast_dua_bos), ShadowToast.getTextOfLatestToast());
        assertEquals(0, duas().size());
    }

    /**
     * Builds a dua document with the fields the app stores, always approved, so seeded duas appear
     * in other users' waiting tab without a moderator step.
     */
    private static java.util.Map<String, Object> dua(String id, String text, String userId, long time) {
        java.util.Map<String, Object> dua = new java.util.HashMap<>();
        dua.put("id", id);
        dua.put("dua", text);
        dua.put("user_id", userId);
        dua.put("time", time);
        dua.put("is_onay", true);
        return dua;
    }
}
