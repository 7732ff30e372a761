/*
 * Feeds a mixed RecyclerView list with four row kinds: types 0 and 1 share one layout and each
 * hold a horizontal nested list of circle beans, type 3 shows a member strip plus a jump link, and
 * type 2 shows a single note post. convert picks the row kind from getItemType and wraps the
 * recycled itemView in a fresh inner holder whose initData binds it, so no child adapter or layout
 * manager is kept between binds. Callers register member, like and delete listeners on the
 * adapter. The member listener is copied into child adapters at bind time, while the like and
 * delete listeners are looked up only when tapped. All member rows open one bottom sheet, built
 * lazily and shared.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.NewTyqMainBean;
import com.pelranex.dongbaofb.bean.TyqNoteListBean;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.institution.activity.NewTyjgActivity;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.race.activity.RaceInfoActivity;
import com.pelranex.dongbaofb.ui.race.activity.SpecialRaceInfoActivity;
import com.pelranex.dongbaofb.ui.team.activity.TeamInfoActivity;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqNoteDetailActivity;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqQzDetailActivity;
import com.pelranex.dongbaofb.ui.widget.OwnGridLayoutManager;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;
import com.pelranex.dongbaofb.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Collection;

public class NewTyqMainAdapter extends MyBaseMultiItemAdapter<NewTyqMainBean, BaseViewHolder> {

    /**
     * Used to inflate the sheet, build child adapters, load drawables and start every activity
     * launched from a row.
     */
    private Context mContext;
    /**
     * Copied into new member adapters at bind time, so a value set later reaches a row only on its
     * next bind.
     */
    private NewTyqMemberAdapter.onItemClickListener MemberClicklistener;
    /**
     * Checked for null inside the click handler, so it may be set or replaced after rows are
     * bound.
     */
    private deleteOnClickListner deleteOnClickListner;
    /**
     * Created on the first showBottomSheetDialog call and kept for the adapter's life; every
     * member row shows this same dialog.
     */
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Read only when a like view is tapped, so it can be set after the list is filled.
     */
    private gzOnClickListener Gzlistener;

    /**
     * Passes no initial data list; each addItemType maps a value returned by getItemType to its
     * layout, and types 0 and 1 share a layout and differ only in the nested adapter and bean
     * field convert uses.
     */
    public NewTyqMainAdapter(Context context) {
        super(context, null);
        mContext = context;
        addItemType(0, R.layout.tyq_hot_my_recycler);
        addItemType(1, R.layout.tyq_hot_my_recycler);
        addItemType(3, R.layout.tyq_qz_member_recycler);
        addItemType(2, R.layout.new_tyq_note_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewTyqMainBean item) {
        super.convert(helper, item);
        // Each case builds a new holder around the same itemView, so findViewById runs on every
        // bind; a type other than these four binds nothing here.
        switch (item.getItemType()) {
            case 1:
                TyqMyCircleViewHolder myCircleViewHolder = new TyqMyCircleViewHolder(helper.itemView);
                myCircleViewHolder.initData(myCircleViewHolder,item);
                break;
            case 0:
                TyqHotCircleViewHolder hotCircleViewHolder = new TyqHotCircleViewHolder(helper.itemView);
                hotCircleViewHolder.initData(hotCircleViewHolder,item);
                break;
            case 3:
                TyqMemberViewHolder memberViewHolder = new TyqMemberViewHolder(helper.itemView);
                memberViewHolder.initData(memberViewHolder,item);
                break;
            case 2:
                TyqNoteViewHolder tyqNoteViewHolder = new TyqNoteViewHolder(helper.itemView);
                tyqNoteViewHolder.initData(tyqNoteViewHolder,item);
                break;
            default:
                break;
        }
    }




    /**
     * Call before member rows are bound, because TyqMemberViewHolder.initData passes the current
     * value to both member adapters it creates.
     */
    public void setOnMemberClickListener(NewTyqMemberAdapter.onItemClickListener listener) {
        this.MemberClicklistener = listener;
    }




    /**
     * The dialog is built once, on first call, and reused. Each call puts the passed adapter on the
     * member grid, so the sheet shows the members of the row that opened it.
     */
    private void showBottomSheetDialog(NewTyqMemberBottomAdapter adapter) {
        if (null == mBottomSheetDialog) {
            mBottomSheetDialog = new BottomSheetDialog(mContext);
            View bottomView = LayoutInflater.from(mContext).inflate(R.layout.new_tyq_qz_detail_bottom_sheet, null);
            RecyclerView memberRecycler = (RecyclerView) bottomView.findViewById(R.id.recycler_member_more);
            ImageView cancelBtn = (ImageView) bottomView.findViewById(R.id.bottom_sheet_cancel);
            // Dismiss only hides the sheet; the dialog and its inflated views stay in
            // mBottomSheetDialog for the next show.
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetDialog.dismiss();
                }
            });
            // The sheet lays members out in four columns.
            OwnGridLayoutManager memgr = new OwnGridLayoutManager(mContext,4);
            memberRecycler.setLayoutManager(memgr);
            if (null != adapter){
                memberRecycler.setAdapter(adapter);
            }
            mBottomSheetDialog.setContentView(bottomView);
        }
        ((RecyclerView) mBottomSheetDialog.findViewById(R.id.recycler_member_more)).setAdapter(adapter);
        mBottomSheetDialog.show();
    }

    /**
     * Replaces any earlier like listener; null stops forwarding, since the tap handler checks for
     * null.
     */
    public void setGzOnClickListener(NewTyqMainAdapter.gzOnClickListener listener) {
        this.Gzlistener = listener;
    }

    /**
     * Receives the tapped like view and that row's note bean; the adapter itself does not change
     * the like count or icon.
     */
    public interface gzOnClickListener{

        void gzOnClick(View view, TyqNoteListBean listBean);
    }

    public void setDeleteOnClickListner(deleteOnClickListner deleteOnClickListner) {
        this.deleteOnClickListner = deleteOnClickListner;
    }

    /**
     * Receives the tapped delete view and that row's note bean; removing the row is left to the
     * implementer.
     */
    public interface deleteOnClickListner{

        void deleteOnClick(View view, TyqNoteListBean listBean);
    }

    /**
     * Appends newData to mData and calls notifyDataSetChanged, which redraws every row, then also
     * posts a range insertion sized newData.size(); empty input adds nothing but still triggers
     * the full refresh.
     */
    @Override
    public void addData(@NonNull Collection<? extends NewTyqMainBean> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
        notifyItemRangeInserted(mData.size() + getHeaderLayoutCount(), newData.size());
    }

    /**
     * Round avatars with one head image for error, loading and missing URL; TyqNoteViewHolder
     * calls it just before binding the poster avatar so these options are set at that moment.
     */
    @Override
    public void setImageUtilsOption() {
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
        mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
        mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
    }

    /**
     * Type 1 row: the nested horizontal list shows item.myCircleBeen.
     */
    private class TyqMyCircleViewHolder extends BaseViewHolder {
        public RecyclerView mRecyclerView;

        public TyqMyCircleViewHolder(View view) {
            super(view);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_hot_circle);
        }

        /**
         * A new adapter and layout manager replace whatever the recycled view held; holder is the
         * same object the method is called on.
         */
        public void initData(TyqMyCircleViewHolder holder,NewTyqMainBean item){
            NewTyqMyCircleListAdapter myCircleListAdapter = new NewTyqMyCircleListAdapter(mContext);
            OwnLinearLayoutManager llm = new OwnLinearLayoutManager(mContext);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.mRecyclerView.setLayoutManager(llm);
            holder.mRecyclerView.setAdapter(myCircleListAdapter);
            myCircleListAdapter.setNewData(item.myCircleBeen);
        }
    }

    /**
     * Type 0 row: same layout as type 1, but the nested list shows item.hotCircleListBeen.
     */
    private class TyqHotCircleViewHolder extends BaseViewHolder {
        public RecyclerView mRecyclerView;

        public TyqHotCircleViewHolder(View view) {
            super(view);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_hot_circle);
        }

        public void initData(TyqHotCircleViewHolder holder,NewTyqMainBean item){
            NewTyqHotCircleListAdapter hotCircleListAdapter = new NewTyqHotCircleListAdapter(mContext);
            OwnLinearLayoutManager llm = new OwnLinearLayoutManager(mContext);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.mRecyclerView.setLayoutManager(llm);
            holder.mRecyclerView.setAdapter(hotCircleListAdapter);
            hotCircleListAdapter.setNewData(item.hotCircleListBeen);
        }
    }

    /**
     * Type 3 row: horizontal member strip, member count and a link that jumps to the related race,
     * team or institution.
     */
    private class TyqMemberViewHolder extends BaseViewHolder {
        public LinearLayout mMoreMemberLayout;
        public RecyclerView mRecyclerView;
        public TextView mMemberNum;
        public LinearLayout mJrgxssLayout;
        public TextView mJrgxssTv;

        public TyqMemberViewHolder(View view) {
            super(view);
            mMoreMemberLayout = (LinearLayout) view.findViewById(R.id.more_member);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_member);
            mMemberNum = (TextView) view.findViewById(R.id.qz_detail_num);
            mJrgxssLayout = (LinearLayout) view.findViewById(R.id.jrgxss);
            mJrgxssTv = (TextView) view.findViewById(R.id.jrgxss_tv);
        }

        public void initData(TyqMemberViewHolder holder,NewTyqMainBean item){
            NewTyqMemberAdapter memberAdapter = new NewTyqMemberAdapter(mContext);
            NewTyqMemberBottomAdapter memberBottomAdapter = new NewTyqMemberBottomAdapter(mContext);
            OwnLinearLayoutManager llm = new OwnLinearLayoutManager(mContext);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.mRecyclerView.setLayoutManager(llm);
            // Passed only if set at this moment; the strip and the sheet then report taps to the
            // same listener.
            if (null != MemberClicklistener) {
                memberAdapter.setOnMemberClickListener(MemberClicklistener);
                memberBottomAdapter.setOnMemberClickListener(MemberClicklistener);
            }
            holder.mRecyclerView.setAdapter(memberAdapter);
            memberAdapter.setNewData(item.newTyqMemberBeen);
            // Both adapters get the same member list, so the sheet lists the same members as the
            // strip.
            memberBottomAdapter.setNewData(item.newTyqMemberBeen);
            // The strip, the count and the more-members layout all open the shared sheet with this
            // row's bottom adapter.
            holder.mRecyclerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showBottomSheetDialog(memberBottomAdapter);
                }
            });
            // Appending "" makes a String, so setText uses the text overload rather than the int
            // resource id one.
            holder.mMemberNum.setText((item.member_num)+"");
            holder.mMemberNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showBottomSheetDialog(memberBottomAdapter);
                }
            });
            holder.mMoreMemberLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showBottomSheetDialog(memberBottomAdapter);
                }
            });
            // item.type picks the link: "1" opens a race screen, "2" a team or institution screen
            // by is_team, "3" hides it; any other value leaves the link's visibility and handler
            // as the recycled view had them.
            switch (item.type) {
                case "1":
                    holder.mJrgxssLayout.setVisibility(View.VISIBLE);
                    holder.mJrgxssTv.setText("进入该项赛事");
                    // mJrgxssLayout here is this holder's own field, the same view as
                    // holder.mJrgxssLayout because convert passes the holder to itself.
                    mJrgxssLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // is_special equal to "1" picks SpecialRaceInfoActivity; both targets
                            // get relation_id as a String extra under "id".
                            if (item.is_special.equals("1")){
                                Intent intent = new Intent(mContext, SpecialRaceInfoActivity.class);
                                intent.putExtra("id",item.relation_id+"");
                                mContext.startActivity(intent);
                            }else {
                                Intent intent = new Intent(mContext, RaceInfoActivity.class);
                                intent.putExtra("id",item.relation_id+"");
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    break;
                case "2":
                    holder.mJrgxssLayout.setVisibility(View.VISIBLE);
                    // Calling equals on the literal sends a null is_team to the institution
                    // branch.
                    if ("1".equals(item.is_team)){
                        holder.mJrgxssTv.setText("进入该球队");
                        mJrgxssLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                    Intent intent = new Intent(mContext, TeamInfoActivity.class);
                                    intent.putExtra("id",item.relation_id+"");
                                    mContext.startActivity(intent);
                            }
                        });
                    }else {
                        holder.mJrgxssTv.setText("进入该项机构");
                        mJrgxssLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                    Intent intent = new Intent(mContext, NewTyjgActivity.class);
                                    intent.putExtra("id",item.relation_id+"");
                                    mContext.startActivity(intent);
                            }
                        });
                    }
                    break;
                case "3":
                    // The label is set but the layout is hidden, so nothing from this case shows.
                    holder.mJrgxssLayout.setVisibility(View.GONE);
                    holder.mJrgxssTv.setText("进入该项爱好");
                    // 爱好信息
                    break;
                default:
                    break;
            }

            // Runs after the switch, so a zero relation_id hides the link even for types "1" and
            // "2".
            if (item.relation_id == 0) {
                holder.mJrgxssLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Type 2 row: poster avatar, name, time, source circle, text, image grid, counts, like and
     * delete controls.
     */
    private class TyqNoteViewHolder extends BaseViewHolder {

        public ImageView mCivAvator;
        public TextView mTyqListName;
        public TextView mTyqListTime;
        public TextView mTyqListFrom;
        public TextView mTyqListContent;
        public TextView mTyqListPl;
        public TextView mTyqListDz;
        public TextView mTyqListBrowser;
        public TextView mTyqListDelete;
        public NineGridImageView mTyqListRecyclerView;
        public TextView mTyqListAllContent;

        public TyqNoteViewHolder(View view) {
            super(view);
            mCivAvator = (ImageView) view.findViewById(R.id.civ_avator);
            mTyqListName = (TextView) view.findViewById(R.id.tyq_list_name);
            mTyqListTime = (TextView) view.findViewById(R.id.tyq_list_time);
            mTyqListFrom = (TextView) view.findViewById(R.id.tyq_list_from);
            mTyqListContent = (TextView) view.findViewById(R.id.tyq_list_content);
            mTyqListPl = (TextView) view.findViewById(R.id.tyq_list_xx);
            mTyqListDz = (TextView) view.findViewById(R.id.tyq_list_gz);
            mTyqListBrowser = (TextView) view.findViewById(R.id.tyq_list_browser);
            mTyqListDelete = (TextView) view.findViewById(R.id.tyq_delete);
            mTyqListRecyclerView = (NineGridImageView) view.findViewById(R.id.tyq_list_recyclerView);
            mTyqListAllContent = (TextView) view.findViewById(R.id.tyq_list_all_content);

        }

        public void initData(TyqNoteViewHolder holder ,NewTyqMainBean item) {
            // Every click handler below captures this row's bean and sends it on.
            final TyqNoteListBean listBean = item.tyqNoteListBean;
            setImageUtilsOption();
            // The avatar URL is the session's image base URL with the member's avatar path
            // appended.
            bindImg(holder.mCivAvator, UserSession.INSTANCE.getImageBaseUrl() + listBean.getMember_avator());
            holder.mTyqListName.setText(listBean.getMember_nickname());
            // ctime goes through DateUtil.getS2MsDateTime and is formatted as month, day, hour and
            // minute with a new SimpleDateFormat per bind, followed by a fixed suffix that
            // mTyqListFrom continues.
            holder.mTyqListTime.setText(DateUtil.timeStampFormat(new SimpleDateFormat("MM月dd日 HH:mm"), DateUtil.getS2MsDateTime(listBean.getCtime())) + " 来自");
            holder.mTyqListFrom.setText(listBean.getFrom_name());
            // A user with an empty session token goes to LoginActivity; otherwise
            // NewTyqQzDetailActivity opens with the bean serialized under "data".
            holder.mTyqListFrom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(UserSession.INSTANCE.getToken())){
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }else {
                        Intent intent = new Intent(mContext, NewTyqQzDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data",listBean);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }

                }
            });
            holder.mTyqListBrowser.setText(listBean.getBrowse_num());
            holder.mTyqListContent.setText(listBean.getContent());
            // long content shows the "full text" hint
            if (listBean.getContent().split("\\n").length > 8 || listBean.getContent().length() > 184) {
                // The hint shows above 8 pieces or 184 characters: 9 short lines give 9 pieces and
                // show it, one 100-character line gives 1 piece and hides it; split drops trailing
                // empty pieces, so trailing newlines don't count.
                holder.mTyqListAllContent.setVisibility(View.VISIBLE);
            } else {
                holder.mTyqListAllContent.setVisibility(View.GONE);
            }
            holder.mTyqListPl.setText(listBean.getComment_num());
            holder.mTyqListDz.setText(listBean.getSupport_num());
            // Any value other than 1 takes the unliked icon; setBounds is needed because
            // setCompoundDrawables draws with the drawable's own bounds, which otherwise are
            // empty.
            if (1 != listBean.getIs_support()) {
                Drawable gzdrawable = mContext.getResources().getDrawable(R.drawable.dianzan_normal);
                gzdrawable.setBounds(0, 0, gzdrawable.getMinimumWidth(), gzdrawable.getMinimumHeight());
                holder.mTyqListDz.setCompoundDrawables(gzdrawable, null, null, null);
            } else if (1 == listBean.getIs_support()) {
                Drawable gzdrawable = mContext.getResources().getDrawable(R.drawable.dianzan_pressed);
                gzdrawable.setBounds(0, 0, gzdrawable.getMinimumWidth(), gzdrawable.getMinimumHeight());
                holder.mTyqListDz.setCompoundDrawables(gzdrawable, null, null, null);
            }

            // A new grid adapter per bind; the grid is hidden for a null or empty image list,
            // otherwise it gets the list.
            NewTyqNoteItemAdapter newTyqNoteItemAdapter = new NewTyqNoteItemAdapter(mContext);
            holder.mTyqListRecyclerView.setAdapter(newTyqNoteItemAdapter);

            if (null == listBean.getImage_list() || listBean.getImage_list().size() == 0) {
                holder.mTyqListRecyclerView.setVisibility(View.GONE);
            }else {
                holder.mTyqListRecyclerView.setVisibility(View.VISIBLE);
                holder.mTyqListRecyclerView.setImagesData(item.tyqNoteListBean.getImage_list());
            }

            // Like taps only forward to Gzlistener; counts and icon are not changed here.
            holder.mTyqListDz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != Gzlistener) Gzlistener.gzOnClick(v,listBean);
                }
            });

            // Delete shows only when getIs_admin() is 1; its handler is attached either way.
            if (listBean.getIs_admin() == 1) {
                holder.mTyqListDelete.setVisibility(View.VISIBLE);
            } else {
                holder.mTyqListDelete.setVisibility(View.GONE);
            }

            holder.mTyqListDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != deleteOnClickListner) deleteOnClickListner.deleteOnClick(v,listBean);
                }
            });

            // The grid and the whole row share one login check and both open
            // NewTyqNoteDetailActivity with the bean under "data".
            holder.mTyqListRecyclerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(UserSession.INSTANCE.getToken())){
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }else {
                        Intent intent = new Intent(mContext, NewTyqNoteDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data",listBean);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(UserSession.INSTANCE.getToken())){
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }else {
                        Intent intent = new Intent(mContext, NewTyqNoteDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data",listBean);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            });

        }


    }
}
