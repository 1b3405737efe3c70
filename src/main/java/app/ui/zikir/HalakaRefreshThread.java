/*
 * Every five seconds posts a SplashRunnable with mode 12, built from this thread, to the fragment
 * activity's UI thread. SanalHalakaFragment starts it in onCreateView and interrupts it in
 * onDestroyView.
 */
package app.ui.zikir;

import android.widget.ImageView;

import splash.SplashRunnable;

public final class HalakaRefreshThread extends Thread {
    public final SanalHalakaFragment fragment;
    public final ImageView imageView;

    public HalakaRefreshThread(SanalHalakaFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // The loop runs until the halaka view is destroyed, which interrupts the thread.
        while (true) {
            try {
                fragment.activity.runOnUiThread(new SplashRunnable(this, 12));
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                // An interrupt that arrives outside sleep leaves the flag set, so the next sleep
                // throws and still ends the loop.
                return;
            }
        }
    }


}
