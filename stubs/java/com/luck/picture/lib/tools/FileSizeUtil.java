/*
 * Stand-in for PictureSelector's FileSizeUtil: a file's size in B (1), KB (2), MB (3) or GB (4).
 */
package com.luck.picture.lib.tools;

import java.io.File;

public class FileSizeUtil {
    public static final int SIZETYPE_MB = 3;

    public static double getFileOrFilesSize(String path, int sizeType) {
        return new File(path).length() / Math.pow(1024, sizeType - 1);
    }
}
