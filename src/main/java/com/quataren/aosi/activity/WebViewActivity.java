/*
 * Shows a document in an embedded WebView. The URL from the launching intent is appended to a
 * fixed online document-viewer prefix and loaded with JavaScript enabled. Links stay inside the
 * same WebView, the back key walks the WebView history before closing the screen, and JavaScript
 * alerts appear as native dialogs. Page titles reported by the chrome client travel as messages
 * through a static handler that holds the activity weakly. The WebView's pause, resume and destroy
 * calls follow the activity lifecycle.
 */
package com.quataren.aosi.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quataren.aosi.R;
import com.pridarix.yyqsynchttp.logger.Logcat;

import java.lang.ref.WeakReference;

public class WebViewActivity extends TitleBarBaseActivity {
    private static final String TAG = "WebViewActivity";
    protected WebView mWebView;
    public static final String WEB_URL = "aosi_url";
    public static final String WEB_TITLE = "aosi_title";
    private String mUrl;
    private String mTitle;
    private static final String WINDOWS_DOC = "http://view.officeapps.live.com/op/view.aspx?src=";
    private static final String GOOGLE_DOC = "http://docs.google.com/gview?embedded=true&url=";

    /**
     * Created with the activity so the chrome client can post title updates; onDestroy empties its
     * queue.
     */
    private WebHandler mHandler = new WebHandler(this);
    private static final int MESSAGE_STATE = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        getDataFromIntent();
        ssTitleBar.setSecondLevelPage(mTitle);
        setWebview();
    }

    @Override
    protected void onResume() {
        // WebView.onResume and onPause resume and pause the page's extra processing, such as
        // JavaScript, in step with the activity.
        if (mWebView != null) {
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    private void getDataFromIntent() {
        Intent intent = getIntent();
        // Both fields stay null when there is no intent or an extra is missing; a null URL means
        // nothing is loaded.
        if (intent != null) {
            mUrl = intent.getStringExtra(WEB_URL);
            mTitle = intent.getStringExtra(WEB_TITLE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebview() {
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.setWebViewClient(new AppWebViewClients());
        mWebView.setWebChromeClient(new SSWebChromeClient(this, mHandler));
        setListener();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        if (mUrl != null) {
            String finalUrl = WINDOWS_DOC + mUrl;
            Logcat.d("tag_finalUrl", finalUrl);
            mWebView.loadUrl(finalUrl);
        }
    }

    private void setListener(){
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a back-key ACTION_DOWN is consumed here; every other key and action returns
                // false and goes on to normal handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回键
                        // Back first steps through pages visited inside the WebView; the activity
                        // closes only when that history is empty.
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();//返回上一页面
                        } else {
                            finish();
                        }
                        return true;
                    }
                }
                return false;
            }

        });
    }

    /**
     * 启动本类
     *
     * @param context
     * @param url
     */
    public static void start(Context context, String url) {
        // Sets only WEB_URL, so the opened screen gets no title extra and mTitle stays null.
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra(WEB_URL, url);
        context.startActivity(starter);
    }

    public class SSWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * Each link clicked in the page is loaded into the same WebView and reported as handled, so
     * navigation stays in this screen.
     */
    public class AppWebViewClients extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * Gets its Context and Handler through the constructor; here mHandler is the activity's
     * WebHandler, passed in from setWebview.
     */
    public class SSWebChromeClient extends WebChromeClient{
        private Handler mHandler;
        private Context mContext;
        public SSWebChromeClient(Context context, Handler handler) {
            mContext = context;
            mHandler = handler;
        }
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            Logcat.d(TAG, "onJsAlert");
            // The dialog can be closed only with OK, which calls result.confirm(); the script
            // waits until then, and returning true tells the WebView not to show its own alert.
            AlertDialog dialog = new AlertDialog.Builder(mContext)
                    .setTitle(R.string.tip)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            }).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            Logcat.d(TAG, "onJsConfirm");
            // Confirm and prompt keep the default WebView behaviour and are only logged.
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            Logcat.d(TAG, "onJsPrompt");
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            //使用Handler绑定当前活动，改变标题
            if (mHandler != null && !TextUtils.isEmpty(title)) {
                // The title travels under the key "title" with what set to MESSAGE_STATE;
                // WebHandler reads it back on the handler's thread and applies it with setTitle.
                Message msg = new Message();
                msg.what = MESSAGE_STATE;
                Bundle data = new Bundle();
                data.putString("title", title);
                msg.setData(data);
                mHandler.sendMessage(msg);
            }
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * 使用弱引用持有当前活动的引用，避免内存泄漏
     */
    private static class WebHandler extends Handler {
        /**
         * Because the reference is weak, a message that arrives after the activity has been
         * collected finds null and is dropped, rather than keeping the activity alive.
         */
        private WeakReference<WebViewActivity> mOuter;
        public WebHandler(WebViewActivity activity) {
            mOuter = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_STATE) {
                WebViewActivity activity = mOuter.get();
                if (activity != null) {
                    if (msg.getData() != null) {
                        String title = msg.getData().getString("title");
                        if (!TextUtils.isEmpty(title)) {
                            activity.setTitle(title);
                        }
                    }
                }
            }
        }
    }

    /**
     * 销毁WebView
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        // Passing null removes every pending message and callback, so a queued title update is not
        // delivered after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }
}
