/*
 * Gson model for the date answer; the tests expect date to be today's date in ISO form.
 */
package com.belnotix.services.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Response to AlternateDt.
 */
class DateResponce {
    @SerializedName("date")
    @Expose
    val date: String? = null

    @SerializedName("ex")
    @Expose
    val ex: String? = null

}
