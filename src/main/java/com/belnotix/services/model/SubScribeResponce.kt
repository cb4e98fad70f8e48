/*
 * Reply to Subscribe and JoinTelegram; the private setters leave only Gson's reflective writes to
 * fill description and link.
 */
package com.belnotix.services.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubScribeResponce {
    @SerializedName("description")
    @Expose
    var description: String? = null
        private set

    @SerializedName("link")
    @Expose
    var link: String? = null
        private set
}
