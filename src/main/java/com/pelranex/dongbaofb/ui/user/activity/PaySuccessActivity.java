/*
 * Shows a payment-success screen titled from the "title" extra, with a button that closes it.
 */
package com.pelranex.dongbaofb.ui.user.activity;

import android.view.View;
import android.widget.Button;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

public class PaySuccessActivity extends BaseViewActivity {

    private String title;

    @Override
    protected void beforeInitView() {
        // The title is read here and applied by setTitle in initView, so it can be null when the
        // extra is missing.
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        setTitle(title);
        // The button only calls finish, closing this screen and returning to the one below it.
        finishButton = (Button) findViewById(R.id.finish);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    private Button finishButton;
}
