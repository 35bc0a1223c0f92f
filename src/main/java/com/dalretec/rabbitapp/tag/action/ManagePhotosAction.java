/*
 * Collects the current user's album photos that have a URL. It then opens ManagePhotoActivity with
 * that list serialized to JSON under the album_photo extra.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.text.TextUtils;

import com.dalretec.baselibs.utils.JsonUtils;
import com.dalretec.modellib.data.model.Photo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.module.mine.ManagePhotoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册管理
 *
 */

public class ManagePhotosAction extends BaseAction {

    public static ManagePhotosAction create(Activity activity) {
        return new ManagePhotosAction(activity);
    }

    private ManagePhotosAction(Activity activity) {
        super(activity);
    }

    @Override
    public void execute() {
        // The loop dereferences the user, album and photo list without null checks, so a current
        // user with an album is a precondition.
        UserInfo userInfo = UserManager.getCurrentUser();
        List<Photo> photoList = new ArrayList<>();
        for (int i=0; i<userInfo.getAlbum().getPhotos().size(); i++) {
            // Photos with a null or empty URL are dropped. For example, three photos with one
            // blank URL give a two-element list that keeps the original order.
            if (!TextUtils.isEmpty(userInfo.getAlbum().getPhotos().get(i).getUrl())) {
                photoList.add(userInfo.getAlbum().getPhotos().get(i));
            }
        }
        // When no photo has a URL, an empty list is still serialized and sent.
        AppNavigator.startWithExtra(activity, ManagePhotoActivity.class,
                "album_photo", JsonUtils.toJson(photoList));
    }
}
