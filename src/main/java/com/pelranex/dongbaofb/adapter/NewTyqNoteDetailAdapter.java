/*
 * Backs a note detail screen that mixes two row kinds. Type 2 is the note itself, and type 1 is
 * one top-level comment with its replies nested below it. convert builds a holder for the row's
 * type and calls that holder's initData. initData reads item.mData for the note or item.mPlData
 * for the comment. Taps on comments and replies go to the optional onItemClickListener, and taps
 * on delete go to the optional deleteOnClickListner. Other taps start activities directly. Both
 * holders write the adapter's shared image options right before loading avatars.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.NewTyqNoteDetailBean;
import com.pelranex.dongbaofb.bean.TyqNoteListBean;
import com.pelranex.dongbaofb.bean.responseBean.NewTyqNoteDetailPlBean;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqNoteDetailActivity;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqQzDetailActivity;
import com.pelranex.dongbaofb.utils.DateUtil;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;

/**
 * 帖子详情-内容及评论列表
 */
public class NewTyqNoteDetailAdapter extends MyBaseMultiItemAdapter<NewTyqNoteDetailBean, BaseViewHolder> {

    /**
     * Used to inflate reply views and to start the circle and note detail activities.
     */
    private Context mContext;
    /**
     * Optional. It is checked for null at tap time, so it may be set after rows are bound.
     */
    private NewTyqNoteDetailAdapter.onItemClickListener listener;
    private NewTyqNoteDetailAdapter.deleteOnClickListner deleteOnClickListner;

    /**
     * Starts with no data list. The numbers 1 and 2 registered here must match the cases in
     * convert.
     */
    public NewTyqNoteDetailAdapter(Context context) {
        super(context, null);
        mContext = context;
        addItemType(1, R.layout.tyq_note_detail_pl_item);
        addItemType(2, R.layout.new_tyq_note_detail_content_item);
    }
    public void setOnCommentItemClickListener(NewTyqNoteDetailAdapter.onItemClickListener listener) {
        this.listener = listener;
    }

    public void setDeleteOnClickListner(NewTyqNoteDetailAdapter.deleteOnClickListner deleteOnClickListner) {
        this.deleteOnClickListner = deleteOnClickListner;
    }

    /**
     * Separates taps and long presses on a top-level comment from those on a nested reply, passing
     * the tapped bean.
     */
    public interface onItemClickListener {
        void onMainClickListener(NewTyqNoteDetailPlBean replyBean);
        void onMainLongClickListener(NewTyqNoteDetailPlBean replyBean);
        void onChildClickListener(NewTyqNoteDetailPlBean.ChildCommentListBean childCommentListBean);
        void onChildLongClickListener(NewTyqNoteDetailPlBean.ChildCommentListBean childCommentListBean);
    }

    /**
     * Gets the tapped view and the note bean so the caller can delete the note.
     */
    public interface deleteOnClickListner {
        void deleteOnClick(View view,TyqNoteListBean data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewTyqNoteDetailBean item) {
        super.convert(helper, item);
        // Rows of any type other than 1 or 2 are left unbound.
        switch (item.getItemType()) {
            case 1:
                NewTyqNoteDetailAdapter.NewTyqNoteDetailPl noteDetailPlHolder = new NewTyqNoteDetailAdapter.NewTyqNoteDetailPl(helper.itemView);
                noteDetailPlHolder.initData(noteDetailPlHolder,item);
                break;
            case 2:
                NewTyqNoteDetailAdapter.TyqNoteViewHolder viewHolder = new NewTyqNoteDetailAdapter.TyqNoteViewHolder(helper.itemView);
                viewHolder.initData(viewHolder, item);
                break;
            default:
                break;
        }
    }

    /**
     * Holds the note header, text, image grid, delete button and the link to the full note.
     */
    private class TyqNoteViewHolder extends BaseViewHolder {
        public ImageView mCivAvator;
        public TextView mTyqListName;
        public TextView mTyqListTime;
        public TextView mTyqListFrom;
        public TextView mTyqListBrowser;
        public TextView mTyqListContent;
        public NineGridImageView mTyqListRecyclerView;
        public TextView mTyqListDelete;
        public TextView mSeeMain;

