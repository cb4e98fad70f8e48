/*
 * Redeem screen. It loads the redeemable amount and keeps that answer, then on a button tap sends
 * the amount as a withdrawal appeal for the entered number and operator. The stored Remuneration
 * answer is state shared between the two calls: Recharge reads its PRID and amount, so a tap
 * before the answer arrives sends both as null.
 */
package com.belnotix.services.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.belnotix.services.R
import com.belnotix.services.helper.KeyPrefe
import com.belnotix.services.helper.LoginPrefe
import com.belnotix.services.model.RechargeRequest
import com.belnotix.services.model.RemunerationResponce

/**
 * Redeem: shows the redeemable amount, then sends it as an appeal for the number and operator
 * given.
 */
class RecahrgeFragment : BasicFragment() {
    /**
     * Set only by the Remuneration callback, and null until that callback runs.
     */
    private var remuneration: RemunerationResponce? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_recahrge, container, false)
        val tv_amount = root.findViewById<TextView>(R.id.tv_amount)!!
        val et_number = root.findViewById<EditText>(R.id.et_number)!!
        val et_operator = root.findViewById<EditText>(R.id.et_operator)!!
        root.findViewById<View>(R.id.btn_redeem)!!.setOnClickListener {
            // Only the number is checked, so an empty operator is sent as an empty string.
            if (et_number.text.isEmpty()) {
                Toast.makeText(activity, "Enter the number", Toast.LENGTH_SHORT).show()
            } else {
                Recharge(et_number.text.toString(), et_operator.text.toString())
            }
        }
        send(getInterfaceService().Remuneration(taskRequest()), "Remuneration") {
            remuneration = it
            tv_amount.text = "Redeemable: ${it.rechargeAmt}"
        }
        return root
    }

    /**
     * Builds a RechargeRequest by hand, because besides the stored id and key it needs the number,
     * operator, PRID and amount.
     */
    private fun Recharge(number: String, operator: String) {
        val request = RechargeRequest()
        request.opId = operator
        request.mUsr = LoginPrefe(requireContext()).KEY_UId
        request.signinId = number
        request.PRID = remuneration?.PRID
        request.enamt = remuneration?.rechargeAmt
        request.alter = KeyPrefe(requireContext()).key_UNIQ
        send(getInterfaceService().Recharge(request), "WithdrawAppeal") {
            // The server's info text is the whole outcome, acceptance or refusal. For example,
            // with nothing redeemable it reads "Refused: 0 is not within the balance of 0".
            Toast.makeText(activity, it.info, Toast.LENGTH_LONG).show()
        }
    }
}
