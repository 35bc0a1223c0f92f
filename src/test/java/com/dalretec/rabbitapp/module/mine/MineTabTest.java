/*
 * Exercises MineFragment inside MainActivity and a bare host activity, as well as
 * PriceSettingActivity. The tests cover which screens the buttons and banner start, how the
 * counters and red-badge counts follow server data, and how the do-not-disturb switch is written
 * to and read back from the server settings. They also cover how the private-letter charge toggle
 * and the video answer fee are stored. Accounts are prepared through UserManager, FileUploader and
 * DynamicManager while signed in as one user, then switched with logIn. Effects are checked
 * through started intents and the server's account JSON.
 */
package com.dalretec.rabbitapp.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.dalretec.apppublicmodule.module.mine.ChargeCoinActivity;
import com.dalretec.modellib.service.DynamicManager;
import com.dalretec.modellib.service.FileUploader;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppTest;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.account.AccountService;
import com.dalretec.rabbitapp.module.MainActivity;
import com.dalretec.rabbitapp.ui.activity.PriceSettingActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MineTabTest extends AppTest {

    /**
     * Selects tab 2 exactly as elsewhere, and get() fails the test if MineFragment is not
     * attached.
     */
    private static View mine(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.main_bottom_navigation)).getTabAt(2).select();
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get().requireView();
    }

    /**
     * Logs in with the shared test password and loads the user info with the returned token, which
     * makes that account current without going through the login screens.
     */
    private void logIn(String phone) {
        await(UserManager.getUserInfo(await(AccountService.loginWithTag(phone, "secret1", "")).getToken()));
    }

    /**
     * Pops the next started intent, so each call consumes one start. It returns the component's
     * short class name, which is relative to the package, followed by the title extra when
     * present, for example ".web.WebActivity 我的收益".
     */
    private static String opened(Activity from, View view) {
        click(view);
        Intent intent = shadowOf(from).getNextStartedActivity();
        String name = intent.getComponent().getShortClassName();
        String title = intent.getStringExtra("title");
        return title == null ? name : name + " " + title;
    }

    /**
     * Compares the right-hand compound drawable (index 2) by constant state, because drawables
     * loaded separately from one resource are distinct objects that share a ConstantState.
     */
    private static boolean shows(TextView view, int drawable) {
        Drawable shown = view.getCompoundDrawables()[2];
        return shown != null && shown.getConstantState() == ContextCompat.getDrawable(view.getContext(), drawable).getConstantState();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void buttonsOpenTheirScreensAndABannerRoutesItsTag() {
        signIn("13690000021");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mine(main);
        assertEquals(".module.mine.SettingsActivity", opened(main, mine.findViewById(R.id.btn_settings)));
        assertEquals(".ui.activity.EditMainActivity", opened(main, mine.findViewById(R.id.tv_edit_profile)));
        assertEquals(".module.blogs.BlogMineActivity", opened(main, mine.findViewById(R.id.btn_dynamic)));
        assertEquals(".web.WebActivity 我的收益", opened(main, mine.findViewById(R.id.btn_my_earnings)));
        // ChargeCoinActivity lives outside the app package, so its short class name is its full
        // name.
        assertEquals(ChargeCoinActivity.class.getName(), opened(main, mine.findViewById(R.id.charge_rll)));
        assertEquals(".web.WebActivity 粉丝", opened(main, mine.findViewById(R.id.btn_fans)));
        // The row is hidden for this plain account, while the next test shows it after updateUser
        // is called with 2.
        assertEquals(View.GONE, mine.findViewById(R.id.btn_price_setting).getVisibility());

        ViewGroup banner = mine.findViewById(R.id.mine_banner);
        // The banner fills asynchronously, and the first of its two items routes to WebActivity
        // titled 新人福利.
        waitFor(() -> banner.getChildCount() == 2);
        assertEquals(".web.WebActivity 新人福利", opened(main, banner.getChildAt(0)));
    }

    @Test
    public void femaleUsersDoNotDisturbIsHeldByTheServerAndCountersMarkWhatIsNew() {
        signIn("13690000024");
        // The visitor's uid is read before signing in as the main user, who then follows the
        // visitor and 20001 and posts two blogs.
        String visitor = server.account("13690000024").get("uid").getAsString();
        signIn("13690000022");
        String me = server.account("13690000022").get("uid").getAsString();
        await(UserManager.updateUser("", "", 2, "", "", ""));
        await(FileUploader.setFollow(visitor, null, "1"));
        await(FileUploader.setFollow("20001", null, "1"));
        await(DynamicManager.addBlog("第一条"));
        await(DynamicManager.addBlog("第二条"));
        // The follow-back and the remote fetch of the main user's info are the visitor's only
        // actions. The counters below then show one fan and one visitor.
        logIn("13690000024");
        await(FileUploader.setFollow(me, null, "1"));
        await(UserManager.getUserInfoRemote(me));
        logIn("13690000022");

        // The main screen shows and hides the page; a first look marks what is new, a second look nothing.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment page = new MineFragment();
        // commitNow runs each transaction synchronously, so the hidden add and the later show are
        // separate changes, and the counters are expected to load on the show.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).hide(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(page).commitNow();
        View counters = page.requireView();
        waitFor(() -> "2".equals(text(counters, R.id.follow_num)));
        // The order is guard, fans, blogs, visitors: 0, 1 from the follow-back, 2 posts and 1
        // visitor. follow_num is 2 for the two follows.
        assertEquals("0 1 2 1", text(counters, R.id.guard_me_num) + " " + text(counters, R.id.fans_num) + " "
                + text(counters, R.id.dynamic_num) + " " + text(counters, R.id.visitor_num));
        // On a first look the red counts equal the totals because nothing was seen before. The
        // zero guard badge and the separate follow_red view stay hidden.
        assertEquals("2 1 2 1", text(counters, R.id.follow_red_num) + " " + text(counters, R.id.fans_red_num) + " "
                + text(counters, R.id.dynamic_red_num) + " " + text(counters, R.id.visitor_red_num));
        assertEquals(View.VISIBLE, counters.findViewById(R.id.visitor_red_num).getVisibility());
        assertEquals(View.GONE, counters.findViewById(R.id.follow_red).getVisibility());
        assertEquals(View.GONE, counters.findViewById(R.id.guard_me_red_num).getVisibility());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mine(main);
        CheckBox dnd = mine.findViewById(R.id.dnd_mode);
        waitFor(() -> "2".equals(text(mine, R.id.follow_num)));
        // On the second look, in a new MainActivity, the follow badge is hidden because the first
        // look marked these counts as seen.
        assertEquals(View.GONE, mine.findViewById(R.id.follow_red_num).getVisibility());

        // The switch turns checked once the settings load, and one click must set both msgaccept
        // and callaccept to 2 on the server.
        waitFor(dnd::isChecked);
        click(dnd);
        waitFor(() -> server.account("13690000022").getAsJsonObject("settings").get("msgaccept").getAsInt() == 2);
        assertEquals(2, server.account("13690000022").getAsJsonObject("settings").get("callaccept").getAsInt());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine2 = mine(again);
        waitFor(() -> "2".equals(text(mine2, R.id.follow_num)));
        // A fresh activity reads the switch back unchecked from the server, so the state is not
        // held only in the old view.
        assertTrue(!((CheckBox) mine2.findViewById(R.id.dnd_mode)).isChecked());

        // For this account the price-setting row is shown and opens PriceSettingActivity.
        assertEquals(".ui.activity.PriceSettingActivity", opened(again, mine2.findViewById(R.id.btn_price_setting)));
    }

    @Test
    public void privateLetterTogglesOneAndTwoOnTheServerAndAnswerFeesAreSet() {
        signIn("13690000023");
        PriceSettingActivity price = Robolectric.buildActivity(PriceSettingActivity.class).setup().get();
        TextView letter = price.findViewById(R.id.checkbox_private_letter);
        // The drawable starts unchecked, and after the success toast it is checked and the
        // server's msgcharge is 1.
        waitFor(() -> shows(letter, R.mipmap.ic_uncheck));
        click(letter);
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shows(letter, R.mipmap.ic_check));
        assertEquals(1, server.account("13690000023").getAsJsonObject("settings").get("msgcharge").getAsInt());
        // A new activity reads the checked state back, and clicking again writes 2, so the toggle
        // moves between 1 and 2.
        PriceSettingActivity again = Robolectric.buildActivity(PriceSettingActivity.class).setup().get();
        TextView letter2 = again.findViewById(R.id.checkbox_private_letter);
        waitFor(() -> shows(letter2, R.mipmap.ic_check));
        click(letter2);
        waitFor(() -> server.account("13690000023").getAsJsonObject("settings").get("msgcharge").getAsInt() == 2);

        click(again.findViewById(R.id.ll_video_answer));
        Activity answer = next(again);
        ViewGroup rates = answer.findViewById(R.id.rg_rates);
        // The answer screen loads three rates. Picking index 1 stores 10金币/分钟 on the server and on
        // the cached current user, then finishes the screen.
        waitFor(() -> rates.getChildCount() == 3);
        click(rates.getChildAt(1));
        waitFor(answer::isFinishing);
        assertEquals("10金币/分钟", server.account("13690000023").get("videoAnswer").getAsString());
        assertEquals("10金币/分钟", UserManager.getCurrentUser().getVideoAnswer());
    }
}
