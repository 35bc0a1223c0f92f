package com.dalretec.baselibs.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows an image from a URL or a local file path in an ImageView; the bytes are read off the
 * main thread.
 */
public class ImageLoader2 {
    private static final ImageLoader2 INSTANCE = new ImageLoader2();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ImageLoader2 getInstance() {
        return INSTANCE;
    }

    public void load(String path, ImageView view) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        view.setTag(path);
        executor.execute(() -> {
            Bitmap bitmap = null;
            try {
                if (path.startsWith("http")) {
                    try (InputStream in = new URL(path).openStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } else {
                    bitmap = BitmapFactory.decodeFile(path);
                }
            } catch (Exception ignored) {
            }
            Bitmap result = bitmap;
            main.post(() -> {
                if (result != null && path.equals(view.getTag())) {
                    view.setImageBitmap(result);
                }
            });
        });
    }
}
