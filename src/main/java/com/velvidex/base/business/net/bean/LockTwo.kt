/*
 * Mutable data holder pairing a locked flag with an ad parameter string, an SDK init type and a
 * list of skipped event actions.
 */
package com.velvidex.base.business.net.bean

data class LockTwo(
    var locked: Boolean,
    var adParams: String? = "",
    var sdkInitType: Int = 0,
    var skipEventActionList: List<String> = emptyList(),
) {
    /**
     * Prints adParams last, after the other fields, unlike the constructor order.
     */
    override fun toString(): String {
        return "LockTwo(locked=$locked, sdkInitType=$sdkInitType, skipEventActionList=$skipEventActionList, adParams=$adParams)"
    }
}
