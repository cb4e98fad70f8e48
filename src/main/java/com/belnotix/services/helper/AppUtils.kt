/*
 * Shared helpers for the connectivity check, the single progress dialog, error logging and banner
 * ads.
 */
package com.belnotix.services.helper

import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.widget.LinearLayout
import com.google.android.gms.ads.AdView

object AppUtils {
    const val bannerid = "banner"
    /**
     * A single slot shared by every caller: each progressDialog call overwrites it, so
     * dismissProgressDialog closes only the most recent dialog.
     */
    private var dialog: ProgressDialog? = null

    fun isConnAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no active network, as in the offline tests, or when that
        // network is not connected.
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun progressDialog(context: Context) {
        dialog = ProgressDialog.show(context, null, "Please wait...")
    }

    fun dismissProgressDialog() {
        dialog?.dismiss()
    }

    fun GetException(context: Context, e: Exception, tag: String, mobile: String?) {
        // The mobile number is the log message, which ties each entry to a user; a null mobile
        // prints as "null".
        Log.e(tag, "$mobile", e)
    }

    fun GetExceptionText(context: Context, text: String, tag: String, mobile: String?) {
        Log.e(tag, "$mobile: $text")
    }

    /**
     * Appends the ad view to container; the tests find it as the container's first child.
     */
    fun displayBannerAds(context: Context, container: LinearLayout, id: String) {
        val adView = AdView(context)
        adView.adUnitId = id
        container.addView(adView)
    }
}
