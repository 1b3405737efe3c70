/*
 * Runs one of two cleanup steps, chosen by the index given at construction. Index 0 treats target
 * as a ServiceConnector and, under its lock, releases one active call, unbinding when no calls
 * remain. Any other index treats target as a ConnectorHolder, unlinks the death recipient from its
 * connector's service and clears service and bound.
 */
package app.play;

import v1.ConnectorHolder;

public final
class UnbindRunnable extends TaskRunnable {

    public final int index;
    public final Object target;

    public UnbindRunnable(Object obj, int i) {
        super();
        index = i;
        target = obj;
    }

    @Override
    public final void execute() {
        switch (index) {
            case 0:
                synchronized (((ServiceConnector) target).lock) {
                    // The counter is decremented only when positive, and the connection closes
                    // when it was already zero or drops to zero; e.g. 2 leaves the connection open
                    // for one call, while 1 unbinds.
                    if (((ServiceConnector) target).activeCalls.get() <= 0 || ((ServiceConnector) target).activeCalls.decrementAndGet() <= 0) {
                        ServiceConnector connector = (ServiceConnector) target;
                        // Unbinding needs a held service, while onLastCallFinished runs either
                        // way.
                        if (connector.service != null) {
                            connector.logger.log("Unbind from service.");
                            ServiceConnector connector2 = (ServiceConnector) target;
                            connector2.context.unbindService(connector2.connection);
                            ServiceConnector connector3 = (ServiceConnector) target;
                            connector3.bound = false;
                            connector3.service = null;
                            // With service cleared, a repeated pass skips the unbind.
                            connector3.connection = null;
                        }
                        ((ServiceConnector) target).onLastCallFinished();
                    } else {
                        ((ServiceConnector) target).logger.log("Leaving the connection open for other ongoing calls.");
                    }
                    break;
                }
            default:
                // The connector's service must still be set here, because unlinkToDeath is called
                // on its binder before service is cleared.
                ConnectorHolder proxy2 = (ConnectorHolder) target;
                ((ServiceConnector) proxy2.connector).logger.log("unlinkToDeath");
                ((ServiceConnector) proxy2.connector).service.asBinder().unlinkToDeath(((ServiceConnector) proxy2.connector).deathRecipient, 0);
                ((ServiceConnector) proxy2.connector).service = null;
                ((ServiceConnector) proxy2.connector).bound = false;
                break;
        }
    }
}
