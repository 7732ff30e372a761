/*
 * Offers the two targets in an AlertDialog or in a bottom PopupWindow; every choice goes through
 * share, which asks the callback for content, copies or sends it, then reports onShareStart
 * followed by onShareComplete with 200 on success or 202 when the content is null or the copy or
 * send fails. onDismiss is heard whenever the dialog or window closes.
 */
package com.pelranex.dongbaofb.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareParamImage;

/**
 * Share targets in a dialog or a window: COPY puts the link on the clipboard, GENERIC hands the content to the system chooser; the callback hears 200 or 202.
 */
public class ShareHelper {
    /**
     * MEDIA and LABELS are parallel: index i of one names the other, the dialog's item index picks
     * from both, and the window skips index 0 for images, so COPY has to stay first.
     */
    private static final SocializeMedia[] MEDIA = {SocializeMedia.COPY, SocializeMedia.GENERIC};
    private static final String[] LABELS = {"复制链接", "更多分享"};
    private final Activity activity;
    private final Callback callback;

    public interface Callback {
        /**
         * May return null, which ends the share with 202.
         */
        BaseShareParam getShareContent(ShareHelper helper, SocializeMedia media);

        void onShareStart(ShareHelper helper);

        void onShareComplete(ShareHelper helper, int code);

        void onDismiss(ShareHelper helper);
    }

    private ShareHelper(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static ShareHelper instance(Activity activity, Callback callback) {
        return new ShareHelper(activity, callback);
    }

    public void showShareDialog() {
        // The chosen row's index selects the target; onDismiss follows any close, a choice
        // included.
        new AlertDialog.Builder(activity).setTitle("分享到").setItems(LABELS, (dialog, which) -> share(MEDIA[which]))
                .setOnDismissListener(dialog -> callback.onDismiss(this)).show();
    }

    public void showShareWarpWindow(View view) {
        showWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showShareFullScreenWindow(View view) {
        showWindow(view, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void showWindow(View view, int height) {
        LinearLayout panel = new LinearLayout(activity);
        panel.setBackgroundColor(Color.WHITE);
        FrameLayout root = new FrameLayout(activity);
        // A dimmed full-width backdrop holds the panel at its bottom; a tap on the dim area closes
        // the window.
        root.setBackgroundColor(0x66000000);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        PopupWindow window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        // An image has no link to copy: its sheet offers the chooser only, which sends the content asked for here.
        BaseShareParam content = callback.getShareContent(this, SocializeMedia.GENERIC);
        // Starting at 1 for an image leaves only the chooser target.
        for (int i = content instanceof ShareParamImage ? 1 : 0; i < MEDIA.length; i++) {
            TextView target = new TextView(activity);
            target.setText(LABELS[i]);
            target.setGravity(Gravity.CENTER);
            target.setPadding(0, 40, 0, 40);
            SocializeMedia media = MEDIA[i];
            target.setOnClickListener(v -> {
                window.dismiss();
                share(media, media == SocializeMedia.GENERIC ? content : callback.getShareContent(this, media));
            });
            // Width 0 with weight 1 splits the panel evenly among the targets shown.
            panel.addView(target, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.setOnClickListener(v -> window.dismiss());
        window.setOnDismissListener(() -> callback.onDismiss(this));
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Asks for the content at the moment of the choice, unlike the window's chooser target, which
     * reuses what it fetched on opening.
     */
    void share(SocializeMedia media) {
        share(media, callback.getShareContent(this, media));
    }

    private void share(SocializeMedia media, BaseShareParam param) {
        callback.onShareStart(this);
        // Example: COPY with an empty target url makes copy return false, so the callback hears
        // 202; success means the clip was set or the chooser opened, not that anything was sent.
        callback.onShareComplete(this, param != null && (media == SocializeMedia.COPY ? copy(param) : send(param)) ? 200 : 202);
    }

    private boolean copy(BaseShareParam param) {
        if (TextUtils.isEmpty(param.getTargetUrl())) return false;
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The title becomes the clip's label and the target url its text.
        clipboard.setPrimaryClip(ClipData.newPlainText(param.getTitle(), param.getTargetUrl()));
        return true;
    }

    private boolean send(BaseShareParam param) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (param instanceof ShareParamImage) {
            // An image is first written into the device's image store under the title share and is
            // shared by the content uri that returns; a null uri, as on a failed insert, ends with
            // false.
            String uri = ((ShareParamImage) param).getImage() == null ? null : MediaStore.Images.Media.insertImage(
                    activity.getContentResolver(), ((ShareParamImage) param).getImage().getBitmap(), "share", null);
            if (uri == null) return false;
            intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        } else {
            if (TextUtils.isEmpty(param.getContent())) return false;
            intent.setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, param.getTitle()).putExtra(Intent.EXTRA_TEXT, param.getContent());
        }
        try {
            // False comes back only when startActivity throws ActivityNotFoundException.
            activity.startActivity(Intent.createChooser(intent, "分享到"));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
