/*
 * Builds its layout in code: a notice on top, a scrolling column of photos, and an add button at
 * the bottom. The album_photo extra is drawn at once, and then the server's album from
 * UserInfoPresenter2 redraws the column. The album field always holds exactly the photos on
 * screen. Deleting and adding each copy it, change the copy, and pass it to save. save sends the
 * whole list through UserManager.setAlbum and redraws only on success, so a failed save leaves the
 * screen and album as they were.
 */
package com.dalretec.rabbitapp.module.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalretec.apppublicmodule.dialog.ConfirmDialog;
import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.ImageUtils;
import com.dalretec.baselibs.utils.JsonUtils;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.AlbumInfo;
import com.dalretec.modellib.data.model.AlbumResult;
import com.dalretec.modellib.data.model.Photo;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.presenter.UserInfoPresenter2;
import com.dalretec.rabbitapp.view.UserInfoView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.tools.MediaSelectorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The album's photos ("album_photo": a JSON list of photos), one under another, then as the server
 * holds them; over them the album's notice from the server. A picked photo is uploaded and added, a
 * tapped one removed after a confirm; each change saves the whole album.
 */
public class ManagePhotoActivity extends BaseActivity<UserInfoPresenter2> implements UserInfoView {
    /**
     * Column that show() empties and refills with one ImageView per photo.
     */
    private LinearLayout photos;
    private TextView notice;
    /**
     * Photos currently shown, which are only those with a non-empty URL; rebuilt on every show()
     * and used as the base list for each add or delete.
     */
    private List<Photo> album;

    @Override
    public int getContentViewId() {
        // No layout resource; the page comes from getContentView instead.
        return 0;
    }

    @Override
    public View getContentView() {
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        notice = new TextView(this);
        page.addView(notice);
        ScrollView scroll = new ScrollView(this);
        photos = new LinearLayout(this);
        photos.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(photos);
        // Height 0 with weight 1 lets the scroll view take all the space between the notice and
        // the button, so the button stays on screen however many photos there are.
        page.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button add = new Button(this);
        add.setText(R.string.add_photo);
        // The picked photo comes back in onActivityResult under MediaSelectorUtil.REQUEST_AVATAR.
        add.setOnClickListener(v -> MediaSelectorUtil.selectAvatar(this, true));
        page.addView(add);
        return page;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.manage_photo);
    }

    @Override
    public void init() {
        // Draws the photos passed in by the caller straight away, before the server answers.
        show(JsonUtils.jsonToList(getIntent().getStringExtra("album_photo"), Photo.class));
        presenter = new UserInfoPresenter2();
        // Attached before the loads below so their results can reach this view.
        presenter.attachView(this);
        String uid = UserManager.getCurrentUser().getUid();
        presenter.loadAlbum(uid);
        presenter.loadNotice(uid);
    }

    /** Shows the photos that have an address. */
    private void show(List<Photo> list) {
        album = new ArrayList<>();
        photos.removeAllViews();
        for (Photo photo : list) {
            // A photo with an empty URL gets no image and stays out of album, so the next save
            // drops it.
            if (TextUtils.isEmpty(photo.getUrl())) continue;
            album.add(photo);
            ImageView image = new ImageView(this);
            image.setOnClickListener(v -> ConfirmDialog.create(this, null, getString(R.string.delete_photo_confirm), true,
                    new ConfirmDialog.ConfirmCallback() {
                        @Override
                        public void doOkAction() {
                            // Works on a copy so album and the screen stay unchanged until the
                            // save succeeds; remove(photo) takes out the first element equal to
                            // the tapped photo.
                            List<Photo> left = new ArrayList<>(album);
                            left.remove(photo);
                            save(left);
                        }

                        @Override
                        public void doCancelAction() {
                        }
                    }).show());
            image.setAdjustViewBounds(true);
            image.setContentDescription(photo.getUrl());
            photos.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ImageUtils.load(photo.getUrl(), image);
        }
    }

    /** Saves the whole album on the server, then shows it. */
    private void save(List<Photo> list) {
        UserManager.setAlbum(list).subscribe(new ResponseObserver<AlbumResult>() {
            @Override
            public void onSuccess(AlbumResult result) {
                // Redraws from the saved list, which also makes it the new album.
                show(list);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /** The picked photo is uploaded, then added to the album. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick and missing data are all ignored.
        if (requestCode != MediaSelectorUtil.REQUEST_AVATAR || resultCode != RESULT_OK || data == null) return;
        // Only the first picked item is uploaded, using its compressed file.
        UserManager.uploadImage(PictureSelector.obtainMultipleResult(data).get(0).getCompressPath()).subscribe(new ResponseObserver<String>() {
            @Override
            public void onSuccess(String url) {
                // New list is the shown photos plus the uploaded one at the end; with 3 photos
                // shown, 4 are saved.
                List<Photo> list = new ArrayList<>(album);
                list.add(new Photo(url));
                save(list);
            }

            @Override
            public void onError(String msg) {
                // A failed upload only shows a toast; the album is not touched.
                ToastUtils.show(R.string.upload_failed);
            }
        });
    }

    @Override
    public void showAlbum(AlbumInfo album) {
        // The server's album replaces whatever the intent's list put on screen.
        show(album.getPhotos());
    }

    /** The notice could not be loaded: its error. */
    @Override
    public void showNoticeError(String error) {
        ToastUtils.show(error);
    }

    /** The album's notice. */
    @Override
    public void showNotice(String text) {
        notice.setText(text);
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }
}
