// Stand-in for NineGridImageView: lays out up to nine images in a grid (one large, four in two columns, else three columns) and lets the adapter fill and handle each.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NineGridImageView<T> extends ViewGroup {
    private final int mGap;
    private NineGridImageViewAdapter<T> mAdapter;
    private List<T> mImgDataList;
    private int mColumns = 1;
    private int mCellSize;

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is always 4 dp here, while the library reads its imgGap attribute.
        mGap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    /**
     * A null list throws at lists.size() and an empty one leaves a visible view of zero height,
     * while the library hides the view when the list is null or empty.
     */
    public void setImagesData(List<T> lists) {
        mImgDataList = lists;
        removeAllViews();
        int count = Math.min(9, lists.size());
        mColumns = count == 1 ? 1 : count == 4 ? 2 : 3;
        for (int i = 0; i < count; i++) {
            final int index = i;
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.onItemImageClick(getContext(), imageView, index, mImgDataList);
                }
            });
            addView(imageView);
            mAdapter.onDisplayImage(getContext(), imageView, lists.get(i));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int space = width - getPaddingLeft() - getPaddingRight();
        mCellSize = getChildCount() == 1 ? (space - mGap) * 2 / 3 : (space - 2 * mGap) / 3;
        int rows = (getChildCount() + mColumns - 1) / mColumns;
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(mCellSize, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(cellSpec, cellSpec);
        int height = rows == 0 ? 0 : rows * mCellSize + (rows - 1) * mGap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % mColumns) * (mCellSize + mGap);
            int top = getPaddingTop() + (i / mColumns) * (mCellSize + mGap);
            getChildAt(i).layout(left, top, left + mCellSize, top + mCellSize);
        }
    }
}
