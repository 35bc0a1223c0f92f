package com.dalretec.rabbitapp.module.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.ImageUtils;
import com.dalretec.baselibs.utils.JsonUtils;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.AlbumInfo;
import com.dalretec.modellib.data.model.Photo;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.presenter.UserInfoPresenter2;
import com.dalretec.rabbitapp.view.UserInfoView;

import java.util.List;

/**
 * The album's photos ("album_photo": a JSON list of photos), one under another, then as the server
 * holds them; over them the album's notice from the server.
 */
public class ManagePhotoActivity extends BaseActivity<UserInfoPresenter2> implements UserInfoView {
    private LinearLayout photos;
    private TextView notice;

    @Override
    public int getContentViewId() {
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
        page.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return page;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.manage_photo);
    }

    @Override
    public void init() {
        show(JsonUtils.jsonToList(getIntent().getStringExtra("album_photo"), Photo.class));
        presenter = new UserInfoPresenter2();
        presenter.attachView(this);
        String uid = UserManager.getCurrentUser().getUid();
        presenter.loadUserInfo(uid);
        presenter.loadNotice(uid);
    }

    /** Shows the photos that have an address. */
    private void show(List<Photo> list) {
        photos.removeAllViews();
        for (Photo photo : list) {
            if (TextUtils.isEmpty(photo.getUrl())) continue;
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            image.setContentDescription(photo.getUrl());
            photos.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ImageUtils.load(photo.getUrl(), image);
        }
    }

    @Override
    public void showUserInfo(AlbumInfo album) {
        show(album.getPhotos());
    }

    /** The notice could not be loaded: its error. */
    @Override
    public void showAvatar(String error) {
        ToastUtils.show(error);
    }

    /** The album's notice. */
    @Override
    public void showNickname(String text) {
        notice.setText(text);
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }
}
