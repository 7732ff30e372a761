/*
 * Holds one ready-made NetEase listener object per player event, each a lambda that passes its
 * arguments unchanged to whichever PlayerEventListener was set last. Registering these fields with
 * a player lets the target be swapped later without registering anything again.
 */
package com.pelranex.dongbaofb.ui.view;

import com.netease.neliveplayer.sdk.NELivePlayer;

/** The NetEase player's listeners, each handing its event on to the PlayerEventListener set. */
public class PlayerCallbacks {
    /**
     * Read when an event fires, not when the lambdas are made, so setPlayerEventListener must run
     * before the player's first event or the lambdas dereference null.
     */
    private PlayerEventListener listener;
    public final NELivePlayer.OnPreparedListener prepareListener = p -> listener.onPrepared(p);
    public final NELivePlayer.OnVideoSizeChangedListener videoSizeChangedListener = (p, w, h, sarNum, sarDen) -> listener.onVideoSizeChanged(p, w, h, sarNum, sarDen);
    public final NELivePlayer.OnCompletionListener completionListener = p -> listener.onCompletion(p);
    public final NELivePlayer.OnErrorListener errorListener = (p, what, extra) -> listener.onError(p, what, extra);
    public final NELivePlayer.OnBufferingUpdateListener bufferingUpdateListener = (p, percent) -> listener.onBufferingUpdate(p, percent);
    public final NELivePlayer.OnInfoListener infoListener = (p, what, extra) -> listener.onInfo(p, what, extra);
    public final NELivePlayer.OnSeekCompleteListener seekCompleteListener = p -> listener.onSeekComplete(p);
    public final NELivePlayer.OnVideoParseErrorListener videoParseErrorListener = p -> listener.onVideoParseError(p);

    public void setPlayerEventListener(PlayerEventListener listener) {
        this.listener = listener;
    }
}
