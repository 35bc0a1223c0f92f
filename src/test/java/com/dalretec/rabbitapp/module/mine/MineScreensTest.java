/*
 * Checks three screens reached from the mine area against server-side account data: about, photo
 * album management and suggestion feedback. Screens are built directly with Robolectric. Results
 * are read back from the server's account JSON and from its stored uploads. Pickers are fed by
 * writing files into the activity's external pictures or movies directory before pick runs the
 * started picker and returns its result. The uploaded bytes asserted afterwards show which file
 * each pick returned.
 */
package com.dalretec.rabbitapp.module.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretec.rabbitapp.AppTest;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.tag.PageRouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

public class MineScreensTest extends AppTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Runs the picker `from` started and hands its answer back. */
    private static void pick(Activity from, View button) {
        click(button);
        // The intent is peeked before next() so that the same request can be replayed into
        // receiveResult, which delivers the picker's result code and data to the starting
        // activity's onActivityResult.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        Activity picker = next(from);
        shadowOf(from).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void aboutShowsTheAppConfig() {
        signIn("13577000001");
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings.findViewById(R.id.tv_about));
        Activity about = next(settings);
        // The version line is set at once, while the config line arrives asynchronously and needs
        // waitFor.
        assertEquals("版本 1.0", text(about, R.id.tv_version));
        waitFor(() -> "客服在线时间 9:00-21:00".equals(text(about, R.id.tv_config)));
    }

    @Test
    public void albumShowsTheServersPhotosAndNoticeAndSavesEachChangeWhole() throws Exception {
        signIn("13577000002");
        JsonArray album = new JsonArray();
        // The empty url in the middle is not shown, because only two photos appear. Each change
        // rewrites the album from the shown list, so after the pick the new photo sits at index 2
        // of the held album rather than index 3.
        for (String url : new String[] {"http://127.0.0.1/files/a1", "", "http://127.0.0.1/files/a2"}) {
            JsonObject photo = new JsonObject();
            photo.addProperty("url", url);
            album.add(photo);
        }
        server.account("13577000002").add("album", album);
        // The album_photo extra is an empty JSON array, so the photos shown can only come from the
        // server.
        Activity screen = Robolectric.buildActivity(ManagePhotoActivity.class,
                new Intent().putExtra("album_photo", "[]")).setup().get();
        // The views are reached by position. Content's first child has the page as its second
        // child. Inside the page, child 0 is the notice, child 1 wraps the photo row and child 2
        // is the add button. Reordering the layout breaks these casts and indices.
        ViewGroup page = (ViewGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        ViewGroup photos = (ViewGroup) ((ViewGroup) page.getChildAt(1)).getChildAt(0);
        waitFor(() -> photos.getChildCount() == 2
                && "上传的照片审核通过后展示在个人主页".contentEquals(((TextView) page.getChildAt(0)).getText()));
        // Photo views carry their url as content description, and a2 at index 1 confirms that the
        // url-less entry was skipped.
        assertEquals("http://127.0.0.1/files/a2", photos.getChildAt(1).getContentDescription());

        // A picked photo is uploaded and added; a tapped one goes after the confirm. The server keeps the album.
        byte[] image = {4, 5, 6};
        Files.write(new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "new.png").toPath(), image);
        pick(screen, page.getChildAt(2));
        waitFor(() -> photos.getChildCount() == 3);
        JsonArray held = server.account("13577000002").getAsJsonArray("album");
        assertArrayEquals(image, server.upload(held.get(2).getAsJsonObject().get("url").getAsString()));
        // Tapping a photo only asks for confirmation, and the removal happens on the positive
        // button of the latest AlertDialog.
        click(photos.getChildAt(0));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> photos.getChildCount() == 2);
        JsonArray kept = server.account("13577000002").getAsJsonArray("album");
        assertEquals(2, kept.size());
        // Deleting a1 leaves the second and third entries of the previous save, in the same order.
        assertEquals(held.get(1), kept.get(0));
        assertEquals(held.get(2), kept.get(1));

        // The album tag opens the saved album.
        PageRouter.route(screen, "rabbit://myphotos");
        // The path is the same as above: child 1 of the reopened root is the page, and the photo
        // row sits inside the page's child 1. Two photos there show that the saved album was
        // loaded.
        ViewGroup reopened = (ViewGroup) ((ViewGroup) next(screen).findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, ((ViewGroup) ((ViewGroup) ((ViewGroup) reopened.getChildAt(1)).getChildAt(1)).getChildAt(0)).getChildCount());
    }

    @Test
    public void suggestionUploadsItsPictureOrVideoThenSubmits() throws Exception {
        signIn("13577000003");
        Activity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        // A two-byte picture is written before picking so that the picker has a file to return.
        Files.write(new File(suggest.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "shot.png").toPath(), new byte[] {1, 2});
        pick(suggest, suggest.findViewById(R.id.btn_picture));
        waitFor(() -> "图片已上传".equals(text(suggest, R.id.tv_media)));

        // A video of 30 MB is refused with its hint; a smaller one is uploaded.
        File movies = suggest.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        try (RandomAccessFile big = new RandomAccessFile(new File(movies, "big.mp4"), "rw")) {
            // 30L << 20 is 30 × 1,048,576 = 31,457,280 bytes, and setLength gives the file that
            // size without writing content.
            big.setLength(30L << 20);
        }
        pick(suggest, suggest.findViewById(R.id.btn_video));
        // The refusal is checked without waitFor, so the hint is set synchronously when the result
        // comes back, with no upload.
        assertEquals("视频文件过大，请重新选择文件", text(suggest, R.id.tv_media));
        // Removing the big file before writing the clip makes the clip the file that the next pick
        // returns, as the uploaded media bytes below confirm.
        new File(movies, "big.mp4").delete();
        byte[] video = {7, 8, 9};
        Files.write(new File(movies, "clip.mp4").toPath(), video);
        pick(suggest, suggest.findViewById(R.id.btn_video));
        waitFor(() -> "视频已上传".equals(text(suggest, R.id.tv_media)));

        ((EditText) suggest.findViewById(R.id.et_info)).setText("视频里的按钮点不动");
        click(suggest.findViewById(R.id.btn_submit));
        waitFor(suggest::isFinishing);
        // The feedback entry holds the text and one media url, which server.upload resolves to the
        // video bytes, so the later video upload replaced the earlier picture.
        JsonObject sent = server.account("13577000003").getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("视频里的按钮点不动", sent.get("info").getAsString());
        assertArrayEquals(video, server.upload(sent.get("media").getAsString()));
    }
}
