/*
 * Passes each activity result, cast from the raw callback object to Boolean, to the static
 * LocationFragment.handlePermissionResult together with the owning fragment.
 */
package app.ui;

/**
 * Listener for boolean results
 */
public final class BooleanResultListener implements androidx.activity.result.ActivityResultCallback {

    public final LocationFragment owner;
    public final int type;
    
    public BooleanResultListener(LocationFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }
    
    @Override
    public final void onActivityResult(Object result) {
        LocationFragment.handlePermissionResult(owner, (Boolean) result);
    }
}
