package com.dalretec.rabbitapp.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.ImageUtils;
import com.dalretec.baselibs.utils.JsonUtils;
import com.dalretec.modellib.data.model.Photo;
import com.dalretec.rabbitapp.R;

import java.util.List;

/**
 * The album's photos ("album_photo": a JSON list of photos), one under another.
 */
public class ManagePhotoActivity extends BaseActivity {
    private LinearLayout photos;

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public View getContentView() {
        ScrollView scroll = new ScrollView(this);
        photos = new LinearLayout(this);
        photos.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(photos);
        return scroll;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.manage_photo);
    }

    @Override
    public void init() {
        List<Photo> list = JsonUtils.jsonToList(getIntent().getStringExtra("album_photo"), Photo.class);
        for (Photo photo : list) {
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            image.setContentDescription(photo.getUrl());
            photos.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ImageUtils.load(photo.getUrl(), image);
        }
    }
}
