/*
 * A WebView that shows a thin horizontal progress bar as a child view along its top edge. The
 * constructor creates the bar and installs ProgressChromeClient, whose progress callback drives
 * it. That client also hides JavaScript alerts and swallows console messages. Setting another
 * chrome client later would stop the bar from updating.
 */
package com.ralvalix.ui.webview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.ralvalix.util.ResourceUtil;

public class ProgressWebView extends WebView {
    private static final String TAG = ProgressWebView.class.getSimpleName();
    private ProgressBar progressBar;
    private Context context;

    @SuppressWarnings("deprecation")
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        this.context = context;
        // A horizontal style is needed for a determinate 0 to 100 bar; the AbsoluteLayout params
        // make it full width and 3 pixels high at x 0, y 0.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3, 0, 0));
        // The drawable id is looked up by name at runtime through ResourceUtil.
        Drawable drawable = getResources().getDrawable(ResourceUtil.getDrawableId(context, "yyrh_wevbview_progressbar"));
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);
        setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Child views scroll with the page content, so the bar's x and y are moved to the new
        // scroll offset to keep it at the visible top; scrolling down 500 pixels sets y to 500.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar hides at 100; any lower value shows it again and sets its progress, so a new
            // page load brings it back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        }
        

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Cancelling the result and returning true closes the alert without any dialog being
            // shown.
            result.cancel();
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Logs each message with its source and line at debug level; returning true marks the
            // message as handled.
            Log.d(TAG, "webview console " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId() + " : " + consoleMessage.message());
            // 屏蔽掉所有js的console的错误
            return true;
        }
    }
}
