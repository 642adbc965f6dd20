/*
 * Overrides WebViewActivity.load(), which onCreate calls once the WebView is ready, so that the
 * first page load waits for a LoadingTask callback.
 */
package com.syvarix.continuity_tester;

import android.net.Uri;

/**
 * Shows the PDF at the "url" extra: a LoadingTask runs on the url first, then the WebView loads
 * the PDF through an online viewer page, since a WebView can't draw a PDF itself.
 */
public class PDFActivity extends WebViewActivity implements LoadingTask.LoadingTaskFinishedListener {

    @Override
    void load() {
        new LoadingTask(this).execute(url);
    }

    @Override
    public void onTaskFinished() {
        // Uri.encode escapes the PDF url, so its own '?' and '&' don't merge into the viewer's
        // query; for example ':' becomes %3A.
        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
    }
}
