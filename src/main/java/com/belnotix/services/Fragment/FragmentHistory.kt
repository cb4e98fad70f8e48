/*
 * Redeem Statement screen that loads the user's past appeals and lists one line per appeal.
 */
package com.belnotix.services.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.belnotix.services.R

/**
 * Redeem Statement: the user's appeals.
 */
class FragmentHistory : BasicFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_history, container, false)
        val list_history = root.findViewById<ListView>(R.id.list_history)!!
        // A null appeals list throws inside the callback, where send catches the error and logs it
        // under "WdAppealList". An appeal with PRID 7, number 5550001, operator Jio and amount 20
        // reads "#7  5550001  Jio  20".
        send(getInterfaceService().History(taskRequest()), "WdAppealList") { history ->
            val rows = history.appeals!!.map { "#${it.PRID}  ${it.signinId}  ${it.opId}  ${it.enamt}" }
            list_history.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, rows)
        }
        return root
    }
}
