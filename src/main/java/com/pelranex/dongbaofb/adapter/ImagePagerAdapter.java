/*
 * Supplies full-size ImageViews for a banner from either a list of image URLs or a list of
 * RaceBean ads. If images is non-null it decides both the count and the picture source, and ads
 * are used only for click handling. With the infinite loop on, getCount reports Integer.MAX_VALUE
 * and getPosition wraps positions modulo size onto the real list. Clicking an ad opens its
 * url_link through TeamNavigator when race_id is "0"; otherwise it starts RaceInfoActivity with
 * the ad's id.
 */
package com.pelranex.dongbaofb.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.RaceBean;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.ui.race.activity.RaceInfoActivity;
import com.pelranex.dongbaofb.utils.GlideImageUtils;
import com.pelranex.dongbaofb.utils.ImageUtilsOption;

import java.util.List;

public class ImagePagerAdapter extends BaseAdapter {
	private List<RaceBean> ads;
	private List<String> images;
	private boolean isInfiniteLoop;
	private int size;
	private GlideImageUtils mGlideImageUtils;
	private ImageUtilsOption mImageUtilsOption;
	private Context context;
	public ImagePagerAdapter(Context context, List<RaceBean> ads, List<String> images) {
		this.context = context;
		this.ads = ads;
		this.images = images;
		if (ads!=null){
			// When both lists are given, the images size set next overwrites this. If both are
			// null, size stays 0.
			size=ads.size();
		}
		if (images!=null){
			size=images.size();
		}
		// The loop is off by default. setInfiniteLoop returns this so it can be chained after the
		// constructor.
		this.isInfiniteLoop = false;
		mGlideImageUtils = new GlideImageUtils(context);
		mImageUtilsOption = new ImageUtilsOption();
	}

	@Override
	public int getCount() {
		// Infinite loop
		return isInfiniteLoop ? Integer.MAX_VALUE : size;
	}

	/**
	 * get position
	 */
	private int getPosition(int position) {
		// For example, with size 3 and the loop on, position 7 maps to 1. With size 0 and the loop
		// on, the modulo throws ArithmeticException.
		return isInfiniteLoop ? position % size : position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup container) {
		ViewHolder holder;
		// A new ImageView and holder are built only when there is no view to recycle. A recycled
		// view gets its holder back from the tag.
		if (view == null) {
			holder = new ViewHolder();
			view = holder.imageView = new ImageView(context);
			holder.imageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// The tag is keyed by the app_name resource id, which is the same key read back in the
			// else branch.
			view.setTag(R.string.app_name, holder);
		} else {
			holder = (ViewHolder) view.getTag(R.string.app_name);
		}
		if (images!=null) {
			bindImg(holder.imageView, images.get(getPosition(position)));
		}else {
			// An ad's picture path is appended to a fixed host string instead of a base URL from
			// the session.
			bindImg(holder.imageView, "http://admin.example/"+ads.get(getPosition(position)).getAd_link());
		}
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks do nothing unless ads were supplied. An image-only banner has no click
				// behaviour.
				if (ImagePagerAdapter.this.ads!=null){
					// race_id must be non-null here, because equals is called on it directly.
					if(ImagePagerAdapter.this.ads.get(getPosition(position)).getRace_id().equals("0")){
						// The context is cast to Activity, so this adapter must be built with an
						// Activity for this branch to work.
						TeamNavigator.openUrl(ImagePagerAdapter.this.ads.get(getPosition(position)).getUrl_link(),0,(Activity) context);
					}else {
						Intent intent = new Intent();
						intent.setClass(context, RaceInfoActivity.class);
						intent.putExtra("id",ImagePagerAdapter.this.ads.get(getPosition(position)).getId());
						// Starting an activity from the stored context without a new-task flag
						// requires that context to be an Activity.
						context.startActivity(intent);
					}
				}
			}
		});
		return view;
	}



	private static class ViewHolder {

		ImageView imageView;
	}

	/**
	 * @return the isInfiniteLoop
	 */
	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	/**
	 * @param isInfiniteLoop the isInfiniteLoop to set
	 */
	public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a data element, and getItemId does the same.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The options are refilled before each load because one ImageUtilsOption instance is shared by
	 * every view.
	 */
	private void bindImg(ImageView img, String path) {
		setImageUtilsOption();
		mGlideImageUtils.bindImg(img, path, mImageUtilsOption);
	}

	/**
	 * Only the three fallback drawables are set. isCircle and the other fields keep the values
	 * ImageUtilsOption was created with.
	 */
	public void setImageUtilsOption() {
		mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
		mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
		mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
	}
}
