package com.belnotix.services.Fragment

import android.support.v4.app.Fragment
import android.widget.Toast
import com.belnotix.services.activity.CustumDrawerActivity
import com.belnotix.services.helper.AppUtils
import com.belnotix.services.helper.KeyPrefe
import com.belnotix.services.helper.LoginPrefe
import com.belnotix.services.model.TaskRequest
import com.belnotix.services.retrofit.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Base of the drawer's screens; they reach the server through the drawer's client.
 */
open class BasicFragment : Fragment() {
    fun getInterfaceService(): ApiInterface = (activity as CustumDrawerActivity).interfaceService

    /** The stored user id and session key, as most calls carry them. */
    fun taskRequest(): TaskRequest {
        val request = TaskRequest()
        request.mUsr = LoginPrefe(requireContext()).KEY_UId.toString()
        request.alter = KeyPrefe(requireContext()).key_UNIQ.toString()
        return request
    }

    /**
     * Sends [call] behind the progress dialog and hands a 200 answer to [show]; an error there is
     * logged under [tag], and another status or a failed call toasts "Server Error". A fragment
     * left before the answer shows nothing.
     */
    fun <T> send(call: Call<T>, tag: String, show: (T) -> Unit) {
        AppUtils.progressDialog(requireContext())
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                AppUtils.dismissProgressDialog()
                if (activity == null) return
                try {
                    if (response.code() == 200) {
                        show(response.body()!!)
                    } else {
                        Toast.makeText(activity, "Server Error", Toast.LENGTH_LONG).show()
                    }
                } catch (e: Exception) {
                    AppUtils.GetException(requireContext(), e, tag, LoginPrefe(requireContext()).key_MOb)
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                call.cancel()
                AppUtils.dismissProgressDialog()
                if (activity != null) Toast.makeText(activity, "Server Error", Toast.LENGTH_LONG).show()
            }
        })
    }
}
