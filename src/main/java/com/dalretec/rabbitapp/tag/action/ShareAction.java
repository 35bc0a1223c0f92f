/*
 * Shows a share dialog for an image described by an encrypted "content" query parameter. The
 * constructor decodes it into ShareData; execute makes sure the image is on local storage,
 * downloading it when needed, and showShareDialog then lets the user pick a target through
 * AppNavigator. shareData is shared by all three steps.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalretec.apppublicmodule.widget.LoadingDialog2;
import com.dalretec.baselibs.utils.CipherUtils;
import com.dalretec.baselibs.utils.ImageUtils;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.biz.DownloadBiz;
import com.dalretec.modellib.data.model.ShareData;
import com.dalretec.modellib.net.callback.BaseObserver;
import com.dalretec.modellib.util.SecretUtils;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.thirdparty.wx.ShareInfo;

import java.io.File;

import okhttp3.ResponseBody;

/**
 * 分享
 */
public class ShareAction extends BaseAction {

    /**
     * Decoded share payload; its image field starts as the remote address and holds the local file
     * path once execute has found or downloaded the file.
     */
    private ShareData shareData;

    public static ShareAction create(Activity activity, Uri uri) {
        return new ShareAction(activity, uri.getQueryParameter("content"));
    }

    private ShareAction(Activity activity, String content) {
        super(activity);

        Gson gson = new Gson();
        // Base64 text is decoded to bytes, decrypted with CipherUtils and read as JSON; nothing
        // here catches exceptions, so a failure in any step propagates out of create.
        String json = new String(CipherUtils.decrypt(Base64.decode(content, Base64.DEFAULT), SecretUtils.KEY));
        shareData = gson.fromJson(json, ShareData.class);
    }

    @Override
    public void execute() {

        // No payload or an empty image address means execute does nothing.
        if (shareData != null && !TextUtils.isEmpty(shareData.image)) {
            // The file name is the image address in URL-safe Base64 without line breaks, so the
            // same address always maps to the same cached file, and '+' and '/' become '-' and
            // '_', keeping path separators out of the name.
            String fileName = Base64.encodeToString(shareData.image.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
            String path = file.getAbsolutePath();
            // A cached file is used straight away, with no loading dialog or network call.
            if (file.exists()) {
                shareData.image = path;
                showShareDialog();
            } else {
                LoadingDialog2 dialog = new LoadingDialog2(activity);
                dialog.show();
                // The loading dialog stays up until the download completes or fails; on failure a
                // toast appears and the share dialog is not shown.
                DownloadBiz.download(shareData.image, path).subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onError(String msg) {
                        ToastUtils.show(R.string.load_share_data_failed);
                        dialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Switching to the local path lets both the preview and the share targets
                        // read the downloaded file.
                        shareData.image = path;
                        showShareDialog();
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    private void showShareDialog() {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_share, null);
        ViewHolder holder = new ViewHolder(view);
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .create();

        // One listener serves every button and branches on the clicked view's id; each share
        // button sets its own platform value, 0 to 3, and a tap whose wechat or qq config is null
        // does nothing and leaves the dialog open.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.type = 0;
                shareInfo.imagePath = shareData.image;
                shareInfo.platform = 0;
                switch (view.getId()) {
                    case R.id.tv_weixin:
                        if (shareData.wechat != null) {
                            shareInfo.platform = 0;
                            AppNavigator.shareToWechat(activity, shareData.wechat.appId, shareInfo, 0);
                            dialog.dismiss();
                        }
                        break;
                    case R.id.tv_weixin_circle:
                        if (shareData.wechat != null) {
                            shareInfo.platform = 1;
                            AppNavigator.shareToWechat(activity, shareData.wechat.appId, shareInfo, 0);
                            dialog.dismiss();
                        }
                        break;
                    case R.id.tv_qq:
                        if (shareData.qq != null) {
                            shareInfo.platform = 2;
                            AppNavigator.shareToQq(activity, shareData.qq.appId, shareInfo, 0);
                            dialog.dismiss();
                        }
                        break;
                    case R.id.tv_qzone:
                        if (shareData.qq != null) {
                            shareInfo.platform = 3;
                            AppNavigator.shareToQq(activity, shareData.qq.appId, shareInfo, 0);
                            dialog.dismiss();
                        }
                        break;
                    case R.id.btn_close:
                        dialog.dismiss();
                        break;
                }
            }
        };

        holder.btnClose.setOnClickListener(listener);
        holder.tvWeixin.setOnClickListener(listener);
        holder.tvWeixinCircle.setOnClickListener(listener);
        holder.tvQq.setOnClickListener(listener);
        holder.tvQzone.setOnClickListener(listener);

        ImageUtils.load(Uri.fromFile(new File(shareData.image)).toString(), holder.image);

        // Width and background are set after show, so the dialog window's own setup during show
        // does not replace them; a null background leaves only the layout's own drawing visible.
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = activity.getResources().getDimensionPixelSize(R.dimen.dialog_share_width);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(null);
    }

    /**
     * ButterKnife fills these fields from the inflated dialog_share layout; they are
     * package-private because the binding assigns them directly.
     */
    static class ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.tv_weixin)
        TextView tvWeixin;
        @BindView(R.id.tv_weixin_circle)
        TextView tvWeixinCircle;
        @BindView(R.id.tv_qq)
        TextView tvQq;
        @BindView(R.id.tv_qzone)
        TextView tvQzone;
        @BindView(R.id.btn_close)
        ImageButton btnClose;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
