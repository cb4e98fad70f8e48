package com.belnotix.services.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProfitRequest {
    @SerializedName("mUsr")
    @Expose
    var mUsr: String? = null

    @SerializedName("Alter")
    @Expose
    var alter: String? = null

}
