/*
 * Runs shared-layer code that works without the app server. It covers the captcha callback,
 * BasePresenter and the Rx scheduler helper, version info, LitePal tables and prefs, the client
 * header and two format helpers. Tests drive the main looper by hand with ShadowLooper, because
 * work posted to it runs only when it is idled.
 */
package com.talberel.common

import android.os.Looper
import android.util.Base64
import com.alibaba.fastjson.JSONObject
import com.talberel.base.BaseApp
import com.talberel.base.base.BasePresenter
import com.talberel.base.base.IBaseView
import com.talberel.base.preference.PreferencesUtil
import com.talberel.base.utils.AppUtils
import com.talberel.common.userbean.HomeUser
import com.talberel.common.userbean.LoginDBModel
import com.talberel.common.utils.RequestUtils
import com.talberel.common.utils.dataFormat
import com.talberel.common.utils.durationFormat
import com.talberel.common.verify.AccountInfo
import com.talberel.common.verify.CommonGT4GeetestManager
import com.talberel.lechengyi.NetWorkRequestInfo
import com.talberel.lib_base.rx.SchedulerUtils
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.TimeZone

/** The shared layer's jobs that need no server: captcha, MVP and Rx, app info, local data, helpers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class LocalJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun captchaResultReachesTheCallerWithRenamedKeysAndTheHostsId() {
        val results = mutableListOf<JSONObject?>()
        val callback = object : CommonGT4GeetestManager.GeetestCallback {
            override fun onSuccess(account: AccountInfo, jsonObject: JSONObject?) { results.add(jsonObject) }
            override fun onFailure() {}
        }
        CommonGT4GeetestManager(app, callback).customVerity(AccountInfo("13800138000", null))
        // Switches to the test setting for the second call only, so the two results show the
        // captcha id used under each setting.
        PreferencesUtil.getInstance().putAppStatusBoolean("ipc_is_test", true)
        CommonGT4GeetestManager(app, callback).customVerity(AccountInfo("13800138000", null))
        // Both results are delivered on the main looper, so they arrive only after this idle.
        ShadowLooper.idleMainLooper()

        assertEquals(setOf("lotNumber", "captchaOutput", "passToken", "genTime", "captchaId"), results[0]!!.keys)
        assertEquals(listOf("YOUR_CAPTCHA_ID", "YOUR_TEST_CAPTCHA_ID"), results.map { it!!.getString("captchaId") })
    }

    @Test
    fun presenterDropsItsRequestsWithTheViewAndRxDeliversOnMain() {
        val presenter = BasePresenter<IBaseView>()
        // checkViewAttached throws while no view is attached and passes once one is.
        assertTrue(runCatching { presenter.checkViewAttached() }.isFailure)
        presenter.attachView(object : IBaseView {
            override fun showLoading(msg: String?) {}
            override fun dismissLoading() {}
        })
        presenter.checkViewAttached()
        val pending = Observable.never<Int>().subscribe()
        presenter.addSubscription(pending)
        // Detaching disposes the subscription added while attached and clears mRootView.
        presenter.detachView()
        assertTrue(pending.isDisposed)
        assertNull(presenter.mRootView)

        var deliveredOn: Thread? = null
        Observable.just(1).compose(SchedulerUtils.ioToMain()).subscribe { deliveredOn = Thread.currentThread() }
        val end = System.currentTimeMillis() + 5000
        // ioToMain emits on an io thread and hands the item to the main looper, which runs only
        // when idled, so the loop idles it for up to 5 s.
        while (deliveredOn == null && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper()
        assertSame(Looper.getMainLooper().thread, deliveredOn)
    }

    @Test
    fun appInfoComesFromThePackage() {
        assertEquals("2.6.0", AppUtils.getVerName(app))
        assertEquals(20, AppUtils.getVerCode(app))
    }

    @Test
    fun userRowsAndDeviceIdStayLocally() {
        HomeUser().apply { customerName = "张三"; customerLevel = 2 }.save()
        val last = LitePal.findLast(HomeUser::class.java)
        assertEquals("张三", last.customerName)
        last.customerLevel = 1
        // Saving a row fetched from the table updates it instead of inserting another, so the
        // table still holds one row, now at level 1.
        last.save()
        assertEquals(listOf(1), LitePal.findAll(HomeUser::class.java).map { it.customerLevel })
        LitePal.deleteAll(HomeUser::class.java)
        assertNull(LitePal.findLast(HomeUser::class.java))
        assertTrue(LitePal.findAll(LoginDBModel::class.java).isEmpty())

        // With an id stored under android_id, getAndroidID returns that stored value.
        PreferencesUtil.getInstance().putCodeString("android_id", "stored-id")
        assertEquals("stored-id", RequestUtils.getAndroidID())
    }

    @Test
    fun clientHeaderCarriesTheZoneOffsetAndFormatsRead() {
        val zone = TimeZone.getDefault()
        // Shanghai is UTC+8 with no daylight saving, so the offset is 8 × 3600 = 28800 s. The old
        // default is restored in finally so other tests keep their zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        val ua = try {
            String(Base64.decode(NetWorkRequestInfo().getClientUa(), Base64.DEFAULT))
        } finally {
            TimeZone.setDefault(zone)
        }
        assertTrue(ua, ua.contains("\"timezoneOffset\":\"28800\""))
        // 125 s is 2 min 5 s. 614400 bytes is 614400 / 1048576 ≈ 0.586 MB, shown as 0.59 MB, while
        // 102400 bytes is exactly 100 KB.
        assertEquals("02' 05''", durationFormat(125))
        assertEquals("0.59 MB", app.dataFormat(614400))
        assertEquals("100 KB", app.dataFormat(102400))
    }
}
