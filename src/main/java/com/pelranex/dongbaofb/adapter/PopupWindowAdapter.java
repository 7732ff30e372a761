/*
 * A plain RecyclerView adapter over a list of strings, used for pop-up choices. Each row shows one
 * string, and a tap passes that string and its current position to an optional listener.
 */
package com.pelranex.dongbaofb.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.pelranex.dongbaofb.R;

/**
 * The rows of PopupWindowUtils' list: one text each; a tap reports the text and its position.
 */
public class PopupWindowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    private List<String> data = new ArrayList<>();
    private onItemClickListener listener;

    public void setData(List<String> data) {
        // Keeps the caller's list rather than a copy; later changes to that list show only after
        // another notify.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to hold
        // the inflated row.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.popupwindow_list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.text_item)).setText(data.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not bind time, so it is still right after the
                // rows shift. Taps that arrive while the position is NO_POSITION are dropped.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) listener.onItemClick(data.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The lower-case name is used as it stands by callers.
     */
    public interface onItemClickListener {
        void onItemClick(String data, int position);
    }
}
