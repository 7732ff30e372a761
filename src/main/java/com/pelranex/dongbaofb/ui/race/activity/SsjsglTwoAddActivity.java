/*
 * Lets the user pick up to nine local images, preview them in a grid, remove any of them with a
 * tap, and attach them to an institution, a team or a race. Submitting uploads the picked files
 * one at a time through uploadImages, which collects each returned URL into a comma-separated
 * string. After the last upload, submitImages posts that string with the owner id to the add
 * endpoint chosen by the flags. On success it sets result code 1 with action "refresh" and
 * finishes, which tells the list screen to reload. selectedMedia, the gallery picker and onChange
 * are inherited from BaseViewActivity.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.PicUrlBean;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.imagescan.MyImageView;
import com.pelranex.dongbaofb.imagescan.ImageLoader;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

public class SsjsglTwoAddActivity extends BaseViewActivity {

    private LinearLayout container;
    private GridView gridView;

    /**
     * Shared target size for thumbnail loads. It stays 0x0 until some grid image reports its
     * measured size; after that, every load uses the last size measured.
     */
    private Point imageSize = new Point(0, 0);

    private PicGridAdapter picAdapter;

    /**
     * Position in selectedMedia of the file being uploaded in the current chain.
     */
    private int uploadIndex;
    /**
     * Accumulates the returned URLs, each followed by a comma; submitImages drops the final comma.
     */
    private String imageUrls = "";

    private String id,title;
    private Boolean isYdjg = false, isYdzd = false;
    /**
     * When this is true, the next uploadImages call starts a fresh batch. It is set again after
     * the last upload succeeds or an upload fails.
     */
    private boolean firstUpload = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ssjsgl_two_add;
    }

    @Override
    protected void beforeInitView() {
        isYdjg = getIntent().getBooleanExtra("is_ydjg", false);
        isYdzd = getIntent().getBooleanExtra("is_ydzd", false);
        title=getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.ssjsgl));
        setRightText(getResources().getString(R.string.tj), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing picked, submitting only shows a message, so the upload chain always
                // starts with at least one image.
                if (selectedMedia.size()>0) {
                    uploadImages();
                }else {
                    showMessage("您未选择图片");
                }
            }
        });
        container = (LinearLayout) findViewById(R.id.linear);
        gridView = (GridView)findViewById(R.id.child_grid);
        picAdapter = new PicGridAdapter();
        gridView.setAdapter(picAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SsjsglTwoAddActivity.this);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // position is final, so the dialog removes the item that was tapped.
                        // Because the adapter reads selectedMedia directly, notifying it is enough
                        // to redraw the grid.
                        selectedMedia.remove(position);
                        picAdapter.notifyDataSetChanged();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setMessage("确定删除这张图片吗？");
                builder.create().show();
            }
        });
        // Replaces the default title set above only when the caller passed a non-empty title.
        if(!title.equals("")){
            setTitle(title);
        }

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A size above 8 means nine are already picked, so the gallery is not opened. For
                // example, with 9 selected a tap only shows the limit message, while with 8
                // selected it opens the picker.
                if (selectedMedia.size()>8){
                    showMessage("最多只能选9张");
                }else {
                    initPageData();
                }

            }
        });
    }

    private void initPageData() {
        openGallery2();
    }

    @Override
    protected void resetPictureConfig() {
        super.resetPictureConfig();
        // Applied after the base reset, so every reset keeps this selection mode.
        pictureConfig.selectionMode = 2;
    }

    @Override
    public void onChange(List<LocalMedia> medias) {
        super.onChange(medias);
        // The adapter holds no copy of the list, so after the base class handles the new selection
        // it only needs a refresh.
        picAdapter.notifyDataSetChanged();
    }


    private void uploadImages() {

        // On each recursive call the increment advances to the next file. On the first call of a
        // batch it is undone at once by resetting to 0 and clearing imageUrls. With three images
        // the chain uploads indices 0, 1 and 2.
        uploadIndex++;
        if (firstUpload) {
            uploadIndex = 0;
            imageUrls = "";
            firstUpload = false;
        }


        if (selectedMedia.size() > 0) {
            NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
                @Override
                public void onNetStart() {

                }

                @Override
                public void onLoadNoData() {
                    // Resetting firstUpload on failure means the next submit restarts from the
                    // first image with an empty URL string, so earlier files are uploaded again.
                    firstUpload = true;
                    dismissLoading();
                    showEmptyView();
                }

                @Override
                public void onLoadError(String error) {
                    firstUpload = true;
                    dismissLoading();
                }

                @Override
                public void addDisposable(Disposable disposable) {
                    addViewDisposable(disposable);
                }

                @Override
                public void onLoadSuccess(Object basebean) {
                    PicUrlBean bean = (PicUrlBean) basebean;
                    imageUrls += bean.getUrl() + ",";
                    // The last index ends the chain. With three images, the success for index 2
                    // leaves imageUrls as "a,b,c," and calls submitImages. Earlier successes call
                    // uploadImages again, which increments the index.
                    if (uploadIndex == (selectedMedia.size() - 1)) {
                        firstUpload = true;
                        submitImages();
                    } else {
                        uploadImages();
                    }
                }

            };

            resetNetOption();
            // Uploads the compressed file, the same one shown as the thumbnail in the grid.
            netOption.mParams.put("photo", new File(selectedMedia.get(uploadIndex).getCompressPath()));
            netOption.mUrl = ApiUrls.UPLOAD_PHOTO;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<PicUrlBean>>>() {
            };
            postData(netRequestCallbackImp);
        } else {
            // Reached only if selectedMedia is empty at call time, which the submit button never
            // allows.
            submitImages();
        }

    }


    private void submitImages() {

        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(String s) {
                super.onLoadSuccess(s);
                dismissLoading();
                Intent intent = new Intent();
                intent.setAction("refresh");
                // Result code 1 with action "refresh" is what the list screen checks in
                // onActivityResult before reloading.
                setResult(1, intent);
                finish();
            }

            @Override
            public void onLoadSuccess(Object basebean) {
                dismissLoading();
                // Both success overloads end the same way; this one also shows the server's
                // message.
                showMessage(basebean.toString());
                Intent intent = new Intent();
                intent.setAction("refresh");
                setResult(1, intent);
                finish();
            }
        };

        resetNetOption();
        // Strips the trailing comma, turning "a,b,c," into "a,b,c".
        netOption.mParams.put("image_url", imageUrls.substring(0, imageUrls.length() - 1));



        // Only the institution and team flags are read here. Any other caller, including one that
        // passes no flag, adds the URLs as race images under race_id.
        if (isYdjg) {
            netOption.mParams.put("institution_id", id);
            netOption.mUrl = ApiUrls.INSTITUTION_IMAGE_ADD;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            postData(netRequestCallbackImp);
        } else if (isYdzd) {
            netOption.mParams.put("tid", id);
            netOption.mUrl = ApiUrls.TEAM_IMAGE_ADD;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            postData(netRequestCallbackImp);
        } else {
            netOption.mParams.put("race_id", id);
            netOption.mUrl = ApiUrls.RACE_IMAGE_ADD;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            postData(netRequestCallbackImp);
        }

    }

    /**
     * Grid adapter over selectedMedia with no list of its own. Counts, items and positions always
     * reflect the current selection, so removals only need notifyDataSetChanged.
     */
    class PicGridAdapter extends BaseAdapter {

        public PicGridAdapter() {

        }

        @Override
        public int getCount() {
            return selectedMedia.size();
        }

        @Override
        public Object getItem(int position) {
            return selectedMedia.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            String path = selectedMedia.get(position).getCompressPath();

            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.grid_child_item, null);
                holder = new ViewHolder();
                holder.image = (MyImageView) convertView.findViewById(R.id.child_image);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.child_checkbox);

                // Only newly inflated views register the measure listener, and each one overwrites
                // the shared imageSize.
                holder.image.setOnMeasureListener(new MyImageView.OnMeasureListener() {

                    @Override
                    public void onMeasured(int width, int height) {
                        imageSize.set(width, height);
                    }

                });
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                // A recycled view first shows the placeholder, so it does not keep the previous
                // item's picture while the new one loads.
                holder.image.setImageResource(R.drawable.friends_sends_pictures_no);
            }


            // Tagging the image with its path lets the load callback find, by path, the view
            // currently showing it. A bitmap that arrives after the view was reused for another
            // path is therefore not put on it.
            holder.image.setTag(path);
            holder.checkBox.setTag(path);

            // The checkbox is always hidden and its listener does nothing; setting the listener on
            // each bind replaces any earlier one.
            holder.checkBox.setVisibility(View.GONE);

            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {

                }
            });

            Bitmap bitmap = ImageLoader.getInstance().loadImage(path, imageSize, new ImageLoader.ImageLoadCallback() {

                @Override
                public void onLoaded(Bitmap bitmap, String path) {
                    ImageView imageView = (ImageView) gridView.findViewWithTag(path);
                    if (bitmap != null && imageView != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            });
            // A non-null return is shown at once. Otherwise the placeholder stays until the
            // callback supplies the bitmap.
            if (bitmap != null) {
                holder.image.setImageBitmap(bitmap);
            } else {
                holder.image.setImageResource(R.drawable.friends_sends_pictures_no);
            }

            return convertView;
        }

        public class ViewHolder {
            public MyImageView image;
            public CheckBox checkBox;
        }

    }
}
