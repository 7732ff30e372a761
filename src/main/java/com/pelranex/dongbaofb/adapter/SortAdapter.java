/*
 * Backs a letter-indexed contact list in which each row shows a user's real name and circular
 * avatar. The first row of each sort-letter group also shows the letter as a header. Sections are
 * keyed by the character code of the first sort letter, and the header check maps a row to its
 * section and back to that section's first row. Rows are reused through a holder stored in the
 * view's tag, and updateListView swaps the backing list and refreshes.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.UserBean;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.utils.GlideImageUtils;
import com.pelranex.dongbaofb.utils.ImageUtilsOption;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private List<UserBean> list = null;
    private Context mContext;
    protected GlideImageUtils mGlideImageUtils;
    protected ImageUtilsOption mImageUtilsOption;

    public SortAdapter(Context mContext, List<UserBean> list) {
        this.mContext = mContext;
        this.list = list;
        mGlideImageUtils = new GlideImageUtils(mContext);
        mImageUtilsOption = new ImageUtilsOption();
    }

    /**
     * The list is kept by reference, not copied, so later changes to it appear on the next redraw.
     */
    public void updateListView(List<UserBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public UserBean getItem(int position) {
        return this.list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup arg2) {
        View view2;
        ViewHolder viewHolder = null;
        UserBean mContent = list.get(position);
        // A fresh row is inflated and its views cached in the tag, while a reused row takes the
        // holder back from its tag, so every row must use the same layout.
        if (view == null) {
            viewHolder = new ViewHolder();
            view2 = LayoutInflater.from(this.mContext).inflate(R.layout.sort_item, null);
            viewHolder.tvTitle = (TextView) view2.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view2.findViewById(R.id.catalog);
            viewHolder.head = (ImageView) view2.findViewById(R.id.head);
            view2.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
            view2 = view;
        }
        // Worked case: with sort letters A, A, B, row 1 maps to section 65, whose first row is 0,
        // so its header hides; row 2 maps to 66, first found at row 2, so its header shows. Only
        // the first row carrying a letter gets a header, so the list should be grouped by letter.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        bindImg(viewHolder.head, UserSession.INSTANCE.getImageBaseUrl() + list.get(position).getAvator());
        viewHolder.tvTitle.setText(this.list.get(position).getRealname());
        return view2;
    }


    public int getSectionForPosition(int position) {
        // Each item needs a non-empty sort-letter string; the section is the char code of its
        // first character, so "B" gives 66.
        return list.get(position).getSortLetters().charAt(0);
    }

    public int getPositionForSection(int section) {
        // Scans from the top and returns the first row whose upper-cased first letter equals the
        // section code, or -1 when no row matches.
        int i = 0;
        while (i < getCount()) {
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
            i++;
        }
        return -1;
    }


    public Object[] getSections() {
        return null;
    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        ImageView head;
    }

    /**
     * Resets the options before each load so every avatar uses the round head settings.
     */
    protected void bindImg(ImageView view, String url) {
        setImageUtilsOption();
        mGlideImageUtils.bindImg(view, url, mImageUtilsOption);
    }

    public void setImageUtilsOption() {
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
        mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
        mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
    }
}
