/*
 * Completion callback that, once a task succeeds, shows the fragment's stored count, target and
 * tur and sets the progress indicator from the count. The ActionListener's target must be a
 * ZikirActionClickListener whose owner is a ZikirFragment and whose payloadC and payloadD are
 * TextViews, or the casts fail. The task's result is not read, only whether it succeeded.
 */
package app.ui.zikir;

import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.remote.ActionListener;

public final class SummaryLoadCompleteListener implements OnCompleteListener {

    /**
     * Used only as a route to its target click listener, which holds the fragment and the
     * TextViews to update.
     */
    public final ActionListener context;
    public final int state;

    public SummaryLoadCompleteListener(ActionListener context, int state) {
        this.state = state;
        this.context = context;

    }

    @Override
    public final void onComplete(Task task) {
        // The two branches are identical, so the state value does not change the outcome; 0 and
        // any other number update the same views in the same order.
        switch (state) {
            case 0:
                // Nothing is updated when the task fails, so the views keep their previous values.
                if (task.isSuccessful()) {
                    ((TextView)((ZikirActionClickListener)context.target).payloadC).setText(((ZikirFragment) ((ZikirActionClickListener)context.target).owner).zikirData.count);
                    ((TextView)((ZikirActionClickListener)context.target).payloadD).setText(((ZikirFragment)((ZikirActionClickListener)context.target).owner).zikirData.target);
                    ((ZikirFragment)((ZikirActionClickListener)context.target).owner).tvTur.setText(((ZikirFragment) ((ZikirActionClickListener)context.target).owner).zikirData.tur);
                    ((ZikirFragment) ((ZikirActionClickListener)context.target).owner).progressIndicator.setCurrentProgress(Double.parseDouble(((ZikirFragment) ((ZikirActionClickListener)context.target).owner).zikirData.count));
                }
                break;
            default:
                // The progress comes from zikirData.count through Double.parseDouble, so the count
                // must be numeric; for example "45" sets progress to 45.0.
                if (task.isSuccessful()) {
                    ((TextView)((ZikirActionClickListener)context.target).payloadC).setText(((ZikirFragment) ((ZikirActionClickListener)context.target).owner).zikirData.count);
                    ((TextView)((ZikirActionClickListener)context.target).payloadD).setText(((ZikirFragment)((ZikirActionClickListener)context.target).owner).zikirData.target);
                    ((ZikirFragment)((ZikirActionClickListener)context.target).owner).tvTur.setText(((ZikirFragment) ((ZikirActionClickListener)context.target).owner).zikirData.tur);
                    ((ZikirFragment) ((ZikirActionClickListener)context.target).owner).progressIndicator.setCurrentProgress(Double.parseDouble(((ZikirFragment) ((ZikirActionClickListener)context.target).owner).zikirData.count));
                }
                break;
        }
    }
}
