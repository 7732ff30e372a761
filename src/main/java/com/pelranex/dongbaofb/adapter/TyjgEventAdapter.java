/*
 * Binds event rows with a banner image, built from the image base URL plus the item's banner path,
 * a status tag icon, the name, a category name looked up from cate_id, and the address. convert
 * sets the banner placeholders on the inherited option before loading.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TyjgEventBean;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.enums.CateNameAndCateIdEnum;
import com.pelranex.dongbaofb.ui.view.RatioImageView;

public class TyjgEventAdapter extends MyBaseAdapter<TyjgEventBean,BaseViewHolder> {

    public TyjgEventAdapter(Context context) {
        super(context,R.layout.tyjg_event_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TyjgEventBean item) {
        // The base convert runs first, and the row is then filled on top of it.
        super.convert(helper, item);
        MyViewHolder mMyViewHolder=new MyViewHolder(helper.itemView);
        // Must come before bindImg, which uses the option as it stands at that moment.
        setImageUtilsOption();
        //用于组成图片地址
        bindImg(mMyViewHolder.mAd,UserSession.INSTANCE.getImageBaseUrl()+item.getImage_banner());
        mMyViewHolder.mTag.setImageResource(getImageResId(item.getStatus()));
        mMyViewHolder.mEventName.setText(item.getName());
        mMyViewHolder.mEventType.setText(CateNameAndCateIdEnum.getCateName(item.getCate_id()));
        mMyViewHolder.mEventAddress.setText(item.getAddress());
    }

    /**
     * Status "0", "1" and "2" each pick their own tag drawable; other values return 0, and a null
     * status throws in the switch.
     */
    private int getImageResId(String status){
        switch (status){
            case "0":return R.drawable.bmz;
            case "1":return R.drawable.bsz;
            case "2":return R.drawable.yjs;
        }
        return 0;
    }

    @Override
    public void setImageUtilsOption() {
        mImageUtilsOption.errorRes=R.drawable.ad;
        mImageUtilsOption.placeholderRes=R.drawable.ad;
        mImageUtilsOption.fallbackRes=R.drawable.ad;
    }


    /**
     * The view references are looked up once each time the holder wraps a row.
     */
    private class MyViewHolder extends BaseViewHolder {
        public RatioImageView mAd;//宣传图
        public ImageView mTag;//标识
        public TextView mEventType;//比赛类型。
        public TextView mEventName;//赛事
        public TextView mEventAddress;//场地名字。
        public MyViewHolder(View view) {
            super(view);
            mAd=(RatioImageView) view.findViewById(R.id.ad);
            mTag=(ImageView) view.findViewById(R.id.tag);
            mEventType=(TextView) view.findViewById(R.id.event_type);
            mEventName=(TextView) view.findViewById(R.id.name);
            mEventAddress=(TextView) view.findViewById(R.id.address);
        }
    }
}
