/*
 * Gson-mapped body of the EarnData reply; each JSON key fills the nullable String field beneath
 * it, and the field stays null when the key is absent.
 */
package com.belnotix.services.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProfitResponce {
    @SerializedName("EnAll")
    @Expose
    val enAll: String? = null

    @SerializedName("EnUsed")
    @Expose
    val enUsed: String? = null

    @SerializedName("EnCrntBal")
    @Expose
    val enCrntBal: String? = null

    @SerializedName("ex")
    @Expose
    val ex: String? = null

}
