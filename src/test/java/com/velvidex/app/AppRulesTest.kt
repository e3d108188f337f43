package com.velvidex.app

import android.app.Activity
import android.os.Looper
import android.widget.Toast
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.enter.before.StepLockOne
import com.velvidex.base.business.info.IAppInfo
import com.velvidex.base.business.net.bean.LockTwo
import com.velvidex.base.library.tool.MStore
import com.velvidex.base.library.tool.MToast
import com.velvidex.config.ShellConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class AppRulesTest {

    private fun shell(channel: String, lockOne: Boolean = false): JSONObject {
        TestServer.use(channel = channel)
        // Set before shellInfo, which depends on lockOne, as the oppo FORCE_USE_GAME_BG checks
        // show.
        AppCache.lockAnswer = JSONObject().put("lockOne", lockOne)
        return ShellConfig.shellInfo()
    }

    @Test
    fun shellInfoFollowsTheChannel() {
        val huawei = shell("huawei")
        // huawei and honor get the key with an empty link, not a missing key.
        assertEquals("", huawei.getString("custom_privacy"))
        assertEquals("", shell("honor").getString("custom_agreement"))
        assertTrue(shell("xiaomi").getString("custom_privacy").startsWith("https://docs.qq.com/"))
        val oppo = shell("oppo")
        assertTrue(oppo.getString("custom_privacy").endsWith("/hjxny2/hjxny2-oppo-a-privacy.html"))
        assertTrue(oppo.getBoolean("OPPO_ENTER_A"))
        // Unlocked oppo leaves the key out, so ShellConfigUtils.configSplashBg is false there.
        assertFalse(oppo.has("FORCE_USE_GAME_BG"))
        // Locked oppo has the key, set to false.
        assertFalse(shell("oppo", lockOne = true).getBoolean("FORCE_USE_GAME_BG"))
        val unknown = shell("default")
        // An unknown channel gets no privacy key at all.
        assertFalse(unknown.has("custom_privacy"))
        assertTrue(unknown.getBoolean("IS_NEED_SKIP_CALLBACK_G5"))
    }

    @Test
    fun appInfoRules() {
        // Built before appInfo is replaced yet sees the new one, so it reads BaseApp.appInfo at
        // call time.
        val info = AppInfoImpl()
        assertFalse(info.showGuestLoginButton())
        BaseApp.appInfo = object : IAppInfo by AppInfoImpl() {
            override fun getAppShellConfig() = JSONObject().put("showGuestBtn", true)
        }
        assertTrue(info.showGuestLoginButton())

        // A blank customerId falls back to "123456789".
        AppCache.lockAnswer = JSONObject("""{"group":{"customerId":"  "}}""")
        assertEquals("123456789", info.keFuId())
        AppCache.lockAnswer = JSONObject("""{"group":{"customerId":"kf-7"}}""")
        assertEquals("kf-7", info.keFuId())

        assertEquals("1.1.3", info.appVersion())
        // A version name saved under this MStore key takes over from the build's.
        MStore.putString("key_debug_app_version_name", "9.9.9")
        assertEquals("9.9.9", info.appVersion())
    }

    @Test
    fun failedLockRequestKeepsTheValuesAndStillCallsTheListener() {
        // Nothing listens on port 1, so the lock request fails.
        TestServer.use(url = "http://localhost:1/")
        AppCache.lockAnswer = JSONObject("""{"lockOne":true,"group":{"hotTime":5}}""")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var answer: Boolean? = null
        StepLockOne(WeakReference(activity)).setLockListener { answer = it }.doStep()
        // The listener is posted to the main looper and runs only when it idles.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, answer)
        // The cached lockOne and hotTime survive the failed request.
        assertEquals(5L, AppCache.Group.data.hotTime)
    }

    @Test
    fun lockTwoTextOrder() {
        // The constructor takes adParams second, but the text puts it last.
        assertEquals(
            "LockTwo(locked=true, sdkInitType=2, skipEventActionList=[a], adParams=null)",
            LockTwo(true, null, 2, listOf("a")).toString()
        )
    }

    @Test
    fun toasts() {
        // Blank text, and a debug toast while appInfo is not debug, show nothing.
        MToast.show(" ")
        MToast.showDebug("debug")
        assertEquals(0, ShadowToast.shownToastCount())

        MToast.show("short")
        assertEquals("short", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().duration)

        val thread = Thread { MToast.showLong("long") }
        thread.start()
        thread.join()
        // A toast shown off the main thread is posted and does not appear until the main looper
        // runs.
        assertEquals("short", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("long", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)

        BaseApp.appInfo = object : IAppInfo by AppInfoImpl() {
            override fun isDebug() = true
        }
        MToast.showDebug("debug")
        assertEquals("debug", ShadowToast.getTextOfLatestToast())
    }
}
