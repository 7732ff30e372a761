/*
 * Substitutes grid for a schedule: six columns showing only members whose position is "6", plus a
 * substitution counter line. Before the race starts, the grid is padded with position "0"
 * placeholders up to 12 cells. After the start only real members show, and tapping a member
 * toggles one gray highlight. Any member tap is also reported to the ItemClickListener with the
 * fixed position 6 and the member's mid. setIsRaceStart and setNewData share the stored members
 * list, so changing the flag rebuilds the grid from the last data given.
 */
package com.pelranex.dongbaofb.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.ScheduleTbmdAdapter;
import com.pelranex.dongbaofb.bean.ScheduleMemberSetChangeMemberBean;
import com.pelranex.dongbaofb.ui.widget.OwnGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ScheduleTbmd extends FrameLayout {
    private RecyclerView recyclerView;
    private TextView changeCountText;
    private ScheduleTbmdAdapter adapter;
    /**
     * Parent row of the highlighted member view, or null; at most one is highlighted at a time.
     */
    private View selectedItemView;
    private ItemClickListener itemClickListener;
    private boolean raceStarted = false;
    /**
     * The caller's list itself, not a copy; later changes the caller makes to it show up on the
     * next setIsRaceStart.
     */
    private List<ScheduleMemberSetChangeMemberBean> members = new ArrayList<>();
    private Context context;

    public ScheduleTbmd(Context context) {
        this(context, null);
    }

    public ScheduleTbmd(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScheduleTbmd(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.schedule_tbmd, null);
        bindViews(view);
        addView(view);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.tbmd);
        changeCountText = view.findViewById(R.id.change_count);
        recyclerView.setLayoutManager(new OwnGridLayoutManager(context, 6));
        // Initial "0/0" shows without the label that setChangeCount adds.
        changeCountText.setText(Html.fromHtml("<font color='#FA4A1B'>" + "0" + "</font>/" + "0"));
        adapter = new ScheduleTbmdAdapter();
        adapter.bindToRecyclerView(recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the member child view count; other children are ignored.
                if (view.getId() == R.id.member) {
                    if (raceStarted) {
                        // With a highlight already set, tapping a different member changes
                        // nothing; only tapping the highlighted one clears it.
                        if (selectedItemView == null) {
                            selectedItemView = (ViewGroup) view.getParent();
                            selectedItemView.setBackgroundResource(R.color.gray30);
                        } else if (selectedItemView == (ViewGroup) view.getParent()) {
                            selectedItemView.setBackgroundResource(R.color.transparent);
                            selectedItemView = null;
                        }
                    }

                    // The listener is notified whether or not the race has started or the
                    // highlight changed, and only when the adapter has an item at that position.
                    if (itemClickListener != null && ScheduleTbmd.this.adapter.getItem(position) != null) {
                        itemClickListener.onItemClick((TextView) view, 6, ScheduleTbmd.this.adapter.getItem(position).getMid());
                    }
                }
            }
        });
    }

    public void clearSelection() {
        if (selectedItemView != null) {
            selectedItemView.setBackgroundResource(R.color.transparent);
            selectedItemView = null;
        }
    }

    /**
     * Resets the grid to 12 position "0" placeholders without touching the stored members.
     */
    private void fillPlaceholders() {
        List<ScheduleMemberSetChangeMemberBean> datas = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            ScheduleMemberSetChangeMemberBean bean = new ScheduleMemberSetChangeMemberBean();
            bean.setPosition("0");
            datas.add(bean);
        }
        adapter.setNewData(datas);
    }

    public void setChangeCount(String count, String total) {
        changeCountText.setText(Html.fromHtml("换人次数：<font color='#FA4A1B'>" + count + "</font>/" + total));
    }

    /**
     * Filters to position "6". Before the start the list is padded to 12, e.g. 8 matching members
     * give 4 placeholders. After the start it stays at 8, and more than 12 members are never
     * trimmed.
     */
    public void setNewData(List<ScheduleMemberSetChangeMemberBean> members) {
        this.members = members;
        List<ScheduleMemberSetChangeMemberBean> temp = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            if ("6".equals(members.get(i).getPosition())) {
                temp.add(members.get(i));
            }
        }
        if (!raceStarted && temp.size() < 12) {
            int num = 12 - temp.size();
            for (int i = 0; i < num; i++) {
                ScheduleMemberSetChangeMemberBean member = new ScheduleMemberSetChangeMemberBean();
                member.setPosition("0");
                temp.add(member);
            }
        }
        adapter.setNewData(temp);
    }

    public void setIsRaceStart(boolean started) {
        // Stores the new flag first, then rebuilds the grid from the stored members so padding
        // follows the new state.
        this.raceStarted = started;
        setNewData(this.members);
    }

    /**
     * position is always 6 from this view, the same code used to filter members.
     */
    public interface ItemClickListener {
        void onItemClick(TextView roleTextView, int position, String mid);
    }
}
