/*
 * A plain BaseAdapter for a grid that shows the name of each CaseSportBean in one TextView per
 * cell. It keeps the list reference it was given, so Delete and Update change the caller's list as
 * well. getView reuses convert views through a tag holder and also stores the most recently bound
 * holder in the viewHolder field.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.CaseSportBean;

import java.util.List;

public class CateGridAdapter extends BaseAdapter {

    private List<CaseSportBean> members;

    private LayoutInflater mLayoutInflater;

    MyGridViewHolder viewHolder;

    public CateGridAdapter(List<CaseSportBean> members, Context context) {
        this.members = members;
        // A null context leaves mLayoutInflater null, so getView can only inflate cells when a
        // context was supplied.
        if (context != null) {
            this.mLayoutInflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells. The other methods still read members directly.
        return members == null ? 0 : members.size();
    }

    @Override
    public String getItem(int position) {
        // The item for a cell is only its name string, not the bean.
        return members.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public CaseSportBean getMember(int positon) {
        return members.get(positon);
    }

    /**
     * remove(Object) removes the first element equal to the bean at that index. An index out of
     * range throws before anything is removed.
     */
    public CaseSportBean Delete(int positon) {
        CaseSportBean member = getMember(positon);
        members.remove(member);
        notifyDataSetChanged();
        return member;
    }

    /**
     * The stored list is cleared before the copy. If mlist is that same list, clearing empties it
     * and nothing is copied back.
     */
    public void Update(List<CaseSportBean> mlist) {
        members.clear();
        notifyDataSetChanged();
        for (int i = 0; i < mlist.size(); i++) {
            members.add(mlist.get(i));
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the holder from the latest getView call, whichever position that was.
     */
    public MyGridViewHolder getViewHolder() {
        return viewHolder;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            viewHolder = new MyGridViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.gridview_cate, parent, false);
            // This field holds the cell's TextView (album_image), which shows the name.
            viewHolder.imageView = (TextView) convertView.findViewById(R.id.album_image);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyGridViewHolder) convertView.getTag();
        }

        String bean = getItem(position);
        viewHolder.imageView.setText(bean);
        return convertView;
    }

    private static class MyGridViewHolder {
        TextView imageView;
    }
}
