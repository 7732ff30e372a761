// Stand-in for DanmakuFlameMaster's BaseDanmaku (master.flame.danmaku.danmaku.model): one danmaku's text, look and time.
package master.flame.danmaku.danmaku.model;

/**
 * Concrete here, unlike the library's abstract BaseDanmaku.
 */
public class BaseDanmaku {
    public CharSequence text;
    public int padding;
    public byte priority;
    public boolean isLive;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public int borderColor;
    private long time;

    public void setTime(long time) {
        this.time = time;
    }
}
