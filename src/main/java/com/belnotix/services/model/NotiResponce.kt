/*
 * Gson model of the notices answer: a nullable list of notices, each with a nullable title and
 * message that NewsActivity joins into one row.
 */
package com.belnotix.services.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Response to Notifications.
 */
class NotiResponce {
    @SerializedName("notices")
    @Expose
    val notices: List<Notice>? = null

    class Notice {
        @SerializedName("title")
        @Expose
        val title: String? = null

        @SerializedName("message")
        @Expose
        val message: String? = null
    }
}
