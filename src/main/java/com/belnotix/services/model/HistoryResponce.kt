package com.belnotix.services.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Response to WdAppealList; each appeal comes back in the shape it was sent in.
 */
class HistoryResponce {
    @SerializedName("appeals")
    @Expose
    val appeals: List<RechargeRequest>? = null

    @SerializedName("ex")
    @Expose
    val ex: String? = null

}
