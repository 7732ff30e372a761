/*
 * Extends the platform VideoView with a HUD that gains one text row per path played, and with a
 * way to hook a MediaControl to this view.
 */
package com.pelranex.dongbaofb.ui.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.VideoView;

/** The app's video view over the platform player: plays a path, drives a MediaControl and lists its source in a HUD table. */
public class IjkVideoView extends VideoView {
    private TableLayout hudView;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHudView(TableLayout hudView) {
        this.hudView = hudView;
    }

    @Override
    public void setVideoPath(String path) {
        // Rows are only ever added, so playing three paths leaves three rows.
        super.setVideoPath(path);
        if (hudView != null) {
            TextView row = new TextView(getContext());
            row.setText(path);
            hudView.addView(row);
        }
    }

    public void setMediaController(MediaControl controller) {
        // VideoView implements MediaPlayerControl, so the controller can drive playback directly.
        controller.setMediaPlayer(this);
        controller.setAnchorView(this);
    }

    public boolean isBackgroundPlayEnabled() {
        return false;
    }

    /**
     * clearTargetState is ignored; every call just stops playback.
     */
    public void release(boolean clearTargetState) {
        stopPlayback();
    }
}
