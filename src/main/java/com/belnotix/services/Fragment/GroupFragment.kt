/*
 * Fetches the signed-in user's group children from the server and shows them in a list, with
 * banner ads above and below. onCreateView sets up the stored preferences, the list view and both
 * ad containers, then calls Group only when a connection is available. Group shows a progress
 * dialog and sends the request asynchronously. The callbacks dismiss the dialog, send the user to
 * login when the body carries a session code, or fill grouplist and attach it to the list.
 * Callbacks can arrive after the fragment is detached, so they check activity before touching the
 * context.
 */
package com.belnotix.services.Fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast

import com.belnotix.services.Adapter.AdapterGroup
import com.belnotix.services.R
import com.belnotix.services.activity.LoginActivity
import com.belnotix.services.helper.AppUtils
import com.belnotix.services.helper.KeyPrefe
import com.belnotix.services.helper.LoginPrefe
import com.belnotix.services.helper.TokenPrefe
import com.belnotix.services.model.GroupRequest
import com.belnotix.services.model.GroupResponce
import com.google.android.gms.ads.AdView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GroupFragment : BasicFragment() {
    /**
     * These nullable fields are only set in onCreateView and are read with !! in the callbacks, so
     * Group must not run before onCreateView has assigned them.
     */
    private var preftoken: TokenPrefe?=null
    private var prefkey: KeyPrefe?=null
    private var list_group : ListView?=null
    private var adView: AdView? = null
    private var secondAdView: AdView? = null
    private var bottomAdContainer: LinearLayout? = null
    private var topAdContainer: LinearLayout? = null
    private var loginInfo: LoginPrefe? = null
    /**
     * Refilled from each response, so a view created again shows the children only once.
     */
    private val grouplist: ArrayList<GroupResponce> = ArrayList<GroupResponce>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_group, container, false)
        preftoken=TokenPrefe(requireContext())
        prefkey=KeyPrefe(requireContext())
        list_group = root.findViewById(R.id.list_group)
        // loginInfo and prefkey must be set before Group is called below, because the request
        // reads both of them.
        loginInfo= LoginPrefe(requireContext())
        adView = AdView(activity!!)
        secondAdView = AdView(activity!!)
        bottomAdContainer  = root.findViewById(R.id.adbm)
        topAdContainer= root.findViewById(R.id.adtp)
        // Both containers show the same banner id, one at the bottom and one at the top.
        AppUtils.displayBannerAds(requireContext(), bottomAdContainer!!, AppUtils.bannerid)
        AppUtils.displayBannerAds(requireContext(), topAdContainer!!, AppUtils.bannerid)
        // With no connection no request is sent and no progress dialog appears, so the list stays
        // empty until the view is created again.
        if (AppUtils.isConnAvailable(requireContext())){
            Group()
        }
        else{
            Toast.makeText(activity,"No internet connection", Toast.LENGTH_SHORT).show()
        }
        return root
    }

    /**
     * Builds the request from the stored user id and key and enqueues it. Control returns at once,
     * and the result only reaches the list through the callbacks below.
     */
    private fun Group() {
        AppUtils.progressDialog(requireContext())
        val apiService = getInterfaceService()
        val request = GroupRequest()
        request.setmUsr(loginInfo!!.KEY_UId)
        request.setAlter(prefkey!!.key_UNIQ)
        val call =  apiService.Group(request)
        var gres:GroupResponce
        call.enqueue(object : Callback<GroupResponce> {
            override fun onResponse(call: Call<GroupResponce>, response: Response<GroupResponce>) {
                // The dialog is dismissed before any branch. This way the session return, the
                // silent non-200 path and the exception path all close it.
                AppUtils.dismissProgressDialog()
                // Any non-null ex ends the callback here; only a value of "01" (case-insensitive)
                // clears the session and, while the fragment is attached, opens the login screen.
                if (response.body()?.ex!=null){
                    if(response.body()!!.ex!!.equals("01",true)) {
                        loginInfo!!.clearSession()
                        if (activity == null) return
                        val loginIntent = Intent(activity, LoginActivity::class.java)
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(loginIntent)
                        activity!!.finish()
                    }
                    return
                }
                try {
                    // Only code 200 fills the list. Any other code ends the callback without a
                    // message.
                    when (response.code()) {
                        200 -> {
                                // A null childs list does nothing. An empty list shows a toast
                                // instead.
                                if (response.body()!!.childs!=null){
                                    if(response.body()!!.getChilds()!!.size>0 && response.body()!=null){
                                        grouplist.clear()
                                        // One entry is added per child, and each entry holds the
                                        // whole childs list. For example, 3 children give
                                        // grouplist 3 entries, each carrying all 3. The adapter is
                                        // rebuilt on every pass.
                                        for (item in response.body()!!.childs!!){
                                            gres = GroupResponce()
                                            gres.childs=response.body()!!.childs
                                            grouplist.add(gres)
                                            // Skipped when detached, because requireContext would
                                            // throw.
                                            if(activity !=null) {
                                                list_group!!.adapter = AdapterGroup(requireContext(), R.layout.item_network, grouplist)
                                            }
                                        }
                                    }
                                    else {
                                        Toast.makeText(
                                            activity,
                                            "No child available yet",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                        }
                    }
                }
                catch (e: Exception) {
                    // Errors while filling the list are logged under the "ChildTree" tag with the
                    // stored mobile value, not shown to the user, while the fragment is attached.
                    if (activity != null) AppUtils.GetException(
                        requireContext(),
                        e,
                        "ChildTree",
                        loginInfo!!.key_MOb
                    )
                }
            }
            override fun onFailure(call: Call<GroupResponce>, t: Throwable) {
                // Cancels the call and dismisses the dialog before the attachment check, so the
                // dialog closes even when the fragment is already gone.
                call.cancel()
                AppUtils.dismissProgressDialog()
                if (activity == null) return
                // toString gives the exception's class name followed by its message. The
                // comparison below matches on that whole string.
                val s = t.toString()
                // Compared against the exception's full toString() text, so only that exact
                // message, ignoring case, gets a toast; every other failure is logged with
                // its text.
                if (s.equals("java.net.SocketException: Network is unreachable",true))
                    Toast.makeText(requireContext(),"Network is Unrechable", Toast.LENGTH_LONG).show()
                else {
                    val ms = "Failure responce----$s"
                    AppUtils.GetExceptionText(
                        requireContext(),
                        ms,
                        "ChildTree",
                        loginInfo!!.key_MOb
                    )
                }
            }
        })
    }
}
