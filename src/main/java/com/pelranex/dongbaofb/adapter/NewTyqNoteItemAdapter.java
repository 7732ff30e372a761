/*
 * Feeds a post's images into a nine-grid view: each cell loads its image through GlideImageUtils
 * with the logo as the fallback image. A tap opens ImagePagerActivity on the post's full image
 * list, starting at the tapped cell.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TyqNoteListBean;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.ui.webmix.activity.ImagePagerActivity;
import com.pelranex.dongbaofb.utils.GlideImageUtils;
import com.pelranex.dongbaofb.utils.ImageUtilsOption;

import java.util.List;

/*动态列表里显示图片的adapter*/
public class NewTyqNoteItemAdapter extends NineGridImageViewAdapter<TyqNoteListBean.ImageListBean> {
    private GlideImageUtils mGlideImageUtils;
    private ImageUtilsOption mImageUtilsOption;
    private Context mContext;

    public NewTyqNoteItemAdapter(Context mContext) {
        this.mContext = mContext;
        mGlideImageUtils = new GlideImageUtils(mContext);
        mImageUtilsOption = new ImageUtilsOption();
    }

    @Override
    protected void onDisplayImage(Context context, ImageView imageView, TyqNoteListBean.ImageListBean imageListBean) {
        // The stored path becomes a full address through ApiUrls.getImageUrl before loading.
        String imgUrl = imageListBean.getImage_url();
        bindImg(imageView, ApiUrls.getImageUrl(imgUrl));
    }

    @Override
    protected void onItemImageClick(Context context, ImageView imageView, int index, List<TyqNoteListBean.ImageListBean> list) {
        super.onItemImageClick(context, imageView, index, list);
        // The array keeps the grid's order, so index still points at the tapped image: with three
        // images, tapping the second gives index 1 into a three-entry array. The bean's image_url
        // strings go in as stored.
        String[] imgUrls = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            imgUrls[i] = list.get(i).getImage_url();
        }
        imageBrower(index, imgUrls);

    }

    protected void imageBrower(int position, String[] imageUrls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        // ImagePagerActivity reads these two extras, so the key names must match there.
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

    private void bindImg(ImageView imgPoto, String avatar) {
        // The fallbacks are reset before every load, so each cell uses the logo while loading, on
        // error and as its fallback.
        setImageUtilsOption();
        mGlideImageUtils.bindImg(imgPoto, avatar, mImageUtilsOption);
    }

    public void setImageUtilsOption() {
        mImageUtilsOption.errorRes = R.mipmap.logo;
        mImageUtilsOption.placeholderRes = R.mipmap.logo;
        mImageUtilsOption.fallbackRes = R.mipmap.logo;
    }

}
