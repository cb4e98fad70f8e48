/*
 * Gson-mapped reply to Recharge; info stays null if its key is missing.
 */
package com.belnotix.services.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RechargeResponce {
    @SerializedName("info")
    @Expose
    val info: String? = null

}
