/*
 * Searches users by keyword and adds one of them as a referee of the race passed in the "id"
 * extra. Nothing loads on open; tapping the submit text runs searchUsers, whose callback rebuilds
 * the item container with one inflated row per result. Each row's add text stores that row's fid
 * in selectedFid, and after confirmation addMember posts it with race_id and finishes. The screen
 * never sets RESULT_OK: the back handler and a successful add both end with RESULT_CANCELED, which
 * the calling list screen uses as its cue to reload.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.UserResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SscpglAddActivity extends BaseViewActivity implements View.OnClickListener {

    private TextView countView;
    /**
     * Reset to 0 and shown only at start; after a search the count view shows the number of
     * results instead.
     */
    private int selectCount = 0;
    private String raceId = "";
    private TextView tagView;
    private ImageView addButton;
    private ImageView deleteButton;
    private TextView submitButton;
    private EditText keywordView;
    private LinearLayout itemContainer;
    private List<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * fid of the row whose add text was tapped last. addMember reads it, so the confirm dialog
     * acts on the row that opened it.
     */
    private String selectedFid = "";

    @Override
    protected void beforeInitView() {
        raceId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {

        tagView = (TextView) findViewById(R.id.cpgl_tag);
        countView = (TextView) findViewById(R.id.account);
        itemContainer = (LinearLayout) findViewById(R.id.linear_item);
        addButton = (ImageView) findViewById(R.id.sscpgl_add);
        deleteButton = (ImageView) findViewById(R.id.sscpgl_delete);
        submitButton = (TextView) findViewById(R.id.sscpgl_submit);
        keywordView = (EditText) findViewById(R.id.keyword);

        // Only the submit text stays visible and works as the search button; the add and delete
        // icons under the shared ids are hidden.
        addButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(this);
        tagView.setText("请选择要添加的裁判");
        selectCount = 0;
        countView.setText("" + selectCount);

    }

    public void OnBackClick(View view) {
        // An explicit RESULT_CANCELED makes the list screen reload when this one closes.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Sends the keyword field's text and the base class's pageIndex as p to the search endpoint,
     * with the reply parsed as UserResponse.
     */
    private void searchUsers() {
        NetRequestCallbackImp cb = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object o) {
                showUsers((UserResponse) o);
            }

            public void showUsers(UserResponse o) {

                String nickName;
                String avatar;
                String area;
                // Old rows are removed first, so each search replaces the previous results instead
                // of appending to them.
                itemContainer.removeAllViews();
                // Shows the size of this reply's list; for example, three matches display "3".
                countView.setText(o.list.size() + "");
                for (int i = 0; i < o.list.size(); i++) {
                    View itemView = getLayoutInflater().inflate(R.layout.activity_sscpgl_add_item, null);
                    TextView nick = (TextView) itemView.findViewById(R.id.nick);
                    ImageView head = (ImageView) itemView.findViewById(R.id.head);
                    TextView areaTV = (TextView) itemView.findViewById(R.id.area);
                    CheckBox cb = (CheckBox) itemView.findViewById(R.id.sscpgl_check);
                    TextView addTV = (TextView) itemView.findViewById(R.id.tv_add);
                    // Final local copy, so each row's listener keeps its own fid; selectedFid
                    // changes only when that row's add text is tapped.
                    final String fid = o.list.get(i).getFid();

                    addTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedFid = fid;
                            AlertDialog.Builder builder = new AlertDialog.Builder(SscpglAddActivity.this);
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    addMember();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setMessage("确定添加裁判？");
                            builder.create().show();
                        }
                    });

                    area = o.list.get(i).getArea();
                    areaTV.setText(area);
                    nickName = o.list.get(i).getRealname();
                    // The real name is preferred. The nickname is used only when the real name is
                    // null, so an empty real name is still shown as it is.
                    if (nickName != null) {
                        nick.setText(o.list.get(i).getRealname());
                    } else {
                        nick.setText(o.list.get(i).getNickname());
                    }
                    // The avatar URL is the session's image base URL with the item's relative
                    // avator path appended.
                    avatar = UserSession.INSTANCE.getImageBaseUrl() + o.list.get(i).getAvator();
                    showImage(head, avatar);
                    // Checkboxes are hidden; users are added one at a time through each row's add
                    // text.
                    cb.setVisibility(View.GONE);
                    itemContainer.addView(itemView);
                }
                dismissLoading();
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };

        resetNetOption();
        netOption.mParams.put("keyword", keywordView.getText() + "");
        netOption.mParams.put("p", pageIndex + "");
        netOption.mUrl = ApiUrls.REFEREE_SEARCH;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<UserResponse>>>() {
        };
        getData(cb);
    }

    /**
     * Posts selectedFid as mid_str with a trailing comma, the same comma-terminated format the
     * list screen uses for deletes; fid 42 gives "42,". On a text success it finishes without
     * setResult, so the caller receives RESULT_CANCELED and reloads its list. On an error or no
     * data the screen stays open.
     */
    private void addMember() {
        NetRequestCallbackImp cb = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object o) {
            }

            @Override
            public void onLoadSuccess(String s) {
                super.onLoadSuccess(s);
                dismissLoading();
                finish();
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };

        resetNetOption();
        netOption.mParams.put("race_id", raceId);
        netOption.mParams.put("mid_str", selectedFid + ",");

        netOption.mUrl = ApiUrls.REFEREE_ADD;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(cb);
    }

    @Override
    public void loadNetData() {

    }


    @Override
    protected void resetImageOption(View view) {
        super.resetImageOption(view);
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.ic_head_normal;
        imageOption.placeholderRes = R.drawable.ic_head_normal;
        imageOption.errorRes = R.drawable.ic_head_normal;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sscpgl_submit:
                searchUsers();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sscpgl_add;
    }

}
