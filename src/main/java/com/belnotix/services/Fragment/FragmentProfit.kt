package com.belnotix.services.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.belnotix.services.R
import com.belnotix.services.helper.AppUtils
import com.belnotix.services.helper.KeyPrefe
import com.belnotix.services.helper.LoginPrefe
import com.belnotix.services.model.ProfitRequest
import com.belnotix.services.model.ProfitResponce
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Pocket Bag: what the user earned, used and has left.
 */
class FragmentProfit : BasicFragment() {
    private var root: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.fragment_profit, container, false)
        Profit()
        return root
    }

    private fun Profit() {
        val loginInfo = LoginPrefe(requireContext())
        AppUtils.progressDialog(requireContext())
        val request = ProfitRequest()
        request.mUsr = loginInfo.KEY_UId.toString()
        request.alter = KeyPrefe(requireContext()).key_UNIQ.toString()
        getInterfaceService().Profit(request).enqueue(object : Callback<ProfitResponce> {
            override fun onResponse(call: Call<ProfitResponce>, response: Response<ProfitResponce>) {
                try {
                    if (response.code() == 200) {
                        AppUtils.dismissProgressDialog()
                        val profit = response.body()!!
                        root!!.findViewById<TextView>(R.id.tv_earned)!!.text = "Earned: ${profit.enAll}"
                        root!!.findViewById<TextView>(R.id.tv_used)!!.text = "Used: ${profit.enUsed}"
                        root!!.findViewById<TextView>(R.id.tv_balance)!!.text = "Balance: ${profit.enCrntBal}"
                    }
                } catch (e: Exception) {
                    AppUtils.GetException1(requireContext(), e, "EarnData", loginInfo.key_MOb)
                }
            }

            override fun onFailure(call: Call<ProfitResponce>, t: Throwable) {
                call.cancel()
                AppUtils.dismissProgressDialog()
                Toast.makeText(activity, "Server Error", Toast.LENGTH_LONG).show()
            }
        })
    }
}
