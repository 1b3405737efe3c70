// Left out of app/remote/ActionListener.java: case 0 (Tasks.await latch), the default case
// (kotlinx-coroutines Task.await continuation) and the inlined FirebaseInstanceId.getInstanceId() internals of case 6.

import coroutine.TaskContinuation;

import installid.InstallIdSource;

import instanceid.InstanceStore;
import instanceid.SenderMetadata;
import instanceid.TokenResult;

import util.Preconditions;

import java.util.concurrent.CountDownLatch;

            /**
             * In case 0 the target is a CountDownLatch. Each call lowers its count by one, and a
             * thread waiting on the latch is released when the count reaches zero.
             */
            case 0:
                ((CountDownLatch) target).countDown();
                return;

                    InstanceStore store = FirebaseInstanceId.j;
                    /**
                     * The instance is looked up with the id that InstallIdSource.getId returns.
                     * The completion of the call on the following lines is routed to a new
                     * ActionListener of kind 5 that wraps this one.
                     */
                    FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance(InstallIdSource.getId());
                    InstallIdSource app = instanceId.b;
                    FirebaseInstanceId.b(app);

                    // wraps this one so it can reach the fragment in the same way.
                    instanceId.d(SenderMetadata.getDefaultSenderId(app), "*").addOnCompleteListener(new ActionListener(this, 5));

            /**
             * In the default case the target is a TaskContinuation. getResult is read straight
             * away, so the task must already be complete when this runs.
             */
            default:
                // The exception is checked before the cancel flag, so a task that failed is
                // resumed with the failure rather than cancelled.
                if (task.getException() == null) {
                    // A task that neither failed nor was cancelled resumes with its result, which
                    // may be null. cancel receives null, so no cause is passed.
                    if (task.isCanceled()) {
                        ((TaskContinuation) target).cancel(null);
                    } else {
                        ((TaskContinuation) target).resumeWith(task.getResult());
                    }
                } else {
                    Exception e = task.getException();
                    ((TaskContinuation) target).resumeWith(Preconditions.fromException(e));
                }
