/*
 * Decodes images from http(s) URLs or file paths on one shared background thread and posts each
 * result to the main thread. Before each load, the view's tag is set to the path. The result is
 * applied only if the tag still equals that path, so a view reused for another image keeps the
 * newest one. load sets the bitmap directly, while loadImage and loadTextViewDrawable go through
 * fetch with a callback that wraps the bitmap in a drawable.
 */
package com.dalretec.baselibs.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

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
    /**
     * There is a single thread, so loads run one at a time in the order they were requested.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ImageLoader2 getInstance() {
        return INSTANCE;
    }

    public void load(String path, ImageView view) {
        // A null or empty path returns before the tag is set, which leaves the view, and any load
        // still pending for it, untouched.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        view.setTag(path);
        executor.execute(() -> {
            Bitmap bitmap = null;
            try {
                // The prefix test matches both http and https.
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
                // A failed read or decode leaves the result null, so nothing is set and the view
                // keeps its earlier image.
                if (result != null && path.equals(view.getTag())) {
                    view.setImageBitmap(result);
                }
            });
        });
    }

    /** Shows the image with its corners rounded by radiusDp. */
    public void loadImage(String path, ImageView view, int radiusDp) {
        fetch(path, view, bitmap -> {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
            // The radius is given in dp and scaled by density: 8 dp at density 2.0 gives 16 px.
            drawable.setCornerRadius(radiusDp * view.getResources().getDisplayMetrics().density);
            view.setImageDrawable(drawable);
        });
    }

    /** Shows the image at the text's start, sizeDp square. */
    public void loadTextViewDrawable(String path, TextView view, int sizeDp) {
        fetch(path, view, bitmap -> {
            BitmapDrawable drawable = new BitmapDrawable(view.getResources(), bitmap);
            // The cast truncates: 15 dp at density 1.5 gives 22.5, so 22 px. setCompoundDrawables
            // needs these bounds to be set first.
            int size = (int) (sizeDp * view.getResources().getDisplayMetrics().density);
            drawable.setBounds(0, 0, size, size);
            view.setCompoundDrawables(drawable, null, null, null);
        });
    }

    private interface Shown {
        void show(Bitmap bitmap);
    }

    private void fetch(String path, View view, Shown shown) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        view.setTag(path);
        executor.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = path.startsWith("http") ? new URL(path).openStream() : new java.io.FileInputStream(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            Bitmap result = bitmap;
            main.post(() -> {
                if (result != null && path.equals(view.getTag())) {
                    shown.show(result);
                }
            });
        });
    }
}
