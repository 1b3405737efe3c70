/*
 * Callback contract that receives a Bundle together with an extra string through deliverWithKey.
 */
package app.callbacks;

import android.os.Bundle;

public interface BundleKeyConsumer {
    void deliverWithKey(Bundle b, String extra);
}
