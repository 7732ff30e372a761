// Stand-in for DanmakuFlameMaster's IDataSource (master.flame.danmaku.danmaku.parser): the data a loader read.
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {
    T data();
}