        public TyqNoteViewHolder(View itemView) {
            super(itemView);
            mCivAvator = itemView.findViewById(R.id.civ_avator);
            mTyqListName = itemView.findViewById(R.id.tyq_list_name);
            mTyqListTime = itemView.findViewById(R.id.tyq_list_time);
            mTyqListFrom = itemView.findViewById(R.id.tyq_list_from);
            mTyqListBrowser = itemView.findViewById(R.id.tyq_list_browser);
            mTyqListContent = itemView.findViewById(R.id.tyq_list_content);
            mTyqListRecyclerView = itemView.findViewById(R.id.tyq_list_recyclerView);
            mTyqListDelete = itemView.findViewById(R.id.tyq_delete);
            mSeeMain = itemView.findViewById(R.id.see_main);

        }

        /**
         * Reads the note from item.mData and fills every view, so a type 2 row must carry mData.
         */
        public void initData(final NewTyqNoteDetailAdapter.TyqNoteViewHolder holder, NewTyqNoteDetailBean item) {
            final TyqNoteListBean data = item.mData;
            // Inner class, so this writes the adapter's shared option object used by bindImg just
            // below.
            mImageUtilsOption.isCircle = true;
            mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
            mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
            mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
            bindImg(holder.mCivAvator, UserSession.INSTANCE.getImageBaseUrl() + data.getMember_avator());
            holder.mTyqListName.setText(data.getMember_nickname());
            // The time is followed by " 来自" and the source name sits next to it, so together they
            // read as the time and source.
            holder.mTyqListTime.setText(DateUtil.timeStampFormat(new SimpleDateFormat("MM月dd日 HH:mm"),
                    DateUtil.getS2MsDateTime(data.getCtime())) + " 来自");
            holder.mTyqListFrom.setText(data.getFrom_name());
            // Tapping the source name opens the circle detail screen with the note bean under
            // "data".
            holder.mTyqListFrom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,NewTyqQzDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            holder.mTyqListContent.setText(data.getContent());
            holder.mTyqListBrowser.setText(data.getBrowse_num());

            //图片
            NewTyqNoteItemAdapter adapter = new NewTyqNoteItemAdapter(mContext);
            holder.mTyqListRecyclerView.setAdapter(adapter);
            // A null or empty image list hides the grid.
            if (data.getImage_list() != null && data.getImage_list().size() != 0) {
                holder.mTyqListRecyclerView.setImagesData(data.getImage_list());
            }else{
                holder.mTyqListRecyclerView.setVisibility(View.GONE);
            }

            // The full-note link shows only when the item's isNewTyqMessageDetail flag is set.
            if (item.isNewTyqMessageDetail) {
                mSeeMain.setVisibility(View.VISIBLE);
            }else{
                mSeeMain.setVisibility(View.GONE);
            }
            // The delete button shows only when is_admin is exactly 1.
            if (data.getIs_admin() == 1) {
                holder.mTyqListDelete.setVisibility(View.VISIBLE);
            }else {
                holder.mTyqListDelete.setVisibility(View.GONE);
            }
            // The listener is attached even while hidden. If no deleteOnClickListner is set, the
            // tap is ignored.
            holder.mTyqListDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deleteOnClickListner != null) {
                        deleteOnClickListner.deleteOnClick(view,data);
                    }
                }
            });
            // Opens the note detail screen with the whole note bean under "data", not an "id"
            // extra.
            mSeeMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext,NewTyqNoteDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Holds one top-level comment in mMain and its replies, added at bind time, in mSub.
     */
    private class NewTyqNoteDetailPl extends BaseViewHolder {
        public RelativeLayout mMain;
        public LinearLayout mSub;
        public ImageView mCivMainAvator;
        public TextView mMainName;
        public TextView mMainContent;
        public TextView mMainTime;

        public NewTyqNoteDetailPl(View itemView) {
            super(itemView);
            mMain = itemView.findViewById(R.id.main);
            mSub = itemView.findViewById(R.id.sub);
            mCivMainAvator = itemView.findViewById(R.id.civ_main_avator);
            mMainName = itemView.findViewById(R.id.main_name);
            mMainContent = itemView.findViewById(R.id.main_content);
            mMainTime = itemView.findViewById(R.id.main_time);
        }

        /**
         * Reads the comment from item.mPlData, so a type 1 row must carry it; the reply views are
         * rebuilt from its child list.
         */
        public void initData(final NewTyqNoteDetailAdapter.NewTyqNoteDetailPl plHolder, NewTyqNoteDetailBean item) {
            mImageUtilsOption.isCircle = true;
            mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
            mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
            mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;

            final NewTyqNoteDetailPlBean bean = item.mPlData;
            bindImg(plHolder.mCivMainAvator, UserSession.INSTANCE.getImageBaseUrl() + bean.getAvator());
            plHolder.mMainName.setText(bean.getName());
            // URL-decoded with the default charset; a malformed % sequence makes decode throw
            // IllegalArgumentException.
            plHolder.mMainContent.setText(URLDecoder.decode(bean.getContent()));
            plHolder.mMainTime.setText(DateUtil.timeStampFormat(new SimpleDateFormat("MM月dd日 HH:mm"),DateUtil.getS2MsDateTime(bean.getCtime())));

            plHolder.mMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onMainClickListener(bean);
                    }
                }
            });
            // Returns true only when a listener handled the press; otherwise false leaves the long
            // click unconsumed.
            plHolder.mMain.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onMainLongClickListener(bean);
                        return true;
                    }
                    return false;
                }
            });

            if (bean.getChild_comment_list().size() != 0) {//有二级评论
                // Clearing first keeps a recycled row from stacking its previous comment's replies
                // under the new ones.
                plHolder.mSub.removeAllViews();

                for (int i = 0; i < bean.getChild_comment_list().size(); i++) {
                    // Inflated with no parent, so the root layout attributes of the sub-item
                    // layout are not applied before addView below.
                    View subView = LayoutInflater.from(mContext).inflate(R.layout.tyq_note_detail_pl_sub_item, null);
                    plHolder.mSub.setVisibility(View.VISIBLE);
                    LinearLayout mainContent = subView.findViewById(R.id.main_content);
                    // With 3 replies, indices 0 and 1 get top_left_grey_bg and index 2, the last,
                    // gets top_bottom_left_grey_bg.
                    if (i != bean.getChild_comment_list().size() - 1) {//不是最后一个评论
                        mainContent.setBackgroundResource(R.drawable.top_left_grey_bg);
                    }else {//最后一个评论
                        mainContent.setBackgroundResource(R.drawable.top_bottom_left_grey_bg);
                    }
                    final NewTyqNoteDetailPlBean.ChildCommentListBean childCommentListBean = bean.getChild_comment_list().get(i);
                    ImageView subAvator = subView.findViewById(R.id.civ_sub_avator);
                    TextView subName = subView.findViewById(R.id.sub_name);//回复
                    TextView subContent = subView.findViewById(R.id.sub_content);
                    TextView subTime = subView.findViewById(R.id.sub_time);

                    bindImg(subAvator, UserSession.INSTANCE.getImageBaseUrl() + childCommentListBean.getAvator());
                    // The replier and the replied-to member are joined, e.g. A and B show as "A
                    // 回复：B".
                    subName.setText(childCommentListBean.getName() + " 回复：" +childCommentListBean.getComment_member_name());
                    subContent.setText(URLDecoder.decode(childCommentListBean.getContent()));
                    subTime.setText(DateUtil.timeStampFormat(new SimpleDateFormat("MM月dd日 HH:mm"),DateUtil.getS2MsDateTime(childCommentListBean.getCtime())));

                    // Each reply view's listeners hold their own reply bean, so taps report the
                    // reply that was touched.
                    subView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onChildClickListener(childCommentListBean);
                            }
                        }
                    });
                    subView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (listener != null) {
                                listener.onChildLongClickListener(childCommentListBean);
                                return true;
                            }
                            return false;
                        }
                    });

                    plHolder.mSub.addView(subView);
                }
            }else{//没有二级评论
                // With no replies the container is only hidden. Its old views stay until a later
                // bind with replies clears them.
                plHolder.mSub.setVisibility(View.GONE);
            }
        }
    }

}
