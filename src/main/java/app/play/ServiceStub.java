/*
 * Base for service implementations; type 0 makes CallbackStub attach the app update callback
 * descriptor.
 */
package app.play;

public abstract
class ServiceStub extends CallbackStub implements AppUpdateService {
    public static final int INTERFACE_TYPE = 0;

    protected ServiceStub() {
        super(0);
    }
}
