/*
 * A framed bar and a caption inflated from a layout resource. The bar's progress and the caption
 * text are set only from outside through two setters; until then the bar sits at 10 and the
 * caption shows a zero-days-left placeholder.
 */
package com.pelranex.dongbaofb.ui.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelranex.dongbaofb.R;

public class CustomProgressBar extends FrameLayout {
    ProgressBar progressBar;
    TextView timeText;

    public CustomProgressBar(@NonNull Context context) {
        this(context, null);
    }

    public CustomProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with no parent, so its root's layout params are dropped and it is
        // attached with default params by addView below.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_progressbar, null);
        progressBar = view.findViewById(R.id.progress_bar);
        timeText = view.findViewById(R.id.text);
        progressBar.setProgress(10);
        timeText.setText("剩余时间：0天");

        addView(view);
    }

    /**
     * Forwards pos to the ProgressBar unchanged; ProgressBar clamps it to 0..max.
     */
    public void setPresenter(int pos) {
        progressBar.setProgress(pos);
    }

    public void setProgressText(String text) {
        timeText.setText(text);
    }
}
