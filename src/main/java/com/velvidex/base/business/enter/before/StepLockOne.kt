package com.velvidex.base.business.enter.before

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.velvidex.b.base.MParams
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.library.tool.log.MLog
import com.velvidex.base.library.tool.stat.MStatNew
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Asks the backend for the lock state and keeps its answer (lock one, lock two and the group values)
 * in AppCache; a failed request keeps what AppCache had.
 */
class StepLockOne(private val weakActivity: WeakReference<Activity>) {

    private var lockListener: ((Boolean) -> Unit)? = null

    fun setLockListener(listener: (isLock: Boolean) -> Unit): StepLockOne {
        lockListener = listener
        return this
    }

    fun doStep() {
        val params = MParams.with().putDefault().params
        Schedulers.io().scheduleDirect {
            try {
                AppCache.lockAnswer = JSONObject(MStatNew.post("lock", params))
                MLog.d(TAG, "lock answer: ${AppCache.Lock.lockTwo()}")
            } catch (e: Exception) {
                MLog.e(TAG, "lock request failed: ${e.message}")
            }
            Handler(Looper.getMainLooper()).post {
                val activity = weakActivity.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    lockListener?.invoke(AppCache.Lock.isLock())
                }
            }
        }
    }

    private companion object {
        const val TAG = "StepLockOne"
    }
}
