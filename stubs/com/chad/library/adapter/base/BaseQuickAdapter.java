// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter: binds rows through convert, item clicks, load-more paging, expandable rows.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.IExpandable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int LOADING_VIEW = 0x222;
    private static final int IDLE = 0, LOADING = 1, FAIL = 2, END = 3;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable, mNextLoadEnable, mLoading, mEndGone;
    private int mLoadStatus = IDLE;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    /**
     * The library throws if the adapter is bound a second time, while this stub just rebinds.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    @NonNull
    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = mLoadMoreEnable = true;
            mLoading = false;
            mLoadStatus = IDLE;
        }
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
    }

    /**
     * This is always 0 because the stub has no header views. The library counts a header row once
     * headers have been added, so every position shift in this file is a no-op here.
     */
    public int getHeaderLayoutCount() {
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /** Paging: when the footer row after the last item is bound, the listener is asked once for the next page. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        int old = getLoadMoreViewCount();
        mRequestLoadMoreListener = listener;
        mNextLoadEnable = mLoadMoreEnable = true;
        mLoading = false;
        mLoadStatus = IDLE;
        if (mRecyclerView == null) mRecyclerView = recyclerView;
        if (old != getLoadMoreViewCount()) notifyDataSetChanged();
    }

    public boolean isEnableLoadMore() {
        return mLoadMoreEnable;
    }

    public void setEnableLoadMore(boolean enable) {
        int old = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int now = getLoadMoreViewCount();
        if (old == 1 && now == 0) notifyItemRemoved(mData.size() + getHeaderLayoutCount());
        else if (old == 0 && now == 1) {
            mLoadStatus = IDLE;
            notifyItemInserted(mData.size() + getHeaderLayoutCount());
        }
    }

    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mNextLoadEnable = true;
        mLoadStatus = IDLE;
        notifyItemChanged(mData.size() + getHeaderLayoutCount());
    }

    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mNextLoadEnable = false;
        mEndGone = gone;
        mLoadStatus = END;
        if (gone) notifyItemRemoved(mData.size() + getHeaderLayoutCount());
        else notifyItemChanged(mData.size() + getHeaderLayoutCount());
    }

    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mLoadStatus = FAIL;
        notifyItemChanged(mData.size() + getHeaderLayoutCount());
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) return 0;
        return !mNextLoadEnable && mEndGone ? 0 : 1;
    }

    /**
     * The animate flag is ignored here, and ranges are always notified; the library calls
     * notifyDataSetChanged when it is false. A row that is not IExpandable throws
     * ClassCastException here, where the library does nothing. Sub-items that are already expanded
     * do not have their own children inserted.
     */
    public void expand(int position, boolean animate) {
        position -= getHeaderLayoutCount();
        IExpandable expandable = (IExpandable) mData.get(position);
        List<T> subItems = expandable.getSubItems();
        if (!expandable.isExpanded() && subItems != null) {
            mData.addAll(position + 1, subItems);
            notifyItemRangeInserted(position + 1 + getHeaderLayoutCount(), subItems.size());
        }
        expandable.setExpanded(true);
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    public void collapse(int position, boolean animate) {
        position -= getHeaderLayoutCount();
        int removed = collapseAt(position);
        notifyItemChanged(position + getHeaderLayoutCount());
        if (removed > 0) notifyItemRangeRemoved(position + 1 + getHeaderLayoutCount(), removed);
    }

    private int collapseAt(int position) {
        IExpandable expandable = (IExpandable) mData.get(position);
        List<?> subItems = expandable.isExpanded() ? expandable.getSubItems() : null;
        expandable.setExpanded(false);
        int removed = 0;
        while (subItems != null && position + 1 < mData.size() && subItems.contains(mData.get(position + 1))) {
            if (mData.get(position + 1) instanceof IExpandable) removed += collapseAt(position + 1);
            mData.remove(position + 1);
            removed++;
        }
        return removed;
    }

    @Override
    public int getItemCount() {
        // The count covers only the data rows and the load-more footer. The library also counts
        // header, footer and empty-view rows, which this stub lacks.
        return mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position >= mData.size() ? LOADING_VIEW : getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getLayoutResId(int viewType) {
        return mLayoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // The footer is a plain TextView built in code. The library inflates its LoadMoreView
        // layout, SimpleLoadMoreView by default.
        if (viewType == LOADING_VIEW) {
            TextView footer = new TextView(mContext);
            footer.setGravity(Gravity.CENTER);
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadStatus == FAIL) {
                        mLoadStatus = IDLE;
                        notifyItemChanged(mData.size() + getHeaderLayoutCount());
                    }
                }
            });
            return createBaseViewHolder(footer);
        }
        final K holder = createBaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutResId(viewType), parent, false));
        holder.adapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() != LOADING_VIEW) {
            convert(holder, getItem(position - getHeaderLayoutCount()));
            return;
        }
        ((TextView) holder.itemView).setText(mLoadStatus == FAIL ? "加载失败，点击重试" : mLoadStatus == END ? "没有更多了" : "正在加载...");
        if (mLoadStatus != IDLE || mLoading) return;
        mLoadStatus = LOADING;
        mLoading = true;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                if (mRequestLoadMoreListener != null) mRequestLoadMoreListener.onLoadMoreRequested();
            }
        };
        if (mRecyclerView != null) mRecyclerView.post(request);
        else request.run();
    }

    /** Makes the holder class the adapter names as K (an inner class gets the adapter as its outer instance). */
    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        for (Class<?> c = getClass(); c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (!(arg instanceof Class) || arg == BaseViewHolder.class || !BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) continue;
                Class<?> k = (Class<?>) arg;
                try {
                    boolean inner = k.isMemberClass() && !Modifier.isStatic(k.getModifiers());
                    Constructor<?> constructor = inner ? k.getDeclaredConstructor(k.getEnclosingClass(), View.class) : k.getDeclaredConstructor(View.class);
                    constructor.setAccessible(true);
                    return (K) (inner ? constructor.newInstance(this, view) : constructor.newInstance(view));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return (K) new BaseViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
