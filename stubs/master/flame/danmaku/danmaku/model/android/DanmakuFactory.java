// Stand-in for DanmakuFlameMaster's DanmakuFactory (master.flame.danmaku.danmaku.model.android): makes new danmakus.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    /**
     * The type is ignored here; the library builds one danmaku per type.
     */
    public BaseDanmaku createDanmaku(int type) {
        return new BaseDanmaku();
    }
}
