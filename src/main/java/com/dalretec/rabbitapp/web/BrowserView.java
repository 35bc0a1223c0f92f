/*
 * A WebView that reports to one optional listener, after each page finishes loading, the cookies
 * the shared cookie store holds for that page's URL. Both constructors install the same client
 * through init.
 */
package com.dalretec.rabbitapp.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * The app's web page view. Links open in it; each finished page hands its cookie to the listener.
 */
public class BrowserView extends WebView {
    private LoadListener loadListener;

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrowserView(WeakReference<Context> context) {
        super(context.get());
        init();
    }

    private void init() {
        // Because the client does not override URL handling, links load inside this view.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadListener != null) {
                    // CookieManager returns null when no cookie is stored for the URL, so the
                    // listener may receive null.
                    loadListener.onPageFinished(CookieManager.getInstance().getCookie(url));
                }
            }
        });
    }

    /**
     * Only one listener is kept; a new one replaces the old, and null stops the reports.
     */
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public interface LoadListener {
        void onPageFinished(String cookie);
    }
}
