// Stand-in for DanmakuFlameMaster's IDisplayer (master.flame.danmaku.danmaku.model): the screen danmakus are drawn for.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    float getDensity();
}
