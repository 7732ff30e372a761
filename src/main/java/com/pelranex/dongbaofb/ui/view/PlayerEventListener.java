package com.pelranex.dongbaofb.ui.view;

import com.netease.neliveplayer.sdk.NELivePlayer;

/** Hears every event of a NetEase live player (through PlayerCallbacks). */
public interface PlayerEventListener extends NELivePlayer.OnPreparedListener, NELivePlayer.OnVideoSizeChangedListener,
        NELivePlayer.OnCompletionListener, NELivePlayer.OnErrorListener, NELivePlayer.OnBufferingUpdateListener,
        NELivePlayer.OnInfoListener, NELivePlayer.OnSeekCompleteListener, NELivePlayer.OnVideoParseErrorListener {
}
