/*
 * Runs one support-screen action per tap, chosen by the index fixed at construction. The actions
 * are sharing the app, opening a testing page, going back, starting one of two activities, or
 * swapping a web page into the main container. Each action works through the owning fragment's
 * stored context, activity or fragment manager. The owner must therefore be attached and have run
 * onCreateView before a click arrives.
 */
package app.support;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanrevio.ezanvaktipro.activity.IletisimActivity;
import com.lanrevio.ezanvaktipro.activity.permission;
import com.lanrevio.ezanvaktipro.alarm.R;

import app.ui.AppResources;

import helpers.FragmentHelper;

import web.WebViewFragment;

public final class SupportItemClickListener implements View.OnClickListener {

    // selects which support item's action onClick performs
    public final int index;

    public final SupportFragment owner;

    public SupportItemClickListener(SupportFragment owner, int index) {

        this.index = index;

        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {

        // Indexes 0 to 5 have their own cases; any other value, including 6, loads
        // siksorulan.html.
        switch (index) {

            case 0: {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The subject and message come from string resources; the message is wrapped in
                // newlines and has the store link appended.
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, AppResources.getInstance(owner.context).getString(R.string.app_name));
                String shareMessage = "\n"
                        + AppResources.getInstance(owner.context).getString(R.string.app_send_message) + "\n";
                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id="
                        + "com.lanrevio.ezanvaktipro.alarm" + "\n\n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                // The chooser lets the user pick the target app instead of using a default.
                owner.startActivity(Intent.createChooser(shareIntent, "choose one"));
                break;
            }

            case 1: {
                Uri uri = Uri
                        .parse("https://play.google.com/apps/testing/com.lanrevio.ezanvaktipro");
                owner.startActivity(new Intent(Intent.ACTION_VIEW, uri));

                break;
            }

            case 2: {
                // Delegates to the host activity's back handling, so the screen closes as if back
                // had been pressed.
                owner.getActivity().onBackPressed();
                break;
            }

            case 3: {
                owner.startActivity(new Intent(owner.context, IletisimActivity.class));
                break;
            }

            case 4: {
                Intent i = new Intent(owner.getActivity(), permission.class);
                owner.startActivity(i);
                break;
            }

            case 5: {
                FragmentManager fragmentManager = owner.getFragmentManager();
                // Replacing the container and adding the transaction to the back stack lets back
                // return to the support screen.
                FragmentTransaction fragmentTransaction = FragmentHelper
                        .beginTransaction(fragmentManager, fragmentManager);
                // The page URL is the api_bildirim resource with a file name appended directly, so
                // that resource must already end with a separator.
                fragmentTransaction.replace(R.id.main_container,
                        new WebViewFragment(AppResources.getInstance(owner.context).getString(R.string.api_bildirim) + "duyurular.html"),
                        "WebViewFragment");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;
            }

            default: {
                FragmentManager fragmentManager = owner.getFragmentManager();
                FragmentTransaction fragmentTransaction = FragmentHelper
                        .beginTransaction(fragmentManager, fragmentManager);
                fragmentTransaction.replace(R.id.main_container,
                        new WebViewFragment(AppResources.getInstance(owner.context).getString(R.string.api_bildirim) + "siksorulan.html"),
                        "WebViewFragment");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;
            }
        }
    }
}
