/*
 * Checks ProgressWebView's loading bar and its chrome client under Robolectric. The view is built
 * with an empty attribute set, and its first child is taken as the ProgressBar. The chrome client
 * the view installed is pulled out through its shadow, so the tests call the client's hooks
 * directly instead of loading pages. They expect the bar to be 3 high, to track progress and hide
 * at 100, and to follow the scroll offset. They also expect JavaScript alerts to be cancelled and
 * console messages to be logged at DEBUG.
 */
package com.ralvalix.ui.webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ProgressWebViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final ProgressWebView view = new ProgressWebView(activity, Robolectric.buildAttributeSet().build());
    /**
     * Relies on the bar being the view's first child; any other child order breaks this cast.
     */
    private final ProgressBar bar = (ProgressBar) view.getChildAt(0);
    private final ProgressWebView.ProgressChromeClient client = (ProgressWebView.ProgressChromeClient) shadowOf(view).getWebChromeClient();

    @Test
    public void barFollowsProgressAndHidesAtHundred() {
        assertEquals(3, bar.getLayoutParams().height);
        client.onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        client.onProgressChanged(view, 100);
        assertEquals(View.GONE, bar.getVisibility());
        // A new load after completion must show the bar again with the new value, so hiding at 100
        // is not permanent.
        client.onProgressChanged(view, 10);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(10, bar.getProgress());
    }

    @Test
    public void barStaysAtTheVisibleTopOnScroll() {
        // The arguments are the new left 20 and top 500, then the old left and top. The bar's
        // AbsoluteLayout position takes the new offsets, so it stays at the top of the visible
        // area.
        view.onScrollChanged(20, 500, 0, 0);
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) bar.getLayoutParams();
        assertEquals(20, lp.x);
        assertEquals(500, lp.y);
    }

    @Test
    public void alertIsCancelledAndConsoleLoggedAtDebug() {
        // The shadow records the cancel, which the next assertion reads.
        JsResult result = new JsResult(null);
        // Returning true tells the WebView that the client handled the alert itself.
        assertTrue(client.onJsAlert(view, "about:blank", "hi", result));
        assertTrue(shadowOf(result).wasCancelled());
        assertTrue(client.onConsoleMessage(new ConsoleMessage("boom", "page.js", 7, ConsoleMessage.MessageLevel.ERROR)));
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("ProgressWebView").get(0);
        // Although the message has ERROR level, it is logged at DEBUG, with the line number and
        // source placed before the text.
        assertEquals(Log.DEBUG, item.type);
        assertEquals("webview console 7 of page.js : boom", item.msg);
    }
}
