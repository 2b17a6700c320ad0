// Stand-in for the promotion SDK's privacy page: a WebView showing the URL in the "privacy_url" extra.
package net.fenvaro.android.xmlparser;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyActivity extends AppCompatActivity {
    public static final String EXTRA_PRIVACY_URL = "privacy_url";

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
