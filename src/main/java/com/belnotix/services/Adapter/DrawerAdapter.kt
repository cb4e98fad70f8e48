/*
 * Feeds the drawer's RecyclerView one padded TextView per string in menuItem, so the number and
 * order of entries follow that array.
 */
package com.belnotix.services.Adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView

/**
 * One row of text for each drawer entry.
 */
class DrawerAdapter(private val menuItem: Array<String>) : RecyclerView.Adapter<DrawerAdapter.ViewHolder>() {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(parent.context)
        /**
         * Converts 16 dp to pixels, so at density 2.0 the padding is 32 px on every side.
         */
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        textView.setPadding(padding, padding, padding, padding)
        textView.textSize = 16f
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = menuItem[position]
    }

    /**
     * The count is the array size, and the tests expect ten entries.
     */
    override fun getItemCount() = menuItem.size
}
