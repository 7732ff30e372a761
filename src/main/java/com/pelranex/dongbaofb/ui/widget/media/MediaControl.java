package com.pelranex.dongbaofb.ui.widget.media;

import android.view.View;
import android.widget.MediaController;

/** The controller a video view shows over its playback. */
public interface MediaControl {
    void hide2();

    boolean isShowing();

    void setAnchorView(View view);

    void setMediaPlayer(MediaController.MediaPlayerControl mediaPlayer);

    void show3(int timeout);

    void show2();
}
