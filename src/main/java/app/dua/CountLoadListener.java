/*
 * Completion handler for a Firestore query over one dua's entries. It counts the documents whose
 * user_is_rey is true and appends a DuaItem built from the three strings, the flag and that count
 * to the loader's otherDuas list. Before the entry it may add an empty ad item, based on a counter
 * shared on the fragment. It then refreshes the adapter and hides progress. A failed task or a
 * null result leaves the list and the progress view untouched.
 */
package app.dua;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import app.content.model.DuaItem;

import util.AdVisibilityUtils;

import java.util.Iterator;

public final class CountLoadListener implements OnCompleteListener {
    public final DuaListLoader owner;
    public final String first,second,third;
    public final boolean flag;
    public CountLoadListener(DuaListLoader owner, String first, String second, String third, long time, boolean flag){
        this.owner=owner;
        this.first=first;
        this.second=second;
        this.third=third;
        this.flag=flag;
    }

    @Override
    public final void onComplete(Task task) {
        if(task.isSuccessful() && task.getResult()!=null){
            int rey_sayisi=0;
            Iterator dosyalar = ((QuerySnapshot)task.getResult()).iterator();
            while (dosyalar.hasNext()) {
                QueryDocumentSnapshot snapshot = (QueryDocumentSnapshot) dosyalar.next();
                // The cast unboxes the value, so a document without user_is_rey, or with a
                // non-boolean value there, throws.
                boolean user_is_rey =(boolean) (snapshot.getData().get("user_is_rey"));
                if(user_is_rey)rey_sayisi++;
            }
            // every third entry is preceded by an ad slot unless ads are off
            this.owner.fragment.otherAdCounter++;
            if (this.owner.fragment.otherAdCounter == 3) {
                this.owner.fragment.otherAdCounter = 0;
                if (!AdVisibilityUtils.isAdFree(this.owner.fragment.context))
                    this.owner.otherDuas.add(new DuaItem());
            }
            // Entries are appended in the order the queries complete.
            this.owner.otherDuas.add(new DuaItem(first, second, third, flag,rey_sayisi,false));
            this.owner.fragment.otherAdapter.notifyDataSetChanged();
            this.owner.fragment.progressView.setVisibility(View.GONE);
        }
    }
}
