/*
 * Shows a grid of images or videos for an institution, a team or a race, chosen by boolean intent
 * extras, and in editable modes lets the user add or delete items. loadNetData picks one of four
 * list endpoints from the flags, fills itemList and rebuilds the grid adapter. A long press stores
 * the pressed item in selectedItem; once the user confirms, initPageData sends the matching delete
 * request and reloads the list on success. Adding goes through startActivityForResult, and
 * onActivityResult reloads the list when the child returns result code 1 with the action
 * "refresh".
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.MyGridAdapter;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.NoScrollGridView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SsjsglTwoActivity extends BaseViewActivity {

    private TextView finishText,titleText;
    /**
     * Replaced on every successful list load. The grid adapter, the click handler and the
     * long-press handler all index into it by grid position, so it must stay the same list the
     * adapter was built from.
     */
    private List<InfoBean> itemList;
    private NoScrollGridView gridView;
    private ImageView deleteImage1,deleteImage2,deleteImage3,addImage;

    private String id,title;
    /**
     * Mode flags read from the intent. Jgjj, Zdjj, Sssps and Sstj mark read-only views with no add
     * button and no delete dialog. Ydjg and Jgjj select institution data, Ydzd and Zdjj team data,
     * and Sssp and Sssps race videos; anything else falls through to race images. When several
     * flags are set, the first matching branch in each if-chain wins.
     */
    private Boolean isYdjg = false, isJgjj = false, isYdzd = false, isZdjj = false, isSssp = false, isSssps = false, isSstj = false;

    /**
     * Kept in a field because the delete request is sent later, from the dialog's confirm button,
     * after the long-press callback has returned; initPageData reads its id.
     */
    private InfoBean selectedItem;
    private UserSession userSession;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ssjsgl_two;
    }

    @Override
    protected void beforeInitView() {
        userSession = UserSession.INSTANCE;

        id = getIntent().getStringExtra("id");
        isYdjg = getIntent().getBooleanExtra("is_ydjg", false);
        isJgjj = getIntent().getBooleanExtra("is_jgjj", false);
        isYdzd = getIntent().getBooleanExtra("is_ydzd", false);
        isZdjj = getIntent().getBooleanExtra("is_zdjj", false);
        isSssp = getIntent().getBooleanExtra("is_sssp", false);
        isSstj = getIntent().getBooleanExtra("is_sstj", false);
        isSssps = getIntent().getBooleanExtra("is_sssps", false);
    }

    @Override
    protected void initView() {
        gridView = (NoScrollGridView) findViewById(R.id.activity_ssjsgl_two_gridView);
        deleteImage1 = (ImageView)findViewById(R.id.delete_img1);
        deleteImage2 = (ImageView)findViewById(R.id.delete_img2);
        deleteImage3 = (ImageView)findViewById(R.id.delete_img3);
        addImage=(ImageView) findViewById(R.id.ssjsgl_add);
        finishText=(TextView) findViewById(R.id.wancheng);
        titleText=(TextView) findViewById(R.id.text_tuji);

        title=getIntent().getStringExtra("title");
        // The title view is only changed when the extra is non-empty, so otherwise the layout's
        // own text stays.
        if(!title.equals("")){
            titleText.setText(title);
        }


        // The same four read-only flags also block deletion in the long-press handler below.
        if (isJgjj || isZdjj || isSssps || isSstj){
            addImage.setVisibility(View.GONE);
        }


        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Returning false in read-only institution, team, race video and statistics
                    // views means no delete dialog appears. The click is then handled as an ordinary click.
                    if (isJgjj || isZdjj || isSssps || isSstj){
                        return false;
                    }

                selectedItem = itemList.get(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(SsjsglTwoActivity.this);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // initPageData performs the delete using selectedItem. Nothing is removed
                        // locally; the grid only changes when the follow-up reload returns.
                        initPageData();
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
                // Returning true consumes the long press, so no item click fires once the dialog
                // opens.
                return true;
            }
        });
    }

    /**
     * 点击后退
     *
     * @param view
     */
    public void OnBackClick(View view) {
        this.finish();
    }

    /**
     * Video mode opens a different add screen that receives only the id, while the other modes
     * share SsjsglTwoAddActivity. The final branch passes no mode flag, so that screen falls back
     * to race images. Request code 1 is not inspected on return, because onActivityResult checks
     * only the result code and action.
     */
    public void OnAddClick(View view) {
        if (isYdjg) {
            startActivityForResult(new Intent(SsjsglTwoActivity.this, SsjsglTwoAddActivity.class).putExtra("title", title).putExtra("id", id)
                    .putExtra("is_ydjg", true), 1);
        } else if (isYdzd) {
            startActivityForResult(new Intent(SsjsglTwoActivity.this, SsjsglTwoAddActivity.class).putExtra("title", title).putExtra("id", id)
                    .putExtra("is_ydzd", true), 1);
        } else if (isSssp) {
            startActivityForResult(new Intent(SsjsglTwoActivity.this, HdssAddSpActivity.class).putExtra("id", id), 1);
        } else {
            startActivityForResult(new Intent(SsjsglTwoActivity.this, SsjsglTwoAddActivity.class).putExtra("title", title).putExtra("id", id), 1);
        }

    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                // No data hides the grid and shows the empty view, so a previous grid does not
                // stay visible.
                gridView.setVisibility(View.GONE);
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
            }

            @Override
            public void onLoadSuccess(Object basebean) {
                // The payload is cast to List<InfoBean>, matching the element type that each list
                // branch declares in its TypeReference.
                itemList = (List<InfoBean>) basebean;
                if (itemList.size() > 0) {
                    // imageUrls is built in the same order as itemList, so a grid position maps
                    // directly to its URL in the image pager. For example, with three items,
                    // tapping position 2 opens the pager at the third entry. It is final because
                    // the click listener captures it.
                    final String[] imageUrls = new String[itemList.size()];
                    for (int i = 0; i < itemList.size(); i++) {
                        imageUrls[i] = itemList.get(i).img_url;
                    }
                    gridView.setVisibility(View.VISIBLE);
                    gridView.setAdapter(new MyGridAdapter(null,
                            SsjsglTwoActivity.this, 12, null, itemList));
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            // Video modes play the item's video_url; every other mode opens the
                            // image pager on the tapped image.
                            if (isSssp || isSssps) {
                                TeamNavigator.playVideo(itemList.get(position).video_url,1,
                                        SsjsglTwoActivity.this);
                            } else {
                                //打开图片浏览
                                openImagePager(position, imageUrls);
                            }


                        }
                    });
                    gridView.setOnTouchInvalidPositionListener(
                            new NoScrollGridView.OnTouchInvalidPositionListener() {

                                @Override
                                public boolean onTouchInvalidPosition(int motionEvent) {
                                    return false;
                                }
                            });
                } else {
                    // An empty list hides the grid but, unlike onLoadNoData, does not call
                    // showEmptyView.
                    gridView.setVisibility(View.GONE);
                }
                dismissLoading();
            }

        };

        // netOption holds shared static request state, so it is reset before any parameters are
        // set. Otherwise values from an earlier request would leak in.
        resetNetOption();
        // uid and token are only attached for a non-empty uid; otherwise the list request goes out
        // without them.
        if (!userSession.getUid().equals("")) {
            netOption.mParams.put("uid", userSession.getUid());
            netOption.mParams.put("token", userSession.getToken());
        }
        // Each branch sends the same id under a different key (institution_id, tid, race_id, rid)
        // to its own list endpoint. Every branch uses the same response type.
        if (isYdjg||isJgjj) {
            netOption.mParams.put("institution_id", id);
            netOption.mUrl = ApiUrls.INSTITUTION_IMAGE_LIST;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<InfoBean>>>>() {
            };
            getData(netRequestCallbackImp);
        } else if (isYdzd ||isZdjj) {
            netOption.mParams.put("tid", id);
            netOption.mUrl = ApiUrls.TEAM_IMAGE_LIST;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<InfoBean>>>>() {
            };
            getData(netRequestCallbackImp);
        } else if(isSssp||isSssps){
            netOption.mParams.put("race_id", id);
            netOption.mUrl = ApiUrls.RACE_VIDEO_LIST;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<InfoBean>>>>() {
            };
            getData(netRequestCallbackImp);
        }else {
            netOption.mParams.put("rid", id);
            netOption.mUrl = ApiUrls.RACE_IMAGE_LIST;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<InfoBean>>>>() {
            };
            getData(netRequestCallbackImp);
        }

    }

    /**
     * Sends the delete request for selectedItem, choosing the endpoint by the same flag order as
     * OnAddClick: Ydjg, Ydzd, Sssp, then race images. Only editable flags are tested, since
     * read-only modes never reach the confirm dialog.
     */
    private void initPageData() {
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
                dismissLoading();
                // Forwarding to the Object overload makes both success paths reload the list and
                // show the server's message.
                onLoadSuccess((Object) s);
            }

            @Override
            public void onLoadSuccess(Object basebean) {
                // Reloading the list is how the deleted item leaves the grid, because itemList and
                // the adapter are rebuilt from the server's answer.
                loadNetData();
                showMessage(basebean.toString());
            }
        };

        resetNetOption();
        if (isYdjg) {
            netOption.mParams.put("institution_id", id);
            netOption.mParams.put("image_id", selectedItem.id);
            netOption.mUrl = ApiUrls.INSTITUTION_IMAGE_DELETE;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            getData(netRequestCallbackImp);
        } else if (isYdzd) {
            netOption.mParams.put("tid", id);
            netOption.mParams.put("image_id", selectedItem.id);
            netOption.mUrl = ApiUrls.TEAM_IMAGE_DELETE;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            getData(netRequestCallbackImp);
        } else if (isSssp) {
            netOption.mParams.put("race_id", id);
            netOption.mParams.put("video_id", selectedItem.id);
            netOption.mUrl = ApiUrls.RACE_VIDEO_DELETE;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            getData(netRequestCallbackImp);
        } else {
            netOption.mParams.put("race_id", id);
            netOption.mParams.put("image_id", selectedItem.id);
            netOption.mUrl = ApiUrls.RACE_IMAGE_DELETE;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            getData(netRequestCallbackImp);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only for result code 1 with action "refresh", which the add screen sets
        // after a successful submit. Cancelling or pressing back returns a different code and
        // leaves the grid as it is.
        if (resultCode == 1) {
            if (data != null && data.getAction() != null && data.getAction().toString().equals("refresh")) {
                loadNetData();
            }
        }
    }
}
