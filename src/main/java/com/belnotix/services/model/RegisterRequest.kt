/*
 * SignUp body whose fields are all filled at construction by native functions, so the native
 * library has to load before any instance is built.
 */
package com.belnotix.services.model

import com.google.gson.annotations.Expose

class RegisterRequest {
    /**
     * Without SerializedName, Gson's default naming uses these field names as the JSON keys.
     */
    @Expose
    @get:JvmName("getmUsrReferal")
    @set:JvmName("setmUsrReferal")
    var mUsrReferal: String = Ref()

    @Expose
    var firstName: String = Fnm()

    @Expose
    var signinPwd: String = Pwd()

    @Expose
    @set:JvmName("setmUsrIMEI")
    var mUsrIMEI: String = UIMEI()

    @Expose
    @set:JvmName("setmUserEmail")
    var mUserEmail: String = Uemail()

    @Expose
    var signinId: String = Uid()

    external fun Uid(): String

    external fun UIMEI(): String
    external fun Uemail(): String
    external fun Ref(): String
    external fun Pwd(): String
    external fun Fnm(): String


    /**
     * Companion init runs when the class is first initialized, before any constructor reaches the
     * external calls.
     */
    companion object {

        // Loads the 'native-lib' library that provides the external functions.
        init {
            System.loadLibrary("native-lib")
        }
    }
}
