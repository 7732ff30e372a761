/*
 * Lets the user pick local images by first choosing a folder. A background thread queries
 * MediaStore for JPEG and PNG files and groups their paths by parent directory name in
 * folderImages. A message to a main-thread Handler then turns that map into FolderInfo entries for
 * the grid. Tapping a folder opens ShowImageActivity with that folder's paths, and a result with
 * action "get" is passed on to this screen's caller.
 */
package com.pelranex.dongbaofb.imagescan;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 以文件夹形式加载本地图片
 */
public class ImagescanActivity extends BaseViewActivity {
	private GridView gridView;
	private FolderAdapter adapter;
	/**
	 * Keyed by the directory's last path segment only, so images from two directories with the
	 * same name share one list. The loader thread writes it, and the main thread reads it once
	 * message 1 arrives.
	 */
	private HashMap<String, List<String>> folderImages = new HashMap<String, List<String>>();
	private List<FolderInfo> folders = new ArrayList<FolderInfo>();
	private ProgressDialog progressDialog;
	/**
	 * Created on the main thread while the activity is constructed, so handleMessage runs there
	 * and may touch views. The loader thread posts message 1 only after the scan has finished.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				progressDialog.dismiss();
				// Replaces the folder list as a whole; when no image matched it is null, and the
				// adapter receives that null.
				folders = buildFolderList(folderImages);
				adapter = new FolderAdapter(ImagescanActivity.this, folders
						, gridView);
				gridView.setAdapter(adapter);
			}
		};
	};
	
	@Override
	protected void beforeInitView() {
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// ShowImageActivity finishes with result code 0 and action "get" when the user confirms.
		// The chosen paths go unchanged to this screen's caller with the same code and action, so
		// the selection travels up two screens.
		if(resultCode == 0 && data != null && data.getAction().toString().equals("get")) {//从选择相册上来的intent
			Intent intent = new Intent();
			intent.setAction("get");
			intent.putStringArrayListExtra("data", data.getStringArrayListExtra("data"));
			setResult(0, intent);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void initView() {
		setTitle("选择图片");
		gridView = findViewById(R.id.main_grid);
		initPageData();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
				// Positions in folders map back to folderImages by name. The cast below holds
				// because every list in the map is built as an ArrayList.
				List<String> list = folderImages.get(folders.get(position).getFolderName());
				Intent intent = new Intent(ImagescanActivity.this, ShowImageActivity.class);
				intent.putStringArrayListExtra("data", (ArrayList<String>) list);
				// Uses request code 0; the reply arrives in onActivityResult.
				startActivityForResult(intent, 0);
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_imagescan_main;
	}

	/**
	* 在后台线程扫描外部存储中的jpeg/png图片，按所在目录分组
	**/
	private void initPageData() {
		// Without mounted external storage no scan runs, no dialog appears and the grid is left
		// without an adapter.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}
		progressDialog = ProgressDialog.show(this, null, "正在加载...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver = ImagescanActivity.this.getContentResolver();
				// Returns only JPEG and PNG rows, ordered by DATE_MODIFIED ascending, so each
				// folder's list begins with its least recently modified image.
				Cursor cursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or "
					+ MediaStore.Images.Media.MIME_TYPE + "=?", new String[] {"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
				while (cursor.moveToNext()) {
					String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					// The DATA column holds the file path, and the name of the parent directory
					// becomes the grouping key.
					File parentFile = new File(path).getParentFile();
					String folderName = parentFile.getName();//获取图片的目录名字
					if (!folderImages.containsKey(folderName)) {
						List<String> childList = new ArrayList<String>();
						childList.add(path);
						folderImages.put(folderName, childList);
					} else {
						List<String> list = folderImages.get(folderName);
						list.add(path);//添加新路径到目录路径列表中去
					}
				}
				cursor.close();
				// Signals the Handler only after the cursor is closed and the map is complete.
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	/**
	* 通过folderImages中的数据组装folders
	*/
	private List<FolderInfo> buildFolderList(HashMap<String, List<String>> images) {
		// Returns null rather than an empty list when nothing was found. For example, {"Camera":
		// [a, b, c]} gives one FolderInfo named Camera with count 3 and cover a. Folder order
		// follows HashMap iteration, not scan order.
		if (images.size() == 0)
			return null;
		List<FolderInfo> list = new ArrayList<FolderInfo>();
		Iterator<Map.Entry<String, List<String>>> iterator = images.entrySet().iterator();
		while(iterator.hasNext()) {
			FolderInfo folder = new FolderInfo();
			Map.Entry<String, List<String>> entry = iterator.next();
			String folderName = entry.getKey();
			List<String> images_ = entry.getValue();
			folder.setFolderName(folderName);
			folder.setCount(images_.size());
			folder.setCover(images_.get(0));
			list.add(folder);
		}
		return list;
	}
}
