// Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku.ui.widget): there is no danmaku engine here, so the view draws nothing; it loads the parser's danmakus, keeps those added, reports itself prepared and keeps its state.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {
    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean paused;
    private long time;
    private IDanmakus danmakus;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void setOnDanmakuClickListener(final OnDanmakuClickListener listener) {
        // Only whole-view clicks reach the listener here; the library also hands taps on danmakus
        // to onDanmakuClick and onDanmakuLongClick.
        setOnClickListener(v -> listener.onViewClick(this));
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        danmakus = parser.setDisplayer(() -> getResources().getDisplayMetrics().density).setConfig(context).getDanmakus();
        prepared = true;
        post(() -> {
            if (prepared && callback != null) callback.prepared();
        });
    }

    public void showFPS(boolean show) {
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        prepared = false;
    }

    public void seekTo(Long ms) {
        time = ms;
    }

    /**
     * Stays at the last seekTo, or 0 before any; the library's time moves on while danmakus play.
     */
    public long getCurrentTime() {
        return time;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        if (danmakus != null) danmakus.addItem(danmaku);
    }

    public void invalidateDanmaku(BaseDanmaku danmaku, boolean remeasure) {
    }
}
