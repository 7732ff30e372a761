/*
 * Shows the wallet balance and a second amount from the server, with links to the withdrawal
 * application and the withdrawal records. Every onResume calls loadNetData, which requests
 * MY_WALLET and writes balance and dong_price into the two text views. The withdrawal screen
 * receives the balance text shown at the moment of the click.
 */
package com.pelranex.dongbaofb.ui.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MyWalterBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import io.reactivex.disposables.Disposable;

/**
 * 我的钱包
 */

public class MyWalterActivity extends BaseViewActivity implements View.OnClickListener {
    private TextView price;
    private TextView sqtx;
    private TextView txjl;
    private TextView dongCoin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mywalter;
    }

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.wdqb));
        price = (TextView) findViewById(R.id.price);
        dongCoin = (TextView) findViewById(R.id.dong_coin);
        sqtx = (TextView) findViewById(R.id.sqtx);
        sqtx.setOnClickListener(this);
        txjl = (TextView) findViewById(R.id.txjl);
        txjl.setOnClickListener(this);
    }


    /**
     * Public, with a single View parameter, which is the form Android needs for a handler named in
     * a layout's onClick attribute. It opens ChangeJymiActivity.
     */
    public void OnJymxClick(View v) {
        startActivity(new Intent(this, ChangeJymiActivity.class));
    }

    @Override
    public void loadNetData() {

        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object object) {
                handleResponse((MyWalterBean) object);
            }

            /**
             * 处理返回数据
             * @param object 钱包数据
             */
            public void handleResponse(MyWalterBean object) {
                dismissLoading();
                // The balance goes into price, and the text of that view is later passed on to the
                // withdrawal screen.
                price.setText(object.getBalance());
                // dong_price is shown in the dong_coin view.
                dongCoin.setText(object.getDong_price());
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable subscription) {
                addViewDisposable(subscription);
            }

            @Override
            public void onNetStart() {

            }
        };
        resetNetOption();
        netOption.mUrl = ApiUrls.MY_WALLET;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<MyWalterBean>>>() {
        };
        getData(callback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the balance is fetched again after returning from a
        // withdrawal or its records.
        loadNetData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sqtx:
                Intent intent = new Intent(this, SqtxActivity.class);
                // The displayed balance text is passed as "price". The withdrawal screen shows it
                // only as a hint for the amount field.
                intent.putExtra("price", price.getText());
                startActivity(intent);
                break;
            case R.id.txjl:
                startActivity(new Intent(this, TxjlActivity.class));
                break;
        }
    }
}
