/*
 * Exercises profile editing: the edit screen with its signature, nickname, birthday and avatar
 * steps, video verification, the birthday page, the complete-info dialog and page, the agreement
 * dialog and openWebView. Screens are driven by clicks, picker dialogs are set through their
 * NumberPicker wheels, and for screens started for a result, answer() hands the result back.
 * provide() writes the files that the picture and video pickers return into the app's external
 * files dirs beforehand. What reached the server is read back through server.account(phone) and
 * server.upload(path).
 */
package com.dalretec.rabbitapp.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalretec.modellib.data.model.WXUserInfo;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.AppTest;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.dialog.AgreementTipsDialog;
import com.dalretec.rabbitapp.dialog.CompleteinfoDialog;
import com.dalretec.rabbitapp.module.MainActivity;
import com.dalretec.rabbitapp.module.login.CompleteInfoActivity;
import com.dalretec.rabbitapp.module.login.RedPacketDialog;
import com.dalretec.rabbitapp.module.mine.recordvideo.VideoAuthPlayActivity;
import com.dalretec.rabbitapp.utils.AgeUtils;
import com.dalretec.rabbitapp.web.WebActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ProfileTest extends AppTest {
    /**
     * Every provided file holds these same bytes, so an upload can be compared with them byte for
     * byte.
     */
    private static final byte[] IMAGE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    private JsonObject account(String phone) {
        return server.account(phone);
    }

    /** Puts a file where the picture-selector stand-in finds it, as a gallery or camera would. */
    private static File provide(Activity activity, String dir, String name) throws Exception {
        // The file is placed in the app's external files dir of the given type, and a second call
        // with the same name overwrites it.
        File file = new File(activity.getExternalFilesDir(dir), name);
        Files.write(file.toPath(), IMAGE);
        return file;
    }

    /** Runs the screen `from` started last and hands its result back to `from`. */
    private static Activity answer(Activity from) {
        // The request intent is peeked before next() takes the screen, because receiveResult looks
        // up the request code by that intent.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        Activity started = next(from);
        shadowOf(from).receiveResult(intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        return started;
    }

    private static void grant() {
        // Grants the storage, camera and audio permissions at once, so the picker and recorder
        // flows proceed without a permission request.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Depth-first with the root before its children, so views come back in layout order; pick()
     * relies on this for the order of the wheels.
     */
    private static List<View> views(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Sets a picker dialog's wheels and presses its confirm button. */
    private static void pick(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        List<View> wheels = views(root, NumberPicker.class);
        // Values go to the wheels in the order they were found, so pick(2001, 5, 6) sets year,
        // month and day, and any wheels without a value are left unchanged.
        for (int i = 0; i < values.length; i++) ((NumberPicker) wheels.get(i)).setValue(values[i]);
        for (View button : views(root, Button.class)) {
            // Every button whose text is 确定 is clicked.
            if ("确定".contentEquals(((Button) button).getText())) click(button);
        }
    }

    private static void localUpload(FragmentActivity host) {
        // Idling lets the photo dialog fragment be added first, and get(0) takes it as the only
        // fragment on the host.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(host.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.tv_local_upload));
    }

    @Test
    public void editProfileSendsEachFieldAndShowsItAfterResume() throws Exception {
        signIn("13300000001");
        grant();
        ActivityController<EditMainActivity> controller = Robolectric.buildActivity(EditMainActivity.class).setup();
        EditMainActivity edit = controller.get();
        // Before any edit, the nickname is the server's default for this account.
        assertEquals("用户0001", text(edit, R.id.tv_nickname));

        click(edit.findViewById(R.id.ll_signature));
        Activity signature = next(edit);
        ((EditText) signature.findViewById(R.id.et_signature)).setText("今天天气不错");
        click(signature.findViewById(R.id.tv_title_right));
        // The signature screen finishes only after the server accepts the text, so it is waited
        // for; the nickname step below works the same way.
        waitFor(signature::isFinishing);

        click(edit.findViewById(R.id.ll_nickname));
        Activity nickname = next(edit);
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("小兔子");
        click(nickname.findViewById(R.id.tv_title_right));
        waitFor(nickname::isFinishing);

        click(edit.findViewById(R.id.ll_birthday));
        pick(2001, 5, 6);
        // Month and day are zero-padded, so 5 and 6 show as 05 and 06.
        waitFor(() -> "2001-05-06".equals(text(edit, R.id.tv_birthday)));

        // The file has to exist before local upload starts the picker for a result, and answer()
        // then returns it to the edit screen.
        provide(edit, Environment.DIRECTORY_PICTURES, "avatar.png");
        click(edit.findViewById(R.id.ll_photo));
        localUpload(edit);
        answer(edit);
        waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The account's icon field holds the upload path, and the photo view's tag carries the
        // same value.
        assertArrayEquals(IMAGE, server.upload(account("13300000001").get("icon").getAsString()));
        assertEquals(account("13300000001").get("icon").getAsString(), edit.findViewById(R.id.iv_photo).getTag());

        // Pausing and resuming makes the edit screen reload the user, so all three fields show
        // what the server now holds.
        controller.pause().resume();
        assertEquals("今天天气不错", text(edit, R.id.tv_signature));
        assertEquals("小兔子", text(edit, R.id.tv_nickname));
        assertEquals("2001-05-06", text(edit, R.id.tv_birthday));
        JsonObject held = account("13300000001");
        assertEquals("今天天气不错", held.get("signText").getAsString());
        assertEquals("小兔子", held.get("nickname").getAsString());
        assertEquals("2001-05-06", held.get("birthday").getAsString());
        assertEquals(held.get("icon").getAsString(), UserManager.getCurrentUser().getAvatar());
    }

    @Test
    public void emptySignatureAndEmptyNicknameSendNothing() {
        signIn("13300000002");
        Activity signature = Robolectric.buildActivity(SignatureActivity.class).setup().get();
        ((EditText) signature.findViewById(R.id.et_signature)).setText("   ");
        click(signature.findViewById(R.id.tv_title_right));
        assertEquals("请输入个性签名", ShadowToast.getTextOfLatestToast());
        Activity nickname = Robolectric.buildActivity(NickNameActivity.class).setup().get();
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("");
        click(nickname.findViewById(R.id.tv_title_right));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // Neither screen finishes, and the server keeps the empty signature and the default
        // nickname.
        assertFalse(signature.isFinishing() || nickname.isFinishing());
        assertEquals("", account("13300000002").get("signText").getAsString());
        assertEquals("用户0002", account("13300000002").get("nickname").getAsString());
    }

    @Test
    public void femaleAvatarIsGatedByVideoVerification() {
        signIn("13300000003");
        // Gender 2 puts the avatar behind video verification; with no verification status yet, the
        // click opens the verification screen.
        await(UserManager.updateUser("", "", 2, "", "", ""));
        EditMainActivity edit = Robolectric.buildActivity(EditMainActivity.class).setup().get();
        click(edit.findViewById(R.id.ll_photo));
        assertEquals(VideoNameAuthActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        // Each status change is made on the server and then pulled into the cached user before the
        // next click. Status 2 blocks the avatar with a toast, and status 1 opens the photo
        // dialog.
        account("13300000003").addProperty("videoAuthStatus", 2);
        await(UserManager.getUserInfo((String) null));
        click(edit.findViewById(R.id.ll_photo));
        assertEquals("视频认证审核通过后，才可以上传头像", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(edit).getNextStartedActivity());

        account("13300000003").addProperty("videoAuthStatus", 1);
        await(UserManager.getUserInfo((String) null));
        click(edit.findViewById(R.id.ll_photo));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(edit.getSupportFragmentManager().getFragments().get(0) instanceof com.dalretec.rabbitapp.dialog.SelectPhotoDialog);
    }

    @Test
    public void videoVerificationUploadsTheAvatarAndTheRecordedVideo() throws Exception {
        signIn("13300000004");
        grant();
        VideoNameAuthActivity auth = Robolectric.buildActivity(VideoNameAuthActivity.class).setup().get();
        // Committing without an avatar stops at a toast.
        click(auth.findViewById(R.id.btn_commit));
        assertEquals("请选择您的头像！", ShadowToast.getTextOfLatestToast());

        provide(auth, Environment.DIRECTORY_PICTURES, "me.png");
        click(auth.findViewById(R.id.name_head));
        localUpload(auth);
        answer(auth);

        File video = provide(auth, Environment.DIRECTORY_MOVIES, "auth.mp4");
        // A frame is registered for the video path, so reading a frame from the recorded file
        // succeeds.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        click(auth.findViewById(R.id.name_video));
        Activity recorder = next(auth);
        // The recorder passes the provided video's path on to the play screen as video_path.
        Intent toPlay = shadowOf(recorder).getNextStartedActivity();
        assertEquals(video.getPath(), toPlay.getStringExtra("video_path"));
        Activity play = Robolectric.buildActivity(VideoAuthPlayActivity.class, toPlay).setup().get();
        click(play.findViewById(R.id.btn_confirm));
        assertEquals(VideoNameAuthActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        // The result is delivered as RESULT_CANCELED, and the commit below still uploads the
        // recorded video.
        shadowOf(auth).receiveResult(new Intent(auth, recorder.getClass()), Activity.RESULT_CANCELED, null);

        click(auth.findViewById(R.id.btn_commit));
        waitFor(auth::isFinishing);
        assertEquals("提交资料成功", ShadowToast.getTextOfLatestToast());
        JsonObject held = account("13300000004");
        assertArrayEquals(IMAGE, server.upload(held.get("icon").getAsString()));
        assertArrayEquals(IMAGE, server.upload(held.get("videoAvatar").getAsString()));
        // After submission the server sets videoAuthStatus to 2, stores both uploads, and the
        // local video file has been deleted.
        assertEquals(2, held.get("videoAuthStatus").getAsInt());
        assertFalse(video.exists());
    }

    @Test
    public void birthdayPageShowsTheAgeAndTheSign() {
        Activity page = Robolectric.buildActivity(BirthDayActivity.class).setup().get();
        click(page.findViewById(R.id.ll_age));
        pick(2000, 1, 1);
        // The expected age comes from AgeUtils, so the check does not depend on the date the test
        // runs.
        assertEquals(AgeUtils.getAge("2000-01-01") + "岁", text(page, R.id.tv_age));
        click(page.findViewById(R.id.ll_constellation));
        // A single value sets the only wheel, and index 0 gives Aquarius.
        pick(0);
        assertEquals("Aquarius", text(page, R.id.tv_constellation));
    }

    @Test
    public void completeInfoDialogSendsItsFieldsAndShowsTheRedPacket() {
        signIn("13300000005");
        // The account already has an icon, and the check at the end shows that the dialog keeps
        // it.
        account("13300000005").addProperty("icon", "http://127.0.0.1/files/wx-avatar");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new CompleteinfoDialog().show(host.getSupportFragmentManager(), null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View dialog = host.getSupportFragmentManager().getFragments().get(0).requireView();
        click(dialog.findViewById(R.id.ic_random));
        // The random button replaces the default nickname, and the new name is read once it has
        // changed.
        waitFor(() -> !"用户0005".equals(((EditText) dialog.findViewById(R.id.edit_name)).getText().toString()));
        String name = ((EditText) dialog.findViewById(R.id.edit_name)).getText().toString();
        click(dialog.findViewById(R.id.btn_confirm));
        // Confirming without a gender stops at a toast and sends nothing.
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        click(dialog.findViewById(R.id.rb_male));
        click(dialog.findViewById(R.id.tv_code));
        ((EditText) dialog.findViewById(R.id.et_code)).setText("RABBIT7");
        click(dialog.findViewById(R.id.btn_confirm));
        // The red packet dialog may be found by the null tag or as the last fragment, so either
        // one ends the wait.
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag(null) instanceof RedPacketDialog
                || lastFragment(host) instanceof RedPacketDialog);
        assertEquals(name, account("13300000005").get("nickname").getAsString());
        assertEquals(1, account("13300000005").get("gender").getAsInt());
        assertEquals("RABBIT7", account("13300000005").get("invite").getAsString());
        assertEquals("http://127.0.0.1/files/wx-avatar", account("13300000005").get("icon").getAsString());
        // The red packet shows a 100-coin reward.
        assertEquals("100金币", ((TextView) lastFragment(host).requireView().findViewById(R.id.tv_coin)).getText().toString());
    }

    private static Fragment lastFragment(FragmentActivity host) {
        // Idling commits pending fragment transactions before the list is read; the result is null
        // when there is no fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<Fragment> fragments = host.getSupportFragmentManager().getFragments();
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    @Test
    public void completeInfoAfterThirdPartyLoginSavesTheGenderAndOpensMain() {
        signIn("13300000006");
        WXUserInfo wx = new WXUserInfo();
        wx.nickname = "微信用户";
        wx.unionId = "wx-union-6";
        account("13300000006").addProperty("icon", "http://127.0.0.1/files/wx-avatar");
        Activity page = Robolectric.buildActivity(CompleteInfoActivity.class,
                new Intent().putExtra(CompleteInfoActivity.USER_INFO_KEY, wx)).setup().get();
        click(page.findViewById(R.id.btn_start));
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        click(page.findViewById(R.id.rb_female));
        // Choosing female shows the ll_cautiom notice.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_cautiom).getVisibility());
        click(page.findViewById(R.id.btn_start));
        waitFor(() -> lastFragment((FragmentActivity) page) instanceof RedPacketDialog);
        // The page stays open until the red packet is closed, and closing it finishes the page and
        // opens the main screen.
        assertFalse(page.isFinishing());
        click(lastFragment((FragmentActivity) page).requireView().findViewById(R.id.btn_close));
        assertTrue(page.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("微信用户", account("13300000006").get("nickname").getAsString());
        assertEquals(2, account("13300000006").get("gender").getAsInt());
        // The third-party unionId is stored on the account as openid.
        assertEquals("wx-union-6", account("13300000006").get("openid").getAsString());
        assertEquals("http://127.0.0.1/files/wx-avatar", account("13300000006").get("icon").getAsString());
    }

    @Test
    public void agreementReturns100OnAgreeAndNothingOnDisagree() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger result = new AtomicInteger();
        AgreementTipsDialog tips = new AgreementTipsDialog();
        tips.setResultListener((code, intent) -> result.set(code));
        tips.show(host.getSupportFragmentManager(), null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(tips.requireView().findViewById(R.id.tv_disagree));
        // 0 is also the initial value, so this passes whether disagree reports 0 or reports
        // nothing.
        assertEquals(0, result.get());
        // The same dialog instance is shown again before agree is clicked.
        tips.show(host.getSupportFragmentManager(), null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(tips.requireView().findViewById(R.id.tv_agree));
        assertEquals(100, result.get());
    }

    @Test
    public void openWebViewShowsTheWebScreenWithItsTitle() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The url is empty; every TextView in the window is searched for the title, so the check
        // does not depend on which view displays it.
        AppNavigator.openWebView(host, "", "隐私设置", true);
        Activity web = next(host);
        assertTrue(web instanceof WebActivity);
        boolean shown = false;
        for (View view : views(web.getWindow().getDecorView(), TextView.class)) {
            shown |= "隐私设置".contentEquals(((TextView) view).getText());
        }
        assertTrue(shown);
    }
}
