/*
 * Holds the string names used when the React Native layer reports tracking events. BN_ constants
 * name events, and BK_ constants name the keys of fields attached to them. As interface fields
 * they are implicitly public static final, so code that implements or imports the interface can
 * read them.
 */
package com.lc.lib.rn.buried;

public interface IRnBuriedConst {
    
    
    /*------------------------基础报警类逻辑-----------------------*/
    
    /**
     * RN框架内部异常
     */
    String BN_RN_EXCEPTION = "bn_rn_exception";
    
    /**
     * Paired start events, one reported on success and one on failure.
     */
    String BN_RN_START_SUCCESS = "bn_rn_start_success";
    
    String BN_RN_START_FAIL = "bn_rn_start_fail";
    
    /**
     * Field key for the network status sent with an event.
     */
    String BK_NETWORK = "netStatus";
    
    /**
     * 错误码
     */
    String BK_CODE = "code";
    
    /**
     * Message key, sent next to BK_CODE.
     */
    String BK_MSG = "msg";
    
    /**
     * 时间戳
     */
    String BK_TIMESTAMP = "timestamp";
    
    /*------------------------专用逻辑-----------------------*/
    
    
    
    /**
     * 业务模块
     */
    String BK_MODULE_KEY = "module";
    
    
    /**
     * 灰度标识
     */
    String BK_GRAY_ID = "grayFlag";
    
    /**
     * Bundle 版本
     */
    String BK_BUNDLE_VERSION = "bundleVersion";
    
    /**
     * 来源
     */
    String BK_SOURCE_TYPE = "sourceType";
    
    /**
     * 远端url
     */
    String BK_BUNDLE_URL = "url";
    
    /**
     * 文件哈希
     */
    String BK_FILE_HASH = "hash";

    /**
     * 下载用时
     */
    String BK_DOWNLOAD_COST = "cost";

    /**
     * 跳转返回参数
     */
    String BK_ROUTER_RES = "res";

}
