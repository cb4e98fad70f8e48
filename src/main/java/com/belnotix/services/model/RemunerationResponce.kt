/*
 * Gson-mapped reply to Remuneration; every field is a nullable String left null when its key is
 * missing, so callers must null-check each one.
 */
package com.belnotix.services.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RemunerationResponce {
    @SerializedName("PRID")
    @Expose
    val PRID: String? = null

    //Recharge Amount
    @SerializedName("RechargeAmt")
    @Expose
    val rechargeAmt: String? = null

    @SerializedName("ex")
    @Expose
    val ex: String? = null

    @SerializedName("flag")
    @Expose
    val flag: String? = null

    @SerializedName("info")
    @Expose
    val info: String? = null

}
