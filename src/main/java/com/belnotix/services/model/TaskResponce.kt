/*
 * Gson-mapped reply to Task giving totals and remaining counts as nullable Strings, each null when
 * its key is missing.
 */
package com.belnotix.services.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TaskResponce {
    @SerializedName("InstllTot")
    @Expose
    val instllTot: String? = null

    //Total Click Pending
    @SerializedName("ClikLeft")
    @Expose
    val clikLeft: String? = null

    //TotalViews
    @SerializedName("VwTot")
    @Expose
    val vwTot: String? = null

    /**
     * A private val gets no Kotlin getter, so getClikTot below exposes it without a JVM signature
     * clash.
     */
    @SerializedName("ClikTot")
    @Expose
    private val clikTot: String? = null

    //InstallPending
    @SerializedName("InstllLeft")
    @Expose
    val instllLeft: String? = null

    @SerializedName("VwLeft")
    @Expose
    val vwLeft: String? = null

    fun getClikTot(): String? {
        return clikTot
    }

    @SerializedName("ex")
    @Expose
    val ex: String? = null

}
