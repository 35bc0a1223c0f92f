/*
 * Binds each Photo to one page built from the item_photo_preview layout. ImageUtils loads the
 * photo's URL into that page's iv_photo view, and BaseQuickAdapter creates and recycles the
 * holders.
 */
package com.dalretec.rabbitapp.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.baselibs.utils.ImageUtils;
import com.dalretec.modellib.data.model.Photo;
import com.dalretec.rabbitapp.R;

/** One full-screen page per photo. */
public class PhotoPreviewAdapter extends BaseQuickAdapter<Photo, BaseViewHolder> {

    public PhotoPreviewAdapter() {
        super(R.layout.item_photo_preview);
    }

    @Override
    protected void convert(BaseViewHolder helper, Photo item) {
        ImageUtils.load(item.getUrl(), helper.getView(R.id.iv_photo));
    }
}
