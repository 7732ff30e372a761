/*
 * One grid adapter that serves many kinds of grids, chosen by the integer flag passed to the
 * constructor. The flag decides which list supplies the rows in getCount: file names, info beans
 * or members. It also decides which field getItem appends to the session image base URL, which
 * layout getView inflates, and which views get bound. getView caches the looked-up views in a
 * holder stored as the row's tag, so recycled rows skip findViewById. Before every image load,
 * bindImg resets the shared image options to a circular crop with the default head drawable.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.MemberBean;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.utils.GlideImageUtils;
import com.pelranex.dongbaofb.utils.ImageUtilsOption;

import java.util.List;

public class MyGridAdapter extends BaseAdapter {
    private List<MemberBean> members;
    private List<InfoBean> infos;
    private String[] files;
    private LayoutInflater mLayoutInflater;
    /**
     * Fixed at construction. It picks the data source, layout and binding for every row.
     */
    private int flag = 0;
    /**
     * Shared by all rows. It holds the holder from the most recent getView call, whichever
     * position that was.
     */
    MyGridViewHolder viewHolder;
    protected GlideImageUtils mGlideImageUtils;
    protected ImageUtilsOption mImageUtilsOption;

    public MyGridAdapter(List<MemberBean> members,  Context context, int flag, String[] files,List<InfoBean> beans) {
        super();
        this.members = members;
        this.files = files;
        this.flag = flag;
        this.infos = beans;
        // The inflater is only created when the context is non-null.
        if (context != null) {
            this.mLayoutInflater = LayoutInflater.from(context);
        }
        this.mGlideImageUtils = new GlideImageUtils(context);
        this.mImageUtilsOption = new ImageUtilsOption();
    }

    @Override
    public int getCount() {
        // The count comes from one source picked by the flag. A null source or an unlisted flag
        // gives 0. For example, flag 1 with three file names gives 3 rows, and flag 12 with a null
        // info list gives 0.
        int count = 0;
        switch (flag) {
            case 1:
                if (files != null) {
                    count = files.length;
                }
                break;
            case 12:
                if (infos != null) {
                    count = infos.size();
                }
                break;
            case 3:
            case 0:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 11:
            case 9:
            case 13:
                if (members != null) {
                    count = members.size();
                }
                break;
            default:
                break;
        }
        return count;
    }

    @Override
    public String getItem(int position) {
        // Builds the row's image URL as the session image base URL followed by a field picked by
        // the flag. That field is the info img_url for 12, the member avatar for 0, 3, 4, 6, 9,
        // 10, 11 and 13, the file name for 1, the member img_url for 2, 5 and 8, and the member
        // image for 7. For example, base B and avatar "a.png" give "Ba.png". Any other flag
        // returns an empty string.
        switch (flag) {
            case 12:
                return UserSession.INSTANCE.getImageBaseUrl() + infos.get(position).img_url;
            case 13:
            case 0:
            case 3:
            case 4:
            case 6:
            case 9:
            case 10:
            case 11:
                return UserSession.INSTANCE.getImageBaseUrl() + members.get(position).getAvator();
            case 1:
                return UserSession.INSTANCE.getImageBaseUrl() + files[position];
            case 5:
                return UserSession.INSTANCE.getImageBaseUrl() + members.get(position).getImg_url();
            case 8:
            case 2:
                return UserSession.INSTANCE.getImageBaseUrl() + members.get(position).getImg_url();
            case 7:
                return UserSession.INSTANCE.getImageBaseUrl() + members.get(position).getImage();
            default:
                return "";
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row's place in the list rather than its
        // content.
        return position;
    }

    public MemberBean getMember(int position) {
        // Reads the members list directly, whatever the flag is.
        return members.get(position);
    }

    public MyGridViewHolder getViewHolder() {
        // Returns the holder from the last getView call, which is not tied to any particular
        // position.
        return viewHolder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row inflates the layout for this flag and caches its views in a new holder. A
        // recycled row takes the holder back from its tag.
        if (convertView == null) {
            viewHolder = new MyGridViewHolder();
            // Each case fills only the holder fields its layout has, and fields used by other
            // flags stay null. The binding switch below reads only the fields filled for the same
            // flag.
            switch (flag) {
                case 13:
                    convertView = this.mLayoutInflater.inflate(R.layout.grid_admin, parent, false);
                    viewHolder.member_number = (TextView) convertView.findViewById(R.id.position);
                    viewHolder.member_nickname = (TextView) convertView.findViewById(R.id.realname);
                    viewHolder.member_avator = (ImageView) convertView.findViewById(R.id.member_avator);
                    break;
                case 12:
                    convertView = mLayoutInflater.inflate(R.layout.ydzd_fragment_item_two_honor, parent, false);
                    viewHolder.image = (ImageView) convertView.findViewById(R.id.honor_img);
                    // For flag 12, member_number and member_nickname point at the honor name and
                    // level views. Binding hides the name view and never sets the level text.
                    viewHolder.member_number = (TextView) convertView.findViewById(R.id.honor_name);
                    viewHolder.member_nickname = (TextView) convertView.findViewById(R.id.honor_level);
                    break;
                case 4:
                    convertView = this.mLayoutInflater.inflate(R.layout.grid_star, parent, false);
                    viewHolder.member_number = (TextView) convertView.findViewById(R.id.star_worth);
                    viewHolder.member_nickname = (TextView) convertView.findViewById(R.id.star_nickname);
                    viewHolder.member_avator = (ImageView) convertView.findViewById(R.id.star_avator);
                    break;
                case 8:
                    convertView = this.mLayoutInflater.inflate(R.layout.gridview_video, parent, false);
                    viewHolder.imageView1 = (ImageView) convertView.findViewById(R.id.image);
                    break;
                case 5:
                case 2:
                    convertView = this.mLayoutInflater.inflate(R.layout.gridview_item_two, parent, false);
                    viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
                    viewHolder.text = (TextView) convertView.findViewById(R.id.text);
                    break;
                case 1:
                    convertView = this.mLayoutInflater.inflate(R.layout.gridview_item, parent, false);
                    viewHolder.imageView1 = (ImageView) convertView.findViewById(R.id.album_image);
                    break;
                case 3:
                case 6:
                case 10:
                case 11:
                    convertView = this.mLayoutInflater.inflate(R.layout.grid_member, parent, false);
                    viewHolder.member_tag = (ImageView) convertView.findViewById(R.id.member_tag);
                    viewHolder.member_number = (TextView) convertView.findViewById(R.id.member_number);
                    viewHolder.member_nickname = (TextView) convertView.findViewById(R.id.member_nickname);
                    viewHolder.member_avator = (ImageView) convertView.findViewById(R.id.member_avator);
                    viewHolder.member_area = (TextView) convertView.findViewById(R.id.member_area);
                    break;
                case 0:
                case 7:
                    convertView = this.mLayoutInflater.inflate(R.layout.gridview_item_round, parent, false);
                    viewHolder.imageView = (ImageView) convertView.findViewById(R.id.album_image);
                    break;
                case 9:
                    convertView = this.mLayoutInflater.inflate(R.layout.gridview_items, parent, false);
                    viewHolder.imageView = (ImageView) convertView.findViewById(R.id.album_image);
                    break;
                default:
                    break;
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyGridViewHolder) convertView.getTag();
        }
        // Every flag the binding switch handles loads this URL into exactly one image view.
        String url = getItem(position);
        switch (flag) {
            case 13:
                bindImg(viewHolder.member_avator, url);
                // Flag 13 shows the member's real name and position next to the avatar.
                viewHolder.member_nickname.setText(members.get(position).getRealname());
                viewHolder.member_number.setText(members.get(position).getPosition());
                break;
            case 12:
                // Flag 12 reads the info list only through getItem, so the row shows just the
                // image.
                viewHolder.member_number.setVisibility(View.GONE);
                bindImg(viewHolder.image, url);
                break;
            case 8:
                bindImg(viewHolder.imageView1, url);
                break;
            case 5:
            case 2:
                bindImg(viewHolder.image, url);
                // Flags 2 and 5 show the member name under the image.
                viewHolder.text.setText(members.get(position).getName());
                break;
            case 1:
                bindImg(viewHolder.imageView1, url);
                break;
            case 3:
            case 11:
                bindImg(viewHolder.member_avator, url);
                // Only flag 3 shows a status marker: status "2" gets the green one and "4" the red
                // one. Any other status hides the marker.
                if (flag == 3) {
                    if (members.get(position).getStatus() != null && members.get(position).getStatus().equals("2")) {
                        viewHolder.member_tag.setVisibility(View.VISIBLE);
                        viewHolder.member_tag.setImageResource(R.drawable.green_qi);
                    } else if (members.get(position).getStatus() != null && members.get(position).getStatus().equals("4")) {
                        viewHolder.member_tag.setImageResource(R.drawable.red_qi);
                        viewHolder.member_tag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.member_tag.setVisibility(View.INVISIBLE);
                    }
                }
                // Flags 3 and 11 both show area, real name and number, whatever happened with the
                // marker above.
                viewHolder.member_area.setText(members.get(position).getArea());
                viewHolder.member_nickname.setText(members.get(position).getRealname());
                viewHolder.member_number.setText(members.get(position).getNumber());
                break;
            case 7:
            case 0:
                bindImg(viewHolder.imageView, url);
                break;
            case 10:
                bindImg(viewHolder.member_avator, url);
                // For flag 10 the marker is always hidden, and the nickname is shown instead of
                // the real name.
                viewHolder.member_tag.setVisibility(View.INVISIBLE);
                viewHolder.member_nickname.setText(members.get(position).getNickname());
                // The number is only set when it is non-null. A null number clears the text.
                if(null != members.get(position).getNumber()){
                    viewHolder.member_number.setText(members.get(position).getNumber());
                } else {
                    viewHolder.member_number.setText("");
                }
                break;
            case 6:
                bindImg(viewHolder.member_avator, url);
                // Only position 0 makes the tag visible. Other positions hide it.
                if (position == 0) {
                    viewHolder.member_tag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.member_tag.setVisibility(View.INVISIBLE);
                }
                viewHolder.member_nickname.setText(members.get(position).getNickname());
                // Flag 6 removes the number view from the layout, so only the avatar and nickname
                // remain.
                viewHolder.member_number.setVisibility(View.GONE);
                break;
            case 9:
                bindImg(viewHolder.imageView, url);
                break;
            case 4:
                bindImg(viewHolder.member_avator, url);
                viewHolder.member_nickname.setText(members.get(position).getNickname());
                // Flag 4 puts the member's worth into the number view.
                viewHolder.member_number.setText(members.get(position).getWorth());
                break;
        }
        return convertView;
    }

    protected void bindImg(ImageView imageView, String url) {
        // The option reset runs before every load. So every image in this grid loads circular with
        // the default head drawable as placeholder, error and fallback, whatever was set on the
        // options before.
        this.setImageUtilsOption();
        this.mGlideImageUtils.bindImg(imageView, url, this.mImageUtilsOption);
    }

    public void setImageUtilsOption() {
        // Changes the single shared option object in place. Because bindImg calls this before each
        // load, any other change to mImageUtilsOption is overwritten by the next load.
        this.mImageUtilsOption.isCircle = true;
        this.mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
        this.mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
        this.mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
    }

    /**
     * A plain cache of views. Each flag fills a different subset of these fields.
     */
    private static class MyGridViewHolder {
        ImageView imageView;
        ImageView imageView1;
        ImageView member_avator;
        TextView member_nickname;
        TextView member_number;
        TextView member_area;
        private ImageView member_tag;
        private ImageView image;
        private TextView text;
    }
}
