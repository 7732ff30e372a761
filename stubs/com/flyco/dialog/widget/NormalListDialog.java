// Stand-in for FlycoDialog NormalListDialog: a dialog listing the given items; a tap reports the chosen index.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

public class NormalListDialog extends Dialog {
    protected final LinearLayout mContent;
    private final TextView mTitle;
    private boolean mTitleShow = true;
    private OnOperItemClickL mOnOperItemClickL;

    public NormalListDialog(Context context, String[] items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setBackgroundColor(Color.WHITE);
        mTitle = new TextView(context);
        mTitle.setPadding(pad, pad, pad, pad);
        // The title stays hidden until setTitle gives it text, unlike the library, whose list
        // dialogs show a default title.
        mTitle.setVisibility(View.GONE);
        mContent.addView(mTitle);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) mOnOperItemClickL.onOperItemClick(parent, view, position, id);
            }
        });
        mContent.addView(list);
        setContentView(mContent);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
        mTitle.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
    }

    public NormalListDialog isTitleShow(boolean isTitleShow) {
        mTitleShow = isTitleShow;
        mTitle.setVisibility(isTitleShow && mTitle.length() > 0 ? View.VISIBLE : View.GONE);
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }
}
