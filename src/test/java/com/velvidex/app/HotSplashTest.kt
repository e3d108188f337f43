package com.velvidex.app

import com.meltezo.adv2.config.AdConfigData
import com.velvidex.b.base.ad.SplashHotActivity
import com.velvidex.base.library.tool.MStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HotSplashTest {

    /** Opens MainActivity a second time, takes it to the background for [seconds] and back; gives what it started. */
    private fun backAfter(seconds: Long, lockTwo: Boolean = false, canExposure: Boolean = true): String? {
        TestServer.use()
        TestServer.serve("adconfig", """{"code":1,"result":{"canExposure":$canExposure}}""")
        // Loads the config with the chosen canExposure before the activity starts.
        AdConfigData.getInstance().initConfig(false)
        TestServer.serve("lock", """{"lockTwo":{"locked":$lockTwo},"group":{"hotTime":30000,"isShowAd":1}}""")
        // One earlier open makes this launch the second.
        MStore.putInt("key_open_app_times", 1)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.pause().stop()
        // hotTime 30000 is 30 s: 31 s away is long enough, 29 s is not.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds))
        controller.restart().resume()
        val started = shadowOf(controller.get()).nextStartedActivity?.component?.className
        // Destroyed so the next call in the same test starts a fresh activity.
        controller.pause().stop().destroy()
        return started
    }

    @Test
    fun longAbsenceStartsTheHotSplash() {
        assertEquals(SplashHotActivity::class.java.name, backAfter(31))
    }

    @Test
    fun nothingStartsWhenAConditionFails() {
        assertNull(backAfter(29))
        assertNull(backAfter(31, lockTwo = true))
        assertNull(backAfter(31, canExposure = false))
    }
}
