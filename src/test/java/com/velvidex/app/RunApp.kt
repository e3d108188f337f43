package com.velvidex.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * The host's part, with Robolectric as Android: App as the application, MainActivity launched, the log, which
 * splash background shows once the lock step answers, and a screenshot in target/run-app.png.
 * Run: mvn -q test -Dtest=RunApp [-Dchannel=oppo]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        System.getProperty("channel")?.let {
            // Set before MainActivity is built so its launch sees the channel.
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData.putString("CHANNEL", it)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val a = activity.findViewById<View>(R.id.view_a_bg)
        val b = activity.findViewById<View>(R.id.view_b_bg)
        val deadline = System.currentTimeMillis() + 10_000
        // Waits, up to 10 s, until exactly one of A and B is visible, running posted main-thread
        // work every 50 ms.
        while (a.visibility == b.visibility && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        ShadowLog.getLogs().forEach { println("${it.tag}: ${it.msg}") }
        println("splash shows: " + if (a.visibility == View.VISIBLE) "A" else "B")

        val window = activity.window.decorView
        // createBitmap throws if the decor view has no width or height.
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        File("target/run-app.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
