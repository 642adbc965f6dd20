/*
 * Web page screen: onCreate reads the intent extras, sets up the WebView and then calls load().
 * Subclasses such as PDFActivity override load() to change what is loaded first.
 */
package com.syvarix.continuity_tester;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the "title" extra in the action bar and loads the "url" extra in a WebView.
 */
public class WebViewActivity extends AppCompatActivity {
    WebView webView;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setTitle(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");

        webView = findViewById(R.id.webView);
        // Keeps links and redirects inside this WebView instead of handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // load() runs last, so url and webView are already set when an override uses them.
        load();
    }

    void load() {
        webView.loadUrl(url);
    }
}
