/*
 * Completion handler for a Firestore query over one dua's entries. It places the dua in the
 * loader's voted list or unvoted list, based on the current user's own entry. It counts entries
 * whose user_is_rey is true and records the current user's user_is_rey and user_is_show_hide
 * values. Each list has its own counter on the fragment, which adds an empty ad DuaItem on every
 * third addition unless ads are off. Afterwards it shows the voted header if that list has items,
 * refreshes both adapters and hides progress.
 */
package app.dua;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import app.content.model.DuaItem;

import util.AdVisibilityUtils;

import java.util.Iterator;
import java.util.Map;

public final class LoadEntriesListener implements OnCompleteListener {
    public final DuaListLoader owner;
    public final String first,second,third;
    public LoadEntriesListener(DuaListLoader owner, String first, String second, String third, long time){
        this.owner=owner;
        this.first=first;
        this.second=second;
        this.third=third;
    }

    @Override
    public final void onComplete(Task task) {
        if(task.isSuccessful() && task.getResult()!=null){
            int rey_sayisi=0;
            // These defaults apply when there is no signed-in user or no entry matches. The dua
            // then counts as shown and not voted, so it lands in the unvoted list.
            boolean is_me_add_anonym = true;
            boolean is_me_add_rey = false;
                    Iterator documentSnapshots = ((QuerySnapshot)task.getResult()).iterator();
                    while (documentSnapshots.hasNext()) {
                        QueryDocumentSnapshot snapshot = (QueryDocumentSnapshot) documentSnapshots.next();
                        Map<String, Object> dilek_child = snapshot.getData();
                        // Each document must hold user_is_show_hide and user_is_rey, because a
                        // missing boolean fails the unboxing cast. It also needs user_id whenever
                        // a user is signed in, because equals is called on it.
                        String user_id = (String) dilek_child.get("user_id");
                        boolean user_is_show_hide = (boolean) dilek_child.get("user_is_show_hide");
                        boolean user_is_rey = (boolean) dilek_child.get("user_is_rey");
                        if(user_is_rey)rey_sayisi++;
                        FirebaseUser user = this.owner.fragment.currentUser;
                        if(user!=null){
                            // If several entries carry the user's id, the last one iterated sets
                            // both flags.
                            if(user_id.equals(user.getUid())) {
                                is_me_add_rey =user_is_rey;
                                is_me_add_anonym =user_is_show_hide;
                            }
                        }
                    }
                    // A shown and voted dua goes to votedDuas, and a shown but unvoted dua goes to
                    // unvotedDuas. If the user's own entry has user_is_show_hide false, the dua is
                    // added to neither list.
                    if(is_me_add_anonym) {
                        if (is_me_add_rey) {
                            if(this.owner.fragment.currentUser!=null) {
                                // Each list has its own counter, so ads are spaced per list. For
                                // example, the third voted addition gets an ad before it even if
                                // unvoted additions happened in between.
                                this.owner.fragment.votedAdCounter++;
                            // every third entry is preceded by an ad slot unless ads are off
                            if (this.owner.fragment.votedAdCounter ==3) {
                                this.owner.fragment.votedAdCounter =0;
                                if (!AdVisibilityUtils.isAdFree(this.owner.fragment.context))
                                    this.owner.votedDuas.add(new DuaItem());
                            }
                            // The last argument marks the item as voted, and the fourth argument
                            // is always true in both branches.
                            this.owner.votedDuas.add(new DuaItem(this.first, this.second, this.third, true, rey_sayisi, true));
                        }
                        }else {
                            this.owner.fragment.unvotedAdCounter++;
                            if (this.owner.fragment.unvotedAdCounter ==3) {
                                this.owner.fragment.unvotedAdCounter =0;
                                if (!AdVisibilityUtils.isAdFree(this.owner.fragment.context))
                                    this.owner.unvotedDuas.add(new DuaItem());
                            }
                            this.owner.unvotedDuas.add(new DuaItem(this.first, this.second, this.third, true, rey_sayisi, false));
                        }
                    }
            // This listener only ever turns the header on, so it stays visible once any voted dua
            // has arrived.
            if(this.owner.votedDuas.size()>0) this.owner.fragment.votedHeader.setVisibility(View.VISIBLE);
                    this.owner.fragment.votedAdapter.notifyDataSetChanged();
            this.owner.fragment.unvotedAdapter.notifyDataSetChanged();
            this.owner.fragment.progressView.setVisibility(View.GONE);
        }
    }
}
