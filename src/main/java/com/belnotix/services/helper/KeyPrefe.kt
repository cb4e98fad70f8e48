package com.belnotix.services.helper

import android.content.Context

/**
 * The session key (Alter) that sign-in hands out and every request carries.
 */
class KeyPrefe(context: Context) {
    private val pref = context.getSharedPreferences("KeyPrefe", Context.MODE_PRIVATE)

    var key_UNIQ: String?
        get() = pref.getString("key_UNIQ", null)
        set(value) = pref.edit().putString("key_UNIQ", value).apply()
}
