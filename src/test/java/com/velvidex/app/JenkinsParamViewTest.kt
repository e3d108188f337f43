package com.velvidex.app

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvidex.base.debug.page.tabs.info.JenkinsParamView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class JenkinsParamViewTest {

    @Test
    fun showsOneRowPerBuildParameterInOrder() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tab = JenkinsParamView(WeakReference(activity))
        tab.initView()
        val list = tab.mRootView!!.findViewById<RecyclerView>(R.id.debug_plugin_list_layout)
        // The RecyclerView here adds every row as a direct child at once, so childCount equals the
        // item count.
        val rows = (0 until list.childCount).map {
            val row = list.getChildAt(it) as ViewGroup
            (row.getChildAt(0) as TextView).text.toString() to (row.getChildAt(1) as TextView).text.toString()
        }
        // One row per build parameter, in the order the tab lists them.
        assertEquals(14, rows.size)
        assertEquals("init_ks_sdk_when_lock", rows[0].first)
        assertEquals("BUILD_NUMBER" to "359", rows[10])
        assertEquals("STR_DESC" to "-sdk批量升级", rows[9])
    }
}
