/*
 * Provides a minimal screen on BaseActivity plus two helpers. start initialises ContextHelper,
 * then builds and resumes that screen. idle runs the tasks queued on Robolectric's paused main
 * looper, which tests call after showing a dialog or clicking.
 */
package com.lc.base

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.R as AppCompatR
import com.lc.stl.helper.ContextHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A plain screen on com.lc.base.BaseActivity; its layout is the lib.ui toolbar (root id lc_toolbar).
 */
open class HostActivity : BaseActivity() {
    /**
     * Returned by needShake. It is false unless a test sets it.
     */
    var shake = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The AppCompat theme is set before super.onCreate, since a theme must be in place before
        // any layout is inflated.
        setTheme(AppCompatR.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    override fun getRootLayoutId(): Int = com.lc.lib.ui.R.layout.widget_toolbar

    override fun needShake(): Boolean = shake
}

object BaseHost {
    fun start(): HostActivity {
        ContextHelper.init(RuntimeEnvironment.getApplication())
        return Robolectric.buildActivity(HostActivity::class.java).setup().get()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
