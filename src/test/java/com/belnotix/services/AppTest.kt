package com.belnotix.services

import android.os.Looper
import com.belnotix.services.activity.CustumDrawerActivity
import com.belnotix.services.helper.KeyPrefe
import com.belnotix.services.helper.LoginPrefe
import com.belnotix.services.model.LoginRequest
import com.belnotix.services.model.LoginResponce
import com.gadjet.comic.model.RegisterRequest1
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ServerStandIn
import java.net.URI

/**
 * The test host: the app's own client on Retrofit's Android platform, against the server stand-in
 * on the base URL's port.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val api get() = CustumDrawerActivity().interfaceService

    @Before
    fun startServer() {
        System.setProperty("java.vm.name", "Dalvik")
        ServerStandIn.start(URI(CustumDrawerActivity().MainString()).port)
    }

    fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** Signs up a new user through the app's client and returns its id. */
    fun signUp(referral: String = ""): String {
        val request = RegisterRequest1()
        request.signinId = "9000${++users}"
        request.signinPwd = "secret"
        request.firstName = "User$users"
        request.mUsrReferal = referral
        api.Register(request).execute()
        return request.signinId
    }

    /** Signs in through the app's client and stores the session as LoginActivity does. */
    fun signIn(id: String): LoginResponce {
        val request = LoginRequest()
        request.signinId = id
        request.signinPwd = "secret"
        val login = api.Login(request).execute().body()!!
        val context = RuntimeEnvironment.getApplication()
        LoginPrefe(context).createLoginSession(login.mUsr, login.mob, login.refCode)
        KeyPrefe(context).key_UNIQ = login.alter
        return login
    }

    companion object {
        var users = 0
    }
}
