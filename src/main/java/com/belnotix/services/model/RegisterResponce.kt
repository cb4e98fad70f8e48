/*
 * Gson-mapped reply to Register holding flag and info, each null when its key is absent.
 */
package com.belnotix.services.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RegisterResponce {
    @SerializedName("flag")
    @Expose
    var flag: String? = null

    @SerializedName("info")
    @Expose
    var info: String? = null

}
