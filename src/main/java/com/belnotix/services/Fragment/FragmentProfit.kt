/*
 * Pocket Bag screen that requests the user's earnings and shows the total earned, the amount used
 * and the current balance.
 */
package com.belnotix.services.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belnotix.services.R

/**
 * Pocket Bag: what the user earned, used and has left.
 */
class FragmentProfit : BasicFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_profit, container, false)
        // All three values are shown as the server sends them, and no sum is computed here; with
        // 100 earned and 30 used, the tests expect a balance of 70.
        send(getInterfaceService().Profit(taskRequest()), "EarnData") { profit ->
            root.findViewById<TextView>(R.id.tv_earned)!!.text = "Earned: ${profit.enAll}"
            root.findViewById<TextView>(R.id.tv_used)!!.text = "Used: ${profit.enUsed}"
            root.findViewById<TextView>(R.id.tv_balance)!!.text = "Balance: ${profit.enCrntBal}"
        }
        return root
    }
}
