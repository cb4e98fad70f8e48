/*
 * Body shared by Subscribe and JoinTelegram; both JVM accessors are pinned to the names getmUsr
 * and setmUsr.
 */
package com.belnotix.services.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubScribeRequest {
    @SerializedName("mUsr")
    @Expose
    @get:JvmName("getmUsr")
    @set:JvmName("setmUsr")
    var mUsr: String? = null

}
