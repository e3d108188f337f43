package com.velvidex.app

import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.nio.file.Files

/** The stand-in server for tests: the app's SERVER_URL and CHANNEL point where a test says, and Rx io work runs in place. */
object TestServer {
    @JvmField
    val server = StandInServer(0, Files.createTempDirectory("standin"))

    @JvmStatic
    @JvmOverloads
    fun use(url: String = server.url, channel: String = "default"): StandInServer {
        // Trampoline runs io work on the calling thread, so events are recorded before a test
        // checks them.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val app = RuntimeEnvironment.getApplication()
        val metaData = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData
        metaData.putString("SERVER_URL", url)
        metaData.putString("CHANNEL", channel)
        // Cleared so each test sees only its own events.
        server.events.clear()
        return server
    }

    @JvmStatic
    fun serve(name: String, json: String) {
        // Replaces any earlier answer of the same name.
        Files.writeString(server.data.resolve("$name.json"), json)
    }
}
