/*
 * Sends a report and uploads user media through HomeService.uploadFile for a settings view.
 * checkAndUpload gates a video by size, then uploadThenSave uploads it and passes the cover path
 * and the returned string to compressImage. compressImage compresses the cover, and
 * uploadCompressed uploads it, or the original if compression fails, then calls showSettingText
 * with both upload results. Failures in this chain reach showSetting with 0, while uploadFile
 * echoes the caller's settings value instead.
 */
package com.dalretec.rabbitapp.presenter;

import com.luck.picture.lib.compress.CompressImgUtil;
import com.luck.picture.lib.compress.CompressInterface;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.FileSizeUtil;
import com.dalretec.baselibs.BaseApp;
import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.modellib.net.response.BaseResult;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.modellib.service.HomeService;
import com.dalretec.rabbitapp.view.SettingsView;

import java.io.File;
import java.util.List;

public class MediaUploadPresenter extends BasePresenter<SettingsView> {

    public MediaUploadPresenter(SettingsView mView) {
        super(mView);
    }

    public void submitReport(String info, String contact, String media) {
        // The last argument is fixed at 0; on success the BaseResult is not inspected and the view
        // only gets onSaved.
        addSubscribe(HomeService.submitReport(info, contact, media, 0)
                .toFlowable()
                .subscribeWith(new ResultSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        mView.onSaved();
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        mView.showError(error);
                    }
                }));
    }

    /**
     * Size is in MB and the limit is strict: 29.9 uploads, 30.0 only shows the hint. The file is
     * uploaded from videoPath, with coverPath as the key, and is never deleted.
     */
    public void checkAndUpload(String coverPath, String videoPath) {
        // 检测文件大小
        double fileSize = FileSizeUtil.getFileOrFilesSize(videoPath, FileSizeUtil.SIZETYPE_MB);
        // A video under the limit is uploaded with isCompress false, and coverPath rides along to
        // be compressed only after the video upload succeeds.
        if (fileSize < 30) {
            uploadThenSave(videoPath, coverPath, false);
        } else {
            if (mView != null) {
                // Shows a fixed too-large message, and nothing is uploaded.
                mView.showHint("视频文件过大，请重新选择文件");
            }
        }
    }

    public void uploadFile(String path, int settings) {
        addSubscribe(HomeService.uploadFile(path)
                .toFlowable()
                .subscribeWith(new ResultSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // settings is passed back unchanged on both success and failure.
                        mView.showHintValue(s, settings);
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        mView.showSetting(error, settings);
                    }
                }));
    }

    public void uploadThenSave(final String path, final String fileKey, final boolean isCompress) {
        addSubscribe(HomeService.uploadFile(path)
                .toFlowable()
                .subscribeWith(new ResultSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // With isCompress set, the local file is deleted only after a successful
                        // upload; a failed upload leaves it in place.
                        if (isCompress) {
                            File file = new File(path);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        // The roles shift here: fileKey becomes the image path to compress, and
                        // the upload result s becomes the key for the second upload.
                        compressImage(fileKey, s);
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        mView.showSetting(error, 0);
                    }
                }));
    }

    /**
     * 压缩图片
     */
    public void compressImage(final String filePath, final String fileKey) {
        CompressImgUtil.compress(BaseApp.getApp(), filePath, new CompressInterface.CompressListener() {

            @Override
            public void onCompressSuccess(List<LocalMedia> imgs) {
                // If the view is gone, the second upload is skipped. Only the first compressed
                // entry's path is used.
                if (mView == null) return;
                String compressPath = imgs.get(0).getCompressPath();
                uploadCompressed(compressPath, fileKey);
            }

            @Override
            public void onCompressError(List<LocalMedia> imgs, String error) {
                if (mView == null) return;
                // On compression failure the uncompressed file at filePath is uploaded instead, so
                // the chain still finishes.
                uploadCompressed(filePath, fileKey);
            }
        }).compress();
    }

    private void uploadCompressed(String selectPath, final String fileKey) {
        addSubscribe(HomeService.uploadFile(selectPath)
                .toFlowable()
                .subscribeWith(new ResultSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // fileKey is the first (video) upload's result, and s is this upload's
                        // result.
                        mView.showSettingText(fileKey, s);
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        mView.showSetting(error, 0);
                    }
                }));
    }
}
