package com.belnotix.services.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.belnotix.services.R
import com.belnotix.services.helper.AppUtils
import com.belnotix.services.helper.KeyPrefe
import com.belnotix.services.helper.LoginPrefe
import com.belnotix.services.model.RechargeRequest
import com.belnotix.services.model.RechargeResponce
import com.belnotix.services.model.RemunerationResponce
import com.belnotix.services.model.TaskRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Redeem: shows the redeemable amount, then sends it as an appeal for the number and operator
 * given.
 */
class RecahrgeFragment : BasicFragment() {
    private var loginInfo: LoginPrefe? = null
    private var prefkey: KeyPrefe? = null
    private var tv_amount: TextView? = null
    private var remuneration: RemunerationResponce? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_recahrge, container, false)
        loginInfo = LoginPrefe(requireContext())
        prefkey = KeyPrefe(requireContext())
        tv_amount = root.findViewById(R.id.tv_amount)
        val et_number = root.findViewById<EditText>(R.id.et_number)!!
        val et_operator = root.findViewById<EditText>(R.id.et_operator)!!
        root.findViewById<View>(R.id.btn_redeem)!!.setOnClickListener {
            if (et_number.text.isEmpty()) {
                Toast.makeText(activity, "Enter the number", Toast.LENGTH_SHORT).show()
            } else {
                Recharge(et_number.text.toString(), et_operator.text.toString())
            }
        }
        Remuneration()
        return root
    }

    private fun Remuneration() {
        AppUtils.progressDialog(requireContext())
        val request = TaskRequest()
        request.mUsr = loginInfo!!.KEY_UId.toString()
        request.alter = prefkey!!.key_UNIQ.toString()
        getInterfaceService().Remuneration(request).enqueue(object : Callback<RemunerationResponce> {
            override fun onResponse(call: Call<RemunerationResponce>, response: Response<RemunerationResponce>) {
                try {
                    if (response.code() == 200) {
                        AppUtils.dismissProgressDialog()
                        remuneration = response.body()!!
                        tv_amount!!.text = "Redeemable: ${remuneration!!.rechargeAmt}"
                    }
                } catch (e: Exception) {
                    AppUtils.GetException1(requireContext(), e, "Remuneration", loginInfo!!.key_MOb)
                }
            }

            override fun onFailure(call: Call<RemunerationResponce>, t: Throwable) {
                call.cancel()
                AppUtils.dismissProgressDialog()
                Toast.makeText(activity, "Server Error", Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun Recharge(number: String, operator: String) {
        AppUtils.progressDialog(requireContext())
        val request = RechargeRequest()
        request.opId = operator
        request.mUsr = loginInfo!!.KEY_UId
        request.signinId = number
        request.PRID = remuneration?.PRID
        request.enamt = remuneration?.rechargeAmt
        request.alter = prefkey!!.key_UNIQ
        getInterfaceService().Recharge(request).enqueue(object : Callback<RechargeResponce> {
            override fun onResponse(call: Call<RechargeResponce>, response: Response<RechargeResponce>) {
                try {
                    if (response.code() == 200) {
                        AppUtils.dismissProgressDialog()
                        Toast.makeText(activity, response.body()!!.info, Toast.LENGTH_LONG).show()
                    }
                } catch (e: Exception) {
                    AppUtils.GetException1(requireContext(), e, "WithdrawAppeal", loginInfo!!.key_MOb)
                }
            }

            override fun onFailure(call: Call<RechargeResponce>, t: Throwable) {
                call.cancel()
                AppUtils.dismissProgressDialog()
                Toast.makeText(activity, "Server Error", Toast.LENGTH_LONG).show()
            }
        })
    }
}
