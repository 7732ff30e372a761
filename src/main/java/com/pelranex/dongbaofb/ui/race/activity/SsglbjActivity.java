/*
 * Lets the user manage a race's award list. It loads the ranked entries and shows one row per
 * entry. Each row's prize, refund and note can be edited, or the row moved up or down, before the
 * whole list is submitted. The shared action field picks the request: initPageData fetches only
 * when it is 0, and submitAction maps 1 to 5 to move, rewards, refund, content and submit. Click
 * handlers set action, selectedBean, awardType and inputText before calling in. After any
 * successful change other than submit, the list is reloaded from the server with type "1" rather
 * than patched locally.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.rxbus2.RxBus;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.MRaceBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.EditDialog;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SsglbjActivity extends BaseViewActivity {

    /**
     * Race handed over by the caller. Its id goes into every request, and its is_awards flag
     * decides whether the page asks a question before the first load.
     */
    private MRaceBean raceBean;
    /**
     * Read from the "is_gr" extra, false when absent. In showAwards, true shows each entry's
     * member_realname and false shows its team_short_name.
     */
    private Boolean grMode;
    /**
     * Request selector shared by every handler: 0 means load the list, 1 to 5 pick a case in
     * submitAction. A handler always sets it before calling initPageData or submitAction, because
     * both only read it.
     */
    private int action = 0;
    /**
     * Sent as "type" both when loading the list and when moving a row. For a move, the up arrow
     * sends "1" and the down arrow sends "0".
     */
    private String awardType = "0";
    private LinearLayout linearList;
    /**
     * Entry behind the row last clicked, taken from the clicked view's tag. Its id becomes
     * change_id for actions 1 to 4, so it must be set before those requests are built.
     */
    private InfoBean selectedBean;
    /**
     * Text confirmed in the edit dialog. Depending on action, it is sent as rewards (2), refund
     * (3) or content (4).
     */
    private String inputText = "";
    private int[] itemTops;
    ViewTreeObserver viewTreeObserver;
    private boolean preDrawDone =false;
    private ScrollView scrollView;

    @Override
    protected void beforeInitView() {
        Intent intent = this.getIntent();
        raceBean = (MRaceBean) intent.getSerializableExtra("ARG_RACE_BEAN");
        grMode = intent.getBooleanExtra("is_gr", false);
    }

    @Override
    protected void initView() {
        setTitle("赛事颁奖");
        scrollView = findViewById(R.id.scroll);
        linearList = findViewById(R.id.linear_list);
        // is_awards 1 means a list already exists, so the first load waits for the user's answer.
        // "是" (regenerate) loads with type "0" and "否" loads with type "1". Otherwise only the
        // defaults are set here, and loadNetData performs the load.
        if (raceBean.getIs_awards() == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton("是",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            awardType = "0";
                            action = 0;
                            initPageData();
                        }
                    });
            builder.setNegativeButton("否",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            awardType = "1";
                            action = 0;
                            initPageData();
                        }
                    });
            builder.setMessage("已存在颁奖列表，是否重新生成？");
            builder.create().show();
        }
        else {
            awardType = "0";
            action = 0;
        }
        // The title-bar text asks for confirmation first. Confirming sets action 5, which submits
        // the whole list, and on success the activity finishes.
        setRightText(getResources().getString(R.string.tj), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SsglbjActivity.this);
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                action = 5;
                                submitAction();
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setMessage("确定提交？");
                builder.create().show();
            }
        });
    }

    @Override
    public void loadNetData() {
        // With an existing list, the dialog buttons in initView start the load, so it is skipped
        // here to avoid fetching before the user has chosen a type.
        if (raceBean.getIs_awards() == 1)
            return;
        initPageData();
    }

    /**
     * Fetches the award list for the race. It does nothing unless action is 0, so it is reused as
     * the reload step after each change. A successful list goes to showAwards, which hides the
     * loading indicator itself.
     */
    private void initPageData() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                showAwards((List<InfoBean>) data);
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void onNetStart() {
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
            }
        };

        // netOption is the same object that submitAction fills, so each request builder resets it
        // before adding race_id and its own parameters.
        resetNetOption();
        netOption.mParams.put("race_id", raceBean.getId());
        if (action == 0) {
            netOption.mParams.put("type", awardType);
            netOption.mUrl = ApiUrls.RACE_AWARDS_LIST;
            // The response is read as BaseModel wrapping BaseData of a List<InfoBean>, which is
            // what onLoadSuccess(Object) casts and passes on.
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<InfoBean>>>>() {
            };
            getData(callback);
        }
    }

    /**
     * Rebuilds every row from the given list. After a type "0" load it posts
     * "EVENT_RACE_AWARDS_CHANGE" on RxBus so that subscribers elsewhere can react.
     */
    public void showAwards(List<InfoBean> data) {
        if ("0".equals(awardType)) {
            RxBus.getDefault().post("EVENT_RACE_AWARDS_CHANGE");
        }

        // Old rows are cleared first, so a reload after a change replaces the list instead of
        // appending a second copy.
        linearList.removeAllViews();
        itemTops = new int[data.size()];
        // An empty list leaves the container empty, and execution goes straight to hiding the
        // loading indicator.
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // Inflated without a parent. The row only joins the layout at addView at the end
                // of the loop.
                View v = getLayoutInflater().inflate(R.layout.activity_ssbj_list_item, null);
                if (i == 0) {
                    viewTreeObserver = v.getViewTreeObserver();
                    viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            if (!preDrawDone) {
                                preDrawDone = true;

                            }
                            return true;
                        }
                    });
                }
                itemTops[i] = v.getTop();

                TextView idTxt = v.findViewById(R.id.id);
                TextView nameTxt = v.findViewById(R.id.name);
                TextView smTxt = v.findViewById(R.id.sm);
                ImageView shImg = v.findViewById(R.id.img_shang);
                ImageView xImg = v.findViewById(R.id.img_xia);
                TextView jjTxt = v.findViewById(R.id.jj);
                TextView bzjTxt = v.findViewById(R.id.bzj);
                idTxt.setText(data.get(i).level);
                // grMode selects which name field fills the row. Each text below falls back to an
                // empty string when its field is null.
                if (grMode) {
                    if (data.get(i).member_realname != null) {
                        nameTxt.setText(data.get(i).member_realname);
                    } else {
                        nameTxt.setText("");
                    }
                } else {
                    if (data.get(i).team_short_name != null) {
                        nameTxt.setText(data.get(i).team_short_name);
                    } else {
                        nameTxt.setText("");
                    }
                }

                if (data.get(i).rewards != null) {
                    jjTxt.setText(data.get(i).rewards);
                } else {
                    jjTxt.setText("");
                }

                if (data.get(i).refund != null) {
                    bzjTxt.setText(data.get(i).refund);
                } else {
                    bzjTxt.setText("");
                }

                // Every clickable view carries the row's InfoBean as its tag. The listeners then
                // recover the clicked entry from v.getTag() instead of capturing the loop
                // variable.
                smTxt.setTag(data.get(i));
                jjTxt.setTag(data.get(i));
                bzjTxt.setTag(data.get(i));
                shImg.setTag(data.get(i));
                xImg.setTag(data.get(i));
                smTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The note is shown in an editable dialog. Confirming it sends whatever
                        // getInputText returns as "content".
                        action = 4;
                        selectedBean = (InfoBean) v.getTag();
                        if (selectedBean.content != null) {
                            showConfirmDialog(true, selectedBean.content, false);
                        } else {
                            showConfirmDialog(true, "", false);
                        }
                    }
                });
                jjTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Prize edit: action 2, with the dialog prefilled with the current
                        // rewards, or empty when null.
                        action = 2;
                        selectedBean = (InfoBean) v.getTag();
                        if (selectedBean.rewards != null) {
                            showConfirmDialog(true, selectedBean.rewards, false);
                        } else {
                            showConfirmDialog(true, "", false);
                        }
                    }
                });
                bzjTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Refund edit: action 3. It is the only dialog that passes true as the
                        // inputNumber argument to showConfirmDialog.
                        action = 3;
                        selectedBean = (InfoBean) v.getTag();
                        if (selectedBean.refund != null) {
                            showConfirmDialog(true, selectedBean.refund, true);
                        } else {
                            showConfirmDialog(true, "", true);
                        }
                    }
                });
                // Up arrow: after confirmation it sends a move (action 1) with type "1" for this
                // entry. The reload that follows sets awardType to "1" again regardless of
                // direction.
                shImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedBean = (InfoBean) v.getTag();
                        AlertDialog.Builder builder = new AlertDialog.Builder(SsglbjActivity.this);
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        awardType = "1";
                                        action = 1;
                                        submitAction();
                                    }
                                });
                        builder.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.setMessage("确定上升？");
                        builder.create().show();
                    }
                });
                // Down arrow: identical to the up arrow except that the move is sent with type
                // "0".
                xImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedBean = (InfoBean) v.getTag();
                        AlertDialog.Builder builder = new AlertDialog.Builder(SsglbjActivity.this);
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        awardType = "0";
                                        action = 1;
                                        submitAction();
                                    }
                                });
                        builder.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.setMessage("确定下降？");
                        builder.create().show();
                    }
                });
                linearList.addView(v);
            }
        }
        // Reached for both empty and non-empty lists, so the loading indicator set by the list
        // request is always hidden once rows are built.
        dismissLoading();
    }

    /**
     * Builds and sends the request chosen by action, using selectedBean and inputText as the
     * handlers left them. A value with no case, such as 0, sends nothing.
     */
    private void submitAction() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                // On success it shows the server's message. Submit (5) closes the screen, while
                // actions 1 to 4 switch back to action 0 with type "1" and reload the list. For
                // example, after a refund edit, the list is fetched again with type "1".
                if (action != 0) {
                    showMessage(data.toString());
                    if (action == 5) {
                        finish();
                    }
                    else {
                        awardType = "1";
                        action = 0;
                        initPageData();
                    }
                }
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void onNetStart() {
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            // A message-only response hides the loading indicator, then goes through the Object
            // overload, so data.toString() there is the message itself.
            @Override
            public void onLoadSuccess(String msg) {
                dismissLoading();
                onLoadSuccess((Object) msg);
            }
        };
        resetNetOption();
        netOption.mParams.put("race_id", raceBean.getId());
        switch (action) {
            // Move: the direction travels in "type", and the entry to move in "change_id".
            case 1:
                netOption.mParams.put("type", awardType);
                netOption.mParams.put("change_id", selectedBean.id);
                netOption.mUrl = ApiUrls.RACE_AWARDS_MOVE;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                };
                getData(callback);
                break;
            case 2:
                netOption.mParams.put("change_id", selectedBean.id);
                netOption.mParams.put("rewards", inputText);
                netOption.mUrl = ApiUrls.RACE_AWARDS_REWARDS;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                };
                getData(callback);
                break;
            case 3:
                netOption.mParams.put("change_id", selectedBean.id);
                netOption.mParams.put("refund", inputText);
                netOption.mUrl = ApiUrls.RACE_AWARDS_REFUND;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                };
                getData(callback);
                break;
            case 4:
                netOption.mParams.put("change_id", selectedBean.id);
                netOption.mParams.put("content", inputText);
                netOption.mUrl = ApiUrls.RACE_AWARDS_CONTENT;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                };
                getData(callback);
                break;
            // Submit needs only the race_id set above. No entry or text is sent.
            case 5:
                netOption.mUrl = ApiUrls.RACE_AWARDS_SUBMIT;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                };
                getData(callback);
                break;
        }
    }

    /**
     * Shows an editable dialog prefilled with text. On confirm, the dialog's input is copied into
     * inputText before submitAction runs, which then reads it for whichever edit action the caller
     * set. Cancel leaves inputText unchanged and sends nothing.
     */
    private void showConfirmDialog(Boolean useEdit, String text, Boolean inputNumber) {
        EditDialog.Builder builder = new EditDialog.Builder(this);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                inputText = builder.getInputText();
                submitAction();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Every caller in this class passes useEdit as true. Only the refund dialog passes
        // inputNumber as true.
        builder.setContent(text, useEdit, inputNumber);
        builder.create().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ssglbj;
    }
}
