/*
 * Contract for a permission request answered through a Continuation with a Boolean, plus a shared
 * flag with getter and setter.
 */
package locationcontrol;

import kotlin.coroutines.Continuation;

public interface LocationPermissionController {
    Object requestPermission(Continuation<? super Boolean> continuation);

    boolean isShared();

    void setShared(boolean shared) throws Exception;
}
