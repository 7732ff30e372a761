// Stand-in for NetEase's NELivePlayer (com.netease.neliveplayer.sdk): there is no player here, so nothing plays and preparing reports an error.
package com.netease.neliveplayer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;

public class NELivePlayer {
    private OnErrorListener errorListener;

    private NELivePlayer() {
    }

    public static NELivePlayer create(Context context) {
        return new NELivePlayer();
    }

    public void setBufferStrategy(int strategy) {
    }

    public void setHardwareDecoder(boolean enabled) {
    }

    public void setSurface(Surface surface) {
    }

    public void setDataSource(String url) throws IOException {
    }

    /**
     * Never prepares. It only posts onError(this, -1, 0) to the main thread when an error listener
     * is set, where the real player loads the source and calls onPrepared.
     */
    public void prepareAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (errorListener != null) errorListener.onError(this, -1, 0);
        });
    }

    public boolean isPlaying() {
        return false;
    }

    public void start() {
    }

    public void pause() {
    }

    public void reset() {
    }

    public void release() {
        errorListener = null;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    /**
     * This and the other listener setters below drop their listener, so none of them ever fires,
     * unlike the real player.
     */
    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }

    public void setOnVideoParseErrorListener(OnVideoParseErrorListener listener) {
    }

    public interface OnPreparedListener {
        void onPrepared(NELivePlayer player);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(NELivePlayer player, int width, int height, int sarNum, int sarDen);
    }

    public interface OnCompletionListener {
        void onCompletion(NELivePlayer player);
    }

    public interface OnErrorListener {
        boolean onError(NELivePlayer player, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(NELivePlayer player, int percent);
    }

    public interface OnInfoListener {
        boolean onInfo(NELivePlayer player, int what, int extra);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(NELivePlayer player);
    }

    public interface OnVideoParseErrorListener {
        void onVideoParseError(NELivePlayer player);
    }
}
