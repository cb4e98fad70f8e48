/*
 * Calls the client directly, with no screens, to check the referral tree and the date answer for
 * freshly created users.
 */
package com.belnotix.services

import com.belnotix.services.model.DateRequest
import com.belnotix.services.model.GroupRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

class ApiInterfaceTest : AppTest() {

    @Test
    fun registerPutsTheUserUnderTheReferrer() {
        val referrer = signIn(signUp())
        val child = signUp(referral = referrer.refCode!!)
        val request = GroupRequest()
        request.setmUsr(referrer.mUsr)
        request.setAlter(referrer.alter)
        // Exactly one child was signed up under the referrer, so the tree must hold exactly that
        // id.
        assertEquals(listOf(child), api.Group(request).execute().body()!!.childs.map { it.signinId })
    }

    @Test
    fun dateChangeGivesTheServersDate() {
        val login = signIn(signUp())
        val request = DateRequest()
        request.mUsr = login.mUsr!!
        request.alter = login.alter!!
        // LocalDate.toString gives yyyy-MM-dd, so the server must answer in that form.
        assertEquals(LocalDate.now().toString(), api.DateChange(request).execute().body()!!.date)
    }
}
