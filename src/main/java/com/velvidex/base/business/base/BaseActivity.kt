package com.velvidex.base.business.base

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.widget.Toolbar

abstract class BaseActivity : Activity() {

    abstract fun setLayoutId(): Int

    open fun setImmersionToolbar(): Toolbar? = null

    open fun onInitView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        onInitView()
    }
}
