// Stand-in for DanmakuFlameMaster's BaseDanmakuParser (master.flame.danmaku.danmaku.parser): turns loaded data into danmakus.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public abstract class BaseDanmakuParser {
    protected IDataSource<?> dataSource;
    protected IDisplayer displayer;
    protected DanmakuContext config;
    private IDanmakus danmakus;

    public BaseDanmakuParser load(IDataSource<?> source) {
        dataSource = source;
        return this;
    }

    public BaseDanmakuParser setDisplayer(IDisplayer displayer) {
        this.displayer = displayer;
        return this;
    }

    public BaseDanmakuParser setConfig(DanmakuContext config) {
        this.config = config;
        return this;
    }

    public IDanmakus getDanmakus() {
        // Caches the first parse; the library's getDanmakus also releases the data source after
        // parsing.
        return danmakus == null ? danmakus = parse() : danmakus;
    }

    public IDisplayer getDisplayer() {
        return displayer;
    }

    protected abstract IDanmakus parse();
}
