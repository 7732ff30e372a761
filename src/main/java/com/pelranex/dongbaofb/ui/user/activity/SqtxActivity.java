/*
 * Collects a withdrawal request and posts it to APPLY_WITHDRAW. The request holds a destination
 * type, account, real name, amount, and for bank transfers a bank name. The available balance
 * arrives as the "price" extra and appears only in the amount field's hint. A text watcher limits
 * the amount to two decimals and a valid leading zero. checkInput validates the fields in order,
 * and initPageData sends the request and closes the screen on success. The right title text opens
 * the withdrawal records.
 */
package com.pelranex.dongbaofb.ui.user.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import io.reactivex.disposables.Disposable;

/**
 * 申请提现
 */

public class SqtxActivity extends BaseViewActivity implements View.OnClickListener {
    private LinearLayout txTypeLayout;
    private LinearLayout bankNameLayout;
    private TextView txTypeText;
    private EditText accountEdit;
    private EditText accountNameEdit;
    private EditText moneyEdit;
    private EditText bankNameEdit;
    private Button applyButton;
    private String price;
    /**
     * Codes sent as the "type" parameter: Alipay is 1 and bank is 3.
     */
    private final int TYPE_ALIPAY = 1;
    private final int TYPE_RESERVED = 2;
    private final int TYPE_BANK = 3;
    /**
     * Starts as Alipay, which matches the label initView sets. Only the type dialog changes it.
     */
    private int withdrawType = TYPE_ALIPAY;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sqtx;
    }

    @Override
    protected void beforeInitView() {
        price = getIntent().getStringExtra("price");
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.sqtx));
        // This activity is the click listener for the right title text. onClick handles the id
        // right_txt by opening the record list.
        setRightText("明细", this);
        txTypeLayout = (LinearLayout) findViewById(R.id.tx_type_layout);
        txTypeLayout.setOnClickListener(this);
        applyButton = (Button) findViewById(R.id.apply);
        applyButton.setOnClickListener(this);
        bankNameLayout = (LinearLayout) findViewById(R.id.bank_name_layout);
        txTypeText = (TextView) findViewById(R.id.tx_type);
        txTypeText.setText(getString(R.string.to_alipay));
        accountEdit = (EditText) findViewById(R.id.account);
        accountEdit.setHint("请输入账号");
        accountEdit.setHintTextColor(ContextCompat.getColor(this, R.color.grysss));
        accountNameEdit = (EditText) findViewById(R.id.account_name);
        accountNameEdit.setHint("请输入真实姓名");
        accountNameEdit.setHintTextColor(ContextCompat.getColor(this, R.color.grysss));
        moneyEdit = (EditText) findViewById(R.id.money);
        // The balance passed in is shown only as a hint. Nothing compares the typed amount with
        // it.
        moneyEdit.setHint("可提现余额：" + price);
        moneyEdit.setHintTextColor(ContextCompat.getColor(this, R.color.grysss));
        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //删除“.”后面超过2位后的数据
                if (charSequence.toString().contains(".")) {
                    // Counts the digits after the dot as length − 1 − dot index. For "12.345" that
                    // is 6 − 1 − 2 = 3, which is more than 2, so the text is cut at dot index + 3
                    // to "12.34" and the cursor goes to the end.
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0,
                                charSequence.toString().indexOf(".") + 3);
                        // setText inside onTextChanged runs the watcher again. The shortened text
                        // passes every check, so it is not changed a second time.
                        moneyEdit.setText(charSequence);
                        moneyEdit.setSelection(charSequence.length());
                    }
                }
                //如果只输入了“.”，前面补0
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    moneyEdit.setText(charSequence);
                    moneyEdit.setSelection(2);
                }

                //如果第一个数字为0，第二个不为点，就不允许输入
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    // A leading 0 may only be followed by a dot. "05" is cut back to "0" with the
                    // cursor after it, while "0.5" is kept.
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        moneyEdit.setText(charSequence.subSequence(0, 1));
                        moneyEdit.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        bankNameEdit = (EditText) findViewById(R.id.bank_name);
        bankNameEdit.setHint("例如：中国农业银行");
        bankNameEdit.setHintTextColor(ContextCompat.getColor(this, R.color.grysss));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tx_type_layout:
                // Item order sets the type: position 0 is Alipay and position 1 is bank.
                final NormalListDialog dialog = new NormalListDialog(this,
                        new String[]{getString(R.string.to_alipay), getString(R.string.to_bank)});
                dialog.isTitleShow(false);
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                        dialog.dismiss();
                        switch (pos) {
                            case 0:
                                withdrawType = TYPE_ALIPAY;
                                // The bank name row is hidden for Alipay, and initPageData sends
                                // bank_name only for the bank type.
                                bankNameLayout.setVisibility(View.GONE);
                                txTypeText.setText(getString(R.string.to_alipay));
                                break;
                            case 1:
                                withdrawType = TYPE_BANK;
                                bankNameLayout.setVisibility(View.VISIBLE);
                                txTypeText.setText(getString(R.string.to_bank));
                                break;
                            default:
                                // Any other position falls back to Alipay without changing the
                                // label.
                                withdrawType = TYPE_ALIPAY;
                                break;
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.apply:
                // The request is sent only when every field passes checkInput.
                if (checkInput()) {
                    initPageData();
                }
                break;
            case R.id.right_txt:
                startActivity(new Intent(this, TxjlActivity.class));
                break;
        }
    }

    private void initPageData() {
        // Success is handled in the String overload, which dismisses the loading indicator and
        // closes the screen. The Object overload does nothing.
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadError(String error) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void addDisposable(Disposable subscription) {
                addViewDisposable(subscription);
            }

            @Override
            public void onLoadSuccess(String resultMsg) {
                super.onLoadSuccess(resultMsg);
                dismissLoading();
                finish();
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object resultData) {
            }
        };
        resetNetOption();
        // The amount is sent exactly as typed, e.g. "12.34". Appending "" turns each Editable into
        // a String.
        netOption.mParams.put("money", moneyEdit.getText() + "");
        netOption.mParams.put("type", withdrawType + "");
        netOption.mParams.put("account_number", accountEdit.getText() + "");
        netOption.mParams.put("account_name", accountNameEdit.getText() + "");
        // bank_name is added only for bank withdrawals; Alipay requests carry just the four common
        // fields.
        if (withdrawType == TYPE_BANK) {
            netOption.mParams.put("bank_name", bankNameEdit.getText() + "");
        }
        netOption.mUrl = ApiUrls.APPLY_WITHDRAW;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(callback);
    }


    /**
     * Checks account, real name, non-empty amount and amount above zero, in that order. The first
     * failure shows a message, makes that field focusable and returns false.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(accountEdit.getText())) {
            showMessage("请输入账号");
            accountEdit.setFocusable(true);
            return false;
        } else if (TextUtils.isEmpty(accountNameEdit.getText())) {
            showMessage("请输入真实姓名");
            accountNameEdit.setFocusable(true);
            return false;
        } else if (TextUtils.isEmpty(moneyEdit.getText())) {
            showMessage("请输入余额");
            moneyEdit.setFocusable(true);
            return false;
        } else if (0 >= Double.parseDouble(moneyEdit.getText() + "")) {
            showMessage("余额必须大于0");
            moneyEdit.setFocusable(true);
            return false;
        } else {
            return true;
        }
    }
}
