/*
 * Gson model of the sign-in answer; every field is nullable, read-only and filled from the JSON
 * key shown above it.
 */
package com.belnotix.services.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Response to SignIn; flag "1" carries the session, any other flag only info.
 */
class LoginResponce {
    @SerializedName("flag")
    @Expose
    val flag: String? = null

    @SerializedName("info")
    @Expose
    val info: String? = null

    @SerializedName("mUsr")
    @Expose
    val mUsr: String? = null

    /**
     * LoginActivity stores this in KeyPrefe, and later requests send it back as Alter.
     */
    @SerializedName("Alter")
    @Expose
    val alter: String? = null

    @SerializedName("Mob")
    @Expose
    val mob: String? = null

    @SerializedName("RefCode")
    @Expose
    val refCode: String? = null

}
