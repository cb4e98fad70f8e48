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
import com.belnotix.services.model.TaskRequest
import com.belnotix.services.model.TaskResponce
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Assignment: the user's task quotas, each as what is left of its total.
 */
class BlackPaperFragment : BasicFragment() {
    private var root: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.fragment_black_paper, container, false)
        Task()
        return root
    }

    private fun Task() {
        val loginInfo = LoginPrefe(requireContext())
        AppUtils.progressDialog(requireContext())
        val request = TaskRequest()
        request.mUsr = loginInfo.KEY_UId.toString()
        request.alter = KeyPrefe(requireContext()).key_UNIQ.toString()
        getInterfaceService().Task(request).enqueue(object : Callback<TaskResponce> {
            override fun onResponse(call: Call<TaskResponce>, response: Response<TaskResponce>) {
                try {
                    if (response.code() == 200) {
                        AppUtils.dismissProgressDialog()
                        val task = response.body()!!
                        root!!.findViewById<TextView>(R.id.tv_install)!!.text = "Installs left: ${task.instllLeft} of ${task.instllTot}"
                        root!!.findViewById<TextView>(R.id.tv_click)!!.text = "Clicks left: ${task.clikLeft} of ${task.getClikTot()}"
                        root!!.findViewById<TextView>(R.id.tv_view)!!.text = "Views left: ${task.vwLeft} of ${task.vwTot}"
                    }
                } catch (e: Exception) {
                    AppUtils.GetException1(requireContext(), e, "TaskResult", loginInfo.key_MOb)
                }
            }

            override fun onFailure(call: Call<TaskResponce>, t: Throwable) {
                call.cancel()
                AppUtils.dismissProgressDialog()
                Toast.makeText(activity, "Server Error", Toast.LENGTH_LONG).show()
            }
        })
    }
}
