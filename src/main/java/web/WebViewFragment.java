package web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.lanrevio.ezanvaktipro.alarm.R;

/**
 * Shows one web page (announcements, frequently asked questions) inside the app.
 */
public class WebViewFragment extends Fragment {

    public String url;
    public WebView webView;

    public WebViewFragment() {
    }

    /**
     * The url is also kept in the arguments, so a fragment the system re-creates through the empty
     * constructor reads it back in onCreate and loads the same page.
     */
    public WebViewFragment(String url) {
        this.url = url;
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        setArguments(arguments);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (url == null) {
            url = getArguments().getString("url");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_web_view, container, false);
        webView = rootView.findViewById(R.id.webview);
        // Links stay inside this WebView instead of opening an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return rootView;
    }
}
