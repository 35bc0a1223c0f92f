/*
 * Stand-in for PictureSelector's CompressImgUtil: the stand-in does not compress, so a compression
 * answers with the file itself (its LocalMedia's compressed path is the file's own).
 */
package com.luck.picture.lib.compress;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.Collections;

public class CompressImgUtil {
    public static CompressInterface compress(Context context, String path, CompressInterface.CompressListener listener) {
        return () -> listener.onCompressSuccess(Collections.singletonList(new LocalMedia(path)));
    }
}
