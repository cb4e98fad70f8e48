/*
 * Assignment screen that asks the server for the user's task counts and fills three labels when
 * the answer arrives.
 */
package com.belnotix.services.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belnotix.services.R

/**
 * Assignment: the user's task quotas, each as what is left of its total.
 */
class BlackPaperFragment : BasicFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_black_paper, container, false)
        // The view is returned before the answer comes back, so the labels start empty; the tests
        // expect "Installs left: 5 of 5" for a new user.
        send(getInterfaceService().Task(taskRequest()), "TaskResult") { task ->
            root.findViewById<TextView>(R.id.tv_install)!!.text = "Installs left: ${task.instllLeft} of ${task.instllTot}"
            root.findViewById<TextView>(R.id.tv_click)!!.text = "Clicks left: ${task.clikLeft} of ${task.getClikTot()}"
            // Views are set last, which is why the tests wait on tv_view to know that all three
            // labels are filled.
            root.findViewById<TextView>(R.id.tv_view)!!.text = "Views left: ${task.vwLeft} of ${task.vwTot}"
        }
        return root
    }
}
