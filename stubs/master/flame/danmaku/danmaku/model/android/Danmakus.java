// Stand-in for DanmakuFlameMaster's Danmakus (master.flame.danmaku.danmaku.model.android): a list of danmakus.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
    /**
     * Kept in insertion order here; the library sorts danmakus by time.
     */
    private final List<BaseDanmaku> items = new ArrayList<>();

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public BaseDanmaku last() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    @Override
    public boolean addItem(BaseDanmaku danmaku) {
        return items.add(danmaku);
    }
}
