/*
 * Its methods match those of android.widget.MediaController, so a subclass of that class can
 * implement it with no extra code.
 */
package com.pelranex.dongbaofb.ui.widget.media;

import android.view.View;
import android.widget.MediaController;

/** The controller a video view shows over its playback. */
public interface MediaControl {
    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setMediaPlayer(MediaController.MediaPlayerControl mediaPlayer);

    void show(int timeout);

    void show();
}
