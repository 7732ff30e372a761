/*
 * Shows the match's recorded entries that can be undone and sends an undo request for the one the
 * user confirms. loadNetData fetches the list with the intent's schedule id and race id, and
 * showCancelList builds one row per entry. A row's delete control either opens a confirm dialog
 * or, with no login token, opens the login screen. Confirming runs initPageData, which sends the
 * undo for the row kept in selectedCancel. A string success from that request calls loadNetData
 * again, so the list is rebuilt without the undone entry. Both requests refill the one shared
 * netOption after resetNetOption.
 */
package com.pelranex.dongbaofb.ui.zbhd.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.CancelBean;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CancelActivity extends BaseViewActivity {
    private LinearLayout itemContainer;
    private UserSession userManager;
    /**
     * Read from the "info" extra before the view is built. Both requests take its id and race_id,
     * so the activity expects that extra to be present.
     */
    private InfoBean scheduleInfo;
    /**
     * Set by a row's click handler before the dialog opens, and read by initPageData when the user
     * confirms. Only the last tapped row is undone.
     */
    private CancelBean selectedCancel;

    @Override
    protected void beforeInitView() {
        userManager = UserSession.INSTANCE;
        scheduleInfo = (InfoBean) getIntent().getSerializableExtra("info");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_zd;
    }


    /**
     * Images shown through imageOption here are avatars. They are drawn as circles, with the
     * default head drawable as placeholder, fallback and error image.
     */
    @Override
    protected void resetImageOption(View imageView) {
        super.resetImageOption(imageView);
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.ic_head_normal;
        imageOption.placeholderRes = R.drawable.ic_head_normal;
        imageOption.errorRes = R.drawable.ic_head_normal;
    }


    @Override
    protected void initView() {
        setTitle("撤销操作");
        itemContainer = (LinearLayout) findViewById(R.id.linear_cancel);
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(String message) {
            }

            @Override
            public void onLoadSuccess(Object data) {
                // The cast relies on the TypeReference set below, which tells the parser the
                // payload is a list of CancelBean.
                List<CancelBean> cancels = (List<CancelBean>) data;
                showCancelList(cancels);
            }

            @Override
            public void onLoadError(String message) {
                // On error only the loading indicator ends, so rows from the last successful load
                // stay on screen.
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                // After the last entry is undone the list comes back empty, so its row goes too.
                itemContainer.removeAllViews();
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

        };

        resetNetOption();
        // The list is scoped to one match by schedule_id and race_id, both taken from
        // scheduleInfo.
        netOption.mParams.put("schedule_id", scheduleInfo.id);
        netOption.mParams.put("race_id", scheduleInfo.race_id);
        netOption.mUrl = ApiUrls.CANCEL_LIST_URL;
        // The anonymous subclass keeps the full generic type at runtime so fastjson can parse the
        // nested list.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<CancelBean>>>>() {
        };
        getData(callback);
    }

    public void showCancelList(List<CancelBean> cancels) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A non-empty result clears the container before adding rows, so a reload after an undo
        // replaces the rows instead of appending to them. An empty list only clears it.
        if (cancels.size() > 0) {
            itemContainer.removeAllViews();
            for (int i = 0; i < cancels.size(); i++) {
                // Inflated without a parent; the finished row is attached by addView at the end of
                // the loop.
                final View itemView = inflater.inflate(R.layout.activity_cancel_item, null);
                ImageView image = (ImageView) itemView.findViewById(R.id.image);
                TextView zk_text = (TextView) itemView.findViewById(R.id.zk);
                TextView content_text = (TextView) itemView.findViewById(R.id.content);
                final LinearLayout delete_text = (LinearLayout) itemView.findViewById(R.id.delete);
                if (cancels.get(i).getMember_avator() != null) {
                    // The avatar field holds a path that is appended to the session's image base
                    // URL. A null avatar leaves the ImageView with its layout image.
                    showImage(image, UserSession.INSTANCE.getImageBaseUrl() + cancels.get(i).getMember_avator());
                }
                if (cancels.get(i).getMessage() != null) {
                    content_text.setText(cancels.get(i).getMessage());
                }
                // The click handler reads the entry back from the tapped view's tag instead of the
                // loop index, so each row's listener acts on its own entry.
                delete_text.setTag(cancels.get(i));
                delete_text.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        selectedCancel = (CancelBean) view.getTag();
                        // An empty token is treated as logged out. Those users go to LoginActivity
                        // and no dialog is shown.
                        if (!userManager.getToken().equals("")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(CancelActivity.this);
                            builder.setMessage("确定撤销" + selectedCancel.getMessage());

                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Starts the undo request for selectedCancel, which this row's
                                    // click set just before the dialog opened.
                                    initPageData();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        } else {
                            startActivity(new Intent(CancelActivity.this, LoginActivity.class));
                        }
                    }
                });
                // Team type 1 labels the row home team and 2 away team. Any other value leaves the
                // label text as the layout sets it.
                if (1 == cancels.get(i).getTeam_type()) {
                    zk_text.setText("主队");
                } else if (2 == cancels.get(i).getTeam_type()) {
                    zk_text.setText("客队");
                }

                itemContainer.addView(itemView);
            }

        } else {
            itemContainer.removeAllViews();
        }
        dismissLoading();
    }


    /**
     * Sends the undo request for the selected entry. Every callback path ends the loading
     * indicator, and a successful undo reloads the list.
     */
    private void initPageData() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object data) {
                dismissLoading();
            }

            @Override
            public void onLoadError(String message) {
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

            @Override
            public void onLoadSuccess(String s) {
                // Only this string variant of success reloads the list. The Object variant above
                // only ends the loading indicator.
                super.onLoadSuccess(s);
                dismissLoading();
                loadNetData();
            }
        };
        resetNetOption();
        netOption.mUrl = ApiUrls.CANCEL_URL;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        netOption.mParams.put("schedule_id", scheduleInfo.id);
        netOption.mParams.put("race_id", scheduleInfo.race_id);
        // Identifies the entry to undo by the id of the row the user confirmed.
        netOption.mParams.put("record_id", selectedCancel.getId());
        // The int fields are turned into strings by joining them with "", so team type 2 is sent
        // as "2".
        netOption.mParams.put("team_type", selectedCancel.getTeam_type() + "");
        netOption.mParams.put("record_type", selectedCancel.getRecord_type() + "");
        getData(callback);
    }
}
