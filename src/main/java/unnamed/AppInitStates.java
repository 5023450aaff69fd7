/*
 * Reads the initialized flag of an init task; a null task throws.
 */
package unnamed;

import com.lc.lf.api.init.AbstractAppInit;

/**
 * 初始化任务是否已经执行成功。
 */
public class AppInitStates {
    public static boolean isInit(AbstractAppInit appInit) {
        return appInit.initialized;
    }
}
