/*
 * Shows one folder's image paths, received in the "data" extra, as a grid of checkable thumbnails
 * and returns the checked paths. ImageAdapter binds each cell and restores its checkbox from
 * checkedStates. It keeps selectedPaths in selection order, caps them at nine and updates the
 * counter text. Tapping the counter finishes with result code 0, action "get" and the paths, or
 * shows a message when nothing is chosen. Thumbnails come from ImageLoader, sized by the last cell
 * measurement.
 */
package com.pelranex.dongbaofb.imagescan;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShowImageActivity extends BaseViewActivity {
	private GridView gridView;
	private ImageAdapter adapter;
	private List<String> imagePaths;
	protected LayoutInflater inflater;
	/**
	 * Shared by all cells and set by whichever MyImageView measured last. It stays 0 by 0 until
	 * the first measure pass, and the first loadImage calls receive that value.
	 */
	private Point imageSize = new Point(0, 0);
	/**
	 * Checked state by grid position, the source of truth for recycled cells; a missing key means
	 * unchecked.
	 */
	private HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
	/**
	 * Paths in the order they were checked, never more than nine.
	 */
	private List<String> selectedPaths = new ArrayList<String>();
	private TextView countText;

	@Override
	protected void initView() {
		setTitle("选择图片");
		inflater = LayoutInflater.from(this);
		gridView = (GridView) findViewById(R.id.child_grid);
		// 所选目录下的图片路径
		imagePaths = getIntent().getStringArrayListExtra("data");
		countText = findViewById(R.id.right_txt);
		adapter = new ImageAdapter();
		gridView.setAdapter(adapter);
		countText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(selectedPaths.size() > 0) {
					Intent intent = new Intent();
					intent.setAction("get");
					// The cast holds because selectedPaths is created as an ArrayList.
					intent.putStringArrayListExtra("data", (ArrayList<String>) selectedPaths);
					setResult(0, intent);
					finish();
				}else {
					showMessage("您未选择图片");
				}
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.show_image_activity;
	}
	
	class ImageAdapter extends BaseAdapter {
		public class ViewHolder {
			public MyImageView imageView;
			public CheckBox checkBox;
		}

		public ImageAdapter() {
			
		}

		@Override
		public int getCount() {
			return imagePaths.size();
		}

		@Override
		public Object getItem(int position) {
			return imagePaths.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			String path = imagePaths.get(position);
			final ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.grid_child_item, null);
				holder = new ViewHolder();
				holder.imageView = convertView.findViewById(R.id.child_image);
				holder.checkBox =  convertView.findViewById(R.id.child_checkbox);
				holder.imageView.setOnMeasureListener(new MyImageView.OnMeasureListener() {
					@Override
					public void onMeasured(int width, int height) {
						imageSize.set(width, height);
					}
				});
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				// Resets a recycled cell to the placeholder so its previous image is not shown
				// while this path loads.
				holder.imageView.setImageResource(R.drawable.friends_sends_pictures_no);
			}
			// The path tag tells the async callback and the checkbox listener which image this
			// cell currently shows.
			holder.imageView.setTag(path);
			holder.checkBox.setTag(path);
			// A new listener is attached before the setChecked below, so restoring the state fires
			// it. The equality check then returns early when the restored value matches
			// checkedStates. Example: position 4 is recorded true and a recycled box is unchecked;
			// setChecked(true) calls back with true, the map already says true, and the path is
			// not added twice.
			holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
					if (Boolean.valueOf(isChecked).equals(checkedStates.get(position))) {
						return;
					}
					if (isChecked) {
						// With nine already selected, the box is unchecked again. That re-enters
						// this listener with false, which removes nothing and records false.
						if(selectedPaths.size() < 9) {
							selectedPaths.add((String) buttonView.getTag());
							// Reached only on a new selection, because restoring true returned
							// above, so the animation plays when the user checks a box.
							if(!checkedStates.containsKey(position) || !checkedStates.get(position)) {
								playScaleAnimation(holder.checkBox);
							}
							checkedStates.put(position, isChecked);
						}else{
							buttonView.setChecked(false);
							showMessage("最多只能选九张");
						}
					} else {
						selectedPaths.remove(buttonView.getTag());
						checkedStates.put(position, false);
					}
					// Example: after three picks the counter reads (3/9).
					countText.setText("确定(" + selectedPaths.size() + "/9)");
				}
			});
			boolean isChecked = false;
			if(checkedStates.containsKey(position)) {
				isChecked = checkedStates.get(position);
			}
			holder.checkBox.setChecked(isChecked);
			
			Bitmap bitmap = ImageLoader.getInstance().loadImage(path, imageSize, new ImageLoader.ImageLoadCallback() {
					@Override
					public void onLoaded(Bitmap bitmap, String path) {
						// A cell recycled for another path carries a different tag, so a late
						// bitmap for an old path is not drawn into it.
						ImageView imageView = (ImageView) gridView.findViewWithTag(path);
						if(bitmap != null && imageView != null) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			// A non-null return is shown at once; otherwise the placeholder is set and the
			// callback above may replace it later.
			if(bitmap != null) {
				holder.imageView.setImageBitmap(bitmap);
			}else {
				holder.imageView.setImageResource(R.drawable.friends_sends_pictures_no);
			}
			return convertView;
		}

		/**
		* 选中时的缩放动画
		*/
		private void playScaleAnimation(View v) {
			// Scale grows from half size to 1.3 and settles back to 1.0 within 150 ms, a short
			// overshoot that ends at normal size.
			float[] vaules = new float[]{0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1.0f};
			AnimatorSet set = new AnimatorSet();
			set.playTogether(
			ObjectAnimator.ofFloat(v, "scaleX", vaules),
			ObjectAnimator.ofFloat(v, "scaleY", vaules)
			);
			set.setDuration(150);
			set.start();
		}
	}
}
