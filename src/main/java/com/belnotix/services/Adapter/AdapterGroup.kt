/*
 * Turns GroupResponce entries into list rows, each a single line giving one referred child's first
 * name and sign-in id.
 */
package com.belnotix.services.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.belnotix.services.R
import com.belnotix.services.model.GroupResponce

/**
 * Every entry holds the whole childs list, so row i shows child i of its entry.
 */
class AdapterGroup(context: Context, private val resource: Int, list: List<GroupResponce>) :
        ArrayAdapter<GroupResponce>(context, resource, list) {

    /**
     * A recycled row is reused as it is, and only a missing one is inflated from resource; the
     * layout must contain tv_child, or the !! throws.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)
        val child = getItem(position)!!.getChilds()[position]
        // Two spaces separate the fields, so a child named User3 with id 90003 reads "User3
        // 90003".
        view.findViewById<TextView>(R.id.tv_child)!!.text = "${child.firstName}  ${child.signinId}"
        return view
    }
}
