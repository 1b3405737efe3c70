/*
 * Every action runs on Robolectric's paused main looper, so each step that posts work is followed
 * by idle. waitUntil alternates looper time with real sleeps for work that finishes on other
 * threads. Dialog answers always go to the most recent AlertDialog, so callers must answer in the
 * order the dialogs appear. Popup items are found by searching every window root for a ListView,
 * because a popup menu lives in a window of its own, outside the activity's views.
 */
package com.lanrevio.ezanvaktipro.zikirkazadua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Base64;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Steps a user takes on the zikir, kaza and dua screens: run the main loop, answer dialogs, pick popup items. */
final class ScreenHelper {

    /**
     * Only static helpers, so no instance is ever made.
     */
    private ScreenHelper() {
    }

    static void idle() {
        // Runs every task that is due now, without moving the clock forward; delayed tasks need
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main loop until the condition holds (background tasks and downloads finish on other threads). */
    static void waitUntil(BooleanSupplier condition) {
        // At most 500 rounds, each of 10 ms looper time plus 10 ms real sleep, which gives about 5
        // s of each before giving up.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes an unchecked error, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
        // The condition is checked once more after the loop, so success reached in the last round
        // still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** The device has an internet connection. */
    static void online(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The capabilities hold only INTERNET and are attached to the current active network, so a
        // check of that network's capabilities finds internet.
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    /**
     * Plays Google's account picker (Play services, not available here): answers the sign-in the
     * activity started with the account it would return, carrying a Google ID token (JWT).
     */
    static void answerGoogleSignIn(Activity activity, String email, String name) throws JSONException {
        // Both sub and the account id are "g-" followed by the email, so the same email always
        // gives the same identity.
        JSONObject claims = new JSONObject().put("sub", "g-" + email).put("email", email).put("name", name);
        // The token has three dot-separated parts: a fixed header, the claims encoded as URL-safe
        // Base64 without padding or line breaks, and an empty signature after the last dot.
        String idToken = "eyJhbGciOiJub25lIn0." + Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".";
        // The account is built from a JSON string carrying the same id, token, email and display
        // name as the claims.
        GoogleSignInAccount account = GoogleSignInAccount.zab(new JSONObject().put("id", "g-" + email).put("tokenId", idToken)
                .put("email", email).put("displayName", name).put("expirationTime", "4102444800")
                .put("obfuscatedIdentifier", "g-" + email).put("grantedScopes", new org.json.JSONArray()).toString());
        // Takes the next pending start for a result, so the activity must already have started the
        // sign-in before this is called.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Intent result = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        // The result is delivered as RESULT_OK against the request's own intent, so the activity
        // handles it as the answer to that request; idle then runs its effects.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        idle();
    }

    static AlertDialog latestAlert() {
        // Returns the most recently shown alert dialog, even if an older one is still open.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Answers the latest yes/no question. */
    static void answer(boolean yes) {
        // Yes clicks the positive button and no the negative; idle lets the effects of the click
        // run before the caller asserts.
        latestAlert().getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
    }

    /** Taps the item with this title in the popup menu on screen. */
    static void pickPopupItem(String title) {
        // Every window root is searched, because a popup menu's list does not sit in the
        // activity's view tree.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            ListView list = findList(WindowManagerGlobal.getInstance().getRootView(name));
            if (list != null) {
                for (int i = 0; i < list.getChildCount(); i++) {
                    // textOf joins all the text in the row, so a title matches anywhere inside it;
                    // the first matching row in the first list found wins.
                    if (textOf(list.getChildAt(i)).contains(title)) {
                        // Passing the row, its position and its id fires the list's item listener
                        // the way a real tap would.
                        list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                        idle();
                        return;
                    }
                }
            }
        }
        // No matching item in any window fails the test with the title that was looked for.
        throw new AssertionError("no popup item " + title);
    }

    private static ListView findList(View view) {
        // A depth-first search that returns the first ListView found, or null when the tree holds
        // none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects each TextView's text followed by a newline, going into child views in order; a row
     * with labels A and B gives "A\nB\n".
     */
    static String textOf(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(textOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
