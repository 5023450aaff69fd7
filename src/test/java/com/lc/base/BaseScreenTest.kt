/*
 * Checks what BaseActivity adds to a screen: status bar padding, event bus registration, shake
 * handling, the check of the developer option that finishes activities, and the layer that swaps
 * packaged strings for repaired ones. Most tests start a screen through BaseHost. The recreation
 * and shake tests drive the ActivityController step by step, because they must act between
 * lifecycle stages.
 */
package com.lc.base

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Vibrator
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lc.base.helper.SysHelper
import com.lc.base.language.ResourceRepairManager
import com.lc.base.view.dialog.CommonDialog
import com.lc.lib.ui.statusbar.ImmersionBar
import com.lc.stl.helper.ContextHelper
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseScreenTest {

    /** The screen's toolbar moves below a transparent status bar, padded by its height. */
    @Test
    fun statusBarPadsToolbar() {
        val activity = BaseHost.start()
        val toolbar = activity.findViewById<View>(R.id.lc_toolbar)
        // Padding is read before initStatusBar, so the check shows that exactly the status bar
        // height is added to what the layout already had.
        val before = toolbar.paddingTop
        val bar = activity.initStatusBar()
        val height = ImmersionBar.getStatusBarHeight(activity)
        assertTrue(height > 0)
        assertEquals(before + height, toolbar.paddingTop)
        // The layout-fullscreen flag lets content draw under the status bar, which is why the
        // toolbar needs the extra top padding.
        assertTrue(activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN != 0)
        bar.unBind()
    }

    /** A screen recreated on rotation leaves the event bus; the new one is on it. */
    @Test
    fun rotatedScreenLeavesTheEventBus() {
        ContextHelper.init(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val old = controller.get()
        // recreate destroys the first instance and creates another. get now returns the new one,
        // while old still holds the destroyed one.
        controller.recreate()
        assertFalse(EventBus.getDefault().isRegistered(old))
        assertTrue(EventBus.getDefault().isRegistered(controller.get()))
    }

    /** In a debug screen a fast shake vibrates 200 ms on the way to the debug tool. */
    @Test
    fun shakeOpensDebugTool() {
        ContextHelper.init(RuntimeEnvironment.getApplication())
        ARouter.init(RuntimeEnvironment.getApplication())
        val app = RuntimeEnvironment.getApplication()
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The shadow sensor manager has no accelerometer until one is added here, so
        // getDefaultSensor below can find it.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        // The controller stops after create so that shake can be set before start and resume run.
        val controller = Robolectric.buildActivity(HostActivity::class.java).create()
        controller.get().shake = true
        controller.start().resume()
        val accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // A resting reading first gives a baseline for the next reading to differ from.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 0f)).build())
        // Both the shadow clock and real time move 100 ms, so whichever clock the shake handling
        // reads, the second reading comes 100 ms after the first.
        ShadowSystemClock.advanceBy(Duration.ofMillis(100))
        Thread.sleep(100)
        // A jump from 0 to 60 on every axis within 100 ms is expected to count as a fast shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(60f, 60f, 60f)).build())
        val vibrator = app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The shadow vibrator records the duration of the last vibrate call, so 200 shows that the
        // shake was accepted.
        assertEquals(200L, shadowOf(vibrator).milliseconds)
    }

    /** With "don't keep activities" on, the screen asks to open the developer settings. */
    @Test
    fun keepActivitiesSettingIsFlagged() {
        val activity = BaseHost.start()
        // Writing 1 into the global setting turns the finish-activities option on before
        // checkSettings reads it.
        Settings.Global.putInt(activity.contentResolver, Settings.Global.ALWAYS_FINISH_ACTIVITIES, 1)
        SysHelper.checkSettings(activity)
        BaseHost.idle()
        val dialog = ShadowDialog.getLatestDialog() as CommonDialog
        // Only the option's name is looked for inside the message, not the whole text.
        assertTrue(dialog.findViewById<TextView>(R.id.textView).text.toString().contains("不保留活动"))
        dialog.findViewById<View>(R.id.dialog_btn).performClick()
        // The shadow records the started intent instead of launching it, so its action can be
        // checked.
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    /** A repaired text replaces the packaged string, in code and in inflated layouts. */
    @Test
    fun repairedTextReplacesString() {
        // The key list names which strings may be replaced, and the language map gives the
        // replacement per language code. Both are set before the screen starts, so its resources
        // see them.
        ResourceRepairManager.instance().putKeyData(listOf("common_guide_known_ui"))
        ResourceRepairManager.instance().putLanguageData(hashMapOf("en" to hashMapOf("common_guide_known_ui" to "Understood")))
        val activity = BaseHost.start()
        // Robolectric's default locale is English, so the "en" entry applies.
        assertEquals("Understood", activity.resources.getString(com.lc.lib.ui.R.string.common_guide_known_ui))
        val guide = LayoutInflater.from(activity).inflate(com.lc.lib.ui.R.layout.common_known_guide_view_layout, null)
        assertEquals("Understood", guide.findViewById<TextView>(com.lc.lib.ui.R.id.btn_known).text.toString())
        // ck_cancel is not in the key list, so it keeps its packaged text.
        assertEquals("Cancel", activity.resources.getString(R.string.ck_cancel))
        // The manager is a single shared instance, so the key list is emptied to keep later tests
        // on packaged strings.
        ResourceRepairManager.instance().putKeyData(emptyList())
    }
}
