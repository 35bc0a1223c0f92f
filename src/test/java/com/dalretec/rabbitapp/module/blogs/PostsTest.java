/*
 * Robolectric tests drive the blog screens against the backend.Posts store and the AppTest server:
 * the My posts list's paging and refresh, publishing, praise and delete, the detail screen's
 * result back to the list, notices, another user's page, the video preview, the photo viewer and
 * the horizontal list's swipe check. Most tests sign in their own account, seed posts straight
 * into Posts.get(), build an activity, then pump the main looper with idle, waitFor and tap until
 * the asserted state shows. Rows are reached by scrolling first so their view holders exist, and
 * taps wait past the double-tap guard in DoubleUtils, whose static last-tap time the @Before
 * method pushes back.
 */
package com.dalretec.rabbitapp.module.blogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppTest;
import com.dalretec.rabbitapp.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Posts;

public class PostsTest extends AppTest {

    /** The lists' double-tap guard keeps its last tap across tests, whose clocks start over. */
    @Before
    public void forgetLastTap() throws Exception {
        // The field is static, so setLong takes a null target; a value far below any test clock
        // makes the first tap of a test count as a single tap.
        java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -10000);
    }

    /**
     * The signed-in user's id, used as the author of seeded posts and as the blocker in the block
     * checks.
     */
    private static String me() {
        return UserManager.getCurrentUser().getUserid();
    }

    /**
     * Runs every main-looper task that is due now without moving the clock, so posted UI work and
     * delivered responses take effect.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The lists use BaseQuickAdapter: getData() holds only the loaded posts, while getItemCount()
     * also counts the load-more footer, which is why the paging test scrolls to getItemCount() - 1
     * to reach the list's end.
     */
    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** The view of a row's child, after scrolling to the row. */
    private static View row(RecyclerView list, int position, int id) {
        // Without the scroll and layout, a row off screen has no view holder and
        // findViewHolderForAdapterPosition returns null.
        scroll(list, position);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 means the whole row, which is how the tests tap a row itself to open its
        // detail.
        return id == 0 ? item : item.findViewById(id);
    }

    private static void scroll(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The list of My posts, once its first answer is shown. */
    private static RecyclerView myPosts(FragmentActivity mine) {
        idle();
        // idle() first lets the fragment create its view, since requireView() throws before that;
        // the first fragment is the one holding the list.
        View root = mine.getSupportFragmentManager().getFragments().get(0).requireView();
        RecyclerView list = root.findViewById(R.id.rv_list);
        // The refresh spinner stops once the first page's answer is handled, so callers see loaded
        // rows or the empty view.
        waitFor(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) root.findViewById(R.id.refreshLayout)).isRefreshing());
        return list;
    }

    /** A tap past the lists' double-tap guard. */
    private static void tap(RecyclerView list, int position, int id) {
        // Moving the looper clock 600 ms past the last tap keeps the guard from dropping this
        // click as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        click(row(list, position, id));
    }

    private static void okLatestDialog() {
        // Confirms whichever AlertDialog was shown last, as a user pressing its positive button.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void myPostsPageTwentyAtATimeAndRefresh() {
        // With 45 posts and pages of 20, loading goes 20, then 40, then 45, newest first, so row 0
        // shows "post 45" and row 44 "post 1".
        signIn("16600000001");
        for (int i = 1; i <= 45; i++) Posts.get().addPost(me(), "post " + i);
        ActivityController<BlogMineActivity> controller = Robolectric.buildActivity(BlogMineActivity.class).setup();
        RecyclerView list = myPosts(controller.get());
        assertEquals(20, adapter(list).getData().size());
        assertEquals("post 45", text(row(list, 0, R.id.tv_content)));
        // Each pass scrolls to the footer, which asks for the next page, then waits for the total:
        // 20 to 40, then 40 to 45.
        for (int size : new int[] {40, 45}) {
            scroll(list, adapter(list).getItemCount() - 1);
            waitFor(() -> adapter(list).getData().size() == size);
        }
        // The scroll sits inside the poll so the footer at position 45, just after the 45 posts,
        // is bound again each time until it shows the no-more text.
        waitFor(() -> {
            scroll(list, 45);
            RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(45);
            return footer != null && "没有更多了".equals(text(footer.itemView));
        });
        assertEquals("post 1", text(row(list, 44, R.id.tv_content)));

        // Refreshing drops the list back to its first page, so the new post leads and the count
        // returns to 20 rather than 46.
        Posts.get().addPost(me(), "post 46");
        ((BlogListFragment) controller.get().getSupportFragmentManager().getFragments().get(0)).onRefresh();
        waitFor(() -> adapter(list).getData().size() == 20 && "post 46".equals(text(row(list, 0, R.id.tv_content))));
    }

    @Test
    public void aNewUserSeesTheEmptyHintAndPublishingLeadsTheList() {
        // A fresh account has no posts, so position 0 holds the adapter's empty view with its
        // hint.
        signIn("16600000002");
        ActivityController<BlogMineActivity> controller = Robolectric.buildActivity(BlogMineActivity.class).setup();
        RecyclerView list = myPosts(controller.get());
        assertEquals("好像有点冷清，你来热个场吧", text(row(list, 0, R.id.tv_empty)));

        click(controller.get().findViewById(R.id.ll_blog_send));
        Activity publish = next(controller.get());
        // An empty send only toasts and leaves the publish screen open; the second send, with
        // text, finishes it.
        click(publish.findViewById(R.id.tv_send));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_content)).setText("我的第一条动态");
        click(publish.findViewById(R.id.tv_send));
        waitFor(publish::isFinishing);
        // The pause and resume cycle is what brings the new post into the list here, so the list
        // is fetched again into a new reference.
        controller.pause().resume();
        RecyclerView fresh = myPosts(controller.get());
        waitFor(() -> adapter(fresh).getData().size() == 1);
        assertEquals("我的第一条动态", text(row(fresh, 0, R.id.tv_content)));
    }

    @Test
    public void praiseCountsOnceAndDeleteNeedsTheConfirm() {
        signIn("16600000003");
        String first = Posts.get().addPost(me(), "one");
        String second = Posts.get().addPost(me(), "two");
        FragmentActivity mine = Robolectric.buildActivity(BlogMineActivity.class).setup().get();
        RecyclerView list = myPosts(mine);

        // The list is newest first, so row 1 is the older post "one", whose id is held in first.
        tap(list, 1, R.id.tv_praise);
        waitFor(() -> "已赞 1".equals(text(row(list, 1, R.id.tv_praise))));
        idle();
        // A second tap on an already praised row must leave both the stored count and the label at
        // 1.
        tap(list, 1, R.id.tv_praise);
        assertEquals(1, Posts.get().post(first).get("praiseCount").getAsInt());
        assertEquals("已赞 1", text(row(list, 1, R.id.tv_praise)));
        // A direct second like must fail inside await; if it succeeds, the IllegalStateException
        // escapes the catch and fails the test.
        try {
            await(com.dalretec.modellib.service.DynamicManager.likeBlog(first));
            throw new IllegalStateException("praised twice");
        } catch (AssertionError expected) {
            assertEquals(1, Posts.get().post(first).get("praiseCount").getAsInt());
        }

        tap(list, 0, R.id.tv_delete);
        // Cancelling the confirm must leave both rows in place.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(2, adapter(list).getData().size());
        idle();
        // The other row's praise view is captured before the delete, so it can be clicked while
        // the delete is still in flight.
        View otherRow = row(list, 1, R.id.tv_praise);
        tap(list, 0, R.id.tv_delete);
        // A tap on another row while the delete is on its way leaves the deleted row the one removed.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // performClick rather than tap lets no looper time pass, so both clicks happen before the
        // delete's answer is handled.
        otherRow.performClick();
        waitFor(() -> adapter(list).getData().size() == 1);
        assertNull(Posts.get().post(second));
        // The deleted post was "two" at row 0, so "one" moves up to row 0.
        assertEquals("one", text(row(list, 0, R.id.tv_content)));
    }

    @Test
    public void detailUpdatesOrRemovesTheRowAndAddsComments() {
        signIn("16600000004");
        String id = Posts.get().addPost(me(), "有人吗");
        FragmentActivity mine = Robolectric.buildActivity(BlogMineActivity.class).setup().get();
        RecyclerView list = myPosts(mine);
        tap(list, 0, 0);
        waitFor(() -> shadowOf(mine).peekNextStartedActivityForResult() != null);
        Intent opened = shadowOf(mine).peekNextStartedActivityForResult().intent;
        // Started from a fragment, the request code carries extra bits above the low 16, so only
        // those low bits are compared with 101.
        assertEquals(101, shadowOf(mine).peekNextStartedActivityForResult().requestCode & 0xffff);
        Activity first = next(mine);
        assertEquals("有人吗", text(first.findViewById(R.id.tv_content)));
        click(first.findViewById(R.id.tv_praise));
        waitFor(() -> "已赞 1".equals(text(first.findViewById(R.id.tv_praise))));
        first.onBackPressed();
        // The result is delivered to the list activity by hand, with the intent that opened the
        // detail, so the row picks up the detail's praise.
        shadowOf(mine).receiveResult(opened, shadowOf(first).getResultCode(), shadowOf(first).getResultIntent());
        assertEquals("已赞 1", text(row(list, 0, R.id.tv_praise)));

        tap(list, 0, 0);
        waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);
        Activity detail = next(mine);

        ((EditText) detail.findViewById(R.id.et_comment)).setText("沙发");
        click(detail.findViewById(R.id.tv_send));
        RecyclerView comments = detail.findViewById(R.id.rv_list);
        // The sent comment shows in the detail's own list and is stored in the post's comments
        // array in the backend.
        waitFor(() -> adapter(comments).getData().size() == 1);
        assertEquals("沙发", text(row(comments, 0, R.id.tv_content)));
        assertEquals("沙发", Posts.get().post(id).getAsJsonArray("comments").get(0).getAsString());

        click(detail.findViewById(R.id.tv_delete));
        okLatestDialog();
        waitFor(detail::isFinishing);
        assertNull(Posts.get().post(id));
        // After a delete in the detail, the returned result removes the row, leaving the list
        // empty.
        shadowOf(mine).receiveResult(opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(0, adapter(list).getData().size());
        assertEquals(0, opened.getIntExtra("from_tag", -1));
    }

    @Test
    public void noticesListCommentsOnMyPostsAndToastErrors() {
        signIn("16600000005");
        String id = Posts.get().addPost(me(), "晚饭吃什么");
        // The comment comes from another server account, so it shows in the notices with that
        // account's nickname.
        Posts.get().addComment(id, server.account("19900000001").get("uid").getAsString(), "火锅");
        FragmentActivity mine = Robolectric.buildActivity(BlogMineActivity.class).setup().get();
        click(mine.findViewById(R.id.tv_title_right));
        Activity news = next(mine);
        assertTrue(news instanceof BlogNewsActivity);
        RecyclerView list = news.findViewById(R.id.rv_list);
        waitFor(() -> adapter(list).getData().size() == 1);
        assertEquals("火锅", text(row(list, 0, R.id.tv_content)));
        assertEquals("晚风", text(row(list, 0, R.id.tv_nickname)));

        tap(list, 0, 0);
        // A notice row opens the post's detail for a result; polling takes started activities
        // until the detail's one turns up.
        waitFor(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(news).getNextStartedActivityForResult();
            return opened != null && opened.intent.getComponent().getClassName().equals(BlogDetailActivity.class.getName());
        });

        // Clearing local data drops the login, so a new notices screen toasts its sign-in message
        // instead of loading.
        com.dalretec.modellib.data.local.LocalDataManager.getInstance().clear();
        Robolectric.buildActivity(BlogNewsActivity.class).setup();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void userPageShowsPostsAndGiftsAndReachesTheServer() {
        signIn("16600000006");
        String uid = server.account("19900000001").get("uid").getAsString();
        // The intent carries one post whose userid is the other account; tapping its head opens
        // that user's page.
        Activity other = Robolectric.buildActivity(BlogOtherActivity.class, new Intent().putExtra("type", "晚风")
                .putExtra("data", "[{\"id\":\"1\",\"userid\":\"" + uid + "\"}]")).setup().get();
        tap(other.findViewById(R.id.rv_list), 0, R.id.iv_head);
        Activity page = next(other);
        // The gift summary arrives with the page's data, so its text is awaited before the
        // nickname and posts are read.
        waitFor(() -> text(page.findViewById(R.id.tv_gifts)).contains("玫瑰×3"));
        assertEquals("晚风", text(page.findViewById(R.id.tv_nickname)));
        RecyclerView posts = page.findViewById(R.id.rv_dynamic);
        assertEquals(2, adapter(posts).getData().size());
        assertEquals("周末一起爬山吗", text(row(posts, 0, R.id.tv_content)));
        tap(posts, 0, R.id.tv_praise);
        waitFor(() -> "已赞 1".equals(text(row(posts, 0, R.id.tv_praise))));
        click(page.findViewById(R.id.tv_private));
        // The private-chat and video buttons record the other user as the chat user and the call
        // peer; the call is then ended.
        click(page.findViewById(R.id.tv_video));
        assertEquals(uid, cn.mimilive.tim_lib.TimManager.getChatUser());
        assertEquals(uid, cn.mimilive.tim_lib.avchat.AvChatManager.getInstance().getPeer());
        cn.mimilive.tim_lib.avchat.AvChatManager.getInstance().endCall();

        // Greeting sends one rose, so the rose count goes from 3 to 4.
        click(page.findViewById(R.id.tv_greet));
        waitFor(() -> text(page.findViewById(R.id.tv_gifts)).contains("玫瑰×4"));
        assertEquals("打招呼成功，送出了一朵玫瑰", ShadowToast.getTextOfLatestToast());

        click(page.findViewById(R.id.tv_report));
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking the second reason records a report whose type is 2.
        shadowOf(reasons).clickOnItem(1);
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, Posts.get().reports().get(Posts.get().reports().size() - 1).get("type").getAsInt());

        // Block and unblock toggle both the button label and the backend's block record.
        click(page.findViewById(R.id.tv_block));
        waitFor(() -> "取消拉黑".equals(text(page.findViewById(R.id.tv_block))));
        assertTrue(Posts.get().isBlocked(me(), uid));
        click(page.findViewById(R.id.tv_block));
        waitFor(() -> "拉黑".equals(text(page.findViewById(R.id.tv_block))));
        assertFalse(Posts.get().isBlocked(me(), uid));
    }

    @Test
    public void someonesPostsFromTheIntentCanBePraised() {
        signIn("16600000007");
        String id = Posts.get().addPost(server.account("19900000002").get("uid").getAsString(), "弹琴");
        // Praise goes by the post id from the intent data, so the stored count rises even though
        // that entry's userid is "x".
        String data = "[{\"id\":\"" + id + "\",\"userid\":\"x\",\"description\":\"弹琴\",\"praiseCount\":0}]";
        Activity other = Robolectric.buildActivity(BlogOtherActivity.class,
                new Intent().putExtra("type", "追风少年").putExtra("data", data)).setup().get();
        // The title is the intent's type followed by the page's suffix.
        assertEquals("追风少年的动态", other.getTitle().toString());
        RecyclerView list = other.findViewById(R.id.rv_list);
        tap(list, 0, R.id.tv_praise);
        waitFor(() -> "已赞 1".equals(text(row(list, 0, R.id.tv_praise))));
        assertEquals(1, Posts.get().post(id).get("praiseCount").getAsInt());
    }

    @Test
    public void videoPreviewPausesOnTapAndResumesOnPlay() {
        Activity preview = Robolectric.buildActivity(BlogVideoPreviewActivity.class,
                new Intent().putExtra("data", "http://127.0.0.1/v.mp4")).setup().get();
        com.ksyun.media.player.KSYTextureView player = preview.findViewById(R.id.videoView);
        // The player starts on its own once the looper runs; a tap on the video pauses it and
        // shows the play icon, and the icon resumes play and hides itself.
        idle();
        assertTrue(player.isPlaying());
        click(player);
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.iv_play).getVisibility());
        click(preview.findViewById(R.id.iv_play));
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, preview.findViewById(R.id.iv_play).getVisibility());
    }

    @Test
    public void photoViewerOpensAtPosition() {
        String photos = "[{\"url\":\"a\"},{\"url\":\"b\"},{\"url\":\"c\"}]";
        // With three photos and position 2, the pager opens on the last one.
        Activity viewer = Robolectric.buildActivity(com.dalretec.rabbitapp.module.mine.PhotoViewActivity.class,
                new Intent().putExtra("dataList", photos).putExtra("position", 2)).setup().get();
        RecyclerView pager = viewer.findViewById(R.id.recyclerView);
        idle();
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(2, ((androidx.recyclerview.widget.LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition());
        click(viewer.findViewById(R.id.tv_title_back));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void horizontalListReportsASwipeUpOnly() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HorizontalRecyclerView list = new HorizontalRecyclerView(host);
        // An array holds the count so the listener lambda can change it.
        int[] swipes = {0};
        list.setUpGlideListener(() -> swipes[0]++);
        // Three down and up pairs: x stays at 100 while y goes 400 to 300, an upward swipe that
        // counts; y goes 300 to 400, downward; x moves 200 while y moves only 20, mostly sideways.
        // Only the first reaches the listener, giving 1.
        for (float[] move : new float[][] {{100, 400, 100, 300}, {100, 300, 100, 400}, {100, 400, 300, 380}}) {
            list.onInterceptTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, move[0], move[1], 0));
            list.onInterceptTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, move[2], move[3], 0));
        }
        assertEquals(1, swipes[0]);
    }
}
