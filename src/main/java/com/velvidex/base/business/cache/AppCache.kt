package com.velvidex.base.business.cache

import com.google.gson.Gson
import com.velvidex.base.business.net.bean.LockTwo
import com.velvidex.base.library.tool.MStore
import org.json.JSONObject

/**
 * The values of the backend's last lock answer, which StepLockOne keeps in MStore.
 */
object AppCache {

    var lockAnswer: JSONObject
        get() = JSONObject(MStore.getString("key_lock_answer", "{}"))
        set(value) = MStore.putString("key_lock_answer", value.toString())

    object Group {
        data class Data(val hotTime: Long = 0, val isShowAd: Int = 0, val customerId: String = "")

        val data: Data
            get() = Gson().fromJson(lockAnswer.optJSONObject("group")?.toString() ?: "{}", Data::class.java)
    }

    object User {
        var isLogin = false
    }

    object Lock {
        fun getLockOne(): Boolean = lockAnswer.optBoolean("lockOne")

        fun getLockTwo(): Boolean = lockTwo().locked

        fun lockTwo(): LockTwo =
            lockAnswer.optJSONObject("lockTwo")?.let { Gson().fromJson(it.toString(), LockTwo::class.java) } ?: LockTwo(false)

        fun isLock(): Boolean = getLockOne() || getLockTwo()
    }
}
