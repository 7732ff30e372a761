/*
 * Shows a chat screen titled with the nickname of the user passed in the launching intent, with a
 * message box whose contents decide which action button is visible. beforeInitView reads the
 * UserBean from the "data" extra into user, and initView then reads its nickname, so the extra
 * must be present before the view is built.
 */
package com.pelranex.dongbaofb.ui.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.UserBean;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

public class ChatActivity extends BaseViewActivity {
    @BindView(R.id.msg)
    EditText mMsg;
    @BindView(R.id.input_mode)
    Button mInputMode;
    @BindView(R.id.add_other)
    Button mAddOther;
    @BindView(R.id.send)
    Button mSend;
    private UserBean user;

    @Override
    protected void beforeInitView() {
        super.beforeInitView();
        user = (UserBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView() {
        setTitle(user.getNickname());
        mMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the box itself rather than s: an empty box shows add_other and hides send,
                // and any text does the reverse, so exactly one of the two buttons is visible
                // after each edit.
                if (TextUtils.isEmpty(mMsg.getText())) {
                    mAddOther.setVisibility(View.VISIBLE);
                    mSend.setVisibility(View.GONE);
                } else {
                    mAddOther.setVisibility(View.GONE);
                    mSend.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }
}
