package com.velvidex.base.debug.page.tabs.info

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One row per item: its key, at least the key width wide, then its value. */
class InfoAdapter(private val activity: Activity) : RecyclerView.Adapter<InfoAdapter.Holder>() {

    class Holder(row: LinearLayout, val key: TextView, val value: TextView) : RecyclerView.ViewHolder(row)

    private val data = ArrayList<InfoData>()
    /**
     * Read only when a row is created, so set it before the adapter makes rows; rows that already
     * exist keep their old width.
     */
    private var keyMinWidth = 0

    fun setKeyMinWidth(px: Int) {
        keyMinWidth = px
    }

    fun updateData(list: List<InfoData>) {
        data.clear()
        // Copies the items, so later changes to the caller's list show only after the next
        // updateData.
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // viewType is ignored: every row has the same key-then-value layout.
        val key = TextView(activity).apply { minWidth = keyMinWidth }
        val value = TextView(activity)
        val row = LinearLayout(activity).apply {
            addView(key)
            addView(value)
        }
        return Holder(row, key, value)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.key.text = data[position].key
        holder.value.text = data[position].value
    }
}
