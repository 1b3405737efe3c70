/*
 * Completion listener for the in-app review request. For kind 3, a successful task's ReviewInfo is
 * passed along with the activity to launchReviewFlow. Other kinds and failed tasks do nothing.
 */
package callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.lanrevio.ezanvaktipro.activity.MainActivity;

/**
 * Completion listener whose `kind` picks the role; `target` is what that role works on.
 */
public final class ReviewCompleteListener implements OnCompleteListener {
    public final Object target;
    public final int kind;

    public ReviewCompleteListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 3: {
                // In-app review: the review flow is shown once the request succeeded
                MainActivity activity = (MainActivity) target;
                // task.getResult is read only after success, because it throws on a failed task; a
                // failed request is dropped without notice.
                if (task.isSuccessful()) {
                    activity.reviewManager.launchReviewFlow(activity, (ReviewInfo) task.getResult());
                }
                return;
            }
        }
    }
}
