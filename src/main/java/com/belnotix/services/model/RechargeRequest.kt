/*
 * Body of the WithdrawAppeal call made by Recharge; under Gson's default settings, fields still
 * null are left out of the JSON.
 */
package com.belnotix.services.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RechargeRequest {
    @SerializedName("OpId")
    @Expose
    var opId: String? = null

    /**
     * Only the setter's JVM name is pinned here; the getter keeps Kotlin's default name.
     */
    @SerializedName("mUsr")
    @Expose
    @set:JvmName("setmUsr")
    var mUsr: String? = null

    @SerializedName("signinId")
    @Expose
    var signinId: String? = null

    @SerializedName("PRID")
    @Expose
    var PRID: String? = null

    @SerializedName("Enamt")
    @Expose
    var enamt: String? = null

    @SerializedName("Alter")
    @Expose
    var alter: String? = null

}
