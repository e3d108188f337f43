/*
 * Shows platform toasts from any thread, always built with the application instance from BaseApp.
 * Text toasts are posted to the main looper when called from another thread, and blank text is
 * ignored. showDebug shows only when logging is enabled. Custom-view toasts take the same thread
 * hop, and the latest one is kept in toast so cancelView can dismiss it.
 */
package com.velvidex.base.library.tool

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.library.tool.log.MLog

object MToast {

    /**
     * Only doShowView sets this, so text toasts are never stored and cancelView cannot dismiss
     * them.
     */
    private var toast: Toast? = null

    @JvmStatic
    fun showDebug(text: String) {
        if (MLog.isLogEnable()) {
            show(text)
        }
    }

    @JvmStatic
    fun show(text: String) {
        if (text.isBlank()) {
            return
        }
        // show passes LENGTH_SHORT, which overrides the LENGTH_LONG default of showLong.
        showLong(text, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showLong(text: String, duration: Int = Toast.LENGTH_LONG) {
        if (text.isBlank()) {
            return
        }
        // Comparing loopers avoids an extra post when the caller is already on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Toast.makeText(BaseApp.getInstance(), text, duration).show()
        } else {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(BaseApp.getInstance(), text, duration).show()
            }
        }
    }

    fun showView(view: View) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { doShowView(view) }
        } else {
            doShowView(view)
        }
    }

    fun cancelView() {
        try {
            toast?.cancel()
        } catch (e: Exception) {
            MLog.e("MToast cancel error: ${e.message}")
        }
    }

    private fun doShowView(view: View) {
        try {
            // Each call replaces the stored toast without cancelling the one shown before.
            toast = Toast(BaseApp.getInstance())
                .apply {
                    setView(view)
                }
            toast?.duration = Toast.LENGTH_LONG
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
