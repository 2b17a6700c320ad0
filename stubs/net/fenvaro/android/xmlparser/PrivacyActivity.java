// Stand-in for the promotion SDK's privacy page: a WebView showing the URL in the "privacy_url" extra.
package net.fenvaro.android.xmlparser;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyActivity extends AppCompatActivity {
    public static final String EXTRA_PRIVACY_URL = "privacy_url";
    /** The one privacy-policy address (the launcher and the settings screen open it). */
    public static final String PRIVACY_URL = "https://policy.example/privacy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_PRIVACY_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
