package com.velvidex.base.library.tool.stat

import com.velvidex.b.base.MParams
import com.velvidex.base.business.utlis.ChannelUtils
import com.velvidex.base.library.tool.MStore
import com.velvidex.base.library.tool.log.MLog
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

object MStatNew {

    private const val TAG = "MStatNew"

    fun hitOpenApp() {
        // The count is stored before the send, so an open still counts when the send fails; the
        // first open sends 1.
        val times = MStore.getInt("key_open_app_times") + 1
        MStore.putInt("key_open_app_times", times)
        hit("open_app", JSONObject().put("times", times))
    }

    /** Sends one statistics event, with the default params, to the collector off the main thread. */
    fun hit(event: String, extra: JSONObject) {
        // The body is built on the caller's thread; only the network post runs on the io
        // scheduler.
        val body = MParams.with().putDefault().params.put("event", event).put("extra", extra)
        Schedulers.io().scheduleDirect {
            try {
                post("stat", body)
            } catch (e: Exception) {
                MLog.e(TAG, "stat $event failed: ${e.message}")
            }
        }
    }

    /** Posts a JSON body to the backend at the manifest's SERVER_URL and gives back its answer. */
    fun post(path: String, body: JSONObject): String {
        // path is appended as is, so SERVER_URL must end with a slash.
        val connection = URL(ChannelUtils.metaData("SERVER_URL") + path).openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        // An error status makes inputStream throw an IOException, which hit catches.
        return connection.inputStream.bufferedReader().use { it.readText() }
    }
}
