/*
 * Tests host HomeFragment in a bare FragmentActivity and check its member list per feed tab, the
 * follow row, the banner, accosting, the floating ad's slide and clicks, and paging on the new
 * tab. home() builds the host and waits for the first load, names() lays the list out and reads
 * each row's nickname, and clicks() reads the ad clicks recorded by backend.Home for one user. The
 * guard against fast taps is static and shared by all tests, so resetFastClick() clears it before
 * taps that must count.
 */
package com.dalretec.rabbitapp.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.data.model.item.DetailItem;
import com.dalretec.modellib.net.HttpClient;
import com.dalretec.modellib.net.api.UserApi;
import com.dalretec.modellib.net.response.ApiResponse;
import com.dalretec.rabbitapp.AppTest;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.web.WebActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Home;

public class HomeTest extends AppTest {
    /**
     * Set by each home() call; the tests read the activities it started from here.
     */
    private FragmentActivity host;

    /** The home tab, shown once its first page is in. */
    private View home() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View view = fragment.getView();
        waitFor(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) view.findViewById(R.id.refresh_home)).isRefreshing());
        return view;
    }

    private static List<String> names(View home) {
        RecyclerView list = home.findViewById(R.id.rv_home);
        list.measure(0, 0);
        // A 4000-pixel-tall layout attaches all rows at once; rows without a nickname view are
        // skipped.
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nick = list.getChildAt(i).findViewById(R.id.tv_nick);
            if (nick != null) names.add(nick.getText().toString());
        }
        return names;
    }

    /**
     * Each recorded click for the user reads as adId:clickKind, in recorded order.
     */
    private List<String> clicks(String uid) {
        List<String> found = new ArrayList<>();
        for (JsonObject c : Home.get().clicks()) {
            if (c.get("uid").getAsString().equals(uid)) found.add(c.get("id").getAsString() + ":" + c.get("click").getAsString());
        }
        return found;
    }

    @Test
    public void homeListsMembersByTabWithFollowsAndTheFloatAd() {
        signIn("15810000001");
        String uid = com.dalretec.modellib.service.UserManager.getCurrentUser().getUid();
        String follow = Home.get().memberUid("小鹿");
        // The follow is made before the home tab opens, so its first load puts the followed member
        // in the follow row.
        await(ApiResponse.unwrap(HttpClient.getInstance().create(UserApi.class).addFollow(follow)));
        View home = home();
        resetFastClick();
        assertEquals(List.of("小鹿", "阿星"), names(home));
        assertEquals("小鹿", ((TextView) ((LinearLayout) home.findViewById(R.id.ll_follow)).getChildAt(0)).getText().toString());
        // The banner row shows the home places' banners; a click routes the banner's tag.
        Banner banner = home.findViewById(R.id.banner_home);
        assertEquals(1, banner.getChildCount());
        click(banner.getChildAt(0));
        // A banner click starts WebActivity with the banner's url.
        assertEquals("https://app.example/home.html", shadowOf(host).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL));
        // Accosting a member greets them; the gift it sent is shown.
        click(((RecyclerView) home.findViewById(R.id.rv_home)).getChildAt(1).findViewById(R.id.tv_accost));
        waitFor(() -> "玫瑰".equals(ShadowToast.getTextOfLatestToast()));
        View ad = home.findViewById(R.id.float_ad);
        assertEquals(View.VISIBLE, ad.getVisibility());

        // Another feed tab: its members, and the ad slides out.
        TabLayout tabs = home.findViewById(R.id.tl_home);
        tabs.getTabAt(1).select();
        waitFor(() -> names(home).equals(List.of("小鹿", "糖糖")));
        // 400 ms lets the slide finish; a translation equal to the ad's width leaves it out of
        // view, and 0 brings it back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(ad.getMeasuredWidth(), ad.getTranslationX(), 0.5f);
        tabs.getTabAt(0).select();
        waitFor(() -> names(home).equals(List.of("小鹿", "阿星")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0f, ad.getTranslationX(), 0.5f);

        // The ad's target click is recorded and routed; its close click hides it for good.
        click(home.findViewById(R.id.iv_ad));
        waitFor(() -> clicks(uid).contains("ad1:target"));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://app.example/ad.html", opened.getStringExtra(WebActivity.EXTRA_URL));
        // The ad's target click was just made, so the guard is cleared again or the close tap
        // would be dropped.
        resetFastClick();
        click(home.findViewById(R.id.iv_close));
        assertEquals(View.GONE, ad.getVisibility());
        waitFor(() -> clicks(uid).equals(List.of("ad1:target", "ad1:close")));
        // A newly built home tab keeps the ad hidden, so closing holds beyond this fragment.
        assertEquals(View.GONE, home().findViewById(R.id.float_ad).getVisibility());
    }

    @Test
    public void theNewTabLoadsItsNextPageAsTheListEnds() {
        // Registers 21 accounts, numbered 00 to 20, then signs in one more, so the new tab has
        // more members than its first page of 20.
        for (int i = 0; i < 21; i++) {
            register(String.format("158200000%02d", i), "secret1");
        }
        signIn("15820000099");
        View home = home();
        ((TabLayout) home.findViewById(R.id.tl_home)).getTabAt(2).select();
        BaseQuickAdapter<DetailItem, ?> adapter = (BaseQuickAdapter<DetailItem, ?>) ((RecyclerView) home.findViewById(R.id.rv_home)).getAdapter();
        waitFor(() -> adapter.getData().size() == 20);
        // Calling names() inside the poll lays the list out again on each pass until the next page
        // adds rows.
        waitFor(() -> names(home) != null && adapter.getData().size() > 20);
        // Every loaded item must have a different userid, so the second page repeats no one from
        // the first.
        assertEquals(adapter.getData().size(), adapter.getData().stream().map(item -> item.item.userid).distinct().count());
    }

    /** The ad drops a tap within half a second of the last one (in any test), as a double tap. */
    private static void resetFastClick() {
        try {
            java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // The field is static; a value far in the past makes the next tap count.
            last.setLong(null, -1000000L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
