/*
 * Robolectric entry point that runs the app as on a device. StubServer starts once for the class.
 * start() then prepares the device, runs any requested services, launches the first activity and
 * follows up to five activity starts before dumping the last screen. device() and runServices()
 * run before the first launch so that the activity already finds the network, startup initializers
 * and bound services.
 */
package com.lanrevio.ezanvaktipro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The start command (see README): starts the stand-in server, lets Robolectric create the Application
 * and launch the launcher activity, or the screen named by -Dscreen, follows the activities it opens,
 * prints the text of the visible views and saves a PNG of the screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    static final String LAUNCHER = "com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity";

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void start() throws Exception {
        // An empty value picks LAUNCHER, and a value with a dot is a full class name. Otherwise
        // the activity package is prefixed, so -Dscreen=AyarlarActivity loads
        // com.lanrevio.ezanvaktipro.activity.AyarlarActivity.
        String screen = System.getProperty("screen", "");
        Class<?> first = Class.forName(screen.isEmpty() ? LAUNCHER : screen.contains(".") ? screen
                : "com.lanrevio.ezanvaktipro.activity." + screen);
        Intent intent = new Intent();
        device();
        runServices(System.getProperty("services", ""));
        ActivityController<? extends Activity> controller = launch(first, intent);
        // Each hop first idles for -Dwait milliseconds (default 3000), then takes the intent the
        // current activity started. No intent, or one without a component, ends the walk.
        for (int hop = 0; hop < 5; hop++) {
            idle(Long.getLong("wait", 3000));
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("-> " + next.getComponent().getClassName());
            // The started intent is passed on so its extras reach the next activity; earlier
            // controllers are not destroyed.
            controller = launch(Class.forName(next.getComponent().getClassName()), next);
        }
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        print(root);
        File png = new File("target", "screen-" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        // createBitmap rejects a zero width or height, so a root that was never laid out still
        // yields a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + png.getPath());
    }

    /**
     * What a phone has and Robolectric leaves out: the manifest's startup initializers (process lifecycle,
     * WorkManager), a network that reaches the internet, players that play.
     */
    static void device() {
        Application app = RuntimeEnvironment.getApplication();
        // Registering the provider under the package name plus ".androidx-startup" runs the
        // manifest's androidx.startup initializers.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The active network is given the INTERNET capability so connectivity checks pass.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        // Every media source reports a 60000 ms duration and a 200 ms preparation delay, so
        // players can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 200));
    }

    /**
     * -Dservices=full.Class,... : services the screen starts and binds, run as the system would (created, started,
     * bound).
     */
    @SuppressWarnings("unchecked")
    static void runServices(String names) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // An empty property splits into a single empty name, which the isEmpty check skips; it
        // also skips empty entries between commas.
        for (String name : names.split(",")) {
            if (!name.isEmpty()) {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(name);
                // startCommand(0, 1) delivers flags 0 and start id 1 after create.
                Service service = Robolectric.buildService(cls, new Intent(app, cls)).create().startCommand(0, 1).get();
                // Registering the onBind binder makes later bindService calls for this component
                // connect to the running service.
                shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls), service.onBind(new Intent(app, cls)));
            }
        }
    }

    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> launch(Class<?> cls, Intent intent) {
        // setup() runs create, start, post-create and resume. visible() attaches the window so
        // views get laid out and isShown can be true.
        return Robolectric.buildActivity((Class<? extends Activity>) cls, intent).setup().visible();
    }

    /** Runs the main looper for the given time while background work (network) goes on. */
    static void idle(long millis) throws InterruptedException {
        // Main-looper time advances 100 ms per step while the thread sleeps 20 ms, giving
        // background threads time to progress. The default 3000 ms is 30 steps, about 0.6 s of
        // real time.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so a whole hidden subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank text is skipped and printed text is trimmed; views are visited depth-first in
            // child order.
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
