/*
 * Fills a CommonWebActivity's url and title fields from the string extras of the same names on its
 * launching intent.
 */
package com.talberel.lechengyi.utils.container

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CommonWebActivity$$ARouter$$Autowired`:ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService=ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is null or is not a CommonWebActivity.
        val substitute=target as CommonWebActivity
        substitute.url=substitute.intent.getStringExtra("url");
        substitute.title=substitute.intent.getStringExtra("title");
    }
}
