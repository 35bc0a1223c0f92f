/*
 * Shows a ranking web page in a BrowserView placed inside a SwipeRefreshLayout. Both are built in
 * code on the first getContentView call. init loads the page on the configured domain, pulling
 * down reloads the same URL with the cookie saved from the last finished page, and onDestroy
 * destroys the browser.
 */
package com.dalretec.rabbitapp.module.rank;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalretec.modellib.net.ApiUrls;
import com.dalretec.modellib.util.CookieUtil;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.common.BaseTitleFragment;
import com.dalretec.rabbitapp.web.BrowserView;

import java.lang.ref.WeakReference;

public class RankFragment extends BaseTitleFragment implements SwipeRefreshLayout.OnRefreshListener, BrowserView.LoadListener {

    private boolean viewInflated; //布局填充

    private BrowserView browserView;
    private SwipeRefreshLayout refreshLayout;
    private String url;
    private String cookie;

    @Override
    public int getContentViewId() {
        return 0;
    }


    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public View getContentView() {
        FragmentActivity parent = getActivity();
        // Without an attached activity no view is built and viewInflated stays false, so a later
        // call can still build it.
        if (parent == null) return null;

        View rootView = null;
        // Later calls return null rather than the view built on the first call.
        if (!viewInflated) {
            rootView = getLayoutInflater().inflate(R.layout.fragment_rank, null);
            refreshLayout = rootView.findViewById(R.id.refresh_rank);
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(parent, R.color.blue_57aef5));
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
                @Override
                public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                    // The pull gesture starts only when the web content is scrolled to its top.
                    return browserView.getScrollY() > 0;
                }
            });
            browserView = new BrowserView(new WeakReference<>(parent));
            browserView.setLoadListener(this);
            browserView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            refreshLayout.addView(browserView);

            viewInflated = true;
        }

        return rootView;
    }

    @Override
    public void init() {
        url = "https://host.example/user/topusers.php".replaceFirst("host.example", ApiUrls.domain);
        loadPage(url);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }


    public void loadPage(String url) {
        // Before any page has finished, the stored cookie is still null when passed to
        // buildCookie.
        browserView.loadUrl(url, CookieUtil.buildCookie(cookie));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The browser is destroyed and released once, and the null check skips it if
        // getContentView never built one.
        if (browserView != null) {
            browserView.destroy();
            browserView = null;
        }
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        // Reloads the URL stored by init, not any other URL later passed to loadPage.
        browserView.loadUrl(url, CookieUtil.buildCookie(cookie));
    }


    @Override
    public void onPageFinished(String cookie) {
        // The cookie is kept for the next refresh, and the spinner stops whether the load came
        // from init or a refresh.
        this.cookie = cookie;
        refreshLayout.setRefreshing(false);
    }
}
