/*
 * Checks the sign-in screen under Robolectric: the launcher intent opens LoginActivity, a valid
 * sign-in starts CustumDrawerActivity and fills LoginPrefe and KeyPrefe, and an empty field or a
 * wrong password shows a toast and stores no session. Each test reaches the screen through
 * signInWith, and idleUntil waits for any outcome that depends on a reply before the asserts run.
 */
package com.belnotix.services

import android.widget.EditText
import com.belnotix.services.activity.CustumDrawerActivity
import com.belnotix.services.activity.LoginActivity
import com.belnotix.services.helper.KeyPrefe
import com.belnotix.services.helper.LoginPrefe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginActivityTest : AppTest() {

    private fun signInWith(id: String, pwd: String): LoginActivity {
        // setupActivity takes the activity through create, start and resume, so its views exist
        // before findViewById is called. The !! makes a missing view fail the test at this line.
        val activity = Robolectric.setupActivity(LoginActivity::class.java)
        activity.findViewById<EditText>(R.id.et_id)!!.setText(id)
        activity.findViewById<EditText>(R.id.et_pwd)!!.setText(pwd)
        activity.findViewById<android.view.View>(R.id.btn_signin)!!.performClick()
        return activity
    }

    @Test
    fun launcherShowsTheLoginScreen() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(LoginActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, launch).setup().get()
        assertTrue(activity.findViewById<android.view.View>(R.id.btn_signin)!!.isShown)
    }

    @Test
    fun signInStoresTheSessionAndOpensTheDrawer() {
        val id = signUp()
        val activity = signInWith(id, "secret")
        // peekNextStartedActivity leaves the intent queued, so the nextStartedActivity call below
        // can still read it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(CustumDrawerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val session = LoginPrefe(activity)
        assertEquals(id, session.key_MOb)
        // The stored referral code must be REF followed by the stored user id.
        assertEquals("REF${session.KEY_UId}", session.KEY_Referral)
        assertNotNull(KeyPrefe(activity).key_UNIQ)
    }

    @Test
    fun anEmptyFieldOrAWrongPasswordToastsAndStays() {
        val empty = signInWith(signUp(), "")
        // Nothing is awaited here, so the empty-field toast must appear as soon as the click is
        // handled.
        assertEquals("Enter your id and password", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(empty).nextStartedActivity)
        val wrong = signInWith(signUp(), "wrong")
        // The wrong-password toast is awaited first. Only then can the activity still running and
        // the empty user id show that the refusal was handled.
        idleUntil { ShadowToast.getTextOfLatestToast() == "Wrong id or password" }
        assertFalse(wrong.isFinishing)
        assertNull(LoginPrefe(wrong).KEY_UId)
    }
}
