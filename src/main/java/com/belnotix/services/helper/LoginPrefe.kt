/*
 * Keeps the session in the "LoginPrefe" preferences file. Each getter reads the file afresh on
 * every access and returns null when nothing is stored.
 */
package com.belnotix.services.helper

import android.content.Context

/**
 * The signed-in user's session: id, mobile and own referral code.
 */
class LoginPrefe(context: Context) {
    private val pref = context.getSharedPreferences("LoginPrefe", Context.MODE_PRIVATE)

    val KEY_UId: String? get() = pref.getString("KEY_UId", null)
    val key_MOb: String? get() = pref.getString("key_MOb", null)
    val KEY_Referral: String? get() = pref.getString("KEY_Referral", null)

    /**
     * Writes all three values in one asynchronous apply; a null value removes its key.
     */
    fun createLoginSession(uid: String?, mob: String?, referral: String?) {
        pref.edit().putString("KEY_UId", uid).putString("key_MOb", mob).putString("KEY_Referral", referral).apply()
    }

    /**
     * Clears only this file, so the session key held in KeyPrefe stays.
     */
    fun clearSession() {
        pref.edit().clear().apply()
    }
}
