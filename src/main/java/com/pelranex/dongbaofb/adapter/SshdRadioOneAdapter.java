/*
 * Shows a match's live message feed in a RecyclerView, picking one of two item layouts from each
 * message's numeric ViewType. setNewData and addData fill in any missing view type from the
 * message type, drop type 12 messages and refresh the whole list. getItemViewType,
 * onCreateViewHolder and onBindViewHolder then all route on that same ViewType value. Rows without
 * center text are laid out by team_type: neutral events hide both side areas, while team events
 * put the member's avatar and message on one side and the score on the other. Every image load
 * reads the shared mImageUtilsOption field, so each bind sets that option just before calling
 * bindImg.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MessageBean;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.webmix.activity.ImagePagerActivity;
import com.pelranex.dongbaofb.utils.GlideImageUtils;
import com.pelranex.dongbaofb.utils.ImageUtilsOption;
import com.pelranex.dongbaofb.utils.MessageTypeAndViewType;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛消息列表，按消息的视图类型选择带中间文字或不带中间文字的布局。
 */

public class SshdRadioOneAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Backing list that setNewData replaces with the caller's list without copying it; its order
     * is the display order.
     */
    private List<MessageBean> mData=new ArrayList<>();
    private Context mContext;
    /**
     * Loaded once from the assets font file and applied to whichever score view a team row shows.
     */
    private Typeface mTypeface;

    public SshdRadioOneAdapter(Context context) {
        mContext = context;
        mGlideImageUtils = new GlideImageUtils(mContext);
        mImageUtilsOption = new ImageUtilsOption();
        mTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/TCCEB.TTF");
    }

    /**
     * Keeps the given list itself as mData and edits it in place, so the caller's list loses its
     * type 12 items too. A ViewType of 0 means not yet resolved and is looked up from
     * message_type; a type already set is left alone, so addData can rerun this over old items.
     */
    public void setNewData(List<MessageBean> data){
        this.mData=data;
        // Walks backward so a removal never shifts an index still to be visited; for [A(type 12),
        // B(type 3)], i=1 keeps B, then i=0 removes A, leaving [B].
        for (int i=mData.size()-1 ;i>=0;i--){
            if (mData.get(i).ViewType==0)
                mData.get(i).ViewType = MessageTypeAndViewType.getViewTypeId(mData.get(i).message_type);
            // The check runs after resolution, so a message whose type only becomes 12 through
            // getViewTypeId is dropped as well.
            if (mData.get(i).ViewType==12){
                mData.remove(i);
            }
        }
        // Full refresh, because removals change the positions of the remaining items.
        notifyDataSetChanged();
    }

    /**
     * Puts the new messages ahead of the current ones, e.g. new [C] onto [A, B] gives [C, A, B],
     * then passes the merged list through setNewData so C gets its view type and the type 12
     * filter.
     */
    public void addData(List<MessageBean> newData){
        List<MessageBean> temp=new ArrayList<>();
        temp.addAll(newData);
        temp.addAll(mData);
        setNewData(temp);
    }

    public List<MessageBean> getData(){
        return mData;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView passes this value back as viewType to onCreateViewHolder, so the switches
        // there and in onBindViewHolder must list the same numbers.
        return mData.get(position).ViewType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //视图类型由 MessageTypeAndViewType 按消息类型给出
        switch (viewType){
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 18:
                return new MyViewHolderNoCenterText(LayoutInflater.from(parent.getContext()).inflate(R.layout.sshd_radio_one_item_no_centertext,null));
            case 6:
            case 7:
                // Types 6 and 7 are the only ones given the center text layout, which
                // bindViewWithCenterText casts the holder to.
                return new MyViewHolderWithCenterText(LayoutInflater.from(parent.getContext()).inflate(R.layout.sshd_radio_one_item_with_centertext,null));
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                return new MyViewHolderNoCenterText(LayoutInflater.from(parent.getContext()).inflate(R.layout.sshd_radio_one_item_no_centertext,null));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Routes on the same value getItemViewType returned, so the holder cast inside each bind
        // method matches the layout created for that type.
        switch (mData.get(position).ViewType){
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 18:
                bindViewNoCenterText(holder,position);
                break;
            case 6:
            case 7:
                bindViewWithCenterText(holder,position);
                break;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                bindViewNoCenterText(holder,position);
                break;
        }
    }

    /**
     * Fills the center text layout with either an image or text, showing one and hiding the other
     * because holders are reused across rows. Message types other than the two checked leave the
     * holder's views as they were last bound.
     */
    private void bindViewWithCenterText(final BaseViewHolder holder, int mPosition) {
        final MessageBean mMessageBean = mData.get(mPosition);
        final MyViewHolderWithCenterText mMyViewHolderWithCenterText = (MyViewHolderWithCenterText) holder;
        if ("发言图片".equals(mMessageBean.message_type)) {
            mMyViewHolderWithCenterText.mCenterText.setVisibility(View.GONE);
            mMyViewHolderWithCenterText.mCenterImg.setVisibility(View.VISIBLE);
            //用于组成图片地址
            setImageUtilsOptionForCenterImg();
            // The non-circular option is set just before this load because bindImg reads the
            // shared field at call time.
            bindImg(mMyViewHolderWithCenterText.mCenterImg,UserSession.INSTANCE.getImageBaseUrl() + mMessageBean.content);
            // The listener opens the pager at index 0 with the message content as the only entry,
            // captured through the final mMessageBean.
            mMyViewHolderWithCenterText.mCenterImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击图片大图展示
                    imageBrower(0,new String[]{mMessageBean.content});
                }
            });
        } else if ("发言文字".equals(mMessageBean.message_type)) {
            mMyViewHolderWithCenterText.mCenterImg.setVisibility(View.GONE);
            mMyViewHolderWithCenterText.mCenterText.setVisibility(View.VISIBLE);
            mMyViewHolderWithCenterText.mCenterText.setText(mMessageBean.content);
        }
    }

    /**
     * Lays out a row by team_type: "0" and "3" hide both side areas and show only the center icon
     * and text, "1" fills the left side with avatar and message and puts the score on the right,
     * and "2" mirrors that. Each case sets every visibility it relies on, because recycled holders
     * keep the previous row's state. A null team_type throws in the string switch, and any other
     * value leaves the row unchanged.
     */
    private void bindViewNoCenterText(BaseViewHolder holder, int mPosition) {
        MessageBean mMessageBean = mData.get(mPosition);
        MyViewHolderNoCenterText mMyViewHolderNoCenterText = (MyViewHolderNoCenterText) holder;
        switch (mMessageBean.team_type){
            case "0":
                mMyViewHolderNoCenterText.mLeftArea.setVisibility(View.INVISIBLE);
                mMyViewHolderNoCenterText.mRightArea.setVisibility(View.INVISIBLE);
                mMyViewHolderNoCenterText.mCenterImg.setImageResource(getImageResId(mMessageBean.message_type));
                // Match phase messages show their content as the center text; any other type shows
                // the elapsed time with a minute mark, e.g. consume_time "35" gives "35'".
                if ("未开始".equals(mMessageBean.message_type) ||
                        "比赛开始".equals(mMessageBean.message_type) ||
                        "中场休息".equals(mMessageBean.message_type) ||
                        "下半场开始".equals(mMessageBean.message_type)||
                        "点球时刻".equals(mMessageBean.message_type)||
                        "比赛结束".equals(mMessageBean.message_type) ||
                        "暂停".equals(mMessageBean.message_type)){
                    mMyViewHolderNoCenterText.mCenterText.setText(mMessageBean.content);
                }
                else
                    mMyViewHolderNoCenterText.mCenterText.setText(mMessageBean.consume_time+"\'");
                break;
            case "1":
                // Team "1": the left message and right score are visible, while the left score and
                // right message are gone.
                mMyViewHolderNoCenterText.mLeftArea.setVisibility(View.VISIBLE);
                mMyViewHolderNoCenterText.mRightArea.setVisibility(View.VISIBLE);
                mMyViewHolderNoCenterText.mRightMessage.setVisibility(View.GONE);
                mMyViewHolderNoCenterText.mLeftScore.setVisibility(View.GONE);
                mMyViewHolderNoCenterText.mRightScore.setVisibility(View.VISIBLE);
                mMyViewHolderNoCenterText.mRightScore.setTypeface(mTypeface);
                mMyViewHolderNoCenterText.mLeftMessage.setVisibility(View.VISIBLE);
                mMyViewHolderNoCenterText.mRightScore.setText(mMessageBean.score_data);
                // The center icon comes from getImageResId, and the circular avatar option is set
                // next, just before bindImg reads it.
                mMyViewHolderNoCenterText.mCenterImg.setImageResource(getImageResId(mMessageBean.message_type));
                //用于组成图片链接
                setImageUtilsOption();
                bindImg(mMyViewHolderNoCenterText.mLeftCiv,UserSession.INSTANCE.getImageBaseUrl() + mMessageBean.member_avator);
                // Name and content share one TextView, separated by a line break.
                mMyViewHolderNoCenterText.mLeftContent.setText(mMessageBean.member_name + "\n" + mMessageBean.content);
                mMyViewHolderNoCenterText.mCenterText.setText(mMessageBean.consume_time+"\'");
                break;
            case "2":
                // Team "2" mirrors team "1": the right message and left score are visible, while
                // the right score and left message are gone.
                mMyViewHolderNoCenterText.mLeftArea.setVisibility(View.VISIBLE);
                mMyViewHolderNoCenterText.mRightArea.setVisibility(View.VISIBLE);
                mMyViewHolderNoCenterText.mLeftMessage.setVisibility(View.GONE);
                mMyViewHolderNoCenterText.mRightScore.setVisibility(View.GONE);
                mMyViewHolderNoCenterText.mLeftScore.setVisibility(View.VISIBLE);
                mMyViewHolderNoCenterText.mLeftScore.setTypeface(mTypeface);
                mMyViewHolderNoCenterText.mRightMessage.setVisibility(View.VISIBLE);
                mMyViewHolderNoCenterText.mLeftScore.setText(mMessageBean.score_data);
                mMyViewHolderNoCenterText.mCenterImg.setImageResource(getImageResId(mMessageBean.message_type));
                setImageUtilsOption();
                //用于组成图片链接
                bindImg(mMyViewHolderNoCenterText.mRightCiv,UserSession.INSTANCE.getImageBaseUrl() + mMessageBean.member_avator);
                mMyViewHolderNoCenterText.mRightContent.setText(mMessageBean.member_name + "\n" + mMessageBean.content);
                mMyViewHolderNoCenterText.mCenterText.setText(mMessageBean.consume_time+"\'");
                break;
            case "3":
                mMyViewHolderNoCenterText.mLeftArea.setVisibility(View.INVISIBLE);
                mMyViewHolderNoCenterText.mRightArea.setVisibility(View.INVISIBLE);
                mMyViewHolderNoCenterText.mCenterImg.setImageResource(getImageResId(mMessageBean.message_type));
                // Same rule as team "0": phase messages show their content, and the others show
                // the elapsed minutes.
                if ("未开始".equals(mMessageBean.message_type) ||
                        "比赛开始".equals(mMessageBean.message_type) ||
                        "中场休息".equals(mMessageBean.message_type) ||
                        "下半场开始".equals(mMessageBean.message_type)||
                        "点球时刻".equals(mMessageBean.message_type)||
                        "比赛结束".equals(mMessageBean.message_type)||
                        "暂停".equals(mMessageBean.message_type))
                    mMyViewHolderNoCenterText.mCenterText.setText(mMessageBean.content);
                else
                    mMyViewHolderNoCenterText.mCenterText.setText(mMessageBean.consume_time+"\'");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count follows mData after type 12 items were removed.
        return mData.size();
    }

    /**
     * Holder for view types 6 and 7; it looks up the center image and text once at creation, so
     * binding only sets values.
     */
    private class MyViewHolderWithCenterText extends BaseViewHolder {
        private ImageView mCenterImg;
        private TextView mCenterText;
        private TextView mCenterTime;

        public MyViewHolderWithCenterText(View itemView) {
            super(itemView);
            mCenterImg = (ImageView) itemView.findViewById(R.id.type);
            mCenterText = (TextView) itemView.findViewById(R.id.text);
            mCenterTime = (TextView) itemView.findViewById(R.id.time);
        }
    }

    /**
     * Holder for all other view types: left and right side areas, each with a score and a message
     * block of avatar and content, plus the center icon; the center text is the view with id time.
     */
    private class MyViewHolderNoCenterText extends BaseViewHolder {
        private TextView mLeftScore;
        private LinearLayout mLeftMessage;
        private ImageView mLeftCiv;
        private TextView mLeftContent;
        private TextView mRightScore;
        private LinearLayout mRightMessage;
        private ImageView mRightCiv;
        private TextView mRightContent;
        private ImageView mCenterImg;
        private TextView mCenterText;
        private FrameLayout mLeftArea;
        private FrameLayout mRightArea;

        public MyViewHolderNoCenterText(View itemView) {
            super(itemView);
            mLeftScore = (TextView) itemView.findViewById(R.id.left_score);
            mLeftMessage = (LinearLayout) itemView.findViewById(R.id.left_message);
            mLeftCiv = (ImageView) itemView.findViewById(R.id.left_avator);
            mLeftContent = (TextView) itemView.findViewById(R.id.left_content);
            mRightScore = (TextView) itemView.findViewById(R.id.right_score);
            mRightMessage = (LinearLayout) itemView.findViewById(R.id.right_message);
            mRightCiv = (ImageView) itemView.findViewById(R.id.right_avator);
            mRightContent = (TextView) itemView.findViewById(R.id.right_content);
            mCenterImg = (ImageView) itemView.findViewById(R.id.type);
            mCenterText = (TextView) itemView.findViewById(R.id.time);
            mLeftArea = (FrameLayout) itemView.findViewById(R.id.left_area);
            mRightArea = (FrameLayout) itemView.findViewById(R.id.right_area);
        }
    }

    /**
     * Maps a message type to its center icon, with several types sharing one, e.g. both 比赛开始 and
     * 下半场开始 give sshd_sk_start. Unlisted types return 0, and a null type throws in the string
     * switch.
     */
    private int getImageResId(String message_type) {//设置图标
        switch (message_type) {
            case "比赛开始":
                return R.drawable.sshd_sk_start;
            case "比赛结束":
                return R.drawable.sshd_sk_end;
            case "中场休息":
                return R.drawable.sshd_sk_rest;
            case "下半场开始":
                return R.drawable.sshd_sk_start;
            case "暂停":
                return R.drawable.sshd_sk_zt;
            case "未开始":
                return R.drawable.sshd_sk_zt;
            case "角球":
                return R.drawable.sshd_sk_jq;
            case "控球":
                return R.drawable.sshd_sk_football;
            case "换人":
                return R.drawable.sshd_sk_lc;
            case "点球时刻":
                return R.drawable.sshd_sk_football;
            case "射门":
                return R.drawable.sshd_sk_football;
            case "犯规":
                return R.drawable.sshd_sk_fq;
            case "篮板":
                return R.drawable.sshd_sk_gm;
            case "投篮":
                return R.drawable.sshd_sk_basketball;
            case "撤销":
                return R.drawable.sshd_sk_cancel;
            case "红牌":
                return R.drawable.sshd_sk_red;
            case "黄牌":
                return R.drawable.sshd_sk_yellow;
        }
        return 0;
    }


    /***********************************************************************************/
    protected ImageUtilsOption mImageUtilsOption;
    /**
     * Each setter below replaces mImageUtilsOption, and bindImg passes whichever object was set
     * last, so a setter call and its load must stay paired and in that order.
     */
    protected GlideImageUtils mGlideImageUtils;
    //头像图片的加载选项
    protected void setImageUtilsOption() {
        // A fresh object on each call, so the circle flag set here never carries into a later
        // center image load, which builds its own option without it.
        mImageUtilsOption = new ImageUtilsOption();
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes=R.drawable.ic_head_normal;
        mImageUtilsOption.placeholderRes=R.drawable.ic_head_normal;
        mImageUtilsOption.fallbackRes=R.drawable.ic_head_normal;
    }
    //中间图片的加载选项
    protected void setImageUtilsOptionForCenterImg() {
        mImageUtilsOption = new ImageUtilsOption();
        mImageUtilsOption.errorRes=R.drawable.ic_head_normal;
        mImageUtilsOption.placeholderRes=R.drawable.ic_head_normal;
        mImageUtilsOption.fallbackRes=R.drawable.ic_head_normal;
    }

    /**
     * Loads through the Glide helper with the option object current at the moment of the call.
     */
    protected void bindImg(ImageView view, String url) {
        mGlideImageUtils.bindImg(view, url, mImageUtilsOption);
    }

    /**
     * Starts the image pager with the URL array and the index to open first.
     */
    protected void imageBrower(int position, String[] urls) {
        //大图展示
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }
}
