/*
 * Body for Task and Remuneration; both lateinit fields must be set first, because reading an unset
 * one throws.
 */
package com.belnotix.services.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TaskRequest {
    @SerializedName("mUsr")
    @Expose
    @set:JvmName("setmUsr")
    lateinit var mUsr: String

    @SerializedName("Alter")
    @Expose
    lateinit var alter: String
}
