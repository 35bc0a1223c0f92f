/*
 * Drives MainActivity through Robolectric to check that the mine tab's follow counter and reward
 * label match what the test server holds for the signed-in account. Each test seeds server state,
 * either through FileUploader or by editing the account JSON directly, and then opens the mine tab
 * with the bottom navigation's third tab. The screens load asynchronously, so each test polls with
 * waitFor. The follow test opens the list a second time after an unfollow, to show that the list
 * is fetched again.
 */
package com.dalretec.rabbitapp.module.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalretec.modellib.service.FileUploader;
import com.dalretec.rabbitapp.AppTest;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.module.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FollowListAndRewardTest extends AppTest {

    /**
     * Selecting tab index 2 attaches or shows MineFragment, which is then found by type among the
     * activity's fragments; get() fails the test if the tab switch did not attach it.
     */
    private static View mine(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.main_bottom_navigation)).getTabAt(2).select();
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get().requireView();
    }

    /**
     * Builds each adapter row afresh with a null convertView and reads its nickname view, so names
     * come out in adapter order even for rows never laid out on screen.
     */
    private static List<String> shown(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_nickname)).getText().toString());
        }
        return names;
    }

    @Test
    public void theFollowCounterOpensTheFollowsTheServerKeepsAndAnUnfollowLeavesIt() {
        // The friend is registered first so that its uid exists before the second account signs in
        // and follows it together with the fixed uid 20001.
        register("13690000031", "secret1");
        String friend = server.account("13690000031").get("uid").getAsString();
        signIn("13690000032");
        await(FileUploader.setFollow(friend, null, "1"));
        await(FileUploader.setFollow("20001", null, "1"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(mine(main).findViewById(R.id.btn_follow));
        ListView list = next(main).findViewById(R.id.lv_follow);
        // Two rows are expected, the registered friend first as 用户0031 and then 20001, whose
        // nickname 小雪 is the one left after the unfollow below.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("用户0031", "小雪"), shown(list));

        // The last argument "0" unfollows, and clicking the counter again must open a new list
        // that holds only the remaining follow.
        await(FileUploader.setFollow(friend, null, "0"));
        click(mine(main).findViewById(R.id.btn_follow));
        ListView again = next(main).findViewById(R.id.lv_follow);
        waitFor(() -> again.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("小雪"), shown(again));
    }

    @Test
    public void theMinePageShowsTheRewardTheServerHolds() {
        signIn("13690000033");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mine(main);
        TextView watchAd = main.findViewById(R.id.watch_ad);
        waitFor(() -> "看视频领10金币".equals(watchAd.getText().toString()));

        // Changing the server's reward text and switching to tab 0 and back makes the mine page
        // load again, and the same watchAd view found earlier must then show the new text.
        server.account("13690000033").getAsJsonObject("reward").addProperty("text", "看视频领20金币");
        ((TabLayout) main.findViewById(R.id.main_bottom_navigation)).getTabAt(0).select();
        mine(main);
        waitFor(() -> "看视频领20金币".equals(watchAd.getText().toString()));
    }
}
