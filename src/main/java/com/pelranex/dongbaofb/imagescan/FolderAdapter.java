/*
 * Binds each FolderInfo to a recycled grid cell and asks ImageLoader for the cover. A cached
 * bitmap is shown at once; otherwise a placeholder stays until the decode finishes. The cell's
 * ImageView carries the cover path as its tag, so the later callback finds the cell by tag and
 * leaves it alone if the cell now shows another folder.
 */
package com.pelranex.dongbaofb.imagescan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelranex.dongbaofb.R;

import java.util.List;

/**
 * The folders of local pictures in ImagescanActivity's grid: cover, name and picture count; covers load through
 * ImageLoader and are matched to their cell by the path tag.
 */
public class FolderAdapter extends BaseAdapter {
    private final Context context;
    private final List<FolderInfo> folders;
    private final GridView gridView;
    /**
     * Shared by all cells: each cell's image view reports its measured size here, and covers
     * requested before the first report are asked for at 0x0.
     */
    private final Point imageSize = new Point(0, 0);

    public FolderAdapter(Context context, List<FolderInfo> folders, GridView gridView) {
        this.context = context;
        this.folders = folders;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        // ImagescanActivity hands over null when no picture was found.
        return folders == null ? 0 : folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a newly inflated cell gets the measure listener; recycled cells keep the one set
        // when they were inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_group_item, parent, false);
            ((MyImageView) convertView.findViewById(R.id.group_image)).setOnMeasureListener(new MyImageView.OnMeasureListener() {
                @Override
                public void onMeasured(int width, int height) {
                    imageSize.set(width, height);
                }
            });
        }
        FolderInfo folder = folders.get(position);
        ((TextView) convertView.findViewById(R.id.group_title)).setText(folder.getFolderName());
        ((TextView) convertView.findViewById(R.id.group_count)).setText(String.valueOf(folder.getCount()));
        ImageView image = convertView.findViewById(R.id.group_image);
        // The tag must be set before loadImage, because the callback searches the grid by this
        // path.
        image.setTag(folder.getCover());
        Bitmap bitmap = ImageLoader.getInstance().loadImage(folder.getCover(), imageSize, new ImageLoader.ImageLoadCallback() {
            @Override
            public void onLoaded(Bitmap bitmap, String path) {
                // Searches the whole grid at callback time; null means no visible cell shows this
                // path any more, for example because the cell was recycled for another folder.
                ImageView view = gridView.findViewWithTag(path);
                if (bitmap != null && view != null) view.setImageBitmap(bitmap);
            }
        });
        // On a cache miss, the placeholder also replaces a recycled cell's old cover until the
        // callback arrives.
        if (bitmap != null) image.setImageBitmap(bitmap);
        else image.setImageResource(R.drawable.friends_sends_pictures_no);
        return convertView;
    }
}
