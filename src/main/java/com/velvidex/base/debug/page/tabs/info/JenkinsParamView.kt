/*
 * Debug tab that shows a fixed set of build parameters as a key/value list. initView inflates a
 * list layout, gives it a vertical RecyclerView with an InfoAdapter, and fills the adapter with
 * the rows from getData. getData turns an embedded JSON-like literal back into UTF-8 text and
 * parses it with JSONObject. It then makes one InfoData row per key, and a parse failure gives an
 * empty list rather than an exception.
 */
package com.velvidex.base.debug.page.tabs.info

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvidex.base.R
import com.velvidex.base.debug.page.base.BaseView
import com.velvidex.base.library.tool.MScreen
import com.velvidex.base.library.tool.log.MLog
import java.lang.ref.WeakReference
import org.json.JSONObject

class JenkinsParamView(weakActivity: WeakReference<Activity>) : BaseView(weakActivity) {

    override fun initView() {
        // Without a live activity the method returns early, so mRootView is not set.
        val activity = weakActivity.get() ?: return
        mRootView = LayoutInflater.from(activity).inflate(R.layout.debug_plugin_list, null) as ViewGroup
        val recyclerView = mRootView?.findViewById<RecyclerView>(R.id.debug_plugin_list_layout)
        val manager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = manager
        val adapter = InfoAdapter(activity)
        // The key column gets a minimum width of 110 dp, converted to pixels for the current
        // screen.
        adapter.setKeyMinWidth(MScreen.dp2px(110))
        adapter.updateData(getData())
        recyclerView?.adapter = adapter
    }

    override fun release() {
    }

    private fun getData(): ArrayList<InfoData> {
        // The literal holds UTF-8 bytes as ISO-8859-1 chars; re-decoding restores the text
        val params = "{init_ks_sdk_when_lock:0,BUILD_USER:buildbot,use_a_launch_theme:false,BRANCH:g5-huaijiuxiaonongyuan2_smy_sdk_upgrade,PACKAGE_TYPE:toufang,BUILD_TYPE:release,CHANNELS:-ALIYUN_MAN_CHANNEL,version_code:1130,version_name:1.1.3,STR_DESC:-sdk\u00e6\u0089\u00b9\u00e9\u0087\u008f\u00e5\u008d\u0087\u00e7\u00ba\u00a7,BUILD_NUMBER:359,junkcode:false,market_channel_ui:default,lib_a_include_switch:0}"
        MLog.d("JenkinsParamView", "Jenkins打包参数: $params")

        var jsonObject: JSONObject
        try {
            // ISO-8859-1 maps each char below 256 to exactly one byte, so toByteArray gets back
            // the original bytes, which are then read as UTF-8.
            val decoded = String(params.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
            MLog.d("JenkinsParamView", "转码后Jenkins打包参数: $params")
            // Keys and values in the literal are unquoted, and JSONObject's parser accepts such
            // bare tokens.
            jsonObject = JSONObject(decoded)
        } catch (e: Exception) {
            MLog.e("JenkinsParamView", "Jenkins参数异常, ${e.message}")
            // With an empty object the loop below finds no keys, so getData returns an empty list.
            jsonObject = JSONObject()
        }

        val list = ArrayList<InfoData>()
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // optString gives numbers and booleans as text, so version_code 1130 becomes the
            // string "1130".
            val value = jsonObject.optString(key)
            // Every row gets the same constant 1 as its third argument.
            list.add(InfoData(key, value, 1))
        }
        return list
    }
}
