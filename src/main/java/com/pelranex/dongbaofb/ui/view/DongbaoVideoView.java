/*
 * Video view that draws an NELivePlayer's output into a TextureView it creates and owns. The
 * constructor adds the TextureView, then creates the player. When the texture becomes available, a
 * Surface is built from it and handed to the player. Every other public method forwards to the
 * player: listener setters, buffer strategy, hardware decoding, data source and playback control.
 * The caller sets the data source and calls prepareAsync, then reacts through the listeners.
 */
package com.pelranex.dongbaofb.ui.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.netease.neliveplayer.sdk.NELivePlayer;

import java.io.File;
import java.io.IOException;

public class DongbaoVideoView extends FrameLayout {
    /**
     * Created in initPlayer during construction and never reassigned, so the player outlives
     * release() and reset().
     */
    private NELivePlayer player = null;
    private Context context = null;
    private TextureView textureView;
    /**
     * The texture and surface currently given to the player, kept so they can be released when a
     * newer texture replaces them.
     */
    private SurfaceTexture surfaceTexture;
    private Surface surface;

    public DongbaoVideoView(@NonNull Context context) {
        this(context, null);
    }

    public DongbaoVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DongbaoVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        this.context = context;

        textureView = new TextureView(this.context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                SurfaceTexture previousTexture = DongbaoVideoView.this.surfaceTexture;
                Surface previousSurface = DongbaoVideoView.this.surface;
                DongbaoVideoView.this.surfaceTexture = surfaceTexture;
                // A new Surface is built from each available texture; the previous Surface and
                // texture are released once the new one is set.
                DongbaoVideoView.this.surface = new Surface(DongbaoVideoView.this.surfaceTexture);
                // The player already exists here: this callback comes only after the view is
                // attached to a window, which happens after the constructor has run initPlayer.
                player.setSurface(DongbaoVideoView.this.surface);
                if (previousSurface != null) {
                    previousSurface.release();
                }
                // If the same texture is delivered again, the texture is not released, because it
                // still backs the new Surface.
                if (previousTexture != null && previousTexture != surfaceTexture) {
                    previousTexture.release();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning false keeps the SurfaceTexture alive after the TextureView is torn
                // down. The view still holds it in surfaceTexture, and releases it only when a
                // different texture later becomes available.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });

        addView(textureView);

        initPlayer();
    }

    private void initPlayer() {
        player = NELivePlayer.create(context);

        // Builds a "Dongbao" folder path under external storage and creates it if it is absent;
        // the result of mkdirs is not checked.
        String mLogPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Dongbao" + File.separator;
        File fileDir = new File(mLogPath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
    }

    /**
     * Passes bs straight to the player, e.g. one of the BufferStrategy codes, with no range check
     * here.
     */
    public void setBufferStrategy(int bs) {
        player.setBufferStrategy(bs);
    }

    public void setHardwareDecoderEnabled(boolean enabled) {
        player.setHardwareDecoder(enabled);
    }

    public void setOnPrepareListener(NELivePlayer.OnPreparedListener onPrepareListener) {
        player.setOnPreparedListener(onPrepareListener);
    }

    public void setOnVideoSizeChangedListener(NELivePlayer.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        player.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
    }

    public void setOnCompletionListener(NELivePlayer.OnCompletionListener onCompletionListener) {
        player.setOnCompletionListener(onCompletionListener);
    }

    public void setOnErrorListener(NELivePlayer.OnErrorListener onErrorListener) {
        player.setOnErrorListener(onErrorListener);
    }

    public void setOnBufferingUpdateListener(NELivePlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        player.setOnBufferingUpdateListener(onBufferingUpdateListener);
    }

    public void setOnInfoListener(NELivePlayer.OnInfoListener onInfoListener) {
        player.setOnInfoListener(onInfoListener);
    }

    public void setOnSeekCompleteListener(NELivePlayer.OnSeekCompleteListener onSeekCompleteListener) {
        player.setOnSeekCompleteListener(onSeekCompleteListener);
    }

    public void setOnVideoParseErrorListener(NELivePlayer.OnVideoParseErrorListener onVideoParseErrorListener) {
        player.setOnVideoParseErrorListener(onVideoParseErrorListener);
    }

    /**
     * Returns false when no player exists rather than throwing.
     */
    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        } else {
            return false;
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    /**
     * Unlike the other control methods there is no null check. An IOException is printed and
     * swallowed, so the caller receives neither a return value nor an exception.
     */
    public void setDataSource(String url) {
        try {
            player.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void prepareAsync() {
        if (player != null) {
            player.prepareAsync();
        }
    }

    /**
     * Releases only the player; the Surface and SurfaceTexture held by this view are left as they
     * are.
     */
    public void release() {
        if (player != null) {
            player.release();
        }
    }

    public void reset() {
        if (player != null) {
            player.reset();
        }
    }
}
