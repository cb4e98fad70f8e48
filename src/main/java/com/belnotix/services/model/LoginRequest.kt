/*
 * Gson body of the sign-in call, carrying the entered id and password under signinId and
 * signinPwd.
 */
package com.belnotix.services.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Sent to SignIn.
 */
class LoginRequest {
    @SerializedName("signinId")
    @Expose
    var signinId: String? = null

    @SerializedName("signinPwd")
    @Expose
    var signinPwd: String? = null

}
