// Stand-in for DanmakuFlameMaster's IDanmakus (master.flame.danmaku.danmaku.model): a collection of danmakus.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
    int size();

    BaseDanmaku last();

    boolean addItem(BaseDanmaku danmaku);
}
