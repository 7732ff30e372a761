/*
 * Loading indicator inflated from a layout, with a Lottie animation from the "loading.json" asset
 * above a message line. The animation is loaded but not started; the owner drives it with
 * playAnimation and pauseAnimation. setLoadingMsg shows the given text, or a shared "loading"
 * string resource when the text is null or empty.
 */
package com.pelranex.dongbaofb.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.MyApplication;

public class LoadingView extends LinearLayout {
    private LottieAnimationView animationView;
    private TextView messageView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent, so the layout root's own layout params are ignored when it is
        // added below.
        View view = LayoutInflater.from(context).inflate(R.layout.loading, null);
        animationView = view.findViewById(R.id.loading_view);
        animationView.setAnimation("loading.json");
        messageView = view.findViewById(R.id.loading_msg);

        addView(view);
    }

    public void pauseAnimation() {
        if (animationView != null) {
            animationView.pauseAnimation();
        }
    }

    public void setLoadingMsg(String message) {
        if (messageView != null) {
            if (!TextUtils.isEmpty(message)) {
                messageView.setText(message);
            } else {
                // Reads the string through the application singleton rather than this view's
                // context.
                messageView.setText(MyApplication.getInstance().getString(R.string.loading));
            }
        }
    }

    public void playAnimation() {
        if (animationView != null) {
            animationView.playAnimation();
        }
    }
}
