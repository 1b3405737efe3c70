/*
 * Callback contract that receives one Bundle per call through deliver.
 */
package app.callbacks;

import android.os.Bundle;

public interface BundleConsumer {
    void deliver(Bundle b);
}
