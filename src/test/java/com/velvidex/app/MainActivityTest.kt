package com.velvidex.app

import android.view.View
import com.velvidex.base.library.tool.MStore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun launch(channel: String, lock: String): String {
        TestServer.use(channel = channel)
        TestServer.serve("lock", lock)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val a = activity.findViewById<View>(R.id.view_a_bg).visibility == View.VISIBLE
        val b = activity.findViewById<View>(R.id.view_b_bg).visibility == View.VISIBLE
        // Can give "AB" or "", so a test catches both or neither being shown.
        return (if (a) "A" else "") + (if (b) "B" else "")
    }

    @Test
    fun unlockedLaunchShowsBAndReportsTheOpen() {
        assertEquals("B", launch("default", """{"lockOne":false}"""))
        // The first launch stores an open count of 1.
        assertEquals(1, MStore.getInt("key_open_app_times"))
        val events = TestServer.server.events.map { JSONObject(it) }
        // open_app comes third and app_performance after it; the open event carries times 1 and
        // the app id.
        assertEquals(listOf("installed_apps", "adb_mode", "open_app", "app_performance"), events.map { it.getString("event") })
        assertEquals(1, events[2].getJSONObject("extra").getInt("times"))
        assertEquals("1805", events[2].getString("app_id"))
    }

    @Test
    fun lockedOppoShowsAFromTheShellConfig() {
        assertEquals("A", launch("oppo", """{"lockOne":true}"""))
    }
}
