package com.belnotix.services.Fragment

import android.support.v4.app.Fragment
import com.belnotix.services.activity.CustumDrawerActivity
import com.belnotix.services.retrofit.ApiInterface

/**
 * Base of the drawer's screens; they reach the server through the drawer's client.
 */
open class BasicFragment : Fragment() {
    fun getInterfaceService(): ApiInterface = (activity as CustumDrawerActivity).interfaceService
}
