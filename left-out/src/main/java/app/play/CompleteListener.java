// Moved out of CompleteListener.java: case 3 (Places predictions into the adapter) now sits at its call site in
// app/location/PlaceAutocompleteAdapter.fetchPredictions as a lambda.
import app.location.PlaceAutocompleteAdapter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

            case 3:
                Task predictionsTask = (Task) second;
                // Uses the task held in second, not the one passed in. A failed or null result
                // leaves the adapter unchanged.
                if (predictionsTask.isSuccessful() && predictionsTask.getResult() != null) {
                    FindAutocompletePredictionsResponse findAutocompletePredictionsResponse = (FindAutocompletePredictionsResponse) predictionsTask.getResult();
                    PlaceAutocompleteAdapter placeAutocompleteAdapter = (PlaceAutocompleteAdapter) first;
                    // The adapter's prediction list is replaced as a whole rather than merged.
                    // notifyDataSetChanged then redraws every row from the new list.
                    placeAutocompleteAdapter.predictions = findAutocompletePredictionsResponse.getAutocompletePredictions();
                    placeAutocompleteAdapter.notifyDataSetChanged();
                    break;
                }
                /**
                 * This is reached only when the task failed or had no result, and it ends the case
                 * without a notify call.
                 */
                break;

// Left out of app/play/CompleteListener.java: cases 0-2 and their constructor are Play Core service
// connector internals (pending-task bookkeeping); no app code builds them.

import b9.BindingManager;

import z8.ConnectionManager;

import androidx.datastore.preferences.protobuf.x1_2;

import com.google.android.gms.tasks.TaskCompletionSource;


    /**
     * Note the order: obj becomes second and the source becomes first, the reverse of the argument
     * order.
     */
    public CompleteListener(Object obj, TaskCompletionSource taskCompletionSource, int i) {
        // type chooses the case that runs later. Cases 0, 1 and 2 cast second to ServiceConnector,
        // ConnectionManager and BindingManager in turn, and cast first to TaskCompletionSource.
        type = i;
        second = obj;
        first = taskCompletionSource;
    }

            case 0: {
                // If the object stored in second does not match the type chosen at construction,
                // this cast throws ClassCastException. So type and obj must always be supplied
                // together and agree.
                ServiceConnector connector = (ServiceConnector) second;
                TaskCompletionSource source = (TaskCompletionSource) first;
                // Removes the finished source from the pending set under the connector's lock so
                // it never races with other users of that set.
                synchronized (connector.lock) {
                    connector.pendingTasks.remove(source);
                }
                break;
            }
            case 1: {
                // This repeats case 0 with a ConnectionManager. The source is removed under that
                // connector's own lock.
                ConnectionManager connector = (ConnectionManager) second;
                TaskCompletionSource source = (TaskCompletionSource) first;
                synchronized (connector.lock) {
                    connector.pendingTasks.remove(source);
                }
                break;
            }
            case 2: {
                // This repeats case 0 with a BindingManager. Only the casts differ, not the
                // removal or the locking.
                BindingManager connector = (BindingManager) second;
                TaskCompletionSource source = (TaskCompletionSource) first;
                synchronized (connector.lock) {
                    connector.pendingTasks.remove(source);
                }
                break;
            }
