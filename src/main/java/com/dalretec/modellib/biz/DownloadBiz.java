/*
 * Fetches the url through SystemApi and copies each body into path + ".part", then renames that
 * file onto path. Subscribers get the body on the main thread. The copy runs in doOnNext before
 * observeOn, so it stays off the main thread, and the body is handed on only after the file is
 * finished. An IO error in the copy or rename ends the stream with onError.
 */
package com.dalretec.modellib.biz;

import com.dalretec.modellib.net.HttpClient;
import com.dalretec.modellib.net.api.SystemApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Downloads files; the file is written before the stream completes, on the main thread.
 */
public class DownloadBiz {
    public static Flowable<ResponseBody> download(String url, String path) {
        return HttpClient.getInstance().create(SystemApi.class).downloadFile(url)
                .subscribeOn(Schedulers.io())
                .doOnNext(body -> {
                    File file = new File(path);
                    // Writing to a side file means path only ever holds a finished copy, never a
                    // half-written one.
                    File part = new File(path + ".part");
                    // Both streams close at the end of this block, before the rename, so all bytes
                    // are written first. The body passed on afterwards has already been read to
                    // its end.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    }
                    // renameTo reports failure by returning false; throwing turns that into
                    // onError, and the .part file stays on disk.
                    if (!part.renameTo(file)) {
                        throw new IOException("cannot write " + path);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
