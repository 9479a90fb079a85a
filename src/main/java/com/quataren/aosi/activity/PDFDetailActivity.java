/*
 * Shows a PDF by loading a bundled asset viewer page and passing it SSConfig.HOST_AOSI followed by
 * the intent's path as the query string. The title extra becomes the title bar text. A nested
 * WebViewClient keeps navigation inside this WebView and shows a progress dialog from page start
 * to page finish.
 */
package com.quataren.aosi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quataren.aosi.R;
import com.pridarix.yyqsynchttp.config.SSConfig;
import com.pridarix.yyqsynchttp.logger.Logcat;

public class PDFDetailActivity extends TitleBarBaseActivity {
    private static final String TAG = "HomeworkDetailActivity";
    public static final String PDF_URL = "pdf_url";
    public static final String PDF_TITLE = "pdf_title";

    private String mUrl , mTitle;

    private WebView pdfWebView ;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_detail);

        getDataFromIntent();

        ssTitleBar.setSecondLevelPage(mTitle);
        pdfWebView = (WebView) findViewById(R.id.homework_webview);
        WebSettings settings = pdfWebView.getSettings();
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setBuiltInZoomControls(true);
        pdfWebView.setWebViewClient(new AppWebViewClients());
        // The host is prefixed to mUrl, so a path like "/a.pdf" gives a query string of the host
        // plus "/a.pdf".
        pdfWebView.loadUrl("file:///android_asset/sspdfjs/index.html?"+ SSConfig.HOST_AOSI+mUrl);
    }

    /**
     * mUrl and mTitle stay null when there is no intent or the extras are absent.
     */
    private void getDataFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mUrl = intent.getStringExtra(PDF_URL);
            mTitle = intent.getStringExtra(PDF_TITLE);
            Logcat.d(TAG,"mUrl = " + mUrl + "     mTitle = " +mTitle);
        }
    }

    /**
     * Non-static inner class, so it can call the activity's showDialog and dismissDialog.
     */
    public class AppWebViewClients extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of passing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page start shows the dialog, and the matching onPageFinished dismisses it.
            showDialog("正在加载");
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissDialog();
        }
    }
}
