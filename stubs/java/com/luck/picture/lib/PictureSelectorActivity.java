/*
 * Stand-in for PictureSelector's gallery and camera screens (no gallery or camera here): it answers
 * at once with the newest file that the run or test put in the app's Pictures folder (an image)
 * or Movies folder (a recorded video), or cancels when there is none. A video goes on to the
 * screen given as EXTRA_NEXT, with its path in "video_path", as the recorder does.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {
    public static final String EXTRA_VIDEO = "video";
    public static final String EXTRA_NEXT = "next";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean video = getIntent().getBooleanExtra(EXTRA_VIDEO, false);
        File[] files = getExternalFilesDir(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES).listFiles();
        File newest = null;
        for (File file : files == null ? new File[0] : files) {
            if (newest == null || file.lastModified() > newest.lastModified()) {
                newest = file;
            }
        }
        Intent next = getIntent().getParcelableExtra(EXTRA_NEXT);
        if (newest == null) {
            setResult(RESULT_CANCELED);
        } else if (next != null) {
            startActivity(next.putExtra("video_path", newest.getPath()).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        } else {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(newest.getPath());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PictureSelector.EXTRA_RESULT, paths));
        }
        finish();
    }
}
