/*
 * Shows the categories of one race as a column of buttons and, when one is tapped, opens a
 * follow-up screen chosen by the launching intent. beforeInitView reads the "from" marker, an
 * optional race bean and a race id from the intent, and loadNetData needs that raceId when it asks
 * for the category list. Each returned category becomes one inflated button in the linear
 * container. A tap is routed on the "from" string and then on the "is_gr" extra, forwarding either
 * the category's relation_race_id or the intent's "inf" bean. Leaving with back posts a refresh
 * event on RxBus.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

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
import com.pelranex.dongbaofb.ui.institution.activity.YdjgMemberAuthorizeActivity;
import com.pelranex.dongbaofb.ui.team.activity.YdzdSettingTwoActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class XZFLActivity extends BaseViewActivity {

    /**
     * Entry marker compared with fixed strings in the click handler to pick the destination; any
     * other value makes a tap do nothing.
     */
    private String from;
    private MRaceBean race;
    private String raceId;
    private LinearLayout categoryContainer;
    @Override
    protected void beforeInitView() {
        from = this.getIntent().getStringExtra("from");
        // When the race bean is present, its id wins over the plain "id" extra. For example, "id"
        // = "5" with a bean whose id is "9" gives raceId "9".
        race = (MRaceBean) this.getIntent().getSerializableExtra("ARG_RACE_BEAN");
        raceId = getIntent().getStringExtra("id");
        if (race!=null){
            raceId = race.getId();
        }
    }

    @Override
    protected void initView() {
        setTitle("选择分类");
        // Receives one inflated item per category, in the order the response lists them.
        categoryContainer = findViewById(R.id.linear);
    }

    @Override
    public void onBackPressed() {
        // The event is posted after super has handled back, so screens subscribed to this string
        // reload their race data as this one closes.
        super.onBackPressed();
        // 通知刷新赛事数据
        RxBus.getDefault().post("EVENT_RACE_REFRESH");
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object object) {
                // The cast matches the List<MRaceBean> type requested through mTypeReference
                // below.
                addCategories((List<MRaceBean>)object);
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                // With no categories, the empty view is shown instead of buttons.
                showEmptyView();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            // Appends one button per category without clearing the container first. An empty list
            // adds nothing but still dismisses loading.
            public void addCategories(List<MRaceBean> lists){
                for (MRaceBean raceBean:lists){
                    View v= LayoutInflater.from(XZFLActivity.this).inflate(R.layout.activity_xzfl_item,null);
                    Button btn =  v.findViewById(R.id.button);
                    btn.setText(raceBean.getCate_name());
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 根据入口决定跳转目标
                            if (from.equals("HdssItemActivity")) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("ARG_RACE_BEAN", race);
                                // Passes both the whole race bean and the tapped category's
                                // relation_race_id, so the next screen gets the race and the
                                // category.
                                XZFLActivity.this.startActivity(new Intent(XZFLActivity.this, ScglActivity.class).putExtras(bundle).putExtra("relation_race_id", raceBean.getRelation_race_id()));
                            } else if (from.equals("OnSsGl2Click")) {
                                // is_gr comes from this screen's own intent and is not per
                                // category. When it is true, the tapped category is ignored and
                                // the "inf" bean's id is used instead, with request code 0.
                                boolean is_gr = XZFLActivity.this.getIntent().getBooleanExtra("is_gr", false);
                                if (is_gr) {
                                    InfoBean data = (InfoBean) XZFLActivity.this.getIntent().getSerializableExtra("inf");
                                    XZFLActivity.this.startActivityForResult(
                                            new Intent(XZFLActivity.this, YdjgMemberAuthorizeActivity.class)
                                                    .putExtra("id", data.id), 0);
                                } else {
                                    // This is the path opened by RaceManagerDialog, which sends no
                                    // "is_gr", so it defaults to false and the category's
                                    // relation_race_id becomes "id".
                                    XZFLActivity.this.startActivity(new Intent(XZFLActivity.this, SscpglActivity.class).putExtra("id", raceBean.getRelation_race_id()));
                                }
                            } else if (from.equals("OnSsGl5Click")) {
                                boolean is_gr = XZFLActivity.this.getIntent().getBooleanExtra("is_gr", false);
                                if (is_gr) {
                                    InfoBean data = (InfoBean) XZFLActivity.this.getIntent().getSerializableExtra("inf");
                                    // Sends the "inf" bean's id with a fixed title and is_ydjg
                                    // true; nothing from the tapped category is used.
                                    XZFLActivity.this.startActivity(new Intent(XZFLActivity.this, SsjsglTwoActivity.class).putExtra("title", "机构图片").putExtra("id", data.id).putExtra("is_ydjg", true));
                                } else {
                                    XZFLActivity.this.startActivity(new Intent(XZFLActivity.this, SsjsglActivity.class).putExtra("id", raceBean.getRelation_race_id()));
                                }
                            } else if (from.equals("OnSsGl6Click")) {
                                boolean is_gr = XZFLActivity.this.getIntent().getBooleanExtra("is_gr", false);
                                if (is_gr) {
                                    InfoBean data = (InfoBean) XZFLActivity.this.getIntent().getSerializableExtra("inf");
                                    XZFLActivity.this.startActivity(new Intent(XZFLActivity.this, YdzdSettingTwoActivity.class).putExtra("inf", data).putExtra("is_ydjg", true));
                                } else {
                                    // Re-reads the race bean from the intent and replaces its id
                                    // with the category's relation_race_id before passing it on.
                                    MRaceBean data = (MRaceBean) XZFLActivity.this.getIntent().getSerializableExtra("ARG_RACE_BEAN");
                                    data.setId(raceBean.getRelation_race_id());
                                    XZFLActivity.this.startActivity(new Intent(XZFLActivity.this, SsglbjActivity.class).putExtra("ARG_RACE_BEAN", data)
                                            .putExtra("is_gr", XZFLActivity.this.getIntent().getBooleanExtra("is_gr", false)));
                                }
                            }
                        }
                    });
                    categoryContainer.addView(v);
                }
                // Loading is dismissed only after every button has been added.
                dismissLoading();
            }

            @Override
            public void onNetStart() {

            }
        };
        // netOption is reset, then filled with the race id, URL and response type, before getData
        // sends it.
        resetNetOption();
        netOption.mParams.put("id", raceId);
        netOption.mUrl = ApiUrls.RACE_CATEGORY_LIST;
        // The anonymous subclass keeps the nested generic type at runtime for fastjson: a
        // BaseModel wrapping BaseData wrapping the category list.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<MRaceBean>>>>() {
        };
        getData(netRequestCallbackImp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xzfl;
    }
}
