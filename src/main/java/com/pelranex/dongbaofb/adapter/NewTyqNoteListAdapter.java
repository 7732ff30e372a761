/*
 * Binds each post row: avatar, name, post time, source, text with a 全文 link shown only past eight
 * lines, comment and like counts, an image grid, and a delete button for admins. Like and delete
 * taps go to listeners that the owner sets. Tapping the row opens NewTyqNoteDetailActivity with
 * the whole bean. Every field is rebound on each convert call, and bindImg and the image options
 * come from MyBaseAdapter.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TyqNoteListBean;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqNoteDetailActivity;
import com.pelranex.dongbaofb.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Collection;

/*动态列表*/
public class NewTyqNoteListAdapter extends MyBaseAdapter<TyqNoteListBean, BaseViewHolder> {

    private Context mContext;

    /**
     * Receives like taps; while it is null, taps on the like count do nothing.
     */
    private gzOnClickListener listener;

    public void setGzOnClickListener(gzOnClickListener gzOnClickListener) {
        this.listener = gzOnClickListener;
    }

    /**
     * Receives delete taps; while it is null, the delete button does nothing.
     */
    private deleteOnClickListner deleteOnClickListner;

    public void setDeleteOnClickListner(NewTyqNoteListAdapter.deleteOnClickListner deleteOnClickListner) {
        this.deleteOnClickListner = deleteOnClickListner;
    }

    public NewTyqNoteListAdapter(Context context) {
        super(context, R.layout.new_tyq_note_list_item);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TyqNoteListBean item) {
        super.convert(helper, item);
        // A new holder wraps the row view on every bind, so the view lookups run again each time.
        MyViewHolder mholder = new MyViewHolder(helper.itemView);

        //绑定头像
        setImageUtilsOption();
        // The avatar address is the session's image base joined to the member's avatar path.
        // setImageUtilsOption must run first so the circle crop and logo fallbacks apply.
        bindImg(mholder.mCivAvator, UserSession.INSTANCE.getImageBaseUrl() + item.getMember_avator());
        //绑定名字
        mholder.mTyqListName.setText(item.getMember_nickname());
        //绑定发表时间
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
        // The creation time goes through DateUtil.getS2MsDateTime and is then formatted as month
        // and day with Chinese markers plus 24-hour time. 来自 is appended so the source name in the
        // next view reads after it.
        mholder.mTyqListTime.setText(DateUtil.timeStampFormat(dateFormat, DateUtil.getS2MsDateTime(item.getCtime())) + " 来自");
        //绑定来自哪里
        mholder.mTyqListFrom.setText(item.getFrom_name());
        //绑定内容
        mholder.mTyqListContent.setText(item.getContent());
        //如果内容超过8行
        mholder.mTyqListContent.setEllipsize(TextUtils.TruncateAt.END);//内容超过8行 后面加...
        // 全文 shows only above 8 lines; exactly 8 lines keeps it hidden. The lines are counted once
        // the text is laid out.
        mholder.mTyqListContent.post(() -> {
            if (mholder.mTyqListContent.getLineCount() > 8) {
                mholder.mTyqListAllContent.setVisibility(View.VISIBLE);
            } else {
                // Rows are reused, so the link must be hidden again; otherwise a short post could
                // keep the link left by a long one.
                mholder.mTyqListAllContent.setVisibility(View.GONE);
            }
        });
        //绑定评论条数
        mholder.mTyqListPl.setText(item.getComment_num());
        //绑定点赞个数
        mholder.mTyqListDz.setText(item.getSupport_num());

        //绑定图片的 adapter
        NewTyqNoteItemAdapter newTyqNoteItemAdapter = new NewTyqNoteItemAdapter(mContext);
        // Each bind gives the grid a fresh image adapter.
        mholder.mTyqListRecyclerView.setAdapter(newTyqNoteItemAdapter);

        // A null or empty image list hides the grid and skips setImagesData. Any other list shows
        // the grid with this post's images, so a reused row does not show the previous post's
        // pictures.
        if (item.getImage_list() == null || item.getImage_list().size() == 0) {
            mholder.mTyqListRecyclerView.setVisibility(View.GONE);
        } else {
            mholder.mTyqListRecyclerView.setVisibility(View.VISIBLE);
            mholder.mTyqListRecyclerView.setImagesData(item.getImage_list());
        }

        //点赞的点击事件
        mholder.mTyqListDz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.gzOnClick(v, item);
                }
            }
        });

        // Only is_admin equal to 1 shows the delete button; any other value hides it.
        if (item.getIs_admin() == 1) {
            mholder.mTyqListDelete.setVisibility(View.VISIBLE);
        } else {
            mholder.mTyqListDelete.setVisibility(View.GONE);
        }

        mholder.mTyqListDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteOnClickListner != null) {
                    deleteOnClickListner.deleteOnClick(v, item);
                }
            }
        });

        //条目点击 跳转到 动态详情页面
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewTyqNoteDetailActivity.class);
                Bundle bundle = new Bundle();
                // The whole bean goes in under the key data, which compiles only because
                // TyqNoteListBean is Serializable.
                bundle.putSerializable("data", item);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void addData(@NonNull Collection<? extends TyqNoteListBean> newData) {
        // New posts are appended to the end of the backing list and the whole list is redrawn, not
        // just the added range.
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public void setImageUtilsOption() {
        // Avatars are cropped to a circle, with the logo as the error, placeholder and fallback
        // image.
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.mipmap.logo;
        mImageUtilsOption.placeholderRes = R.mipmap.logo;
        mImageUtilsOption.fallbackRes = R.mipmap.logo;
    }

    private class MyViewHolder extends BaseViewHolder {
        private ImageView mCivAvator; //头像
        private TextView mTyqListName; //人名
        private TextView mTyqListTime; //发表时间
        private TextView mTyqListFrom; //来自哪里
        private TextView mTyqListContent; //内容
        private TextView mTyqListAllContent; //全文
        private TextView mTyqListPl; //评论
        private TextView mTyqListDz; //点赞
        private TextView mTyqListDelete; //删除
        private NineGridImageView mTyqListRecyclerView; //图片九宫格

        public MyViewHolder(View inflate) {
            super(inflate);
            mCivAvator = inflate.findViewById(R.id.civ_avator);
            mTyqListName = inflate.findViewById(R.id.tyq_list_name);
            mTyqListTime = inflate.findViewById(R.id.tyq_list_time);
            mTyqListFrom = inflate.findViewById(R.id.tyq_list_from);
            mTyqListContent = inflate.findViewById(R.id.tyq_list_content);
            mTyqListAllContent = inflate.findViewById(R.id.tyq_list_all_content);
            mTyqListPl = inflate.findViewById(R.id.tyq_list_xx); //xx 代表评论
            mTyqListDz = inflate.findViewById(R.id.tyq_list_gz); //gz 代表点赞
            mTyqListDelete = inflate.findViewById(R.id.tyq_delete); //删除
            mTyqListRecyclerView = inflate.findViewById(R.id.recyclerView_NewTyqNote_list_item);
        }
    }

    /*点赞的点击事件*/
    public interface gzOnClickListener {
        /**
         * Called with the tapped view and that row's bean when the like count is tapped.
         */
        void gzOnClick(View v, TyqNoteListBean item);
    }

    /*删除的点击事件*/
    public interface deleteOnClickListner {
        /**
         * Called with the tapped view and that row's bean when delete is tapped; the adapter
         * itself does not remove the row.
         */
        void deleteOnClick(View v, TyqNoteListBean item);
    }

}
