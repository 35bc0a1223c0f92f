/*
 * Drives MainActivity's bottom tabs under Robolectric against the local test server, with a
 * signed-in account per test. pages and shown read the fragment manager to find which tab page is
 * visible, open builds the activity on a given tab, and text reads a TextView. The tests cover
 * page switching, the mine page's server numbers and refresh after an edit, listener release on
 * destroy, and the rank page's web reload.
 */
package com.dalretec.rabbitapp.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppTest;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.module.blogs.BlogListFragment;
import com.dalretec.rabbitapp.module.mine.MineFragment;
import com.dalretec.rabbitapp.module.rank.RankFragment;
import com.google.gson.JsonObject;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

public class MainScreenTest extends AppTest {

    /**
     * Copies the manager's list into a new one before removing DialogFragments, since dialogs are
     * not tab pages.
     */
    private static List<Fragment> pages(FragmentActivity main) {
        List<Fragment> pages = new java.util.ArrayList<>(main.getSupportFragmentManager().getFragments());
        pages.removeIf(page -> page instanceof androidx.fragment.app.DialogFragment);
        return pages;
    }

    /**
     * Fails if two pages are not hidden at the same time, and returns null if all pages are
     * hidden.
     */
    private static Fragment shown(FragmentActivity main) {
        Fragment visible = null;
        for (Fragment page : pages(main)) {
            if (!page.isHidden()) {
                assertTrue("one page shown", visible == null);
                visible = page;
            }
        }
        return visible;
    }

    private static MainActivity open(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_bottom_navigation);
        tabs.getTabAt(tab).select();
        return main;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabShowsItsPageAloneAndTheWebPanelCloses() {
        signIn("13690000011");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_bottom_navigation);
        assertEquals(4, tabs.getTabCount());
        assertEquals("动态", tabs.getTabAt(0).getText().toString());
        assertTrue(shown(main) instanceof BlogListFragment);
        RecyclerView posts = shown(main).requireView().findViewById(R.id.rv_list);
        // The blog list fills from the server off the main thread, so the test waits until the
        // adapter holds at least one post.
        waitFor(() -> posts.getAdapter().getItemCount() > 0);
        tabs.getTabAt(1).select();
        assertTrue(shown(main) instanceof RankFragment);
        tabs.getTabAt(2).select();
        assertTrue(shown(main) instanceof MineFragment);
        tabs.getTabAt(0).select();
        assertTrue(shown(main) instanceof BlogListFragment);
        // Four fragments remain after the switches, so tab pages are hidden and shown rather than
        // replaced.
        assertEquals(4, pages(main).size());

        View panel = main.findViewById(R.id.rl_web);
        // The panel is made visible by hand; clicking the hide button must then set it to GONE,
        // not INVISIBLE.
        panel.setVisibility(View.VISIBLE);
        click(main.findViewById(R.id.iv_hide));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void mineTabShowsTheUserAndTheServersNumbers() throws Exception {
        signIn("13690000012");
        JsonObject account = server.account("13690000012");
        // The numbers are set on the server's account record after sign-in but before the activity
        // is built, so the mine page's first fetch sees them.
        account.addProperty("gold", 120);
        account.addProperty("earnings", 30);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((TabLayout) main.findViewById(R.id.main_bottom_navigation)).getTabAt(2).select();
        View mine = shown(main).requireView();
        // The expected default name ends in the phone's last four digits, 0012.
        assertEquals("用户0012", text(mine, R.id.tv_name));
        assertEquals("ID：" + account.get("uid").getAsString(), text(mine, R.id.tv_id));
        // Gold arrives from the server later, so the test waits for its text; earnings are checked
        // only once gold shows.
        waitFor(() -> text(mine, R.id.my_gold).equals("金币 120"));
        assertEquals("30", text(mine, R.id.my_earnings_num));

        // The edit screens save the name on the server; back on the main screen the mine page shows it.
        controller.pause().stop();
        await(UserManager.updateUser("兔兔一号", "", 0, "", "", ""));
        // The same activity comes back through restart and resume, so the new name must come from
        // a refresh on return, not from a fresh build.
        controller.restart().start().resume();
        assertEquals("兔兔一号", text(shown(main).requireView(), R.id.tv_name));

        // The IM kit lets go of the page's listener when the page goes.
        int held = imListeners();
        controller.pause().stop().destroy();
        assertEquals(held - 1, imListeners());
    }

    private static int imListeners() throws Exception {
        // Reads TUIKit's private static LISTENERS field through reflection; the count relies on it
        // being a List.
        java.lang.reflect.Field listeners = com.tencent.qcloud.tim.uikit.TUIKit.class.getDeclaredField("LISTENERS");
        listeners.setAccessible(true);
        return ((List<?>) listeners.get(null)).size();
    }

    @Test
    public void rankTabLoadsTheRankingPageAndPullReloadsIt() {
        signIn("13690000013");
        MainActivity main = open(1);
        View rank = shown(main).requireView();
        SwipeRefreshLayout refresh = rank.findViewById(R.id.refresh_rank);
        // The WebView is taken as the refresh layout's last child.
        WebView page = (WebView) refresh.getChildAt(refresh.getChildCount() - 1);
        ShadowWebView web = shadowOf(page);
        // The page must load over https from the test server's address and port.
        assertEquals("https://127.0.0.1:" + server.port() + "/user/topusers.php", web.getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so the test calls the client's onPageFinished
        // itself to end the first load.
        web.getWebViewClient().onPageFinished(page, web.getLastLoadedUrl());
        ((RankFragment) shown(main)).onRefresh();
        // onRefresh turns the spinner on, and the next finished page turns it off.
        assertTrue(refresh.isRefreshing());
        web.getWebViewClient().onPageFinished(page, web.getLastLoadedUrl());
        assertFalse(refresh.isRefreshing());
    }
}
