/*
 * Lists teams using the ydzd_list_item layout. Each row has a bordered circular logo, the name, a
 * type and location line with fixed prefixes, a star rating from the team level and the member
 * count. convert reads the views through a plain holder class, and setImageUtilsOption adds the
 * border and the t1 fallback on top of the base settings.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MTeamBean;
import com.pelranex.dongbaofb.common.UserSession;

import io.techery.properratingbar.ProperRatingBar;

public class YdzdListAdapter extends MyBaseAdapter<MTeamBean, BaseViewHolder> {

	public YdzdListAdapter(Context ctx) {
		super(ctx, R.layout.ydzd_list_item);
	}

	@Override
	protected void convert(BaseViewHolder helper, MTeamBean item) {
		super.convert(helper, item);

		// ViewHolder here is a plain class over the row view. It only caches the lookups for this
		// bind.
		ViewHolder holder = new ViewHolder(helper.itemView);

		setImageUtilsOption();
		bindImg(holder.avator, UserSession.INSTANCE.getImageBaseUrl() + item.getImage());
		holder.name.setText(item.getName());
		holder.type.setText("类型：" + item.getCate_name());
		holder.addr.setText("地点：" + item.getTeam_area());
		// The level string is parsed to an int for the rating bar. For example, "3" gives 3, while
		// null or non-numeric text makes Integer.parseInt throw NumberFormatException.
		holder.score.setRating(Integer.parseInt(item.getLevel()));
		holder.zhandui.setText(item.getMember_num());
	}
	
	public class ViewHolder {

		public TextView name, type, addr, zhandui,zhanduiAll;
		public ProperRatingBar score;
		public ImageView avator;

		public ViewHolder(View v){
			avator = (ImageView) v.findViewById(R.id.civ_avator);
			name = (TextView) v.findViewById(R.id.name_tv);
			type = (TextView) v.findViewById(R.id.type_tv);
			addr = (TextView) v.findViewById(R.id.addr_tv);
			score = (ProperRatingBar) v.findViewById(R.id.prb_score);
			zhandui = (TextView) v.findViewById(R.id.yz_tv);
			zhanduiAll = (TextView) v.findViewById(R.id.yz_all_tv);
		}
	}

	/**
	 * The base settings are applied first, then overridden with a circular crop, a 6f border width
	 * and t1 as the error, placeholder and fallback image.
	 */
	@Override
	public void setImageUtilsOption() {
		super.setImageUtilsOption();

		mImageUtilsOption.isCircle = true;
		mImageUtilsOption.borderWidth = 6f;
		mImageUtilsOption.errorRes = R.drawable.t1;
		mImageUtilsOption.placeholderRes = R.drawable.t1;
		mImageUtilsOption.fallbackRes = R.drawable.t1;
	}
}
