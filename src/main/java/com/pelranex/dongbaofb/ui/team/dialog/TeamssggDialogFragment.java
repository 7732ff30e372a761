/*
 * Shows one team notice in a dialog that has a close icon which dismisses it. newInstance stores
 * the text under the "data" argument, initData copies it into content, and initView writes content
 * to the text view. The argument reaches the screen only if initData has filled content before
 * initView runs. A null or empty text shows the placeholder "暂无" instead.
 */
package com.pelranex.dongbaofb.ui.team.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.base.dialog.BaseViewDialogFragment;

//团队通知内容提示框
public class TeamssggDialogFragment  extends BaseViewDialogFragment {
    private ImageView closeIcon;
    private TextView contentView;
    /**
     * Notice text read from the "data" argument; it stays null until initData runs.
     */
    private String content;

    public static TeamssggDialogFragment newInstance(String data) {
        Bundle args = new Bundle();
        args.putString("data", data);
        TeamssggDialogFragment fragment = new TeamssggDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_team_notify;
    }

    @Override
    protected void initView(View view) {
        closeIcon = view.findViewById(R.id.close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView = view.findViewById(R.id.content);
        // TextUtils.isEmpty treats both null and "" as empty, so an argument that is missing or
        // blank shows the placeholder.
        if (TextUtils.isEmpty(content))
            contentView.setText("暂无");
        else
            contentView.setText(content);

    }



    @Override
    protected void initData() {
        // Arguments are set only in newInstance, so a dialog built with the plain constructor has
        // no Bundle here.
        content = getArguments().getString("data");
    }

    @Override
    protected void setupListeners() {
    }
}
