/*
 * Keeps one lazily created connector per owner, with owners held weakly and access guarded by the
 * class lock.
 */
package unnamed;

import com.lc.stl.mvp.MvpConnector;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 为没有自己 MvpConnector 字段的对象（如 LfDialog）保存一个连接器：首次调用时创建，之后返回同一个。
 */
public class MvpConnectorUtils {
    private static final Map<Object, MvpConnector> CONNECTORS = new WeakHashMap<>();

    /**
     * Synchronized, so two threads asking for the same owner get one connector.
     */
    public static synchronized MvpConnector getMvpConnector(Object owner) {
        MvpConnector connector = CONNECTORS.get(owner);
        if (connector == null) {
            connector = MvpConnector.newInstance();
            CONNECTORS.put(owner, connector);
        }
        return connector;
    }
}
