package com.belnotix.services.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import com.belnotix.services.R
import com.belnotix.services.helper.AppUtils
import com.belnotix.services.helper.KeyPrefe
import com.belnotix.services.helper.LoginPrefe
import com.belnotix.services.model.HistoryRequest
import com.belnotix.services.model.HistoryResponce
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Redeem Statement: the user's appeals.
 */
class FragmentHistory : BasicFragment() {
    private var list_history: ListView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_history, container, false)
        list_history = root.findViewById(R.id.list_history)
        History()
        return root
    }

    private fun History() {
        val loginInfo = LoginPrefe(requireContext())
        AppUtils.progressDialog(requireContext())
        val request = HistoryRequest()
        request.mUsr = loginInfo.KEY_UId.toString()
        request.alter = KeyPrefe(requireContext()).key_UNIQ.toString()
        getInterfaceService().History(request).enqueue(object : Callback<HistoryResponce> {
            override fun onResponse(call: Call<HistoryResponce>, response: Response<HistoryResponce>) {
                try {
                    if (response.code() == 200) {
                        AppUtils.dismissProgressDialog()
                        val rows = response.body()!!.appeals!!.map { "#${it.PRID}  ${it.signinId}  ${it.opId}  ${it.enamt}" }
                        list_history!!.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, rows)
                    }
                } catch (e: Exception) {
                    AppUtils.GetException1(requireContext(), e, "WdAppealList", loginInfo.key_MOb)
                }
            }

            override fun onFailure(call: Call<HistoryResponce>, t: Throwable) {
                call.cancel()
                AppUtils.dismissProgressDialog()
                Toast.makeText(activity, "Server Error", Toast.LENGTH_LONG).show()
            }
        })
    }
}
